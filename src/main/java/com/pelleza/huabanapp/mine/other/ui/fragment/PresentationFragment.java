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

import c.b.a.d.a.a0.g_2;
import c.b.a.d.a.f_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.i.b_2;
import com.scwang.smartrefresh.layout.i.d_2;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.mine.other.presenter.PresentationPresenter;
import com.pelleza.huabanapp.mine.other.ui.adpter.PresentationAdpter;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.webview.ReportWebViewActivity;

import me.jessyan.art.mvp.Message;

public class PresentationFragment extends h.a.a.c.e_2<PresentationPresenter>
    implements d_2, b_2 {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;

  private PresentationAdpter mPresentationAdpter;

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
    mRecyclerView.setAdapter(mPresentationAdpter);
    mPresenter.getUserAllReport(Message.y(this, false, true, mPresentationAdpter));
  }

  @Override
  public void setData(@i0 Object data) {

  }

  @Override
  @i0
  public PresentationPresenter obtainPresenter() {
    mPresentationAdpter = new PresentationAdpter();
    mPresentationAdpter.setOnItemClickListener(new g_2() {
      @SingleClick()
      @Override
      public void onItemClick(
          @h0 f_2<?, ?> adapter,
          @h0 View view, int position) {
        PresentationBean mPresentationBean = mPresentationAdpter.getData()
            .get(position);
        h.a.a.g.a_2.H(ReportWebViewActivity.loadUrl(mActivity,
            "http://api.reports.example/api/userReport/getUserClassReport?userReportId=" +
                mPresentationBean.getId(), mPresentationBean.getUserWorkId(), "课后报告"));
      }
    });
    View view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
    return new PresentationPresenter(h.a.a.g.a_2.x(mActivity), view);
  }

  @Override
  public void onRefresh(@h0 j_2 refreshLayout) {
    mPresenter.getUserAllReport(Message.y(this, false, true, mPresentationAdpter));
  }

  @Override
  public void onLoadMore(@h0 j_2 refreshLayout) {
    mPresenter.getUserAllReport(Message.y(this, false, false, mPresentationAdpter));
  }
}
