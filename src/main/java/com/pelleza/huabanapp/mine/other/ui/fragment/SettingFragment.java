/*
 * Settings screen that turns taps on six rows into actions: four open web pages whose addresses
 * are built from the configured server base, and two ask the LoginoutPresenter to log out or check
 * for updates. Each presenter request carries a Message whose target is this fragment. The
 * fragment implements the update view, so setUpdateDetail decides whether to show the update
 * dialog or a no-new-version message.
 */
package com.pelleza.huabanapp.mine.other.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.mine.other.contract.SettingContract;
import com.pelleza.huabanapp.mine.other.presenter.LoginoutPresenter;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.utils.updatelib.UpdateFragment;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.ArtUtils;

import me.jessyan.art.mvp.Message;

/**
 * @desc 设置
 */


public class SettingFragment extends BaseFragment<LoginoutPresenter> implements SettingContract.UpdateDetailView {

    @Nullable
    @Override
    public Context getContexts() {

        // May return null when the fragment is not attached to a context.
        return getContext();
    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves the inflated view unattached; the container only supplies layout
        // parameters.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
    @SingleClick
    @OnClick({R.id.fragment_setting_about_rl, R.id.fragment_setting_user_agreement_rl, R.id.fragment_setting_privacy_policy_rl, R.id.fragment_setting_children_privacy_policy_rl, R.id.fragment_setting_out_login_tv, R.id.fragment_setting_update_rl})
    public void onClick(View view) {
        // Each case maps one bound row ID to one action; an ID not listed matches no case and does
        // nothing.
        switch (view.getId()) {
            // Each web page URL is the GlobalConfiguration server base followed by a fixed path,
            // and the Chinese label is passed as the third argument to loadUrl.
            case R.id.fragment_setting_about_rl:
                //关于我们
                ArtUtils.startActivity(X5WebViewActivity.loadUrl(mActivity, GlobalConfiguration.server() + "/apiWeb/draw-html/AboutOurs.html", "关于我们"));
                break;
            case R.id.fragment_setting_user_agreement_rl:
                //用户协议
                ArtUtils.startActivity(X5WebViewActivity.loadUrl(mActivity, GlobalConfiguration.server() + "/apiWeb/draw-html/UserAgreement.html", "用户协议"));
                break;
            case R.id.fragment_setting_privacy_policy_rl:
                //隐私政策
                ArtUtils.startActivity(X5WebViewActivity.loadUrl(mActivity, GlobalConfiguration.server() + "/apiWeb/draw-html/privacy.html", "用户隐私政策"));
                break;
            case R.id.fragment_setting_children_privacy_policy_rl:
                //儿童隐私协议
                ArtUtils.startActivity(X5WebViewActivity.loadUrl(mActivity, GlobalConfiguration.server() + "/apiWeb/draw-html/childprotect.html", "儿童隐私政策"));
                break;
            // Message.obtain(this) makes this fragment the target the presenter reports its result
            // to.
            case R.id.fragment_setting_out_login_tv:
                //退出登录
                mPresenter.logout(Message.obtain(this));
                break;
            case R.id.fragment_setting_update_rl:
                //更新检测
                mPresenter.update(Message.obtain(this));
                break;

        }
    }

    @Override
    public void setUpdateDetail(UpdateBean bean) {
        // The dialog appears only when bean is present, its updateStatus is non-zero and the
        // server versionCode, parsed as an integer, is greater than the installed one. For
        // example, server "12" against installed 11 with status 2 takes the second branch. A
        // non-numeric versionCode makes Integer.valueOf throw NumberFormatException.
        if (bean!=null&&bean.getUpdateStatus()!=0&&Integer.valueOf(bean.getVersionCode())>DeviceUtils.getVersionCode(getContext())) {
            // Statuses 1 and 2 differ only in the second showFragment argument, false versus true.
            // Any other non-zero status with a newer version shows neither a dialog nor the
            // no-new-version message.
            if (bean.getUpdateStatus()==1){
                UpdateFragment.showFragment(getActivity(),false,bean.getDownloadUrl(),bean.getVersionName(),bean.getModifyContent(),getContext().getPackageName());
            }else if(bean.getUpdateStatus()==2){
                UpdateFragment.showFragment(getActivity(),true,bean.getDownloadUrl(),bean.getVersionName(),bean.getModifyContent(),getContext().getPackageName());
            }
        }else {
            showMessage("暂无新版本");
        }

    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public LoginoutPresenter obtainPresenter() {
        // Builds the presenter from the application component reached through the host activity.
        return new LoginoutPresenter(ArtUtils.obtainAppComponentFromContext(mActivity));
    }
}
