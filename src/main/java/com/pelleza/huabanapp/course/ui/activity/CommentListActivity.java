/*
 * Lists comments for one target, with refresh, paging and a button for writing a new comment. The
 * target id and message type come from the launching intent and are passed unchanged to every
 * CommentListPresenter.getCommentList call. The presenter fills the adapter created in
 * obtainPresenter and answers through handleMessage, which stops the refresh layout's indicators.
 * A ReRreshEvent reloads the first page, so a posted comment shows up in the list.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.event.ReRreshEvent;
import com.pelleza.huabanapp.course.presener.CommentListPresenter;
import com.pelleza.huabanapp.course.ui.adpter.CommentListAdpter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.mvp.Message;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 课程评价列表
 */
public class CommentListActivity extends BaseActivity<CommentListPresenter> implements OnRefreshLoadMoreListener {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CommentListAdpter mCommentListAdpter;
    private View emptyView;
    /**
     * Both default to 0 when the intent lacks them, and both are read once, in initData.
     */
    private int merchandiseId, messageType;//评论目标id

    @Override
    @Nullable
    public CommentListPresenter obtainPresenter() {
        mCommentListAdpter = new CommentListAdpter(this);
        return new CommentListPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this), mCommentListAdpter);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("课程评价");
        // Read before requestData below, so the first request already uses the right target.
        merchandiseId = getIntent().getIntExtra("merchandiseId", 0);
        messageType = getIntent().getIntExtra("messageType", 0);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
        mRecyclerView.setAdapter(mCommentListAdpter);
        // Only this first load shows the loading indicator; refresh, load more and event reloads
        // pass false.
        requestData(true, true);
    }

    private void requestData(boolean showLoading, boolean refresh) {
        // refresh true asks for the first page again and false asks for the next page; emptyView
        // travels with every request.
        mPresenter.getCommentList(merchandiseId, messageType, Message.obtain(this, showLoading, emptyView, refresh));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // 0 ends a refresh, 1 ends a load more, and 2 ends a load more with no more data to come.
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData(false, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestData(false, false);
    }

    //发表评论成功后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReRreshEvent event) {
        requestData(false, true);
    }

    @OnClick({R.id.tv_release})
    @SingleClick
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, ReleaseCommentActivity.class);
        // merchandiseId is passed on under the key commentTargetId, and messageType keeps its key
        // and value, so the new comment goes to the same target.
        intent.putExtra("commentTargetId", merchandiseId);
        intent.putExtra("messageType", messageType);
        AppManager.getAppManager().startActivity(intent);
    }
}
