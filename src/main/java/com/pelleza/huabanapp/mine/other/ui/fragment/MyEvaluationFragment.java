/*
 * Lists the user's evaluation reports with pull-to-refresh and paging, and opens a tapped report
 * in a web view. obtainPresenter creates the adapter with its click handler and gives the
 * presenter only an empty-state view; the adapter instead travels inside each request message to
 * getUserTestReport. Replies arrive in handleMessage, where the what code picks which refresh
 * indicator to stop.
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
import com.pelleza.huabanapp.mine.other.ui.adpter.MyEvaluationAdapter;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.webview.ReportWebViewActivity;

import me.jessyan.art.mvp.Message;

public class MyEvaluationFragment extends me.jessyan.art.base.BaseFragment<PresentationPresenter>
    implements OnRefreshListener, OnLoadMoreListener {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;

  private MyEvaluationAdapter mMyEvaluationAdapter;


  private void initRecyclerView() {
    smartRefreshLayout.setOnRefreshListener(this);
    smartRefreshLayout.setOnLoadMoreListener(this);
    me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mActivity));
  }

  @Override
  public void handleMessage(@NonNull Message message) {
    // 0 stops the refresh, 1 stops load-more, 2 stops load-more and shows that nothing more can be
    // loaded; other codes change nothing.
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
    mRecyclerView.setAdapter(mMyEvaluationAdapter);
    // Passing the adapter as the message's last argument is how the presenter reaches the list,
    // since its constructor receives only the empty view.
    mPresenter.getUserTestReport(Message.obtain(this, false, true, mMyEvaluationAdapter));
  }

  @Override
  public void setData(@Nullable Object data) {

  }

  @Override
  @Nullable
  public PresentationPresenter obtainPresenter() {
    mMyEvaluationAdapter = new MyEvaluationAdapter();
    mMyEvaluationAdapter.setOnItemClickListener((adapter, view, position) -> {
      // The item is cast to PresentationBean, so the adapter must hold only those beans; with id
      // 42 the URL becomes the configured server followed by
      // /api/userReport/getUserReport?userReportId=42.
      PresentationBean mPresentationBean = (PresentationBean) adapter.getData().get(position);
      // The bean's user work id and a fixed Chinese title are passed along with the URL.
      me.jessyan.art.utils.ArtUtils.startActivity(ReportWebViewActivity.loadUrl(mActivity,
          GlobalConfiguration.server() + "/api/userReport/getUserReport?userReportId=" + mPresentationBean.getId(),
          mPresentationBean.getUserWorkId(), "体验课测评报告"));
    });
    // Inflated against the list only for layout parameters and not attached to it.
    View view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
    return new PresentationPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mActivity), view);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    mPresenter.getUserTestReport(Message.obtain(this, false, true, mMyEvaluationAdapter));
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Identical to onRefresh except the third argument is false, the only thing separating the two
    // requests.
    mPresenter.getUserTestReport(Message.obtain(this, false, false, mMyEvaluationAdapter));
  }
}
