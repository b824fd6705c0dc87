/*
 * Lists the user's monthly reports and opens a tapped report in a web view. obtainPresenter builds
 * the adapter with its tap handler and gives the presenter a new empty view. initData then
 * configures the list, attaches the adapter and requests the first page. Each request passes the
 * adapter inside the Message, and the presenter replies through handleMessage codes that end the
 * refresh or load-more state.
 */
package com.pelleza.huabanapp.mine.other.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.mine.other.presenter.PresentationPresenter;
import com.pelleza.huabanapp.mine.other.ui.adpter.MyMonthAdapter;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.webview.X5WebViewMonthActivity;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

import me.jessyan.art.mvp.Message;

public class MonthlyReportFragment extends BaseFragment<PresentationPresenter> implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Assigned in obtainPresenter, which must run before initData attaches it to the list.
     */
    private MyMonthAdapter mMonthAdapter;

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.commom_fragment_refresh_list, viewGroup, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        mRecyclerView.setAdapter(mMonthAdapter);
        // Argument order differs from the other screens: the adapter comes last, after the two
        // flags, and the second flag is true here and in onRefresh.
        mPresenter.getUserMonthReport(Message.obtain(this, false, true, mMonthAdapter));
    }

    private void initRecyclerView() {
        // Registering both listeners lets pull and scroll-end gestures reach onRefresh and
        // onLoadMore.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mActivity));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Codes from the presenter: 0 ends a refresh, 1 ends a load-more, 2 ends it with no more
        // data; anything else is ignored.
        switch (message.what) {
            case 0:
                smartRefreshLayout.finishRefresh();
                break;
            case 1:
                smartRefreshLayout.finishLoadMore();
                break;
            case 2:
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                break;
        }
    }

    @Nullable
    @Override
    public PresentationPresenter obtainPresenter() {
        mMonthAdapter = new MyMonthAdapter();
        // The tapped position indexes the adapter's current data to find the report to open.
        mMonthAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            PresentationBean presentationBean = mMonthAdapter.getData().get(position);
            // The report URL is the server base plus the month-report path with the report id as
            // userReportId, opened with a fixed page title.
            ArtUtils.startActivity(X5WebViewMonthActivity.loadUrl(mActivity, GlobalConfiguration.server() + "/api/userReport/getUserMouthReport?userReportId=" + presentationBean.getId(), "我的月报"));
        });
        // Kept only in the presenter; the fragment keeps no reference to it.
        View empty_view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
        return new PresentationPresenter(ArtUtils.obtainAppComponentFromContext(mActivity), empty_view);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getUserMonthReport(Message.obtain(this, false, true, mMonthAdapter));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Differs from a refresh only by false in the second flag.
        mPresenter.getUserMonthReport(Message.obtain(this, false, false, mMonthAdapter));
    }
}
