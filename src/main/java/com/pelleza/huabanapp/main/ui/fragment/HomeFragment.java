/*
 * Home screen: a pull-to-refresh list of course packages, a looping image banner, an overlay with
 * an invite image, and two shortcut buttons. obtainPresenter builds HomeAdpter along with its
 * row-click routing and hands that adapter to HomePresenter, so it must run before initData, which
 * puts the same adapter into the RecyclerView and asks for the first load. Results come back
 * through setData(List<BannerBean>), which builds the banner, and through handleMessage, which
 * ends the refresh animation. onStart and onStop start and stop the banner's auto-scroll. Course
 * taps, banner taps and button taps open web or native screens, with URLs built from
 * GlobalConfiguration.server().
 */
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

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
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

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;


public class HomeFragment extends BaseFragment<HomePresenter> implements MainContract.HomeView, OnBannerListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in obtainPresenter and shared with HomePresenter; this fragment only reads its data
     * on a row click.
     */
    private HomeAdpter mHomeAdpter;
    /**
     * Overlay that hides itself when tapped or when its invite image is tapped.
     */
    @BindView(R.id.layout_layout)
    RelativeLayout layout;
    @BindView(R.id.imageview)
    ImageView imageview;

    /**
     * Load-more is turned off, so pull-down is the only gesture that triggers a request; the
     * lambda sends the presenter a Message that targets this view.
     */
    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.requestData(Message.obtain(this));

        });
        // Gives the list a vertical linear layout manager that uses the host activity as its
        // context.
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(_mActivity));

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public HomePresenter obtainPresenter() {

        // Header rows and course rows use separate layouts; HomePackageEntity.isHeader decides
        // which kind each entry is.
        mHomeAdpter = new HomeAdpter(_mActivity, R.layout.item_home_head, R.layout.item_home_content);
        mHomeAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @SingleClick
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes directly into the adapter's data list.
                HomePackageEntity entity = mHomeAdpter.getData().get(position);
                // Header rows do nothing when tapped; only course rows open a detail page.
                if (!entity.isHeader()) {
                    // classType 1 passes the course's class time type and classType 2 passes 0,
                    // and any other value opens nothing. For example, id 42 opens server() +
                    // "/api/classes/details?classId=42".
                    if (entity.getCourseBean().getClassType() == 1) {
                        //系统课

                        ArtUtils.startActivity(ClassDetailActivity.loadUrl(_mActivity,
                                GlobalConfiguration.server() + "/api/classes/details?classId=" + entity.getCourseBean().getId(),
                                entity, "画伴儿AI系统课", entity.getCourseBean().getClassTimeType()));

                    } else if (entity.getCourseBean().getClassType() == 2) {
                        //体验课

                        ArtUtils.startActivity(ClassDetailActivity.loadUrl(_mActivity,
                                GlobalConfiguration.server() + "/api/classes/details?classId=" + entity.getCourseBean().getId(),
                                entity, "画伴儿AI体验课", 0));

                    }


                }
            }
        });
        // Passing the adapter lets the presenter fill the list without calling back into this
        // fragment.
        return new HomePresenter(ArtUtils.obtainAppComponentFromContext(mContext), mHomeAdpter);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // Attached after initRecyclerView, so the layout manager is already in place.
        mRecyclerView.setAdapter(mHomeAdpter);
        // The first load sends a Message with no object array, whereas onRefresh adds one.
        mPresenter.requestData(Message.obtain(this));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay background hides it with GONE, so it no longer takes up
                // layout space.
                layout.setVisibility(View.GONE);
            }
        });
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layout.setVisibility(View.GONE);
                // The stored user id is appended to the invite page URL as its userId query value.
                String id = GsonUtil.getUserInfoId(HomeFragment.this.getContext());
                ArtUtils.startActivity(X5WebViewActivity.loadUrl(mActivity,
                        GlobalConfiguration.server() + "/apiWeb/draw-html/invite.html?userId=" + id, "邀请有礼"));
            }
        });
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Code 0 ends the pull-down animation and code 1 ends load-more; any other code is
        // ignored.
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
    public void OnBannerClick(Object data, int position) {
        // The banner was given a List<BannerBean>, so every clicked item can be cast to
        // BannerBean.
        BannerBean bannerBean = (BannerBean) data;
        ArtUtils.startActivity(X5WebViewActivity.loadUrl(_mActivity, bannerBean.getUrl()));
    }

    @Override
    public void setData(List<BannerBean> data) {
        // Skips building the banner if the views were already unbound before the presenter's data
        // arrived.
        if (homeBanner == null) {
            return;
        }
        // The banner shows the supplied items with a circle indicator of width 20 in both states,
        // turns a page every 4000 ms with a 1500 ms scroll, sits 20 above the bottom edge and
        // starts playing at once.
        homeBanner.setAdapter(new BannerHomeAdpter(_mActivity, data))
                .setIndicator(new CircleIndicator(_mActivity))
                .setIndicatorWidth(20, 20)
                .setOnBannerListener(this)
                .setLoopTime(4000)
                .setScrollTime(1500)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 20))
                .setIndicatorSelectedColor(getResources().getColor(R.color.start_bg_color))
                .start();


    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-scroll resumes each time the fragment becomes visible again.
        homeBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here keeps the loop timer from running while the screen is hidden.
        homeBanner.stop();
    }

    @OnClick({R.id.home_btn_1, R.id.home_btn_2})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the view id decides which screen opens.
        switch (view.getId()) {
            case R.id.home_btn_1:
                ArtUtils.startActivity(X5WebViewActivity.loadUrl(_mActivity,
                        GlobalConfiguration.server() + "/apiWeb/draw-html/aboutClass.html", "如何上课"));
                break;
            case R.id.home_btn_2:
                // Consultation requires a login; otherwise AppManager.killAll is called with
                // LoginActivity and then the login screen is opened.
                if (GsonUtil.isLogin(_mActivity)) {
                    me.jessyan.art.integration.AppManager.getAppManager().startActivity(ConsultationActivity.class);
                } else {
                    me.jessyan.art.integration.AppManager.getAppManager().killAll(LoginActivity.class);
                    me.jessyan.art.integration.AppManager.getAppManager().startActivity(LoginActivity.class);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sends a one-element array holding false, unlike the first load in initData, which sends
        // no array.
        mPresenter.requestData(Message.obtain(this, new Object[]{false}));
    }
}
