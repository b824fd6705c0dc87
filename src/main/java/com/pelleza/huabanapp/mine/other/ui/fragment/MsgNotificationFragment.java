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
import com.pelleza.huabanapp.mine.other.presenter.MsgNotficaionPresenter;
import com.pelleza.huabanapp.mine.other.ui.adpter.MsgNotificationAdapter;
import com.pelleza.huabanapp.widget.divider.SpacesItemDecoration;

import me.jessyan.art.mvp.Message;

public class MsgNotificationFragment extends h.a.a.c.e_2<MsgNotficaionPresenter>
    implements d_2, b_2 {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.smart_refresh_layout_rv)
  RecyclerView mRecyclerView;
  private MsgNotificationAdapter mMsgNotificationAdapter;

  private void initRecyclerView() {
    smartRefreshLayout.n0(this);
    smartRefreshLayout.U(this);
    mRecyclerView.addItemDecoration(new SpacesItemDecoration(mContext, 1));
    h.a.a.g.a_2.b(mRecyclerView, new LinearLayoutManager(mContext));
  }

  @Override
  @i0
  public MsgNotficaionPresenter obtainPresenter(){
    mMsgNotificationAdapter = new MsgNotificationAdapter(mActivity);
    View emptView = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
    return new MsgNotficaionPresenter(h.a.a.g.a_2.x(mContext),
        mMsgNotificationAdapter,emptView);
  }

  @Override
  public void handleMessage(@h0 Message message){
    switch (message.a){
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
      bundle){
    return layoutInflater.inflate(R.layout.fragment_msg_notification, viewGroup, false);
  }

  @Override
  public void initData(@i0 Bundle bundle){
    initRecyclerView();
    mRecyclerView.setAdapter(mMsgNotificationAdapter);
    mPresenter.requestData(Message.y(this, false, true));
  }

  @Override
  public void setData(@i0 Object data){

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
