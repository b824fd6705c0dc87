/*
 * Shows gallery works in a two-column staggered grid with pull-to-refresh and load-more, and
 * leaves the loading to ArtGalleryPresenter. obtainPresenter builds the adapter, its click handler
 * and the empty view, and hands all three to the presenter. initData then attaches that adapter
 * and requests the first page. The presenter reports back through handleMessage, whose what code
 * tells the refresh layout which indicator to stop.
 */
package com.pelleza.huabanapp.artgallery.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.artgallery.presenter.ArtGalleryPresenter;
import com.pelleza.huabanapp.artgallery.ui.adpter.ArtGalleryAdpter;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.webview.WorkDetailActivity;
import com.pelleza.huabanapp.widget.divider.GridSpaceItemDecoration;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 画廊作品列表（瀑布流）
 */
public class ArtGalleryWorksFragment extends BaseFragment<ArtGalleryPresenter> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Number of items requested per page, on refresh and on load more alike.
     */
    private static final int PAGE_SIZE = 15;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ArtGalleryAdpter mArtGalleryAdpter;

    public static ArtGalleryWorksFragment newInstance() {
        Bundle args = new Bundle();
        ArtGalleryWorksFragment fragment = new ArtGalleryWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from moving items between columns to close
        // gaps, so cards stay where they were first placed.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(ArtUtils.dip2px(mActivity, 10f), true));
        ArtUtils.configRecyclerView(mRecyclerView, staggeredGridLayoutManager);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // what 0 ends a refresh, 1 ends a load more, and 2 ends a load more and marks that no
        // further pages exist; other codes are ignored.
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
            default:
                break;
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_art_gallery_works, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // Uses the adapter created in obtainPresenter, which must already have run, or this
        // attaches null.
        mRecyclerView.setAdapter(mArtGalleryAdpter);
        // The last flag is true for a first load or refresh and false for load more; the first
        // flag is false on all three calls.
        mPresenter.requestData(Message.obtain(this, false, true), PAGE_SIZE);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public ArtGalleryPresenter obtainPresenter() {
        mArtGalleryAdpter = new ArtGalleryAdpter(mActivity);
        mArtGalleryAdpter.setOnItemClickListener((adapter, view, position) -> {
            //作品详情
            ArtGalleryBean bean = mArtGalleryAdpter.getData().get(position);
            ArtUtils.startActivity(WorkDetailActivity.loadUrl(mActivity, bean));
        });
        // Inflated against the RecyclerView for its layout params but not attached; it is handed
        // to the presenter.
        View empty_view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
        return new ArtGalleryPresenter(ArtUtils.obtainAppComponentFromContext(mActivity), mArtGalleryAdpter, empty_view);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestData(Message.obtain(this, false, true), PAGE_SIZE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestData(Message.obtain(this, false, false), PAGE_SIZE);
    }
}
