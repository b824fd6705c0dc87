/*
 * Shows the sub-sections of one class, and tapping one opens the course detail screen.
 * obtainPresenter creates the adapter and its click handler and passes the adapter to the
 * presenter, which fills it. initData then reads the class type from the intent, sends one of two
 * requests and attaches that same adapter to the list, so obtainPresenter must run first. Teacher
 * name and cover come from the intent for a trial class or from setData for a regular one, and
 * each tap forwards them with the tapped item.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.course.contract.CourseContract;
import com.pelleza.huabanapp.course.presener.LsnDetailPresenter;
import com.pelleza.huabanapp.course.ui.adpter.LsnDetailAdpter;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.utils.GsonUtil;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.integration.AppManager;

import me.jessyan.art.mvp.Message;

//课时详情
public class LsnDetailActivity extends BaseActivity<LsnDetailPresenter> implements CourseContract.LsnDetail {
    @BindView(R.id.tv_detail_lsn_name)
    TextView tvDetailLsnName;
    @BindView(R.id.tv_detail_lsn_desc)
    TextView tvDetailLsnDesc;
    @BindView(R.id.rv_detail_less)
    RecyclerView mRecyclerView;

    private LsnDetailAdpter mLsnDetailAdpter;
    /**
     * One intent is reused for every tap; its extras are overwritten with the latest item and
     * teacher values before each start.
     */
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
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_less_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.less_detail_title));
        intent = new Intent(this, CourseDetailActivity.class);
        userInfo = GsonUtil.getUserInfo(this);

        // With no classType extra the value is 0, so neither branch runs, no request is sent and
        // the list stays empty.
        classType = getIntent().getIntExtra("classType", 0);
        classTitle = getIntent().getStringExtra("classTitle");
        classId = getIntent().getStringExtra("classId");
        // Regular class: the phase, week and month extras are read and passed to the request in
        // the order phase, month, week, along with a true flag in the message.
        if (classType == 1) {
            vedioPhase = getIntent().getStringExtra("vedioPhase");
            vedioWeek = getIntent().getStringExtra("vedioWeek");
            vedioMonth = getIntent().getStringExtra("vedioMonth");
            //请求数据
            mPresenter.requestClassTableDetailData(vedioPhase, vedioMonth, vedioWeek, classId, userInfo.getId(), Message.obtain(this, new Object[]{true}));
        } else if (classType == 2) {
            //体验课
            classTeacherName = getIntent().getStringExtra("classTeacherName");
            // Trial class: the teacher comes from the intent rather than from setData, and the
            // title and the fixed description are shown at once.
            classTeacherCover = getIntent().getStringExtra("classTeacherCover");
            mPresenter.requestExperienceClassTableDetailData(classId, Message.obtain(this));
            tvDetailLsnName.setText(classTitle);
            tvDetailLsnDesc.setText("一周体验课");

        }

        me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        // This adapter was created in obtainPresenter; if that had not run yet it would be null
        // here.
        mRecyclerView.setAdapter(mLsnDetailAdpter);
    }

    @Override
    public void setData(String classTitle, String suitable, UserInfoBean classTeacher) {
        // classTeacher must not be null; the stored name and cover are what the next item tap
        // sends on.
        this.classTeacherName = classTeacher.getUserNickName();
        this.classTeacherCover = classTeacher.getUserImage();
        tvDetailLsnName.setText(classTitle);
        tvDetailLsnDesc.setText(suitable);
    }

    @Nullable
    @Override
    public LsnDetailPresenter obtainPresenter() {
        // Created here, not in initData, because the presenter's constructor needs the adapter.
        mLsnDetailAdpter = new LsnDetailAdpter(this);
        mLsnDetailAdpter.setOnItemClickListener(new OnItemClickListener() {

            @SingleClick
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, so the item sent matches the row
                // that was tapped.
                LsnDetailSubsectionDean lsnDetailSubsectionDean = mLsnDetailAdpter.getData().get(position);
                intent.putExtra("lsnDetail", lsnDetailSubsectionDean);
                intent.putExtra("teacherName", classTeacherName);
                intent.putExtra("teacherImg", classTeacherCover);
                AppManager.getAppManager().startActivity(intent);
            }
        });
        return new LsnDetailPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this), mLsnDetailAdpter);
    }
}
