/*
 * Teacher sign-in screen: the login button hides the keyboard, then hands the trimmed name and
 * password to the presenter along with a Message tied to this activity for the reply.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.teacher.presenter.TeacherLoginPresener;
import com.pelleza.huabanapp.utils.Tools;

import me.jessyan.art.base.BaseActivity;

import me.jessyan.art.mvp.Message;

/**
 * 老师登录(账号+密码)
 */
public class TeacherLoginActivity extends BaseActivity<TeacherLoginPresener> {
    @BindView(R.id.edit_teacher_name)
    EditText nameEdit;
    @BindView(R.id.edit_teacher_password)
    EditText passwordEdit;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_teacher_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @SingleClick
    @OnClick(R.id.tv_login_btn)
    public void onClick(View view) {
        // Both inputs are trimmed, so surrounding spaces never reach the presenter; empty fields
        // are passed on unchecked here.
        Tools.hideSoftKeyboard(this);
        //登录成功后进入老师主页
        mPresenter.teacherLogin(nameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), Message.obtain(this));
    }

    @Nullable
    @Override
    public TeacherLoginPresener obtainPresenter() {
        // The presenter gets the app component from this activity's context.
        return new TeacherLoginPresener(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
