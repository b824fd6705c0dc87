/*
 * Lists the logged-in user's orders with pull-to-refresh and load-more, and opens an order's
 * detail screen on tap. initData reads the user id, builds the adapter and empty view in
 * initRecyclerView, attaches the adapter and makes the first request. Unlike the logistics screen,
 * the presenter gets the adapter and empty view inside each Message rather than at construction.
 * Responses come back through handleMessage, whose codes end the refresh or load-more state.
 */
package com.pelleza.huabanapp.mine.other.ui.fragment;

import android.content.Intent;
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
import com.pelleza.huabanapp.mine.other.presenter.OrderPresenter;
import com.pelleza.huabanapp.mine.other.ui.activity.MineOrderDetailActivity;
import com.pelleza.huabanapp.mine.other.ui.adpter.MineOrderAdapter;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.utils.GsonUtil;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.ArtUtils;

import me.jessyan.art.mvp.Message;

public class MineOrderFragment extends BaseFragment<OrderPresenter> implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Built in initRecyclerView, which initData calls before setAdapter, so the adapter exists by
     * the time it is attached.
     */
    private MineOrderAdapter mMineOrderAdapter;
    private String userInfoId;
    /**
     * Passed to the presenter with every request to show when the list is empty.
     */
    private View empty_view;

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // This layout must contain smart_refresh_layout and recyclerview, since the binder
        // requires both ids.
        return layoutInflater.inflate(R.layout.fragment_mine_order, viewGroup, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The user id is read once and reused by the refresh and load-more requests.
        userInfoId = GsonUtil.getUserInfoId(mContext);
        initRecyclerView();
        mRecyclerView.setAdapter(mMineOrderAdapter);
        // The last flag is true here and in onRefresh, and false only in onLoadMore.
        mPresenter.requestData(userInfoId, Message.obtain(this, mMineOrderAdapter, empty_view, false, true));
    }

    private void initRecyclerView() {
        // Registering this fragment as both listeners is what makes pull and scroll-end gestures
        // call onRefresh and onLoadMore.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mMineOrderAdapter = new MineOrderAdapter();
        mMineOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so the tapped row's order id and title
            // are sent.
            MineOrderBean mineOrderBean = mMineOrderAdapter.getData().get(position);
            Intent intent = new Intent(mContext, MineOrderDetailActivity.class);
            // The detail screen must read the extras under these same keys, "orderId" and
            // "orderTitle".
            intent.putExtra("orderId",mineOrderBean.getId());
            intent.putExtra("orderTitle",mineOrderBean.getClassTitle());
            AppManager.getAppManager().startActivity(intent);
        });
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        // Inflated with the list as parent only for layout parameters; attachToRoot is false, so
        // it is not added to the list.
        empty_view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Codes come from the presenter: 0 ends a refresh, 1 ends a load-more, 2 also marks no
        // more data; other values do nothing.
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
    public OrderPresenter obtainPresenter() {
        // The presenter needs only the app component, because the adapter and empty view come with
        // each Message.
        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(mActivity));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestData(userInfoId, Message.obtain(this, mMineOrderAdapter, empty_view, false, true));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same request as a refresh except for the false last flag, which marks it as a load-more.
        mPresenter.requestData(userInfoId, Message.obtain(this, mMineOrderAdapter, empty_view, false,false));
    }
}
