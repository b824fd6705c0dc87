/*
 * Login screen: it enables the login button only while both the phone and code fields hold text,
 * turns three parts of the agreement text into links to web pages, and forwards taps to
 * LoginPresenter with a Message whose target is this activity. Logging in also requires the
 * agreement checkbox to be ticked. As LoginContract.View it gives the presenter the get-code
 * TextView that the countdown runs on.
 */
package com.pelleza.huabanapp.login.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.MyApplication;
import com.pelleza.huabanapp.login.contract.LoginContract;
import com.pelleza.huabanapp.login.presenter.LoginPresenter;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLoginActivity;
import com.pelleza.huabanapp.utils.Tools;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.integration.AppManager;

import me.jessyan.art.mvp.Message;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    /**
     * These fields are set by LoginActivity_ViewBinding, which also wires onTextChange and onClick
     * to the views.
     */
    @BindView(R.id.edit_login_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_login_code)
    EditText codeEdit;
    @BindView(R.id.tv_login_get_code)
    TextView getCodeTV;
    @BindView(R.id.tv_login_btn)
    TextView loginBtnTV;
    @BindView(R.id.tv_login_agreement)
    TextView agreementTV;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;


    /**
     * Link for the user agreement: a tap opens the page under GlobalConfiguration.server() in
     * X5WebViewActivity with its title.
     */
    private ClickableSpan userClickSpan = new ClickableSpan() {
        @SingleClick
        @Override
        public void onClick(View widget) {
            me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(LoginActivity.this, GlobalConfiguration.server() + "/apiWeb/draw-html/UserAgreement.html", "用户协议"));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the default link style: custom colour and no underline.
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);
        }
    };
    /**
     * Same as userClickSpan, for the privacy page.
     */
    private ClickableSpan privacyClickSpan = new ClickableSpan() {
        @SingleClick
        @Override
        public void onClick(View widget) {
            me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(LoginActivity.this, GlobalConfiguration.server() + "/apiWeb/draw-html/privacy.html", "用户隐私协议"));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);
        }
    };
    /**
     * Same as userClickSpan, for the children's privacy page.
     */
    private ClickableSpan childrenClickSpan = new ClickableSpan() {
        @SingleClick
        @Override
        public void onClick(View widget) {
            me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(LoginActivity.this, GlobalConfiguration.server() + "/apiWeb/draw-html/childprotect.html", "儿童隐私政策"));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);
        }
    };

    private void setLoginBtn(boolean isLogin) {
        // Enabled decides whether taps reach onClick; selected mirrors it so selected-state
        // styling follows.
        loginBtnTV.setEnabled(isLogin);
        loginBtnTV.setSelected(isLogin);
    }

    /**
     * Runs for edits in either field; the state is recomputed from both fields, so the arguments
     * are not used.
     */
    @OnTextChanged(value = {R.id.edit_login_phone, R.id.edit_login_code}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChange(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(codeEdit.getText().toString())) {
            setLoginBtn(false);
        } else {
            setLoginBtn(true);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public TextView getLoginCode() {
        return getCodeTV;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Offsets 2-8, 9-17 and 18-26 are character ranges inside R.string.login_agreement_txt, so
        // changing that text means moving these offsets too.
        SpannableString spannedBuilder = new SpannableString(getResources().getString(R.string.login_agreement_txt));
        spannedBuilder.setSpan(userClickSpan, 2, 8, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedBuilder.setSpan(privacyClickSpan, 9, 17, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedBuilder.setSpan(childrenClickSpan, 18, 26, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementTV.setText(spannedBuilder);
        // A transparent highlight hides the background colour shown when a link is tapped.
        agreementTV.setHighlightColor(getResources().getColor(R.color.transparent));
        // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered.
        agreementTV.setMovementMethod(LinkMovementMethod.getInstance());

        // Both fields start empty, so the button starts disabled until onTextChange enables it.
        setLoginBtn(false);
    }

    @SingleClick
    @OnClick({R.id.tv_login_btn, R.id.tv_login_get_code, R.id.tv_teacher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_btn:
                // Only login needs the agreement checkbox ticked; the get-code tap skips this
                // check.
                if(!cbAgree.isChecked()) {
                    showMessage("请先同意用户协议!");
                    return;
                }
                Tools.hideSoftKeyboard(this);
                MyApplication.initUmeng();
                // Inputs are trimmed, and Message.obtain(this) makes this activity the target the
                // presenter casts to LoginContract.View.
                mPresenter.login(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), Message.obtain(this));
                break;
            case R.id.tv_login_get_code:
                Tools.hideSoftKeyboard(this);
                mPresenter.getLoginCode(phoneEdit.getText().toString().trim(), Message.obtain(this));
                break;
            case R.id.tv_teacher:
                // Opens TeacherLoginActivity and leaves this screen open.
                AppManager.getAppManager().startActivity(TeacherLoginActivity.class);
                break;
        }
    }

    @Nullable
    @Override
    public LoginPresenter obtainPresenter() {
        // The presenter is built from the application's AppComponent.
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onDestroy() {
        method("mServedView");
        method("mNextServedView");
        super.onDestroy();
    }
}
