/*
 * Shows the logged-in user's logistics records in a plain list that is loaded once when the
 * fragment starts. obtainPresenter builds the adapter, the empty view and the copy-on-tap handler,
 * and hands the adapter and empty view to LogisticsPresenter, which fills the list. initData then
 * reads the user id, configures the list, attaches the adapter and asks the presenter for data.
 * The presenter reports back through handleMessage with codes that end the refresh or load-more
 * state.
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
import com.pelleza.huabanapp.mine.other.presenter.LogisticsPresenter;
import com.pelleza.huabanapp.mine.other.ui.adpter.LogisticsAdpter;
import com.pelleza.huabanapp.model.entity.LogisticsBean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.ToastUtil;
import com.pelleza.huabanapp.utils.Tools;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

import me.jessyan.art.mvp.Message;

public class LogisticsFragment extends BaseFragment<LogisticsPresenter> implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Created in obtainPresenter, not in initData, so obtainPresenter must run before initData
     * attaches it.
     */
    private LogisticsAdpter mLogisticsAdpter;
    private String userInfoId;
    /**
     * Shown by the presenter when no records come back; inflated without being attached to the
     * list.
     */
    private View empty_view;

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The shared refresh-list layout supplies the smart_refresh_layout and recyclerview views
        // bound below.
        return layoutInflater.inflate(R.layout.commom_fragment_refresh_list, viewGroup, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The user id is read once here and reused for every later request.
        userInfoId = GsonUtil.getUserInfoId(mContext);
        initRecyclerView();
        mRecyclerView.setAdapter(mLogisticsAdpter);
        // Same request as onRefresh; onLoadMore differs only by passing false as the last flag.
        mPresenter.requestData(userInfoId, Message.obtain(this,false,true));
    }

    private void initRecyclerView() {
        // Both gestures are disabled here, so the only load comes from initData.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Codes come from the presenter: 0 ends a refresh, 1 ends a load-more, 2 ends it and marks
        // no more data; other values are ignored.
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
    public LogisticsPresenter obtainPresenter() {
        mLogisticsAdpter = new LogisticsAdpter();
        empty_view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
        // The position indexes the adapter's current data, so the tap copies the courier number of
        // the row whose copy view was pressed.
        mLogisticsAdpter.setOnItemChildClickListener((adapter, view, position) -> {
            LogisticsBean data = mLogisticsAdpter.getData().get(position);
            Tools.copy(mActivity, data.getCourierNumber());
            ToastUtil.showToast(mActivity, "复制成功");
        });
        // The presenter gets the adapter and empty view at construction, so it updates this same
        // list on every request.
        return new LogisticsPresenter(ArtUtils.obtainAppComponentFromContext(mActivity), mLogisticsAdpter, empty_view);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestData(userInfoId, Message.obtain(this,false,true));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passing false in the last flag is the only difference from a refresh request.
        mPresenter.requestData(userInfoId, Message.obtain(this,false,false));
    }
}
