/*
 * Shows a pull-to-refresh list of lesson entries beneath a user-profile header. LsnPresenter is
 * built in obtainPresenter together with the adapter and an empty view, and it loads the list.
 * Each request sends a Message holding the user id and a flag: true for the first load and for
 * refresh, false for load more. The presenter answers through handleMessage, which stops the
 * matching spinner. Separately, requestData fetches the user profile, caches it and fills the
 * header. Item clicks open a screen chosen by item type, or the login screen when signed out. A
 * SelectEvent with value 1 posted to the EventBus triggers a refresh.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.event.SelectEvent;
import com.pelleza.huabanapp.course.presener.LsnPresenter;
import com.pelleza.huabanapp.course.ui.activity.CourseDetailActivity;
import com.pelleza.huabanapp.course.ui.activity.NotesActivity;
import com.pelleza.huabanapp.course.ui.activity.PlayerLiveActivity;
import com.pelleza.huabanapp.course.ui.adpter.LsnAdpter;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.DateUtil;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class LsnCourseFragment extends me.jessyan.art.base.BaseFragment<LsnPresenter> implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_header)
    LinearLayout layout_header;
    private LsnAdpter mLessonAdpter;
    /**
     * Error handler taken from the app component and passed to the profile subscriber, so failed
     * requests are handled in one shared place.
     */
    private RxErrorHandler mRxErrorHandler;
    /**
     * Never null after initData; when nothing is cached, it becomes a placeholder whose id is "0".
     */
    private UserInfoBean mUserInfoBean;

    private void imageLoader(ImageView imageView, String url) {
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(imageView.getContext()).imageLoader().loadImage(imageView.getContext(),
                ImageConfigImpl.builder().url(url).isCircle(true).imageView(imageView).build());
    }

    /**
     * The list header is inflated in initData and later filled by updateUserInfo. The profile
     * request starts only after it exists.
     */
    View header;
    public static LsnCourseFragment newInstance() {
        Bundle args = new Bundle();
        LsnCourseFragment fragment = new LsnCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected io.reactivex.disposables.CompositeDisposable mCompositeDisposable;

    /**
     * The container is created on first use, so disposables can be added before any other setup.
     */
    public void addDispose(io.reactivex.disposables.Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);//将所有 Disposable 放入容器集中处理
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // clear disposes every pending request but keeps the container usable; it is skipped
            // when no request was ever added.
            mCompositeDisposable.clear();//页面销毁时停掉还在进行的请求
        }
    }
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.commom_fragment_refresh_list, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cached user may be absent, for example when nobody is signed in. The fallback below
        // makes sure list requests always carry an id.
        mUserInfoBean = GsonUtil.getUserInfo(mContext);
        mRxErrorHandler = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler();
        if (mUserInfoBean == null){
            mUserInfoBean = new UserInfoBean();
            mUserInfoBean.setId("0");
        }
        // initData uses mLessonAdpter, which is created in obtainPresenter, so obtainPresenter
        // must have run before this.
        initRecyclerView();
        // The header is inflated against the RecyclerView without being attached, so it gets
        // layout params for that parent and the adapter adds it.
        header = LayoutInflater.from(getContext()).inflate(R.layout.meishuheaader, mRecyclerView,false);
        mLessonAdpter.setHeaderView(header);
        mRecyclerView.setAdapter(mLessonAdpter);
        // The first list load uses the same true flag as a pull-to-refresh; the profile request is
        // then started alongside it.
        mPresenter.requestData(Message.obtain(this, mUserInfoBean.getId(), true));
        requestData();


    }

    @SuppressLint("RestrictedApi")
    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        // The load-more listener is registered, but load more starts disabled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.getRefreshHeader().setPrimaryColors(Color.parseColor("#FF6267"));
        smartRefreshLayout.setOnLoadMoreListener(this);
        me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // what 0 ends a refresh and what 1 ends a load more; any other value is ignored.
        switch (message.what) {
            case 0:
                smartRefreshLayout.finishRefresh();
                break;
            case 1:
                smartRefreshLayout.finishLoadMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // A refresh always uses the current mUserInfoBean id, which is "0" for the placeholder
        // user.
        mPresenter.requestData(Message.obtain(this,mUserInfoBean.getId(), true));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestData(Message.obtain(this,mUserInfoBean.getId(), false));
    }

    @Nullable
    @Override
    public LsnPresenter obtainPresenter() {
        mLessonAdpter = new LsnAdpter(mContext);
        mLessonAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @SingleClick
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Login is checked on every click, after the item is read. Signed-out users go to
                // the login screen whatever the item type, and types other than 0, 2 and 3 do
                // nothing.
                LsnDetailSubsectionDean lsnDetailSubsectionDean = mLessonAdpter.getData().get(position);
                if (GsonUtil.isLogin(mContext)) {
                    switch (lsnDetailSubsectionDean.getItemType()) {
                        case 0: // 直播课程
                            timber.log.Timber.tag("wlx").d("开始时间 " + (DateUtil.getTime() > DateUtil.getTime(lsnDetailSubsectionDean.getStartTime(), "yyyy-MM-dd HH:mm:ss")));
                            timber.log.Timber.tag("wlx").d("结束时间 " + (DateUtil.getTime() < DateUtil.getTime(lsnDetailSubsectionDean.getEndTimes(), "yyyy-MM-dd HH:mm:ss")));
                            // A live item opens only strictly between its start and end times,
                            // both parsed with the same pattern. For example, with a start of
                            // 10:00:00 and an end of 11:00:00, a click at 10:30 plays, while a
                            // click at exactly 10:00:00 or at 11:00:00 shows the message.
                            if (DateUtil.getTime() > DateUtil.getTime(lsnDetailSubsectionDean.getStartTime(), "yyyy-MM-dd HH:mm:ss") && DateUtil.getTime() < DateUtil.getTime(lsnDetailSubsectionDean.getEndTimes(), "yyyy-MM-dd HH:mm:ss")) {
                                Intent playLiveIntent = new Intent(mActivity, PlayerLiveActivity.class);
                                playLiveIntent.putExtra("liveUrl", lsnDetailSubsectionDean.getVedioPath());
                                playLiveIntent.putExtra("lsnDetail", lsnDetailSubsectionDean);
                                me.jessyan.art.integration.AppManager.getAppManager().startActivity(playLiveIntent);

                            } else {
                                showMessage("直播未开开始");
                            }
                            break;
                        case 2: // 课程标题
                            Intent intent = new Intent(mContext, CourseDetailActivity.class);
                            intent.putExtra("lsnDetail",lsnDetailSubsectionDean);
                            intent.putExtra("teacherName",lsnDetailSubsectionDean.getTeacherName());
                            intent.putExtra("teacherImg",lsnDetailSubsectionDean.getTeacherImg());
                            me.jessyan.art.integration.AppManager.getAppManager().startActivity(intent);
                            break;
                        case 3: // 笔记与测一测
                            // Type-3 rows are matched by position from the end of the list. With
                            // 10 entries, position 9 opens the notes screen and position 8 opens
                            // the test web page, and a type-3 row anywhere else does nothing.
                            if (position == mLessonAdpter.getData().size()-1){
                                me.jessyan.art.integration.AppManager.getAppManager().startActivity(NotesActivity.class);
                            }else if (position == mLessonAdpter.getData().size()-2){
                                me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(mActivity,GlobalConfiguration.server() + "/apiWeb/draw-html/testYour.html","测一测"));
                            }
                            break;
                    }
                } else {
                    me.jessyan.art.integration.AppManager.getAppManager().startActivity(LoginActivity.class);
                }
            }
        });
        // The empty view's button posts SelectEvent(0). refreshEvent reacts only to 1, so that
        // event does not refresh this list.
        View v=getLayoutInflater().inflate(R.layout.layout_less_empty_view,mRecyclerView,false);
        v.findViewById(R.id.tv_selecte_less).setOnClickListener(v1 ->
                org.greenrobot.eventbus.EventBus.getDefault().post(new SelectEvent(0))
        );
        return new LsnPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mActivity), mLessonAdpter,v);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(SelectEvent event) {
        // Only a select value of 1 starts an automatic refresh, which runs onRefresh and reloads
        // from the first page.
        if (event.getSelect() ==1 ){
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public boolean useEventBus() {
        // Returning true registers the fragment with the EventBus, which lets refreshEvent receive
        // SelectEvent posts.
        return true;
    }
    public void requestData() {
        // Retries the profile request up to 3 times with a 2-second delay. The first subscribeOn
        // puts the request on the IO scheduler; the later mainThread one only moves the
        // doOnSubscribe hook, which registers the request for disposal, onto the main thread.
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(MineRepository.class)
                .getUserInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UserInfoBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> userInfoBeanBaseResponse) {
                        // A retcode of 0 means success: the profile is cached, then shown in the
                        // header. Any other code goes with its message to serviceException.
                        if (userInfoBeanBaseResponse.getRetcode() == 0) {
                            GsonUtil.saveUserInfo(mActivity,userInfoBeanBaseResponse.getData());
                            updateUserInfo(userInfoBeanBaseResponse.getData());
                        } else {
                            serviceException(userInfoBeanBaseResponse.getRetcode(), userInfoBeanBaseResponse.getMsg());
                        }
                    }
                });
    }
    /**
     * Fills the header views from the profile; the image path is relative and is prefixed with the
     * server base. Numeric values are appended to "" so setText receives text and not a resource
     * id.
     */
    private void updateUserInfo(UserInfoBean userInfoBean) {
        imageLoader(header.findViewById(R.id.fragment_mine_photo), GlobalConfiguration.server() + userInfoBean.getUserImage());
        ((TextView) header.findViewById(R.id.fragment_mine_name)).setText(userInfoBean.getUserNickName());
        ((TextView) header.findViewById(R.id.fragment_mine_days)).setText(userInfoBean.getAccompanyingDays() + "");
        ((TextView) header.findViewById(R.id.fragment_mine_finish_class)).setText(userInfoBean.getCompletedCourses());
        ((TextView) header.findViewById(R.id.fragment_mine_works)).setText(userInfoBean.getWorks());
        ((TextView) header.findViewById(R.id.fragment_mine_capability_value)).setText(userInfoBean.getUserBabyPower()+"");
    }
}
