package com.pelleza.huabanapp.teacher.ui.fragment;

import android.content.Intent;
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
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.teacher.presenter.TeacherStatusPresener;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment1Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment2Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment3Activity;
import com.pelleza.huabanapp.teacher.ui.adpter.TeacherEvaluateAdpter;

import h.a.a.c.i_2;
import h.a.a.g.a_2;

import me.jessyan.art.mvp.Message;

public class TeacherStatusFragment extends i_2<TeacherStatusPresener> implements d_2, b_2 {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    TeacherEvaluateAdpter mTeacherEvaluateAdpter;
    private View empty_view;
    int reportStatus = 0;

    private void initRecyclerView() {
        smartRefreshLayout.n0(this);
        smartRefreshLayout.U(this);
        a_2.b(mRecyclerView, new LinearLayoutManager(mActivity));
    }

    public static TeacherStatusFragment newInstance(int reportStatus) {
        Bundle args = new Bundle();
        args.putInt("reportStatus", reportStatus);
        TeacherStatusFragment fragment = new TeacherStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(@i0 Object data) {

    }

    @Override
    public void handleMessage(@h0 Message msg) {
        switch (msg.a) {
            case 0:
                smartRefreshLayout.N();
                break;
            case 1:
                smartRefreshLayout.g();
                break;
            case 2:
                smartRefreshLayout.t();
                break;
        }
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        initRecyclerView();
        reportStatus = getArguments().getInt("reportStatus", 0);
        mRecyclerView.setAdapter(mTeacherEvaluateAdpter);
        empty_view = getLayoutInflater().inflate(R.layout.layout_empty_view, mRecyclerView, false);
        mPresenter.getTeacherReport(Message.y(this, new Object[]{true, true,empty_view,reportStatus}));

    }

    @Override
    public View initView(@h0 LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher_status, container, false);
    }

    @Override
    public void onLoadMore(@h0 j_2 refreshLayout) {
        mPresenter.getTeacherReport(Message.y(this, new Object[]{false, false,empty_view,reportStatus}));
    }

    @Override
    public void onRefresh(@h0 j_2 refreshLayout) {
        mPresenter.getTeacherReport(Message.y(this, new Object[]{false, true,empty_view,reportStatus}));
    }

    @Override
    @i0
    public TeacherStatusPresener obtainPresenter() {
        mTeacherEvaluateAdpter = new TeacherEvaluateAdpter(mActivity);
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
            a_2.F(mActivity, intent);
        });
        return new TeacherStatusPresener(a_2.x(mActivity), mTeacherEvaluateAdpter);
    }
}
