/*
 * Feeds a view pager with a fixed list of fragments and gives each one a tab title. The page count
 * comes from the fragment list, and each title is looked up at the same position.
 */
package com.pelleza.huabanapp.main.ui.adpter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 选项卡+viewpage的adpter
 */
public class MyFragmentStateAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> mTitle;

    /**
     * Both lists are kept by reference, so changes made by the caller later are seen by the
     * adapter. The title list must have at least as many entries as the fragment list, or
     * getPageTitle throws for the missing positions.
     */
    public MyFragmentStateAdapter(@NonNull FragmentManager fm, List<String> mTitle,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.mTitle=mTitle;
    }

    /**
     * Passes the pager behaviour flag to FragmentPagerAdapter; otherwise it is the same as the
     * two-argument form.
     */
    public MyFragmentStateAdapter(@NonNull FragmentManager fm, int behavior, List<String> mTitle, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
        this.mTitle=mTitle;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so each position always maps to the same fragment object.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

}
