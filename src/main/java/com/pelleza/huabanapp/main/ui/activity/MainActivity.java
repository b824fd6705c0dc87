/*
 * Hosts the four bottom-tab fragments, shows the version-update dialog and handles a
 * tap-to-dismiss overlay. The tabs share one container: the first page is placed there in
 * initData, and each later tab change hides the current page and shows the target one, so pages
 * keep their state while hidden. lastFragment records the visible page, and the menu listener
 * compares it with the tapped tab so that the page and the status bar colour change only on a real
 * switch. Tabs can also be changed from elsewhere through select(SelectEvent). Update results
 * arrive in setUpdateDetail. The Back key needs two presses to exit.
 */
package com.pelleza.huabanapp.main.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.app.event.SelectEvent;
import com.pelleza.huabanapp.main.contract.MainContract;
import com.pelleza.huabanapp.main.presenter.MainPresenter;
import com.pelleza.huabanapp.main.ui.fragment.ArtGalleryFragment;
import com.pelleza.huabanapp.main.ui.fragment.CourseFragment;
import com.pelleza.huabanapp.main.ui.fragment.HomeFragment;
import com.pelleza.huabanapp.main.ui.fragment.MineFragment;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.StatusUtils;
import com.pelleza.huabanapp.utils.updatelib.UpdateFragment;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.ArtUtils;

import me.jessyan.art.mvp.Message;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout's bottom navigation, overlay layout and its image are injected by
 * MainActivity_ViewBinding, so they are non-null only between binding and unbind.
 */
public class MainActivity extends BaseActivity<MainPresenter>
        implements MainContract.MainUpdateDetailView {

    @BindView(R.id.bnv_main)
    BottomNavigationView navigationView;

    @BindView(R.id.layout_layout)
    RelativeLayout relativeLayout;

    @BindView(R.id.imageview)
    ImageView imageView;


    HomeFragment mHomeFragment;
    CourseFragment mCourseFragment;
    ArtGalleryFragment mArtGalleryFragment;
    MineFragment mMineFragment;
    /**
     * The order of pages must match the tab case indexes in the listener: home 0, course 1, art
     * gallery 2, mine 3.
     */
    private BaseFragment[] fragmentlist;



    /**
     * Time in milliseconds of the last Back press that showed the exit hint; 0 until the first
     * press.
     */
    private long mExitTime;
    /**
     * Index into fragmentlist of the page now shown, kept in the range 0..3.
     */
    private int lastFragment;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Asks the presenter for version information; MainActivity receives the answer through
        // setUpdateDetail.
        mPresenter.update(Message.obtain(this));//更新版本
        // A null tint list keeps the icon drawables' own colours instead of a single tint colour.
        navigationView.setItemIconTintList(null);
        navigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);//固定item大小
        //初始化Fragment
        mHomeFragment=new HomeFragment();
        mCourseFragment=new CourseFragment();
        mArtGalleryFragment=new ArtGalleryFragment();
        mMineFragment=new MineFragment();
        fragmentlist=new BaseFragment[]{mHomeFragment,mCourseFragment,mArtGalleryFragment,mMineFragment};

        // Home is the initial page, matching the replace below, so the listener's home case sees
        // lastFragment 0 and does not switch again.
        lastFragment=0;
        // The listener is attached before setSelectedItemId so that selecting home below also runs
        // the listener and sets the home icon.
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // replace puts home in the container first, so switchFragment later finds it added and
        // only hides or shows it.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container,mHomeFragment)
                .show(mHomeFragment).commit();
        navigationView.setSelectedItemId(R.id.navigation_home);

        StatusUtils.setStatusBarColor(this, R.color.app_bg_color_c9000000);

        // Tapping anywhere on the overlay hides it, brings back the navigation bar and resets the
        // status bar colour.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayout.setVisibility(View.GONE);
                navigationView.setVisibility(View.VISIBLE);
                StatusUtils.setStatusBarColor(MainActivity.this, R.color.app_bg_color_ffffff);
            }
        });

        // Tapping the overlay image does the same as tapping the overlay, then opens the invite
        // page in the web view, with the stored user id appended as the userId query value.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                relativeLayout.setVisibility(View.GONE);
                StatusUtils.setStatusBarColor(MainActivity.this, R.color.app_bg_color_ffffff);
                navigationView.setVisibility(View.VISIBLE);
                String userInfoId = GsonUtil.getUserInfoId(MainActivity.this);
                ArtUtils.startActivity(X5WebViewActivity
                        .loadUrl(getContexts(),
                                GlobalConfiguration.server() + "/apiWeb/draw-html/invite.html?userId="
                                        +userInfoId, "邀请有礼"));
            }
        });

    }


    /**
     * Each case switches pages and sets its status bar colour only when the tapped tab differs
     * from lastFragment. It then updates lastFragment and the item icon, and returns true so the
     * item shows as selected. An item with any other id returns false and stays unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener
            mOnNavigationItemSelectedListener =item -> {
        resetToDefaultIcon();
        switch (item.getItemId()) {
            case R.id.navigation_home:

                if (lastFragment!=0){
                    switchFragment(lastFragment, 0);
                    StatusUtils.setStatusBarColor(this,R.color.app_bg_color_ffffff);
                    lastFragment=0;
                }

                item.setIcon(R.drawable.home_selected);
                return true;
            case R.id.navigation_course:

                if (lastFragment!=1) {
                    switchFragment(lastFragment, 1);
                    StatusUtils.setStatusBarColor(MainActivity.this, R.color.app_bg_color_FF6267);
                    lastFragment=1;
                }
                item.setIcon(R.drawable.course_selected);
                return true;

            case R.id.navigation_art:
                if (lastFragment!=2){
                    switchFragment(lastFragment, 2);
                    StatusUtils.setStatusBarColor(MainActivity.this, R.color.app_bg_color_ffffff);
                    lastFragment=2;
                }

                item.setIcon(R.drawable.art_gallery_selected);
                return true;

            case R.id.navigation_mine:

                if (lastFragment!=3){
                    switchFragment(lastFragment, 3);

                    StatusUtils.setStatusBarColor(MainActivity.this, R.color.app_bg_color_f5f5f5);
                    lastFragment=3;
                }

                item.setIcon(R.drawable.mine_selected);
                return true;
        }
        return false;
    };


    /**
     * Runs before each selection to set every tab item's icon before the selected item is given
     * its own.
     */
    private void resetToDefaultIcon() {
        navigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.drawable.home_selected);
        navigationView.getMenu().findItem(R.id.navigation_course).setIcon(R.drawable.course_selected);
        navigationView.getMenu().findItem(R.id.navigation_art).setIcon(R.drawable.art_gallery_selected);
        navigationView.getMenu().findItem(R.id.navigation_mine).setIcon(R.drawable.mine_selected);
    }

    /**
     * Hides the page at lastFragment, adds the target page to the container only on its first
     * visit, then shows it. Example: going from home (0) to mine (3) the first time hides home,
     * adds and shows mine; a later return to 3 only hides and shows. commitAllowingStateLoss lets
     * the transaction commit even after the activity state has been saved.
     */
    private void switchFragment(int lastFragment, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragmentlist[lastFragment]);
        if (!fragmentlist[index].isAdded()) {
            transaction.add(R.id.main_container, fragmentlist[index]);
        }
        transaction.show(fragmentlist[index]).commitAllowingStateLoss();
    }

    @Override
    @Nullable
    public MainPresenter obtainPresenter() {
        // The presenter is built from the application component taken from this activity's
        // context.
        return new MainPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. Any other key returns false without calling the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return false;
    }

    /**
     * A first press, or one more than 2000 ms after the last hint, shows the hint and restarts the
     * window. A second press within 2000 ms finishes the activity. Example: presses at 10 000 ms
     * and 11 500 ms exit, while presses at 10 000 ms and 12 500 ms show the hint twice.
     */
    private void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showMessage("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public Context getContexts() {
        // Returns the activity itself, which the invite link uses as the context for opening the
        // web view.
        return this;
    }




    //eventbus选择页面选择不同页面
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void select(SelectEvent selectEvent) {
        // The event's value is used as a menu position, not an item id, so it must be a valid
        // position in the bottom menu. Selecting through setSelectedItemId routes through the same
        // listener as a user tap.
        navigationView.setSelectedItemId(navigationView.getMenu().getItem(selectEvent.getSelect()).getItemId());
    }


    /**
     * Handles the update result. Status 1 opens the update dialog with false as its second
     * argument, and status 2 opens it with true. Any other status, or a server version code that
     * is not higher than the installed one, shows nothing. The version code string is parsed with
     * Integer.valueOf, so a non-numeric value throws NumberFormatException.
     */
    @Override
    public void setUpdateDetail(UpdateBean result) {
        //当返回数据为空，或者是不需要更新app的时候直接返回
        if (result == null || result.getUpdateStatus() == 0)
            return;

        //如果最新版本号大于现有版本号，提示用户点击更新
        if (Integer.valueOf(result.getVersionCode()) > DeviceUtils.getVersionCode(this)) {
            if (result.getUpdateStatus() == 1) {
                //有新版本的时候更新
                UpdateFragment.showFragment(this,
                        false,
                        result.getDownloadUrl(),
                        result.getVersionName(),
                        result.getModifyContent(),
                        getPackageName());
            } else if (result.getUpdateStatus() == 2) {
                //有新版本的时候强制更新
                UpdateFragment.showFragment(this,
                        true,
                        result.getDownloadUrl(),
                        result.getVersionName(),
                        result.getModifyContent(),
                        getPackageName());
            }
        }
    }


}
