/*
 * Course screen: a tab strip with white titles over a ViewPager holding one page, the lesson
 * course list. initData builds matching lists of fragments and titles. It passes the titles to the
 * tab layout and adds a listener on each widget so that tab taps and pager swipes keep the same
 * index selected. It then sets the adapter from those lists. There is no presenter and setData
 * does nothing, so the page fragment handles all data.
 */
package com.pelleza.huabanapp.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.fragment.LsnCourseFragment;
import com.pelleza.huabanapp.main.ui.adpter.MyFragmentStateAdapter;
import com.pelleza.huabanapp.widget.ScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;

public class CourseFragment extends BaseFragment{

    @BindView(R.id.tablayout)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager2;
    /**
     * mFragments and mTitle are index-aligned; a page added to one without the other would shift
     * every later title.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Returns null, so no presenter is created for this container fragment.
        return null;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the view to container.
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A single page, so 0 is the only position either widget will report.
        mFragments.add(LsnCourseFragment.newInstance());

        mTitle.add(getString(R.string.lsn_course));
        // The white title colour is applied before the titles are set, so the tabs are created in
        // that colour.
        mTabLayout.setTitleColorWhite();
        mTabLayout.setTitleList(mTitle);

        mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
            @Override
            public void onScaleTabSelected(int lastPosition, int selectPosition) {
                // Tab index maps straight onto pager index because both lists were filled in the
                // same order.
                mViewPager2.setCurrentItem(selectPosition);
            }
        });

        // Picks the first and only tab as the starting selection.
        mTabLayout.setDefaultSelectPosition(0);

        mViewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight on the page the user swiped to.
                mTabLayout.selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page fragments are owned by the child fragment manager, so they are destroyed along with
        // this fragment.
        mViewPager2.setAdapter(new MyFragmentStateAdapter(getChildFragmentManager(),mTitle,mFragments));
    }
}
