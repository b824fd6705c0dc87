/*
 * Runs a timed picture-building game: nine palette cells show images whose paths come from the
 * GamePageBean in the fragment arguments, and the user long-presses a cell to get a copy and drags
 * it onto the mContent canvas, which can also be pinch-zoomed and panned. A long press creates the
 * copy in the root view and stores it in mCurrentImageView; the rest of that gesture goes to
 * mTouchListener, which either drops the copy onto the canvas or animates it back. Placed images
 * get a MyTouchListener that moves them with edge snapping. Each committed drop or move goes
 * through createMemento into mInfoList and the memento caretaker. A countdown runnable reposts
 * itself each second through mHandler; when it ends, the handler saves a JPEG snapshot of the
 * canvas and posts a completion event on EventBus, while the buttons post navigation events.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import com.bumptech.glide.request.RequestOptions;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.event.GameEvent;
import com.pelleza.huabanapp.app.game.hb.LogUtils;
import com.pelleza.huabanapp.app.game.hb.MementoCreataker;
import com.pelleza.huabanapp.app.game.hb.MementoOriginator;
import com.pelleza.huabanapp.app.game.hb.ViewInfo;
import com.pelleza.huabanapp.model.entity.GamePageBean;
import com.pelleza.huabanapp.utils.VideoAnswerHelper;
import com.pelleza.huabanapp.utils.media.MediaManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * diy游戏
 */
public class GameThreeFragment extends me.jessyan.art.base.BaseFragment implements CustomAdapt, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "GameThreeFragment";
    /**
     * Rotation angles are compared against View.getRotation() with exact equality, so any other
     * angle, such as 45, skips the coordinate remapping in MyTouchListener.
     */
    private final int DEGREE_0 = 0;
    private final int DEGREE_90 = 90;
    private final int DEGREE_180 = 180;
    private final int DEGREE_270 = 270;
    /**
     * Read from the fragment arguments in initData. It supplies the palette image paths,
     * background and audio, and its isVideoNode decides which event closing or finishing posts.
     * Its eventType is overwritten before each post: 0 for close, 1 for previous, 2 for next or
     * finished.
     */
    private GamePageBean gamePageBean;


    @BindView(R.id.root)
    FrameLayout mRootView;
    @BindView(R.id.icon_next)
    ImageView icon_next;
    @BindView(R.id.icon_previous)
    ImageView icon_previous;
    /**
     * The nine palette cells. Their resource ids are stored as ViewInfo.id on every copy and are
     * mapped back to a URL index in setImageResource.
     */
    @BindView(R.id.img_1_iv)
    ImageView img1;
    @BindView(R.id.img_2_iv)
    ImageView img2;
    @BindView(R.id.img_3_iv)
    ImageView img3;
    @BindView(R.id.img_4_iv)
    ImageView img4;
    @BindView(R.id.img_5_iv)
    ImageView img5;
    @BindView(R.id.img_6_iv)
    ImageView img6;
    @BindView(R.id.img_7_iv)
    ImageView img7;
    @BindView(R.id.img_8_iv)
    ImageView img8;
    @BindView(R.id.img_9_iv)
    ImageView img9;
    @BindView(R.id.game_bg)
    ImageView game_bg;


    private List<View> mRectList;

    // 编辑View容器
    @BindView(R.id.content)
    FrameLayout mContent;
    /**
     * Reassigned for each view rebuilt in layoutViews, so each view gets its own size object.
     */
    private FrameLayout.LayoutParams mContentLayoutParams;

    /**
     * The copy created by the latest long press while it is still being dragged from the palette.
     * It is null when no palette drag is in progress, which makes mTouchListener ignore every
     * action except ACTION_DOWN.
     */
    private ImageView mCurrentImageView;

    /**
     * createMemento pushes copies of mInfoList through the originator into the caretaker, keyed by
     * mCurrentIndex.
     */
    private MementoOriginator mOriginator;
    private MementoCreataker mCreataker;

    private DisplayMetrics mDisplayMetrics;
    private ScaleGestureDetector mScaleGestureDetector;
    private ScaleGestureListener mScaleGestureListener = new ScaleGestureListener();
    /**
     * Every image created here, whether in the root or on the canvas; their backgrounds are
     * cleared when the empty canvas is touched.
     */
    private Set<View> mViewList = new HashSet<View>();
    /**
     * Images in resize mode: a drag on one of these changes its size instead of moving it. The set
     * is cleared on each canvas ACTION_DOWN.
     */
    private Set<View> mFocusViewList = new HashSet<View>();

    private float downImageX = 0;
    private float downImageY = 0;

    private float downX = 0;//手指按下初始X坐标值
    private float downY = 0;//手指按下初始Y坐标值


    private float fdownX = 0;//ACTION_MOVE时手指X坐标
    private float fdownY = 0;//ACTION_MOVE时手指Y坐标

    /**
     * Size of the image being dragged, captured on DOWN for placed images or on each MOVE for a
     * palette drag. Resizing and snapping compute from these values, not from the live size.
     */
    private int imageW = 0, imageH = 0;
    /**
     * Screen position of the palette cell that was long-pressed; cancelMoveView animates the copy
     * back toward it.
     */
    private float locationX = 0;
    private float locationY = 0;

    /**
     * Subtracted from the display height when clamping drops. It is 0 if the reflective lookup
     * fails.
     */
    private int mStatusBarHeight = 0;

    private List<ViewInfo> mInfoList = new ArrayList<ViewInfo>();
    /**
     * Current canvas zoom, clamped to 0.5–4 in onScale. Panning is allowed only above 1.
     */
    private float mCurrentScale = 1f;
    /**
     * Last finger position on the canvas. It is updated after every pan step, so each scrollBy
     * uses only the delta since the previous MOVE.
     */
    private float mContentDownX = 0;
    private float mContentDownY = 0;
    /**
     * Pan gate. It is set on canvas DOWN and cleared on UP, at the start of a pinch, or when a
     * MOVE cannot pan; once cleared, panning stays off until the next DOWN.
     */
    private boolean mMoved = false;


    /**
     * Parallel lists: index m in mLefts, mTops, mRights and mBottoms refers to the edges of
     * mLines.get(m). getLineCoordinate empties all five together, and the snapping loops read them
     * by the same index.
     */
    private List<Integer> mLefts = new ArrayList<Integer>();
    private List<Integer> mTops = new ArrayList<Integer>();
    private List<Integer> mRights = new ArrayList<Integer>();
    private List<Integer> mBottoms = new ArrayList<Integer>();
    private List<View> mLines = new ArrayList<>();

    /**
     * Snapshot counter. It starts at -1 so the first createMemento stores index 0.
     */
    private int mCurrentIndex = -1;
    /**
     * Pre-incremented, so the first copy gets 5001. Each committed move also takes a new value, so
     * a realId identifies one recorded state, not one view for its whole lifetime.
     */
    private int mRealInfoId = 5000;//递增的视图实例id
    /**
     * Countdown ticks: 60 * 10 / 15 + 1 = 600 / 15 + 1 = 41. Each tick subtracts one, so the end
     * message fires on the 40th tick, when time reaches 1, about 40 seconds after the start.
     */
    private int time = 60 * 10 / 15 + 1;
    @BindView(R.id.tv_game_time)
    TextView timeTV;
    /**
     * Bound to the looper of the thread that constructs the fragment, so label updates and the end
     * sequence run there. what 1 refreshes the label; what 2 ends the game.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Timber.tag("wlx").d("GameThreeFragment 倒计时是：" + msg.what);
            switch (msg.what) {
                case 1:
                    // The label can be null if the view has been torn down while ticks are still
                    // queued.
                    if (timeTV != null) {
                        timeTV.setText(time + "");
                    }
                    break;
                case 2:
                    // End sequence: show a loading popup with a custom layout, then, after the
                    // delayed dismiss, save the canvas snapshot and post the completion event.
                    LoadingPopupView loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext()).asLoading("正在加载中").show();
                    loadingPopup.bindLayout(R.layout.game_task);
                    loadingPopup.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingPopup.setTitle("正在加载中啊啊啊");
                        }
                    }, 2000);
                    loadingPopup.delayDismissWith(1000, new Runnable() {
                        @Override
                        public void run() {
                            // 延迟关闭后需要执行的事件
                            gameOver();

                            // Video pages get a plain GameEvent. Other pages reuse the bean with
                            // eventType 2, the same event the next button sends.
                            if (gamePageBean.isVideoNode) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new GameEvent());
                            } else {
                                gamePageBean.eventType = 2;
                                org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                            }
                        }
                    });
                    //停止倒计时
                    if (mHandler != null && runnable != null) {
                        // The tick runnable has already reposted itself by the time this message
                        // is handled, so this removal is what cancels the pending tick.
                        mHandler.removeCallbacks(runnable);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.tv_game_title)
    TextView titleTV;
    private Runnable runnable;

    /**
     * LIMIT is the largest gap in pixels between an image edge and a line edge that still counts
     * as a snap, and PADDING is how far a snapped image overlaps the line.
     */
    private static final int LIMIT = 50;
    private static final int PADDING = 20;
    /**
     * OFFSET is the margin kept from the display edges when clamping drops, and it is also
     * subtracted from drag deltas. STROKE_WIDTH is the inset of a new copy from its cell's corner.
     */
    private static final int OFFSET = 100;
    private static final int STROKE_WIDTH = 5;
    private ImageView[] imgs;//图片的集合
    private List<String> imgUrlList;//图片地址的集合


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_3, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTV.setText("DIY游戏");
        // Order matters: imgs[i] shows imgUrlList.get(i), and the long-click guard uses a cell's
        // position in this array to decide whether the cell has an image.
        imgs = new ImageView[]{img1, img2, img3, img4, img5, img6, img7, img8, img9};
        // Expects a GamePageBean stored under the key "GamePageBean" in the arguments; every later
        // step reads it.
        gamePageBean = (GamePageBean) getArguments().getSerializable("GamePageBean");
        // The previous and next buttons are shown only on non-video pages; otherwise they keep the
        // visibility set by the layout.
        if (!gamePageBean.isVideoNode) {
            icon_previous.setVisibility(View.VISIBLE);
            icon_next.setVisibility(View.VISIBLE);
        }

        // leftImg is a comma-separated list of server-relative paths, and each one becomes a full
        // URL. With two paths, cells 1 and 2 get images, and cells 3–9 stay empty and are refused
        // by the long-click guard.
        String[] leftImg = gamePageBean.gameData.getLeftImg().split(",");
        imgUrlList = new ArrayList<>();
        for (int i = 0; i < leftImg.length; i++) {
            imgUrlList.add(GlobalConfiguration.server() + leftImg[i]);
        }
        for (int i = 0; i < imgUrlList.size(); i++) {
            setDefImgUrlList(imgs[i], imgUrlList.get(i));
            Timber.tag("wlx").d("图片地址是  " + imgUrlList.get(i));
        }

        if (!TextUtils.isEmpty(gamePageBean.gameData.getBackgroundImg())) {
            imageLoader(game_bg, GlobalConfiguration.server() + gamePageBean.gameData.getBackgroundImg());
        }


        // These must exist before any drop, because every committed drop or move calls
        // createMemento.
        mOriginator = new MementoOriginator();
        mCreataker = new MementoCreataker();

        mDisplayMetrics = new DisplayMetrics();
        // Raw display size in pixels; the drop clamps in both touch listeners compare image
        // positions against widthPixels and heightPixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        mStatusBarHeight = getStatusBarHeight(getContext());

        // Canvas gestures: every event goes to the scale detector first so pinches work, and then
        // a single finger pans the zoomed canvas.
        mContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScaleGestureDetector.onTouchEvent(event);
                // getAction is not masked, so secondary-pointer down and up events match none of
                // the cases and fall through to return false.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {

                        mContentDownX = event.getX();
                        mContentDownY = event.getY();

                        // Touching the empty canvas clears every image's highlight and ends resize
                        // mode for all images.
                        for (View view : mViewList) {
                            view.setBackgroundColor(Color.TRANSPARENT);
                        }

                        mFocusViewList.clear();

                        mMoved = true;

                        // Returning true on DOWN keeps the MOVE and UP events of this gesture
                        // coming to the canvas.
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        mMoved = false;
                        return false;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int w = mContent.getWidth();
                        int h = mContent.getHeight();
                        // The allowed scroll range per axis is half of the growth from zooming.
                        // Width 1000 at scale 2 gives 1000 * (2 - 1) / 2 = 500, so the scroll must
                        // stay within -500..500.
                        float scaleWOffset = w * (mCurrentScale - 1) / 2;
                        float scaleHOffset = h * (mCurrentScale - 1) / 2;

                        if (event.getPointerCount() <= 1 && mCurrentScale > 1 && mMoved) {
                            Log.e(TAG, "move");
                            mMoved = true;

                            // Finger delta since the last MOVE, inverted for scrolling: moving the
                            // finger 30 px right gives scrollX = -30.
                            float scrollX = mContentDownX - event.getX();
                            int scrollY = (int) (mContentDownY - event.getY());

                            // Both axes are checked before either is applied. If the step would
                            // leave the range on either axis, the whole step is dropped.
                            if (!(mContent.getScrollY() + scrollY < -scaleHOffset || mContent.getScrollY() + scrollY > scaleHOffset)) {
                                if (!(mContent.getScrollX() + (int) scrollX < -scaleWOffset || mContent.getScrollX() + (int) scrollX > scaleWOffset)) {
                                    mContent.scrollBy((int) scrollX, scrollY);
                                }
                            }
                            mContentDownX = event.getX();
                            mContentDownY = event.getY();
                            return true;
                        } else {
                            Log.e(TAG, "not move");
                            // A second finger, no zoom, or a cleared gate turns panning off until
                            // the next DOWN.
                            mMoved = false;
                            return false;
                        }
                    }
                }
                return false;
            }
        });

        // The canvas listener reads this field only when a touch arrives, which is after initData
        // has returned.
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), mScaleGestureListener);
        // All nine cells share the palette-drag and long-click listeners: a long press creates the
        // copy, and the rest of that same gesture drags it through mTouchListener.
        img1.setOnTouchListener(mTouchListener);
        img2.setOnTouchListener(mTouchListener);
        img3.setOnTouchListener(mTouchListener);
        img4.setOnTouchListener(mTouchListener);
        img5.setOnTouchListener(mTouchListener);
        img6.setOnTouchListener(mTouchListener);
        img7.setOnTouchListener(mTouchListener);
        img8.setOnTouchListener(mTouchListener);
        img9.setOnTouchListener(mTouchListener);

        img1.setOnLongClickListener(mLongClickListener);
        img2.setOnLongClickListener(mLongClickListener);
        img3.setOnLongClickListener(mLongClickListener);
        img4.setOnLongClickListener(mLongClickListener);
        img5.setOnLongClickListener(mLongClickListener);
        img6.setOnLongClickListener(mLongClickListener);
        img7.setOnLongClickListener(mLongClickListener);
        img8.setOnLongClickListener(mLongClickListener);
        img9.setOnLongClickListener(mLongClickListener);
        // Rebuilds the canvas from mInfoList. The list is still empty here, so this only clears
        // the canvas and mViewList.
        layoutViews();
        countDown();
        MediaManager.release();
        MediaManager.playSound(GlobalConfiguration.server() + gamePageBean.gameData.getGameAudio(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }

    /**
     * Loads through the app component's image loader rather than through Glide directly. Only the
     * background uses it.
     */
    private void imageLoader(ImageView imgView, String url) {
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(imgView.getContext()).imageLoader().loadImage(imgView.getContext(), me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(url).imageView(imgView).build());
    }

    //加载素材图片
    private void setDefImgUrlList(ImageView imgView, String url) {
        RequestOptions options = new RequestOptions().dontTransform().centerInside();
        com.bumptech.glide.Glide.with(getContext()).load(url).apply(options).into(imgView);
    }

    @OnClick({R.id.icon_next, R.id.icon_previous, R.id.icon_close})
    @Override
    @SingleClick
    public void onClick(View view) {
        // Each button only stamps eventType on the bean, or sends a GameEvent, and posts it on the
        // default EventBus; the receiver decides what happens next.
        switch (view.getId()) {
            case R.id.icon_next:
                gamePageBean.eventType = 2;
                org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                break;
            case R.id.icon_previous:
                gamePageBean.eventType = 1;
                org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                break;

            case R.id.icon_close:
                if (gamePageBean.isVideoNode) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GameEvent());
                } else {
                    gamePageBean.eventType = 0;
                    org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                }
                // Only close stops the countdown here. Next and previous leave it running until
                // the fragment is destroyed or detached.
                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // Each run decrements time, sends the end message when time reaches 1, refreshes the
        // label, and reposts itself one second later. The first run executes on a new thread;
        // every later run comes from mHandler.postDelayed and so runs on the handler's looper.
        runnable = new Runnable() {
            @Override
            public void run() {
                time--;
                //倒计时结束
                if (time == 1) {
                    // The end message is queued before the label update, so the handler handles
                    // what 2 first and then what 1, which shows 1.
                    mHandler.sendEmptyMessage(2);
                    if (mHandler != null && runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }

                }
                mHandler.sendEmptyMessage(1);
                mHandler.postDelayed(this, 1000);
            }
        };
        // The thread is referenced only weakly. After its single run, only the handler keeps the
        // runnable going.
        WeakReference<Thread> weakReference = new WeakReference<>(new Thread(runnable));
        weakReference.get().start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the root's children, including any copy still mid-drag, and then cancels the
        // pending tick so the countdown stops with the fragment.
        if (mRootView != null) {
            mRootView.removeAllViews();
        }

        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling the tick both here and in onDestroy covers whichever lifecycle step happens
        // first.
        MediaManager.release();
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }

    }

    /**
     * Writes the canvas snapshot as a quality-100 JPEG to draw.jpg in the app's external cache
     * directory, overwriting any earlier file. A null snapshot writes nothing, and a file that
     * cannot be opened is only printed.
     */
    private void gameOver() {
        Bitmap bitmap = captureScreen();
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getContext().getExternalCacheDir() + "/draw.jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * AndroidAutoSize hook: density is computed so that the screen width equals 667 dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    /**
     * Handles images already created from the palette. A drag moves the image, or resizes it when
     * it is in mFocusViewList, with snapping to line edges; a release clamps the image and records
     * a snapshot if it moved.
     */
    private class MyTouchListener implements View.OnTouchListener {

        private ImageView imageView;

        MyTouchListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            ViewInfo viewInfo = (ViewInfo) v.getTag();
            float x = event.getX();
            float y = event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {//按下
                    mStartX = imageView.getX();//记住按下时候的图片坐标，手势抬起再记住时候的坐标
                    mStartY = imageView.getY();

                    downX = event.getX();//按下的时候记录的初始值
                    downY = event.getY();

                    // Touch points arrive in the view's unrotated local frame and are remapped so
                    // drag deltas follow the screen. At 90 degrees, a touch at (10, 30) on a view
                    // 100 high gives downX = 100 - 30 = 70 and downY = 10, because the width terms
                    // cancel.
                    if (v.getRotation() == DEGREE_90) {
                        LogUtils.d("90 ");
                        downX = v.getHeight() - event.getY();
                        downY = v.getWidth() - (v.getWidth() - event.getX());

                    } else if (v.getRotation() == DEGREE_180) {
                        LogUtils.d("180 ");
                        downX = v.getWidth() - event.getX();
                        downY = v.getHeight() - event.getY();
                    } else if (v.getRotation() == DEGREE_270) {
                        LogUtils.d("270 ");
                        downX = event.getY();
                        downY = v.getWidth() - event.getX();
                    }
                    LogUtils.d("downX: " + downX + " , downY: " + downY);
                    downTime = System.currentTimeMillis();

                    imageW = imageView.getWidth();
                    imageH = imageView.getHeight();

                    int[] location = new int[2];
                    imageView.getLocationOnScreen(location);
                    int startX = location[0];
                    int startY = location[1];
                    Rect rect = new Rect();
                    rect.left = startX;
                    rect.right = startX + imageView.getWidth();
                    rect.top = startY;
                    rect.bottom = startY + imageView.getHeight();

                    // Empties the line-edge lists at the start of every press, so snapping
                    // compares only against edges gathered after this point.
                    getLineCoordinate();
                    return true;
                }

                case MotionEvent.ACTION_UP: {//抬起
                    float targetX = imageView.getX();
                    float targetY = imageView.getY();

                    // Clamps the final position: x into [0, widthPixels - 960 - OFFSET] and y into
                    // [0, heightPixels - OFFSET - statusBarHeight - 107]. For widthPixels 2400,
                    // the x limit is 2400 - 960 - 100 = 1340.
                    if (targetX < 0) {
                        targetX = 0;
                        imageView.setX(targetX);
                    } else if (targetX > mDisplayMetrics.widthPixels - 960 - OFFSET) {
                        targetX = mDisplayMetrics.widthPixels - OFFSET - 960;
                        imageView.setX(targetX);
                    }
                    if (targetY <= 0) {
                        targetY = 0;
                        imageView.setY(targetY);
                    } else if (targetY > mDisplayMetrics.heightPixels - OFFSET - mStatusBarHeight - 107) {
                        targetY = mDisplayMetrics.heightPixels - OFFSET - mStatusBarHeight - 107;
                        imageView.setY(targetY);
                    }
                    // A shift under 3 px on both axes counts as a tap and records nothing.
                    // Otherwise the new position becomes a snapshot through createMemento's
                    // replace branch.
                    if (Math.abs(mStartX - targetX) >= 3.0f || Math.abs(mStartY - targetY) >= 3.0f) {
                        createMemento(imageView, false, false);
                    }

                    if (mRectList != null) {
                        mRectList.clear();
                    }

                    return true;
                }
                case MotionEvent.ACTION_MOVE: {//图标移动
                    // Applies the same rotation remap as on DOWN, so x - downX and y - downY are
                    // measured in one frame.
                    if (v.getRotation() == DEGREE_90) {
                        x = v.getHeight() - event.getY();
                        y = v.getWidth() - (v.getWidth() - event.getX());

                    } else if (v.getRotation() == DEGREE_180) {
                        x = v.getWidth() - event.getX();
                        y = v.getHeight() - event.getY();
                    } else if (v.getRotation() == DEGREE_270) {
                        x = event.getY();
                        y = v.getWidth() - event.getX();

                    }
                    // Displacement is measured from the press point, not from the previous MOVE,
                    // because downX and downY are not updated during the drag.
                    float disX = x - downX;
                    float disY = y - downY;
                    int dis_x = (int) disX;
                    int dis_y = (int) disY;
                    LogUtils.i("disX : " + dis_x + ", disY : " + dis_y);
                    // Resize mode: the new size is the size at press time plus the displacement.
                    // Dragging 40 px right and 10 px down from 200x100 gives 240x110.
                    if (mFocusViewList.contains(imageView)) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = imageW + dis_x;
                        layoutParams.height = imageH + dis_y;
                        imageView.requestLayout();
                    } else {
                        // Outside resize mode, the image moves by the displacement minus OFFSET on
                        // each axis.
                        float tagX = imageView.getX() + disX - OFFSET;
                        float tagY = imageView.getY() + disY - OFFSET;
                        imageView.setX(tagX);
                        imageView.setY(tagY);

                        imageView.setBackgroundResource(android.R.color.transparent);
                        // Edges are computed once, from the unsnapped position, and every loop
                        // below compares against them. A later loop that matches overwrites the
                        // position set by an earlier one, so right-end matches on horizontal lines
                        // win.
                        float targetX = imageView.getX();
                        float targetY = imageView.getY();
                        float targetRight = targetX + imageW;
                        float targetBottom = targetY + imageH;
                        // Vertical lines (rotation 90 or 270): if the image's bottom is within
                        // LIMIT of a line's top and the image is horizontally close on the side it
                        // moves from, the image is centred on the line with its bottom overlapping
                        // the line's top by PADDING.
                        for (int m = 0; m < mTops.size(); m++) {//竖线的上边
                            float consultTop = mTops.get(m);
                            View view = mLines.get(m);
                            float xDegree = ((ViewInfo) view.getTag()).degree;
                            if (xDegree == DEGREE_90 || xDegree == DEGREE_270) {
                                if (Math.abs(consultTop - targetBottom) <= LIMIT) {
                                    // Horizontal centre of a rotated line is right - height / 2,
                                    // because after a quarter turn the view's height spans the x
                                    // axis. For right 500 and height 40 this gives 480, and an
                                    // image 100 wide is placed at x 430.
                                    int lineMiddleX = (mRights.get(m) * 2 - view.getHeight()) / 2;
                                    // Moving right (disX >= 0) compares the image's right edge
                                    // with the line's left; moving left compares the image's left
                                    // edge with the line's right, each within OFFSET.
                                    if (disX >= 0) {
                                        if (Math.abs(mLefts.get(m) - targetRight) <= OFFSET) {
                                            imageView.setX(lineMiddleX - imageW / 2);
                                            imageView.setY(consultTop - imageH + PADDING);
                                            Log.d(TAG, "竖线上边匹配成功 从左往右 targetBottom : " + targetBottom + ", consultTop: " + consultTop);
                                        }
                                    } else {
                                        if (Math.abs(targetX - mRights.get(m)) <= OFFSET) {
                                            imageView.setX(lineMiddleX - imageW / 2);
                                            imageView.setY(consultTop - imageH + PADDING);
                                            Log.d(TAG, "竖线上边匹配成功 从右往左 targetBottom : " + targetBottom + ", consultTop: " + consultTop);
                                        }
                                    }
                                }
                            }
                        }

                        // Same test against a vertical line's bottom: when the image's top is
                        // within LIMIT of it, the image is centred on the line with its top
                        // overlapping the line's bottom by PADDING.
                        for (int k = 0; k < mBottoms.size(); k++) {//竖线的下边
                            float consultBottom = mBottoms.get(k);
                            View verticalLineView = mLines.get(k);
                            float xDegree = ((ViewInfo) verticalLineView.getTag()).degree;
                            if (xDegree == DEGREE_90 || xDegree == DEGREE_270) {
                                if (Math.abs(targetY - consultBottom) <= LIMIT) {
                                    int lineMiddleX = (mRights.get(k) * 2 - verticalLineView.getHeight()) / 2;
                                    if (disX >= 0) {
                                        if (Math.abs(mLefts.get(k) - targetRight) <= OFFSET) {
                                            imageView.setX(lineMiddleX - imageW / 2);
                                            imageView.setY(consultBottom - PADDING);
                                            Log.i(TAG, "竖线下边匹配成功 从左往右 targetY : " + targetY + ", consultBottom : " + consultBottom);
                                        }
                                    } else {
                                        if (Math.abs(targetX - mRights.get(k)) <= OFFSET) {
                                            imageView.setX(lineMiddleX - imageW / 2);
                                            imageView.setY(consultBottom - PADDING);
                                            Log.i(TAG, "竖线下边匹配成功 从右往左 targetY : " + targetY + ", consultBottom : " + consultBottom);
                                        }
                                    }


                                }
                            }
                        }

                        // Horizontal lines (rotation 0 or 180): if the image's right edge is
                        // within LIMIT of a line's left end, the image is placed left of it,
                        // overlapping by PADDING and vertically centred on the line.
                        for (int j = 0; j < mLefts.size(); j++) {//横线的左边
                            float consultLeft = mLefts.get(j);
                            View view = mLines.get(j);
                            float xDegree = ((ViewInfo) view.getTag()).degree;
                            if (xDegree == DEGREE_0 || xDegree == DEGREE_180) {
                                if (Math.abs(consultLeft - targetRight) <= LIMIT) {
                                    // The vertical centre is bottom - height / 2. For bottom 300,
                                    // height 20 and an image 80 high, newY = 290 - 40 = 250.
                                    int newY = (mBottoms.get(j) * 2 - view.getHeight()) / 2 - imageH / 2;
                                    // Moving down compares the image's bottom with the line's top;
                                    // moving up compares the image's top with the line's bottom,
                                    // each within OFFSET.
                                    if (disY >= 0) {
                                        if (Math.abs(mTops.get(j) - targetBottom) <= OFFSET) {
                                            imageView.setX(consultLeft - imageW + PADDING);
                                            imageView.setY(newY);
                                            Log.d(TAG, "横线左边匹配成功 从上往下 targetRight : " + targetRight + " , consultLeft: " + consultLeft);
                                        }
                                    } else {
                                        if (Math.abs(targetY - mBottoms.get(j)) <= OFFSET) {
                                            imageView.setX(consultLeft - imageW + PADDING);
                                            imageView.setY(newY);
                                            Log.d(TAG, "横线左边匹配成功 从下往上 targetRight : " + targetRight + " , consultLeft: " + consultLeft);
                                        }
                                    }
                                }
                            }
                        }

                        // Mirror case: when the image's left edge is near a line's right end, the
                        // image is placed just right of that end, overlapping by PADDING.
                        for (int i = 0; i < mRights.size(); i++) {//横线的右边
                            float consultRight = mRights.get(i);
                            View view = mLines.get(i);
                            float xDegree = ((ViewInfo) view.getTag()).degree;
                            if (xDegree == DEGREE_0 || xDegree == DEGREE_180) {
                                if (Math.abs(targetX - consultRight) <= LIMIT) {
                                    int lineMiddleY = (mBottoms.get(i) * 2 - view.getHeight()) / 2;
                                    int newY = lineMiddleY - imageH / 2;
                                    Log.d(TAG, "lineMiddleY : " + lineMiddleY + ", newY: " + newY);
                                    if (disY >= 0) {
                                        if (Math.abs(mTops.get(i) - targetBottom) <= OFFSET) {
                                            imageView.setX(consultRight - PADDING);
                                            imageView.setY(newY);
                                            Log.d(TAG, "横线右边匹配成功 从上往下 targetX : " + targetX + " , consultRight: " + consultRight);
                                        }
                                    } else {
                                        if (Math.abs(targetY - mBottoms.get(i)) <= OFFSET) {
                                            imageView.setX(consultRight - PADDING);
                                            imageView.setY(newY);
                                            Log.d(TAG, "横线右边匹配成功 从下往上 targetX : " + targetX + " , consultRight: " + consultRight);
                                        }
                                    }
                                }
                            }
                        }


                    }
                    // Both MOVE branches consume the event, so the gesture keeps coming to this
                    // image.
                    return true;
                }
                default:
                    break;
            }
            return false;
        }
    }

    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale step = span change * 0.001: a pinch that widens by 200 px adds 0.2, so 1.0
            // becomes 1.2. The result is clamped to 0.5..4 and applied to both axes of mContent.
            float scale = detector.getCurrentSpan() - detector.getPreviousSpan();
            scale = scale * 0.1f / 100f;
            float targetScale = mCurrentScale + scale;
            if (targetScale > 4f) {
                targetScale = 4f;
            } else if (targetScale < 0.5) {
                targetScale = 0.5f;
            }
            mContent.setScaleX(targetScale);
            mContent.setScaleY(targetScale);

            mCurrentScale = targetScale;

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A pinch turns panning off for the rest of the gesture, so lifting one finger
            // afterwards does not suddenly scroll.
            mMoved = false;
            return true;
        }
    }

    /**
     * 把长按生成的图片从素材栏拖到编辑区
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {


        // DOWN only records the start point and returns false, so the cell's own long-press
        // detection still runs. Once a long press has set mCurrentImageView, MOVE drags that copy,
        // and UP or CANCEL drops it or sends it back.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();

            // With no copy in flight, only DOWN is handled, which also stops a returned copy from
            // following the finger.
            if (mCurrentImageView == null && action != MotionEvent.ACTION_DOWN) {
                return false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    fdownX = event.getX();
                    // The y start is shifted by 160, and both deltas later lose OFFSET. On a first
                    // MOVE at the press point itself, the copy jumps by (-100, -260).
                    fdownY = event.getY() + 160;
                    LogUtils.d("fdownX: " + fdownX + " ###fdownY: " + fdownY);
                    getLineCoordinate();

                    break;
                case MotionEvent.ACTION_UP:

                    float targetX = mCurrentImageView.getX();
                    float targetY = mCurrentImageView.getY();
                    // Drop rules on x: at or left of 212 the copy returns to its cell; between 212
                    // and 960 it is pushed to 960; past widthPixels - OFFSET it is pulled back. y
                    // is kept between 106 and heightPixels - OFFSET - statusBarHeight.
                    if (targetX <= 212) {
                        cancelMoveView(targetX, targetY);
                        return true;
                    } else if (targetX > 212 && targetX < 960) {
                        targetX = 960;
                    } else if (targetX > mDisplayMetrics.widthPixels - OFFSET) {
                        targetX = mDisplayMetrics.widthPixels - OFFSET;
                    }
                    if (targetY <= 106) {
                        targetY = 106;
                    } else if (targetY > mDisplayMetrics.heightPixels - OFFSET - mStatusBarHeight) {
                        targetY = mDisplayMetrics.heightPixels - OFFSET - mStatusBarHeight;
                    }
                    // x is reduced by 960 as the copy moves from the root into mContent, so a drop
                    // clamped to 960 lands at x 0 on the canvas; y is passed on unchanged.
                    mCurrentImageView.setX(targetX - 960);
                    mCurrentImageView.setY(targetY);
                    setImageResource(mCurrentImageView, false);
                    // The copy is removed from the root before being added to the canvas, because
                    // a view can have only one parent.
                    mRootView.removeView(mCurrentImageView);
                    mContent.addView(mCurrentImageView);

                    // Records the new image through the outside-move branch, which appends its tag
                    // to mInfoList.
                    createMemento(mCurrentImageView, false, true);
                    mCurrentImageView.setBackgroundResource(android.R.color.transparent);
                    // Ends the palette drag; later events of this gesture are ignored by the guard
                    // at the top.
                    mCurrentImageView = null;
                    break;
                case MotionEvent.ACTION_CANCEL: {
                    float targetCancelX = mCurrentImageView.getX();
                    float targetCancelY = mCurrentImageView.getY();
                    cancelMoveView(targetCancelX, targetCancelY);
                    break;
                }

                case MotionEvent.ACTION_MOVE:

                    float disX = event.getX() - fdownX - OFFSET;
                    float disY = event.getY() - fdownY - OFFSET;
                    LogUtils.d("disX: " + disX + " ###  disY: " + disY + " ###  getX: " + event.getX() + " ###  getY: " + event.getY());

                    float tagXX = mCurrentImageView.getX() + disX;
                    float tagYY = mCurrentImageView.getY() + disY;
                    mCurrentImageView.setX(tagXX);
                    mCurrentImageView.setY(tagYY);
                    LogUtils.i("mCurrentImageView.getX(): " + mCurrentImageView.getX() + " ###  mCurrentImageView.getY(): " + mCurrentImageView.getY());
                    // After each step the reference point is set to the event position minus
                    // OFFSET. From the second MOVE on, disX = x - (prevX - 100) - 100 = x - prevX,
                    // the raw finger delta.
                    fdownX = event.getX() - OFFSET;
                    fdownY = event.getY() - OFFSET;
                    LogUtils.v("fdownX: " + fdownX + " ###  fdownY: " + fdownY);

                    // Size is read on each MOVE because the copy may not have been laid out when
                    // it was created.
                    imageW = mCurrentImageView.getWidth();
                    imageH = mCurrentImageView.getHeight();
                    mCurrentImageView.setBackgroundResource(android.R.color.transparent);
                    setImageResource(mCurrentImageView, true);
                    return true;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * 添加可编辑的ImageView
     */
    private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // Cells past the number of loaded URLs have no image. Refusing the long press here
            // also keeps setImageResource from reading a missing URL index.
            if (java.util.Arrays.asList(imgs).indexOf(v) >= imgUrlList.size()) {
                return false;//该格没有素材图片
            }

            ImageView iv = new ImageView(getContext());
            mCurrentImageView = iv;

            // The copy's ViewInfo keeps the source cell's id, which later picks the URL, with
            // rotation 0 and type 0, and it takes the next realId.
            ViewInfo info = new ViewInfo(v.getId(), 0);
            info.type = 0;
            info.realId = ++mRealInfoId;
            iv.setTag(info);

            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


            setImageResource(iv, true);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            locationX = location[0];
            locationY = location[1];

            // Placed in root coordinates over its cell, inset by STROKE_WIDTH and sized like the
            // cell, so the copy appears on top of the cell before it is dragged.
            iv.setX(locationX + STROKE_WIDTH);
            iv.setY(locationY + STROKE_WIDTH);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(v.getWidth(), v.getHeight());
            mRootView.addView(iv, params);
            mViewList.add(iv);
            // The copy already carries MyTouchListener, which takes over once the copy is on the
            // canvas.
            iv.setOnTouchListener(new MyTouchListener(iv));

            return true;
        }
    };

    /**
     * 回滚View到原始位置
     */
    private void cancelMoveView(float startX, float startY) {
        // Captures the copy before mCurrentImageView is cleared, so the animation callback removes
        // the right view.
        final ImageView view = mCurrentImageView;
        // Animates across the gap between the drop point and the cell's screen position: a copy
        // dropped at x 150 from a cell at 100 slides -50 px over 200 ms and is then removed from
        // the root.
        TranslateAnimation txAnimation = new TranslateAnimation(0, locationX - startX, 0, locationY - startY);
        txAnimation.setDuration(200);
        txAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootView.removeView(view);
            }
        });
        mCurrentImageView.startAnimation(txAnimation);
        mCurrentImageView = null;//已放回素材栏，不再随手指移动
    }

    /**
     * Resets the five parallel line-edge lists together so their indexes stay aligned; the logging
     * afterwards prints the emptied lists.
     */
    private void getLineCoordinate() {
        mLefts.clear();
        mTops.clear();
        mRights.clear();
        mBottoms.clear();
        mLines.clear();
        Log.d(TAG, "mLefts : " + mLefts.toString());
        Log.i(TAG, "mTops : " + mTops.toString());
        Log.d(TAG, "mRights : " + mRights.toString());
        Log.i(TAG, "mBottoms : " + mBottoms.toString());
    }

    /**
     * 获取系统状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads status_bar_height from the platform's internal dimension class through reflection
        // and converts it to pixels. Any failure is printed and 0 is returned.
        Class<?> dimenClass = null;
        Object dimen = null;
        java.lang.reflect.Field field = null;
        int resourceId = 0, statusBarHeight = 0;
        try {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimen = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(dimen).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取截屏Bitmap
     */
    @SuppressWarnings("deprecation")
    public Bitmap captureScreen() {
        // Before the capture, removes cursors, focus and highlight backgrounds from every canvas
        // child so the picture shows only the images.
        for (int i = 0, count = mContent.getChildCount(); i < count; i++) {
            View child = mContent.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setCursorVisible(false);
            }
            child.clearFocus();
            child.setBackgroundResource(android.R.color.transparent);
        }

        mContent.setDrawingCacheEnabled(true);
        // Forces a measure and layout at the current size before building the cache, so the cache
        // matches the size on screen.
        mContent.measure(View.MeasureSpec.makeMeasureSpec(1 * mContent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1 * mContent.getHeight(), View.MeasureSpec.EXACTLY));
        mContent.layout(0, 0, mContent.getWidth(), mContent.getHeight());
        mContent.buildDrawingCache();
        Bitmap cacheBitmap = mContent.getDrawingCache();
        Bitmap bitmap = null;
        if (cacheBitmap != null) {

            int width = mContent.getWidth();
            int height = mContent.getHeight();

            // Copies the whole cache into a new ARGB_8888 bitmap of the canvas size and then
            // recycles the cache bitmap. The method returns null when no cache could be built.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Rect srcR = new Rect();
            srcR.left = 0;
            srcR.top = 0;
            srcR.right = cacheBitmap.getWidth();
            srcR.bottom = cacheBitmap.getHeight();
            Rect dstR = new Rect();
            dstR.left = 0;
            dstR.top = 0;
            dstR.right = width;
            dstR.bottom = height;
            canvas.drawBitmap(cacheBitmap, srcR, dstR, new Paint());

            cacheBitmap.recycle();
        }

        // Switches the drawing cache off again after the copy.
        mContent.setDrawingCacheEnabled(false);
        mContent.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 更新视图信息列表并保存快照
     */
    private void createMemento(View v, boolean isInnerMoved, boolean isOutsideMove) {
        // Records one state change in mInfoList and stores a snapshot of it. isOutsideMove appends
        // a newly dropped image, and isInnerMoved removes entries matching the view's id and
        // realId. Otherwise, the view's entry is replaced by a fresh ViewInfo holding its current
        // geometry and rotation.
        if (mInfoList == null) {
            mInfoList = new ArrayList<ViewInfo>();
        }
        // Incremented before any branch, so every call gets its own snapshot index, even one that
        // changes nothing.
        ++mCurrentIndex;
        ViewInfo info = (ViewInfo) v.getTag();
        if (isOutsideMove) {
            // Only fields that are zero take the view's current values, so values already set on
            // the tag are kept.
            info.width = info.width == 0 ? v.getWidth() : info.width;
            info.height = info.height == 0 ? v.getHeight() : info.height;
            info.x = info.x == 0 ? (int) v.getX() : info.x;
            info.y = info.y == 0 ? (int) v.getY() : info.y;
            mInfoList.add(info);
        } else if (isInnerMoved) {
            // Walks backward so that removing an entry does not skip the next one. Matching needs
            // both id and realId, because several copies of one cell share an id.
            for (int i = mInfoList.size() - 1; i >= 0; i--) {
                ViewInfo viewInfo = mInfoList.get(i);
                if (viewInfo.id == info.id && viewInfo.realId == info.realId) {
                    mInfoList.remove(viewInfo);
                }
            }
        } else {
            // The replacement gets a new realId: an image recorded as 5001 that is then moved
            // might be recorded as 5003, and the view is retagged so its next change matches the
            // new entry.
            ViewInfo viewInfo = new ViewInfo(info.id, v.getRotation());
            viewInfo.realId = ++mRealInfoId;
            viewInfo.width = v.getWidth();
            viewInfo.height = v.getHeight();
            viewInfo.x = v.getX();
            viewInfo.y = v.getY();
            viewInfo.type = info.type;
            for (int i = mInfoList.size() - 1; i >= 0; i--) {
                ViewInfo savedInfo = mInfoList.get(i);
                if (savedInfo.id == info.id && savedInfo.realId == info.realId) {
                    mInfoList.remove(savedInfo);
                    // The view is retagged only when an old entry is found; otherwise the new
                    // entry is still appended, but the view keeps its old tag.
                    v.setTag(viewInfo);
                }
            }
            mInfoList.add(viewInfo);
        }

        // A new list is handed to the originator, so adds and removes made later on mInfoList do
        // not change it; the ViewInfo objects inside are the same ones.
        List<ViewInfo> mInfos = new ArrayList<ViewInfo>();
        mInfos.addAll(mInfoList);
        mOriginator.setInfos(mInfos);
        mCreataker.createMemento(mOriginator.createMemento(), mCurrentIndex);
    }

    /**
     * 布局View
     */
    private void layoutViews() {
        // Rebuilds the canvas from mInfoList. It clears the canvas and mViewList, then creates one
        // ImageView per entry with the saved size, position and rotation, a fresh ViewInfo as its
        // tag, and a MyTouchListener.
        mViewList.clear();
        mContent.removeAllViews();
        if (mInfoList != null) {
            LogUtils.v("mInfoList : " + mInfoList.toString());
            for (ViewInfo info : mInfoList) {
                ViewInfo viewInfo = new ViewInfo(info.id, info.degree);
                viewInfo.color = info.color;
                mContentLayoutParams = new FrameLayout.LayoutParams(info.width, info.height);
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setOnTouchListener(new MyTouchListener(iv));
                iv.setTag(viewInfo);
                iv.setX(info.x);
                iv.setY(info.y);
                setImageResource(iv, false);

                // Rotation is applied only when it is nonzero. The copied fields are set after
                // addView, which works because the tag holds this same object.
                if (viewInfo.degree != 0) {
                    iv.setRotation(info.degree);
                }
                mViewList.add(iv);
                mContent.addView(iv, mContentLayoutParams);
                viewInfo.height = info.height;
                viewInfo.width = info.width;
                viewInfo.x = info.x;
                viewInfo.y = info.y;
                viewInfo.realId = info.realId;

            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


    }

    /**
     * Maps the tag's palette cell id to its URL index, from cell 1 at index 0 through cell 9 at
     * index 8; ids other than the nine cells load nothing. VideoAnswerHelper.updataAnswer is
     * called on every call, before the id is checked.
     */
    public void setImageResource(ImageView iv, boolean isRealSize) {
        ViewInfo viewInfo = (ViewInfo) iv.getTag();
        VideoAnswerHelper.updataAnswer(mActivity, 0);
        switch (viewInfo.id) {
            case R.id.img_1_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(0));
                break;
            case R.id.img_2_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(1));
                break;
            case R.id.img_3_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(2));

                break;
            case R.id.img_4_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(3));
                break;
            case R.id.img_5_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(4));
                break;
            case R.id.img_6_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(5));
                break;
            case R.id.img_7_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(6));
                break;
            case R.id.img_8_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(7));
                break;
            case R.id.img_9_iv:
                realSetImageResource(iv, viewInfo, isRealSize, imgUrlList.get(8));
                break;
            default:
                break;
        }

    }

    private long downTime = 0;

    /**
     * Both branches issue the same Glide request, so isRealSize does not change what is loaded or
     * how it is sized.
     */
    private void realSetImageResource(ImageView iv, ViewInfo viewInfo, boolean isRealSize, String url) {
        RequestOptions options = new RequestOptions().centerInside().dontTransform();
        if (isRealSize) {
            com.bumptech.glide.Glide.with(getContext())
                    .load(url)
                    .apply(options)
                    .into(iv);
        } else {
            com.bumptech.glide.Glide.with(getContext())
                    .load(url)
                    .apply(options)
                    .into(iv);
        }
    }

    /**
     * Image position at press time; the 3 px movement test on release compares against it.
     */
    private float mStartX, mStartY;

    @Nullable
    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        // Returns no presenter, so all handling stays in this fragment.
        return null;
    }
}
