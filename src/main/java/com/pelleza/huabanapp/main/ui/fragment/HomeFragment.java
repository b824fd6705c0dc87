package com.pelleza.huabanapp.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import c.b.a.d.a.a0.g_2;
import c.b.a.d.a.f_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.course.ui.activity.ConsultationActivity;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.main.contract.MainContract;
import com.pelleza.huabanapp.main.presenter.HomePresenter;
import com.pelleza.huabanapp.main.ui.adpter.BannerHomeAdpter;
import com.pelleza.huabanapp.main.ui.adpter.HomeAdpter;
import com.pelleza.huabanapp.model.entity.BannerBean;
import com.pelleza.huabanapp.model.entity.HomePackageEntity;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.webview.ClassDetailActivity;
import com.pelleza.huabanapp.webview.X5WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import h.a.a.c.e_2;
import h.a.a.g.a_2;
import me.jessyan.art.mvp.Message;


public class HomeFragment extends e_2<HomePresenter> implements MainContract.HomeView, OnBannerListener,
        com.scwang.smartrefresh.layout.i.d_2 {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private HomeAdpter mHomeAdpter;
    @BindView(R.id.layout_layout)
    RelativeLayout layout;
    @BindView(R.id.imageview)
    ImageView imageview;

    private void initRecyclerView() {
        smartRefreshLayout.n0(this);
        smartRefreshLayout.l0(false);
        smartRefreshLayout.n0(refreshLayout -> {
            mPresenter.requestData(Message.o(this));

        });
        a_2.b(mRecyclerView, new LinearLayoutManager(_mActivity));

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public HomePresenter obtainPresenter() {

        mHomeAdpter = new HomeAdpter(_mActivity, R.layout.item_home_head, R.layout.item_home_content);
        mHomeAdpter.setOnItemClickListener(new g_2() {
            @Override
            @SingleClick
            public void onItemClick(@NonNull f_2<?, ?> adapter, @NonNull View view, int position) {
                HomePackageEntity entity = (HomePackageEntity) mHomeAdpter.getData().get(position);
                if (!entity.isHeader()) {
                    if (entity.getCourseBean().getClassType() == 1) {
                        //系统课

                        a_2.H(ClassDetailActivity.loadUrl(_mActivity,
                                "http://api.paintstudio.example/api/classes/details?classId=" + entity.getCourseBean().getId(),
                                entity, "画伴儿AI系统课", entity.getCourseBean().getClassTimeType()));

                    } else if (entity.getCourseBean().getClassType() == 2) {
                        //体验课

                        a_2.H(ClassDetailActivity.loadUrl(_mActivity,
                                "http://api.paintstudio.example/api/classes/details?classId=" + entity.getCourseBean().getId(),
                                entity, "画伴儿AI体验课", 0));

                    }


                }
            }
        });
        return new HomePresenter(a_2.x(mContext), mHomeAdpter);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        mRecyclerView.setAdapter(mHomeAdpter);
        mPresenter.requestData(Message.o(this));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.setVisibility(View.GONE);
            }
        });
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layout.setVisibility(View.GONE);
                String id = GsonUtil.getUserInfoId(HomeFragment.this.getContext());
                a_2.H(X5WebViewActivity.loadUrl(mActivity,
                        "http://api.paintstudio.example/apiWeb/draw-html/invite.html?userId=" + id, "邀请有礼"));
            }
        });
    }

    @Override
    public void handleMessage(@NonNull Message message) {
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
    public void OnBannerClick(Object data, int position) {
        BannerBean bannerBean = (BannerBean) data;
        a_2.H(X5WebViewActivity.loadUrl(_mActivity, bannerBean.getUrl()));
    }

    @Override
    public void setData(List<BannerBean> data) {
        if (homeBanner == null) {
            return;
        }
        homeBanner.setAdapter(new BannerHomeAdpter(_mActivity, data))
                .setIndicator(new CircleIndicator(_mActivity))
                .setIndicatorWidth(20, 20)
                .setOnBannerListener(this)
                .setDelayTime(4000)
                .setScrollTime(1500)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 20))
                .setIndicatorSelectedColor(getResources().getColor(R.color.start_bg_color))
                .start();


    }

    @Override
    public void onStart() {
        super.onStart();
        homeBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        homeBanner.stop();
    }

    @OnClick({R.id.home_btn_1, R.id.home_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_btn_1:
                a_2.H(X5WebViewActivity.loadUrl(_mActivity,
                        "http://api.paintstudio.example/apiWeb/draw-html/aboutClass.html", "如何上课"));
                break;
            case R.id.home_btn_2:
                if (GsonUtil.isLogin(_mActivity)) {
                    h.a.a.f.d_2.h().z(ConsultationActivity.class);
                } else {
                    h.a.a.f.d_2.h().o(LoginActivity.class);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull j_2 refreshLayout) {
        mPresenter.requestData(Message.y(this, new Object[]{false}));
    }
}
