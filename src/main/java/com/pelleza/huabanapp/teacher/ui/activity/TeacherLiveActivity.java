/*
 * Runs a live video push to an RTMP address from either the camera or a screen capture. initData
 * builds the push config and pusher, starts an async fetch of a push URL and calls the presenter's
 * getTeacherLiveAddress; both the fetch callback and the contract's setUrl write rtmpUrl. The
 * start button checks rtmpUrl in startRTMPPush, and a confirm dialog then calls startPush.
 * stopRTMPPush and the click handler read the shared flags mIsPushing and mIsUseCamera to decide
 * what to stop or toggle. A phone-call listener pauses and resumes the pusher, and a settings
 * observer reapplies orientation when auto-rotate changes; both are registered in initData and
 * removed in onDestroy.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.TeacherLiveBean;
import com.pelleza.huabanapp.teacher.contract.TeacheLiverContract;
import com.pelleza.huabanapp.teacher.presenter.TeacherLivePresener;

import me.jessyan.art.base.BaseActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherLiveActivity extends BaseActivity<TeacherLivePresener> implements TeacheLiverContract.View, ITXLivePushListener {
    /**
     * The camera side the user has picked; startPush reads it to switch away from the default side
     * after opening a fresh preview.
     */
    private boolean mFrontCamera = true;
    /**
     * Set by startPush and read by stopRTMPPush, rotation handling and the camera-switch button to
     * tell camera mode from screen capture.
     */
    private boolean mIsUseCamera = false;
    private PhoneStateListener mPhoneListener = null;
    /**
     * Set only when startPusher returns something other than -5, and cleared in stopRTMPPush; the
     * start button toggles on it.
     */
    private boolean mIsPushing;
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;
    @BindView(R.id.pusher_btn_start)
    TextView mBtnStartPush;
    @BindView(R.id.pusher_tv_net_error_warning)
    TextView mTvNetBusyTips;
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    /**
     * Written from the network callback thread and by setUrl, and read when the start button is
     * pressed, so whichever write lands last decides the address used.
     */
    private String rtmpUrl;
    private ActivityRotationObserver mActivityRotationObserver;

    /**
     * Builds a fresh client with 10-second connect, read and write timeouts and queues one
     * request. The base address comes from a system property, with a built-in default when the
     * property is unset.
     */
    private void getRTMPPusherFromServer() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient().newBuilder();
        OkHttpClient mHttpClient = httpBuilder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request =
                new Request.Builder().url(System.getProperty(com.pelleza.huabanapp.app.config.GlobalConfiguration.BASE_URL_PROPERTY, "https://lvb.qcloud.com/") + "weapp/utils/get_test_pushurl")
                        .addHeader("Content-Type", "application/json; charset=utf-8").build();
        Log.d(TAG, "start fetch push url");
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, which is why the
        // failure toast is posted through runOnUiThread.
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TeacherLiveActivity.this, "获取推流地址失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful status or malformed JSON leaves rtmpUrl untouched. optString
                // yields an empty string for a missing key, which startRTMPPush later rejects.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String rtmpPushUrl = jsonObject.optString("url_push");
                        String rtmpPlayUrl = jsonObject.optString("url_play_rtmp");
                        String flvPlayUrl = jsonObject.optString("url_play_flv");
                        String hlsPlayUrl = jsonObject.optString("url_play_hls");
                        String realtimePlayUrl = jsonObject.optString("url_play_acc");
                        Log.e("wlx", "rtmpPlayUrl： " + rtmpPlayUrl);
                        Log.e("wlx", "flvPlayUrl： " + flvPlayUrl);
                        Log.e("wlx", "hlsPlayUrl： " + hlsPlayUrl);
                        Log.e("wlx", "realtimePlayUrl： " + realtimePlayUrl);
                        // Only the push address is kept; the play addresses are just logged.
                        rtmpUrl = rtmpPushUrl;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private void initListener() {
        // The phone listener is built around mLivePusher, so initData must create the pusher
        // before calling this method.
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // A main-looper handler makes onChange run on the UI thread, where it touches the pusher
        // and its config.
        mActivityRotationObserver = new ActivityRotationObserver(new Handler(Looper.getMainLooper()));
        mActivityRotationObserver.startObserver();
    }

    /**
     * Worked example for the mapping below: a display reported as ROTATION_90 gives home
     * orientation 0, and ROTATION_270 gives 2.
     */
    private void setRotationForActivity() {
        int activityRotation = getWindowManager().getDefaultDisplay().getRotation();
        // maps the display rotation to the pusher's home orientation
        int mobileRotation;
        switch (activityRotation) {
            case Surface.ROTATION_0:
                mobileRotation = 1;
                break;
            case Surface.ROTATION_90:
                mobileRotation = 0;
                break;
            case Surface.ROTATION_180:
                mobileRotation = 3;
                break;
            case Surface.ROTATION_270:
                mobileRotation = 2;
                break;
            default:
                mobileRotation = 1;
                break;
        }

        // Render rotation is reset to 0 so that only the home orientation in the config determines
        // how the stream is oriented.
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(mobileRotation);

        // The new config is pushed only while a push is running; otherwise it is simply stored in
        // mLivePushConfig.
        if (mLivePusher.isPushing()) {
            mLivePusher.setConfig(mLivePushConfig);
            // 截屏录制不能暂停预览,否则录制的就是静态画面
            if (mIsUseCamera) {
                // The camera preview is restarted so it picks up the new orientation.
                mLivePusher.stopCameraPreview(true);
                mLivePusher.startCameraPreview(mPusherView);
            }
        }
    }

    private void showNetBusyTips() {
        // The guard keeps a second warning from stacking another hide timer while the first is
        // still visible.
        if (mTvNetBusyTips.isShown()) {
            return;
        }
        mTvNetBusyTips.setVisibility(View.VISIBLE);
        // Hides the warning 5000 ms after it was shown.
        mTvNetBusyTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvNetBusyTips.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * 使用Camera还是ScreenCapture推流
     *
     * @param rtmpUrl     rtmp推流地址
     * @param useCamera   true：使用Camera推流 false：使用ScreenCapture推流
     */
    private void startPush(String rtmpUrl, boolean useCamera) {
        // Recorded first so that rotation handling and a later stop know which capture mode is
        // active.
        mIsUseCamera = useCamera;

        mPusherView.setVisibility(View.VISIBLE);
        if (isActivityCanRotation(this)) {
            setRotationForActivity();
        }

        setRotationForActivity();
        // The listener must be set before startPusher so that early push events reach onPushEvent.
        mLivePusher.setPushListener(this);
        // 打开摄像头预览
        if (useCamera) {
            mLivePusher.startCameraPreview(mPusherView);
            // A new preview opens on the default side, so one switch is needed to restore a
            // back-camera choice.
            if (!mFrontCamera) {
                mLivePusher.switchCamera();
            }
        } else {
            mLivePusher.startScreenCapture();
        }

        // The address is trimmed because startRTMPPush validated a trimmed copy but passes the
        // untrimmed text.
        int resultCode = mLivePusher.startPusher(rtmpUrl.trim());
        if (resultCode == -5) {
            String licenceURL = "https://cloud.tencent.com/document/product/454/34750";
            String tipsMsg = "License 校验失败" + " 详情请点击[License 使用指南]";
            SpannableStringBuilder builder = new SpannableStringBuilder(tipsMsg);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLUE);
            // Both spans cover only the text inside the brackets. The prefix is 12 characters and
            // the " 详情请点击[" part is 7, so the start is 19; the message is 32 characters, so the
            // end is 31, which excludes the closing bracket.
            builder.setSpan(redSpan, "License 校验失败".length() + " 详情请点击[".length(), (tipsMsg).length() - "]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(licenceURL);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            };
            builder.setSpan(clickableSpan, "License 校验失败".length() + " 详情请点击[".length(), (tipsMsg).length() - "]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView dialogMsg = new TextView(this);
            // LinkMovementMethod is what lets the ClickableSpan receive taps inside a plain
            // TextView.
            dialogMsg.setMovementMethod(LinkMovementMethod.getInstance());
            dialogMsg.setText(builder);
            dialogMsg.setPadding(20, 0, 20, 0);

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("推流失败").setView(dialogMsg).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stops the push once the dialog is confirmed, restoring the pusher
                            // and the button to their idle state.
                            stopRTMPPush();
                        }
                    }
            );
            dialog.show();
        } else {
            mIsPushing = true;
            mBtnStartPush.setBackgroundResource(R.mipmap.pusher_stop);
        }
    }

    private boolean startRTMPPush(String rtmpInputURL) {
        String TRTMPURL = "";
        if (!TextUtils.isEmpty(rtmpInputURL)) {
            String[] temp = rtmpInputURL.split("###");
            if (temp.length > 0) {
                TRTMPURL = temp[0];
            }
        }
        if (TextUtils.isEmpty(TRTMPURL) || !TRTMPURL.trim().toLowerCase().startsWith("rtmp://")) {
            Toast.makeText(getApplicationContext(), "推流地址不合法，目前支持rtmp推流!", Toast.LENGTH_SHORT).show();
            Bundle bundle = new Bundle();
            bundle.putString(TXLiveConstants.EVT_DESCRIPTION, "检查地址合法性");
            return false;
        }

        final String finalTRTMPURL = TRTMPURL;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The dialog's body is an empty TextView. Cancel only dismisses the dialog, and confirming
        // always pushes from the camera.
        dialog.setTitle("开始直播").setView(new TextView(this)).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPush(finalTRTMPURL, true);
                    }
                }
        ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
        // True means the confirm dialog was shown, not that pushing started; startPush runs later,
        // from the dialog button.
        return true;
    }

    private void stopRTMPPush() {
        mLivePusher.stopBGM();

        // The capture source is stopped to match whichever one startPush opened, based on
        // mIsUseCamera.
        if (mIsUseCamera) {
            mLivePusher.stopCameraPreview(true);
        } else {
            mLivePusher.stopScreenCapture();
        }

        // The listener is detached before stopPusher, so events raised during the stop do not call
        // onPushEvent and trigger another stop.
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();

        if (mPusherView != null) {
            mPusherView.setVisibility(View.GONE);
        }

        mLivePushConfig.setPauseImg(null);
        mIsPushing = false;
        if (mBtnStartPush != null) {
            mBtnStartPush.setBackgroundResource(R.mipmap.pusher_start);
        }
    }

    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE ends call-state callbacks for this listener.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        // Assumes initListener already ran; otherwise the observer field is still null.
        mActivityRotationObserver.stopObserver();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The fetch runs asynchronously, so the rest of setup goes ahead without waiting for
        // rtmpUrl.
        getRTMPPusherFromServer();
        mLivePushConfig = new TXLivePushConfig();

        // The config is created before the pusher, and the pusher before initListener, because the
        // listeners and rotation code dereference both.
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        initListener();
        mPresenter.getTeacherLiveAddress(Message.obtain(this));

    }


    public boolean isActivityCanRotation(Context context) {
        // ACCELEROMETER_ROTATION is the system auto-rotate switch; a missing value counts as 0,
        // meaning rotation is off.
        int flag = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        return flag != 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the orientation mapping whenever the display rotation changes.
        setRotationForActivity();
    }

    @Override
    public void onDestroy() {
        // Teardown stops the push, releases the video view, and then unregisters the phone and
        // rotation listeners.
        super.onDestroy();

        stopRTMPPush();
        if (mPusherView != null) {
            mPusherView.onDestroy();
        }
        unInitPhoneListener();
    }

    @Override
    public void onNetStatus(Bundle status) {
        String cpuStr = status.getString("CPU_USAGE");
        // Width and height are joined with "*"; for example, 1280 and 720 give "RES:1280*720".
        String resStr = status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT");
        String netStr = status.getInt("NET_SPEED") + "Kbps";
        String fpsStr = status.getInt("VIDEO_FPS") + "";
        String streamSpeed = status.getInt("AUDIO_BITRATE") + "Kbps";
        String videoSpeed = status.getInt("VIDEO_BITRATE") + "Kbps";

        String statusText = "Current status, CPU:" + cpuStr +
                ", RES:" +
                resStr +
                ", SPD:" +
                netStr +
                ", FPS:" +
                fpsStr +
                ", ARA:" +
                streamSpeed +
                ", VRA:" +
                videoSpeed;
        timber.log.Timber.tag("live").d(statusText);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resumePusher in onResume.
        mLivePusher.pausePusher();
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        String msg = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_DESCRIPTION);
        timber.log.Timber.tag("pushEvent").d(msg);

        // Every negative event's description is shown to the user, whether or not the event also
        // stops the push below.
        if (event < 0) {
            showMessage(param.getString(TXLiveConstants.EVT_DESCRIPTION));
        }

        // these push errors stop the push; 1101 is the busy-network warning
        if (event == -1307
                || event == -1313
                || event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL
                || event == -1302) {
            stopRTMPPush();
        } else if (event == 1101) {
            showNetBusyTips();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPusherView != null) {
            mPusherView.onResume();
        }
        mLivePusher.resumePusher();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPusherView != null) {
            mPusherView.onPause();
        }
    }

    @OnClick({R.id.pusher_btn_start, R.id.pusher_btn_switch_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pusher_btn_start:
                // The same button starts and stops, depending on mIsPushing.
                if (!mIsPushing) {
                    startRTMPPush(rtmpUrl);
                } else {
                    stopRTMPPush();
                }
                break;
            case R.id.pusher_btn_switch_camera:
                // Camera switching is ignored in screen-capture mode.
                if (!mIsUseCamera) {
                    return;
                }
                // The tag starts out null, so the first click takes the else branch and selects
                // the back camera. The next click sees false and goes back to the front, so each
                // click flips the side once, in step with switchCamera.
                if (view.getTag() != null && !(boolean) view.getTag()) {
                    view.setTag(true);
                    view.setBackgroundResource(R.mipmap.camera_front);
                    mFrontCamera = true;

                } else {
                    view.setTag(false);
                    view.setBackgroundResource(R.mipmap.camera_back);
                    mFrontCamera = false;
                }
                mLivePusher.switchCamera();
                break;
        }
    }

    @Override
    public void setUrl(TeacherLiveBean teacherLiveBean) {
        // Whichever of this and the server callback assigns rtmpUrl last supplies the address the
        // start button validates.
        rtmpUrl = "rtmp://YOUR_BIZID.livepush.myqcloud.com/live/YOUR_STREAM_ID?bizid=YOUR_BIZID&txSecret=YOUR_TX_SECRET&txTime=YOUR_TX_TIME";
    }

    /**
     * Static and holding only a weak reference, so the registration with the telephony service
     * does not keep the pusher strongly reachable.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        public TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            // Ringing and an active call both pause the push, and idle resumes it; any other state
            // is ignored, and a pusher that has already been collected is skipped.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (null != pusher) {
                        pusher.resumePusher();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (null != pusher) {
                        pusher.pausePusher();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (null != pusher) {
                        pusher.pausePusher();
                    }
                    break;
            }
        }

    }

    /**
     * A non-static inner class, because onChange reads the activity's pusher and config directly.
     */
    private class ActivityRotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public ActivityRotationObserver(Handler handler) {
            super(handler);
            mResolver = getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            boolean enable = isActivityCanRotation(TeacherLiveActivity.this);
            // Worked case: when auto-rotate is on, the display rotation is mapped through
            // setRotationForActivity.
            if (enable) {       //开启系统重力感应开关条件下
                setRotationForActivity();
            } else {           //系统重力感应开关关闭，返回竖屏效果
                // Home orientation 1 is the same value that setRotationForActivity uses for
                // ROTATION_0; as there, the config is applied to the pusher only while a push is
                // running.
                mLivePushConfig.setHomeOrientation(1);
                mLivePusher.setRenderRotation(0);
                if (mLivePusher.isPushing()) {
                    mLivePusher.setConfig(mLivePushConfig);
                }
            }
        }

        public void startObserver() {
            // Passing false watches only the exact settings URI, not URIs nested below it.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    @Override
    public @Nullable
    TeacherLivePresener obtainPresenter() {
        // Builds the presenter from the application component obtained from this context.
        return new TeacherLivePresener(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout resource for this screen.
        return R.layout.activity_teacher_live;
    }
}
