package com.pelleza.huabanapp.mine.other.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.i.b_2;
import com.scwang.smartrefresh.layout.i.d_2;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.mine.other.presenter.PresentationPresenter;
import com.pelleza.huabanapp.mine.other.ui.adpter.MyEvaluationAdapter;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.webview.ReportWebViewActivity;

import me.jessyan.art.mvp.Message;

public class MyEvaluationFragment extends h.a.a.c.e_2<PresentationPresenter>
    implements d_2, b_2 {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;

  private MyEvaluationAdapter mMyEvaluationAdapter;


  private void initRecyclerView() {
    smartRefreshLayout.n0(this);
    smartRefreshLayout.U(this);
    h.a.a.g.a_2.b(mRecyclerView, new LinearLayoutManager(mActivity));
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
      case 2:
        smartRefreshLayout.t();
        break;
      default:
        break;
    }
  }

  @Override
  public View initView(@h0 LayoutInflater layoutInflater, @i0 ViewGroup viewGroup, @i0 Bundle
      bundle) {
    return layoutInflater.inflate(R.layout.commom_fragment_refresh_list, viewGroup, false);
  }

  @Override
  public void initData(@i0 Bundle bundle) {
    initRecyclerView();
    mRecyclerView.setAdapter(mMyEvaluationAdapter);
    mPresenter.getUserTestReport(Message.y(this, false, true, mMyEvaluationAdapter));
  }

  @Override
  public void setData(@i0 Object data) {

  }

  @Override
  @i0
  public PresentationPresenter obtainPresenter() {
    mMyEvaluationAdapter = new MyEvaluationAdapter();
    mMyEvaluationAdapter.setOnItemClickListener((adapter, view, position) -> {
      PresentationBean mPresentationBean = (PresentationBean) adapter.getData().get(position);
      h.a.a.g.a_2.H(ReportWebViewActivity.loadUrl(mActivity,
          "http://api.reports.example/api/userReport/getUserReport?userReportId=" + mPresentationBean.getId(),
          mPresentationBean.getUserWorkId(), "体验课测评报告"));
    });
    View view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
    return new PresentationPresenter(h.a.a.g.a_2.x(mActivity), view);
  }

  @Override
  public void onRefresh(@h0 j_2 refreshLayout) {
    mPresenter.getUserTestReport(Message.y(this, false, true, mMyEvaluationAdapter));
  }

  @Override
  public void onLoadMore(@h0 j_2 refreshLayout) {
    mPresenter.getUserTestReport(Message.y(this, false, false, mMyEvaluationAdapter));
  }
}
