/*
 * Runs the multi-step profile-completion flow: each step is a Fragment built by
 * FragmentUtil.changeLoginTagFragment from a LoginTagBean and swapped into R.id.container. Steps
 * post the updated bean over EventBus, and loginTagEvent receives it on the main thread. It either
 * shows the next step or, once finish is set, hands the bean to the presenter to save. Back
 * presses pop one step at a time and close the activity when only one step is left.
 */
package com.pelleza.huabanapp.login.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.login.contract.LoginContract;
import com.pelleza.huabanapp.login.presenter.LoginPresenter;
import com.pelleza.huabanapp.model.entity.LoginTagBean;
import com.pelleza.huabanapp.utils.FragmentUtil;

import me.jessyan.art.base.BaseActivity;

import me.jessyan.art.mvp.Message;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 完善个人信息
 */
public class LoginTagActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginTag {
    private FragmentManager fm;
    private LoginTagBean loginTagBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_tag;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (fm == null) {
            //获取Fragment管理者
            fm = getSupportFragmentManager();
        }

        if (loginTagBean == null) {
            loginTagBean = new LoginTagBean();
        }
        // Every launch restarts at the first step; style also becomes the fragment tag and
        // back-stack name through "" + style, so 10001 tags the first step.
        loginTagBean.position = 0;
        loginTagBean.style = 10001;
        replace(FragmentUtil.changeLoginTagFragment(loginTagBean), "" + loginTagBean.style);
    }

    /**
     * 往Activity中添加Fragment时，使用该方法
     *
     * @param to  Fragment
     * @param tag Fragment的标签
     *            使用事务添加Fragment
     */
    private void replace(Fragment to, String tag) {
        // The tag is reused as the back-stack name, so each shown step adds exactly one back-stack
        // entry, which onBackPressed counts.
        fm
                .beginTransaction()
                .replace(R.id.container, to, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * 接受登录信息
     *
     * @param bean 消息实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginTagEvent(LoginTagBean bean) {
        loginTagBean = bean;
        // 注意,这里为最后一个界面提交数据,不要再进行replace()
        if (bean.finish) {
            // The presenter is given a Message tied to this view so it can report the save result
            // back here.
            mPresenter.saveUserInfo(bean, Message.obtain(this));
        } else {
            replace(FragmentUtil.changeLoginTagFragment(bean), "" + bean.style);
        }
    }

    /**
     * 设置返回按钮,返回上一级fragment
     */
    @Override
    public void onBackPressed() {
        // A count of 1 means only the first step is stacked; popping it would leave the container
        // empty. Example: after steps one and two the count is 2, so Back pops to step one, and
        // the next Back finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    @Nullable
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 使用 EventBus 接收各标签界面发出的 {@link LoginTagBean}
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
