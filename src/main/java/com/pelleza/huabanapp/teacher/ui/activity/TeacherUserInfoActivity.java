/*
 * Teacher home screen: two tabs of TeacherStatusFragment paged by a ViewPager, a live button that
 * asks the presenter to check publishing permissions, and a logout button that asks it to log out.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.main.ui.adpter.MyFragmentStateAdapter;
import com.pelleza.huabanapp.teacher.presenter.TeacherLoginPresener;
import com.pelleza.huabanapp.teacher.ui.fragment.TeacherStatusFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;

import me.jessyan.art.mvp.Message;

/**
 * 老师主页(学生报告列表、直播、退出登录)
 */
public class TeacherUserInfoActivity extends BaseActivity<TeacherLoginPresener> {
    @BindView(R.id.teacher_tab)
    TabLayout mTabLayout;
    @BindView(R.id.teacher_vp)
    ViewPager mViewPager;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_teacher_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Titles and fragments are parallel lists, so each title must be added at the same index
        // as its fragment.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        //报告状态 1未评阅 0已评阅
        titles.add("未评阅");
        // The first tab shows status 1 and the second status 0, so tab order does not follow
        // numeric order.
        fragments.add(TeacherStatusFragment.newInstance(1));
        titles.add("已评阅");
        fragments.add(TeacherStatusFragment.newInstance(0));
        mViewPager.setAdapter(new MyFragmentStateAdapter(getSupportFragmentManager(), titles, fragments));
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @SingleClick
    @OnClick({R.id.tv_live, R.id.tv_logout})
    public void onClick(View view) {
        // Only the two bound ids reach here; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_live:
                // RxPermissions is built from this activity, so the permission request runs
                // against it.
                mPresenter.checkPublishPermission(new RxPermissions(this));
                break;
            case R.id.tv_logout:
                mPresenter.logout(Message.obtain(this));
                break;
        }
    }

    @Nullable
    @Override
    public TeacherLoginPresener obtainPresenter() {
        return new TeacherLoginPresener(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
