/*
 * Shows the user's works as a two-column staggered grid with pull-to-refresh and paging, and opens
 * a work's detail screen on tap. obtainPresenter builds the adapter, its click handler and an
 * empty-state view and hands adapter and view to the presenter; initData then configures the grid,
 * attaches that same adapter and requests the first page. The presenter answers through
 * handleMessage, whose what code tells the refresh layout which indicator to stop.
 */
package com.pelleza.huabanapp.mine.other.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.mine.other.presenter.UseInfoPresenter;
import com.pelleza.huabanapp.mine.other.ui.adpter.MyWorksAdapter;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.webview.WorkDetailActivity;
import com.pelleza.huabanapp.widget.divider.GridSpaceItemDecoration;

import me.jessyan.art.mvp.Message;

public class MyWorksFragment extends me.jessyan.art.base.BaseFragment<UseInfoPresenter> implements OnRefreshListener, OnLoadMoreListener {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;

  private MyWorksAdapter mMyWorksAdapter;

  private void initRecyclerView() {
    smartRefreshLayout.setOnRefreshListener(this);
    smartRefreshLayout.setOnLoadMoreListener(this);
    // Two vertical spans; GAP_HANDLING_NONE keeps items in the span they were laid out in instead
    // of moving them to fill gaps between columns.
    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
        StaggeredGridLayoutManager.VERTICAL);
    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    // Spacing of 10 dp converted to pixels for the current screen, so the gap keeps its size
    // across densities.
    mRecyclerView
        .addItemDecoration(new GridSpaceItemDecoration(me.jessyan.art.utils.ArtUtils.dip2px(mActivity, 10f), true));
    me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, staggeredGridLayoutManager);
  }

  @Override
  public void handleMessage(@NonNull Message message) {
    // 0 ends a refresh, 1 ends a load-more, 2 ends a load-more and sets the no-more-data state;
    // anything else is ignored.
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
  public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle
      bundle) {
    return layoutInflater.inflate(R.layout.commom_fragment_refresh_list, viewGroup, false);
  }

  @Override
  public void initData(@Nullable Bundle bundle) {
    initRecyclerView();
    mRecyclerView.setAdapter(mMyWorksAdapter);
    // The initial load sends the same message as onRefresh, with true as third argument, where
    // load-more sends false.
    mPresenter.requestData(Message.obtain(this, false, true));
  }

  @Override
  public void setData(@Nullable Object data) {

  }

  @Override
  @Nullable
  public UseInfoPresenter obtainPresenter() {
    mMyWorksAdapter = new MyWorksAdapter(mActivity);
    mMyWorksAdapter.setOnItemClickListener(new OnItemClickListener() {
      @SingleClick
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
          @NonNull View view, int position) {
        // Reads from mMyWorksAdapter, the adapter this listener is registered on, so it matches
        // the adapter parameter; the whole bean is handed to WorkDetailActivity.loadUrl.
        ArtGalleryBean bean = mMyWorksAdapter.getData()
            .get(position);
        me.jessyan.art.utils.ArtUtils.startActivity(WorkDetailActivity.loadUrl(mActivity, bean));
      }
    });
    // Inflated with the list as parent for layout parameters but not attached; the presenter
    // receives it along with the adapter.
    View view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
    return new UseInfoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mActivity), mMyWorksAdapter, view);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    mPresenter.requestData(Message.obtain(this, false, true));
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    mPresenter.requestData(Message.obtain(this, false, false));
  }
}
