/*
 * Shows a notes screen with three cards. The first and third open pages on the configured server
 * in a web view activity. The middle card copies the teacher's WeChat id and shows a confirmation
 * popup. initData asks the presenter for the teacher's information using the stored user id, and
 * the presenter returns the id through setWechat.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.course.contract.NoteContract;
import com.pelleza.huabanapp.course.presener.NotesPresenter;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.Tools;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import me.jessyan.art.base.BaseActivity;

import me.jessyan.art.mvp.Message;

public class NotesActivity extends BaseActivity<NotesPresenter> implements NoteContract.View {
    /**
     * Null until setWechat is called; until then, a tap on the middle card does nothing.
     */
    private String teacherWechat;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notes;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.notes));

        String userInfoId = GsonUtil.getUserInfoId(this);
        mPresenter.getTeacherInformation(userInfoId, Message.obtain(this));
    }

    @OnClick({R.id.cardview_7, R.id.cardview_8, R.id.cardview_9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardview_7://如何上课
                // The page URL is the server base plus a fixed path; the second argument to
                // loadUrl is the page title.
                me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(this, GlobalConfiguration.server() + "/apiWeb/draw-html/aboutClass.html", "如何上课"));
                break;
            case R.id.cardview_8:
                // The copy and the popup happen only after the teacher's id has arrived.
                if (null != teacherWechat) {
                    Tools.copy(this, teacherWechat);
                    // The popup shows the copied id, hides the cancel button and uses a custom
                    // layout; its confirm listener is empty.
                    new com.lxj.xpopup.XPopup.Builder(this)
                            .asConfirm("复制成功", "微信号：" + teacherWechat + "\n添加微信好友，详情了解产品", null, "确定", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }, null, false)
                            .hideCancelBtn()
                            .bindLayout(R.layout.my_confirm_popup)
                            .show();
                }

                break;
            case R.id.cardview_9://邀请有礼
                me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(this, GlobalConfiguration.server() + "/apiWeb/draw-html/invite.html", "邀请有礼"));
                break;
        }
    }

    @Override
    public void setWechat(String wechat) {
        // Stored for the middle card's tap handler, which reads it at click time.
        teacherWechat = wechat;
    }

    @Nullable
    @Override
    public NotesPresenter obtainPresenter() {
        return new NotesPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
