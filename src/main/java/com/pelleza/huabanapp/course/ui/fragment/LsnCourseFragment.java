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

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.b.a.d.a.a0.g_2;
import c.k.a.a.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.i.b_2;
import com.pelleza.huabanapp.R;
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
import org.greenrobot.eventbus.m;

public class LsnCourseFragment extends h.a.a.c.e_2<LsnPresenter> implements com.scwang.smartrefresh.layout.i.d_2, b_2 {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_header)
    LinearLayout layout_header;
    private LsnAdpter mLessonAdpter;
    private RxErrorHandler mRxErrorHandler;
    private UserInfoBean mUserInfoBean;

    private void imageLoader(ImageView imageView, String id) {
        h.a.a.g.a_2.x(imageView.getContext()).f().c(imageView.getContext(),
                c_2.e().F(id).y(true).v(imageView).q());
    }

    View header;
    public static LsnCourseFragment newInstance() {
        Bundle args = new Bundle();
        LsnCourseFragment fragment = new LsnCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected e.a.u0.b_2 mCompositeDisposable;

    public void addDispose(e.a.u0.c_2 disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new e.a.u0.b_2();
        }
        mCompositeDisposable.b(disposable);//将所有 Disposable 放入容器集中处理
    }
    @Override
    public View initView(@h0 LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.commom_fragment_refresh_list, container, false);
    }


    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        mUserInfoBean = GsonUtil.getUserInfo(mContext);
        mRxErrorHandler = h.a.a.g.a_2.x(mContext).e();
        if (mUserInfoBean == null){
            mUserInfoBean = new UserInfoBean();
            mUserInfoBean.setId("0");
        }
        initRecyclerView();
        header = LayoutInflater.from(getContext()).inflate(R.layout.meishuheaader, mRecyclerView,false);
        mLessonAdpter.setHeaderView(header);
        mRecyclerView.setAdapter(mLessonAdpter);
        mPresenter.requestData(Message.y(this, mUserInfoBean.getId(), true));
        requestData();


    }

    @SuppressLint("RestrictedApi")
    private void initRecyclerView() {
        smartRefreshLayout.n0(this);
        smartRefreshLayout.l0(false);
        smartRefreshLayout.getRefreshHeader().setPrimaryColors(Color.parseColor("#FF6267"));
        smartRefreshLayout.U(this);
        h.a.a.g.a_2.b(mRecyclerView, new LinearLayoutManager(mContext));
    }

    @Override
    public void handleMessage(@h0 Message message) {
        switch (message.a) {
            case 0:
                smartRefreshLayout.N();
                break;
            case 1:
                smartRefreshLayout.g();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@h0 j_2 refreshLayout) {

        mPresenter.requestData(Message.y(this,mUserInfoBean.getId(), true));
    }

    @Override
    public void onLoadMore(@h0 j_2 refreshLayout) {
        mPresenter.requestData(Message.y(this,mUserInfoBean.getId(), false));
    }

    @i0
    @Override
    public LsnPresenter obtainPresenter() {
        mLessonAdpter = new LsnAdpter(mContext);
        mLessonAdpter.setOnItemClickListener(new g_2() {
            @Override
            @SingleClick
            public void onItemClick(@h0 c.b.a.d.a.f_2<?, ?> adapter, @h0 View view, int position) {
                LsnDetailSubsectionDean lsnDetailSubsectionDean = (LsnDetailSubsectionDean) mLessonAdpter.getData().get(position);
                if (GsonUtil.isLogin(mContext)) {
                    switch (lsnDetailSubsectionDean.getItemType()) {
                        case 0: // 直播课程
                            l.a.b_2.q("wlx").a("开始时间 " + (DateUtil.getTime() > DateUtil.getTime(lsnDetailSubsectionDean.getStartTime(), "yyyy-MM-dd HH:mm:ss")));
                            l.a.b_2.q("wlx").a("结束时间 " + (DateUtil.getTime() < DateUtil.getTime(lsnDetailSubsectionDean.getEndTimes(), "yyyy-MM-dd HH:mm:ss")));
                            if (DateUtil.getTime() > DateUtil.getTime(lsnDetailSubsectionDean.getStartTime(), "yyyy-MM-dd HH:mm:ss") && DateUtil.getTime() < DateUtil.getTime(lsnDetailSubsectionDean.getEndTimes(), "yyyy-MM-dd HH:mm:ss")) {
                                Intent playLiveIntent = new Intent(mActivity, PlayerLiveActivity.class);
                                playLiveIntent.putExtra("liveUrl", lsnDetailSubsectionDean.getVedioPath());
                                h.a.a.f.d_2.h().y(playLiveIntent);

                            } else {
                                showMessage("直播未开开始");
                            }
                            break;
                        case 2: // 课程标题
                            Intent intent = new Intent(mContext, CourseDetailActivity.class);
                            intent.putExtra("lsnDetail",lsnDetailSubsectionDean);
                            intent.putExtra("teacherName",lsnDetailSubsectionDean.getTeacherName());
                            intent.putExtra("teacherImg",lsnDetailSubsectionDean.getTeacherImg());
                            h.a.a.f.d_2.h().y(intent);
                            break;
                        case 3: // 笔记与测一测
                            if (position == mLessonAdpter.getData().size()-1){
                                h.a.a.f.d_2.h().z(NotesActivity.class);
                            }else if (position == mLessonAdpter.getData().size()-2){
                                h.a.a.g.a_2.H(X5WebViewActivity.loadUrl(mActivity,"http://api.art-course.example/apiWeb/draw-html/testYour.html","测一测"));
                            }
                            break;
                    }
                } else {
                    h.a.a.f.d_2.h().z(LoginActivity.class);
                }
            }
        });
        View v=getLayoutInflater().inflate(R.layout.layout_less_empty_view,mRecyclerView,false);
        v.findViewById(R.id.tv_selecte_less).setOnClickListener(v1 ->
                org.greenrobot.eventbus.c_2.f().q(new SelectEvent(0))
        );
        return new LsnPresenter(h.a.a.g.a_2.x(mActivity), mLessonAdpter,v);
    }
    @m(threadMode = ThreadMode.MAIN)
    public void refreshEvent(SelectEvent event) {
        if ((event.getSelect()) ==1 ){
            smartRefreshLayout.y();
        }
    }

    @Override
    public void setData(@i0 Object data) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
    public void requestData() {
        h.a.a.g.a_2.x(mContext).j().d(MineRepository.class)
                .getUserInfo()
                .subscribeOn(e.a.e1.b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UserInfoBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> userInfoBeanBaseResponse) {
                        if (userInfoBeanBaseResponse.getRetcode() == 0) {
                            GsonUtil.saveUserInfo(mActivity,userInfoBeanBaseResponse.getData());
                            updateUserInfo(userInfoBeanBaseResponse.getData());
                        } else {
                            serviceException(userInfoBeanBaseResponse.getRetcode(), userInfoBeanBaseResponse.getMsg());
                        }
                    }
                });
    }
    private void updateUserInfo(UserInfoBean userInfoBean) {
        imageLoader((ImageView) header.findViewById(R.id.fragment_mine_photo), "http://api.art-course.example" + userInfoBean.getUserImage());
        ((TextView) header.findViewById(R.id.fragment_mine_name)).setText(userInfoBean.getUserNickName());
        ((TextView) header.findViewById(R.id.fragment_mine_days)).setText(userInfoBean.getAccompanyingDays() + "");
        ((TextView) header.findViewById(R.id.fragment_mine_finish_class)).setText(userInfoBean.getCompletedCourses());
        ((TextView) header.findViewById(R.id.fragment_mine_works)).setText(userInfoBean.getWorks());
        ((TextView) header.findViewById(R.id.fragment_mine_capability_value)).setText(userInfoBean.getUserBabyPower()+"");
    }
}
