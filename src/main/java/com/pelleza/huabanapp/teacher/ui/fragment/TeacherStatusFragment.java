/*
 * Shows a pull-to-refresh, paged list of evaluation reports filtered by one report status, and
 * opens the matching comment screen when a report is tapped. obtainPresenter builds the adapter
 * and its click handler and hands that adapter to the presenter, which fills it. initData then
 * attaches the same adapter, reads the status argument and asks for the first page. Refresh and
 * load-more gestures send further requests, and the presenter answers through handleMessage, which
 * stops the refresh layout's spinners.
 */
package com.pelleza.huabanapp.teacher.ui.fragment;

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
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.teacher.presenter.TeacherStatusPresener;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment1Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment2Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment3Activity;
import com.pelleza.huabanapp.teacher.ui.adpter.TeacherEvaluateAdpter;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

import me.jessyan.art.mvp.Message;

public class TeacherStatusFragment extends BaseFragment<TeacherStatusPresener> implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    TeacherEvaluateAdpter mTeacherEvaluateAdpter;
    private View empty_view;
    /**
     * The filter passed with every report request and to the opened comment screen; initData reads
     * it from the arguments, defaulting to 0.
     */
    int reportStatus = 0;

    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mActivity));
    }

    /**
     * Stores the status in the arguments bundle, and initData reads it back under the same key.
     */
    public static TeacherStatusFragment newInstance(int reportStatus) {
        Bundle args = new Bundle();
        args.putInt("reportStatus", reportStatus);
        TeacherStatusFragment fragment = new TeacherStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Codes sent back by the presenter: 0 ends a refresh, 1 ends a load-more, and 2 ends a
        // load-more and marks that no further pages exist.
        switch (msg.what) {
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

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        reportStatus = getArguments().getInt("reportStatus", 0);
        // The adapter used here is created in obtainPresenter, so that method must have run before
        // this point.
        mRecyclerView.setAdapter(mTeacherEvaluateAdpter);
        // Inflated once and sent with every request, so each request carries the same empty-state
        // view.
        empty_view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
        // The request payload is {first flag, second flag, empty view, status}. The initial load
        // sets both flags true, load-more sets both false, and refresh sets only the second.
        mPresenter.getTeacherReport(Message.obtain(this, new Object[]{true, true,empty_view,reportStatus}));

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher_status, container, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getTeacherReport(Message.obtain(this, new Object[]{false, false,empty_view,reportStatus}));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getTeacherReport(Message.obtain(this, new Object[]{false, true,empty_view,reportStatus}));
    }

    @Override
    @Nullable
    public TeacherStatusPresener obtainPresenter() {
        mTeacherEvaluateAdpter = new TeacherEvaluateAdpter(mActivity);
        // A tap copies the report's fields and the current status into the intent, then picks the
        // comment screen by report type: after-class reports open Comment1, monthly reports open
        // Comment3 and assessment reports open Comment2.
        mTeacherEvaluateAdpter.setOnItemClickListener((adapter, view, position) -> {
            TeacherEvaluateBean teacherEvaluateBean = (TeacherEvaluateBean) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("userReportId", teacherEvaluateBean.getId());
            intent.putExtra("userName", teacherEvaluateBean.getUserName());
            intent.putExtra("userPhone", teacherEvaluateBean.getUserPhone());
            intent.putExtra("userPhotoUrl", teacherEvaluateBean.getUserPhotoUrl());
            intent.putExtra("userWorkUrl", teacherEvaluateBean.getUserWorkUrl());
            intent.putExtra("videoTitle", teacherEvaluateBean.getVideoTitle());
            intent.putExtra("audioUrl", teacherEvaluateBean.getAudioUrl());
            intent.putExtra("teacherEvaluateBean", teacherEvaluateBean);
            intent.putExtra("reportStatus", reportStatus);
            if (teacherEvaluateBean.getReportType() == null) return;//没有报告类型, 不知道打开哪个点评页面
            switch (teacherEvaluateBean.getReportType()) {
                case "课后报告"://是课后评语
                    intent.setClass(mActivity,TeacherComment1Activity.class);
                    break;
                case "月评报告"://是月评语
                    intent.setClass(mActivity,TeacherComment3Activity.class);
                    break;
                case "测评报告"://是测评语
                    intent.setClass(mActivity, TeacherComment2Activity.class);
                    break;

            }
            ArtUtils.startActivity(mActivity, intent);
        });
        // The presenter receives this adapter, so request results land in the same list that
        // initData attaches.
        return new TeacherStatusPresener(ArtUtils.obtainAppComponentFromContext(mActivity), mTeacherEvaluateAdpter);
    }
}
