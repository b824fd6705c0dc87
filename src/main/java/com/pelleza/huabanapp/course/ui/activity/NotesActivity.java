package com.pelleza.huabanapp.course.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.i0;

import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.contract.NoteContract;
import com.pelleza.huabanapp.course.presener.NotesPresenter;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.Tools;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import h.a.a.c.c_2;

import me.jessyan.art.mvp.Message;

public class NotesActivity extends c_2<NotesPresenter> implements NoteContract.View {
    private String teacherWechat;

    @Override
    public int initView(@i0 Bundle savedInstanceState) {
        return R.layout.activity_notes;
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        setTitle(getString(R.string.notes));

        String userInfoId = GsonUtil.getUserInfoId(this);
        mPresenter.getTeacherInformation(userInfoId, Message.o(this));
    }

    @OnClick({R.id.cardview_7, R.id.cardview_8, R.id.cardview_9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardview_7://如何上课
                h.a.a.g.a_2.H(X5WebViewActivity.loadUrl(this, "http://api.drawclass.example/apiWeb/draw-html/aboutClass.html", "如何上课"));
                break;
            case R.id.cardview_8:
                if (null != teacherWechat) {
                    Tools.copy(this, teacherWechat);
                    new c.g.b.c_2.a_2(this)
                            .n("复制成功", "微信号：" + teacherWechat + "\n添加微信好友，详情了解产品", null, "确定", new c.g.b.h.c_2() {
                                @Override
                                public void onConfirm() {

                                }
                            }, null, false)
                            .d()
                            .c(R.layout.my_confirm_popup)
                            .show();
                }

                break;
            case R.id.cardview_9://邀请有礼
                h.a.a.g.a_2.H(X5WebViewActivity.loadUrl(this, "http://api.drawclass.example/apiWeb/draw-html/invite.html", "邀请有礼"));
                break;
        }
    }

    @Override
    public void setWechat(String wechat) {
        teacherWechat = wechat;
    }

    @i0
    @Override
    public NotesPresenter obtainPresenter() {
        return new NotesPresenter(h.a.a.g.a_2.x(this));
    }
}
