/*
 * Shows a notification list that reloads on pull-to-refresh and pages on load-more.
 * obtainPresenter builds the adapter and an empty-state view and hands both to the presenter;
 * initData then sets up the list, attaches the same adapter and asks the presenter for the first
 * page. The presenter reports back through handleMessage, whose what code tells the refresh layout
 * which indicator to stop.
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
import com.pelleza.huabanapp.mine.other.presenter.MsgNotficaionPresenter;
import com.pelleza.huabanapp.mine.other.ui.adpter.MsgNotificationAdapter;
import com.pelleza.huabanapp.widget.divider.SpacesItemDecoration;

import me.jessyan.art.mvp.Message;

public class MsgNotificationFragment extends me.jessyan.art.base.BaseFragment<MsgNotficaionPresenter>
    implements OnRefreshListener, OnLoadMoreListener {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.smart_refresh_layout_rv)
  RecyclerView mRecyclerView;
  private MsgNotificationAdapter mMsgNotificationAdapter;

  private void initRecyclerView() {
    smartRefreshLayout.setOnRefreshListener(this);
    smartRefreshLayout.setOnLoadMoreListener(this);
    mRecyclerView.addItemDecoration(new SpacesItemDecoration(mContext, 1));
    me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
  }

  @Override
  @Nullable
  public MsgNotficaionPresenter obtainPresenter(){
    // The same instance goes to the presenter here and to the list in initData, so both work on
    // one data set.
    mMsgNotificationAdapter = new MsgNotificationAdapter(mActivity);
    // Inflated with the list as parent only for its layout parameters; false keeps it from being
    // added to the list.
    View emptView = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
    return new MsgNotficaionPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext),
        mMsgNotificationAdapter,emptView);
  }

  @Override
  public void handleMessage(@NonNull Message message){
    // 0 ends a refresh, 1 ends a load-more, 2 ends a load-more and marks that no more data exists;
    // any other code leaves the refresh layout as it is.
    switch (message.what){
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
      bundle){
    return layoutInflater.inflate(R.layout.fragment_msg_notification, viewGroup, false);
  }

  @Override
  public void initData(@Nullable Bundle bundle){
    initRecyclerView();
    mRecyclerView.setAdapter(mMsgNotificationAdapter);
    // The first load sends the same message as a pull-to-refresh; the only difference from
    // load-more is the third argument, true here and false there.
    mPresenter.requestData(Message.obtain(this, false, true));
  }

  @Override
  public void setData(@Nullable Object data){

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
