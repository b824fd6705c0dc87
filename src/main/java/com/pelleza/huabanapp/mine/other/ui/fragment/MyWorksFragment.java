package com.pelleza.huabanapp.mine.other.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import c.b.a.d.a.a0.g_2;
import c.b.a.d.a.f_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.i.b_2;
import com.scwang.smartrefresh.layout.i.d_2;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.mine.other.presenter.UseInfoPresenter;
import com.pelleza.huabanapp.mine.other.ui.adpter.MyWorksAdapter;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.webview.WorkDetailActivity;
import com.pelleza.huabanapp.widget.divider.GridSpaceItemDecoration;

import me.jessyan.art.mvp.Message;

public class MyWorksFragment extends h.a.a.c.e_2<UseInfoPresenter> implements d_2, b_2 {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;

  private MyWorksAdapter mMyWorksAdapter;

  private void initRecyclerView() {
    smartRefreshLayout.n0(this);
    smartRefreshLayout.U(this);
    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
        1);
    staggeredGridLayoutManager.T(0);
    mRecyclerView
        .addItemDecoration(new GridSpaceItemDecoration(h.a.a.g.a_2.c(mActivity, 10f), true));
    h.a.a.g.a_2.b(mRecyclerView, staggeredGridLayoutManager);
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
    mRecyclerView.setAdapter(mMyWorksAdapter);
    mPresenter.requestData(Message.y(this, false, true));
  }

  @Override
  public void setData(@i0 Object data) {

  }

  @Override
  @i0
  public UseInfoPresenter obtainPresenter() {
    mMyWorksAdapter = new MyWorksAdapter(mActivity);
    mMyWorksAdapter.setOnItemClickListener(new g_2() {
      @SingleClick
      @Override
      public void onItemClick(@h0 f_2<?, ?> adapter,
          @h0 View view, int position) {
        ArtGalleryBean bean = mMyWorksAdapter.getData()
            .get(position);
        h.a.a.g.a_2.H(WorkDetailActivity.loadUrl(mActivity, bean));
      }
    });
    View view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
    return new UseInfoPresenter(h.a.a.g.a_2.x(mActivity), mMyWorksAdapter, view);
  }

  @Override
  public void onRefresh(@h0 j_2 refreshLayout) {
    mPresenter.requestData(Message.y(this, false, true));
  }

  @Override
  public void onLoadMore(@h0 j_2 refreshLayout) {
    mPresenter.requestData(Message.y(this, false, false));
  }
}
