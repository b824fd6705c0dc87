package com.pelleza.huabanapp.course.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.b.a.d.a.a0.g_2;
import c.b.a.d.a.f_2;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.course.contract.CourseContract;
import com.pelleza.huabanapp.course.presener.LsnDetailPresenter;
import com.pelleza.huabanapp.course.ui.adpter.LsnDetailAdpter;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.utils.GsonUtil;

import h.a.a.c.c_2;
import h.a.a.f.d_2;

import me.jessyan.art.mvp.Message;

//课时详情
public class LsnDetailActivity extends c_2<LsnDetailPresenter> implements CourseContract.LsnDetail {
    @BindView(R.id.tv_detail_lsn_name)
    TextView tvDetailLsnName;
    @BindView(R.id.tv_detail_lsn_desc)
    TextView tvDetailLsnDesc;
    @BindView(R.id.rv_detail_less)
    RecyclerView mRecyclerView;

    private LsnDetailAdpter mLsnDetailAdpter;
    private Intent intent;
    private UserInfoBean userInfo;
    private String classTitle;
    private String classId;
    /**
     * 1 正常发送 2 体验课
     */
    private int classType;
    /**
     * 教师头像
     */
    private String classTeacherCover;
    /**
     * 教师名字
     */
    private String classTeacherName;
    private String vedioPhase;
    private String vedioWeek;
    private String vedioMonth;

    @Override
    public int initView(@i0 Bundle savedInstanceState) {
        return R.layout.activity_less_detail;
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        setTitle(getString(R.string.less_detail_title));
        intent = new Intent(this, CourseDetailActivity.class);
        userInfo = GsonUtil.getUserInfo(this);

        classType = getIntent().getIntExtra("classType", 0);
        classTitle = getIntent().getStringExtra("classTitle");
        classId = getIntent().getStringExtra("classId");
        if (classType == 1) {
            vedioPhase = getIntent().getStringExtra("vedioPhase");
            vedioWeek = getIntent().getStringExtra("vedioWeek");
            vedioMonth = getIntent().getStringExtra("vedioMonth");
            //请求数据
            mPresenter.requestClassTableDetailData(vedioPhase, vedioMonth, vedioWeek, classId, userInfo.getId(), Message.y(this, new Object[]{true}));
        } else if (classType == 2) {
            //体验课
            classTeacherName = getIntent().getStringExtra("classTeacherName");
            classTeacherCover = getIntent().getStringExtra("classTeacherCover");
            mPresenter.requestExperienceClassTableDetailData(classId, Message.o(this));
            tvDetailLsnName.setText(classTitle);
            tvDetailLsnDesc.setText("一周体验课");

        }

        h.a.a.g.a_2.b(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mLsnDetailAdpter);
    }

    @Override
    public void setData(String classTeacherName, String title, UserInfoBean ys) {
        this.classTeacherName = ys.getUserNickName();
        this.classTeacherCover = ys.getUserImage();
        tvDetailLsnName.setText(classTeacherName);
        tvDetailLsnDesc.setText(title);
    }

    @i0
    @Override
    public LsnDetailPresenter obtainPresenter() {
        mLsnDetailAdpter = new LsnDetailAdpter(this);
        mLsnDetailAdpter.setOnItemClickListener(new g_2() {

            @SingleClick
            @Override
            public void onItemClick(@h0 f_2<?, ?> baseQuickAdapter, @h0 View view, int position) {
                LsnDetailSubsectionDean lsnDetailSubsectionDean = (LsnDetailSubsectionDean) mLsnDetailAdpter.getData().get(position);
                intent.putExtra("lsnDetail", lsnDetailSubsectionDean);
                intent.putExtra("teacherName", classTeacherName);
                intent.putExtra("teacherImg", classTeacherCover);
                d_2.h().y(intent);
            }
        });
        return new LsnDetailPresenter(h.a.a.g.a_2.x(this), mLsnDetailAdpter);
    }
}
