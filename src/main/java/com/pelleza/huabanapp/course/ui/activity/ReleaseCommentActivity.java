package com.pelleza.huabanapp.course.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.i0;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.course.presener.ReleaseCommentPresenter;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.widget.ratingbar.AndRatingBar;

import h.a.a.c.c_2;

import me.jessyan.art.mvp.Message;

/**
 * Description: 发表评论
 */
public class ReleaseCommentActivity extends c_2<ReleaseCommentPresenter> {
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.tv_commentLevel)
    TextView tvCommentLevel;
    @BindView(R.id.sv_commentLevel)
    AndRatingBar svCommentLevel;
    @BindView(R.id.edit_comment)
    EditText editComment;
    private String[] levelNames = {"不满意", "一般", "满意", "喜欢", "特喜欢"};
    private int commentTargetId, messageType;//评论目标id
    private UserInfoBean userInfo;

    @Override
    @i0
    public ReleaseCommentPresenter obtainPresenter() {
        return new ReleaseCommentPresenter(h.a.a.g.a_2.x(this));
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        setTitle(getString(R.string.release_comment));
        commentTargetId = getIntent().getIntExtra("commentTargetId", 0);
        messageType = getIntent().getIntExtra("messageType", 0);
        userInfo = GsonUtil.getUserInfo(this);
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setText(getString(R.string.release));
        svCommentLevel.setProgress(3);
        svCommentLevel.setMax(5);
        svCommentLevel.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating) {
                if (ratingBar.getProgress() > 1) {
                    tvCommentLevel.setText(levelNames[ratingBar.getProgress() - 1]);
                } else {
                    tvCommentLevel.setText(levelNames[0]);
                }
            }
        });

    }

    @Override
    public int initView(@i0 Bundle savedInstanceState) {
        return R.layout.activity_release_comment;
    }


    @OnClick({R.id.head_right_tv})
    @SingleClick
    public void onViewClicked(View view) {
        //上传此评论
        mPresenter.saveComment(userInfo.getId(), userInfo.getUserNickName(),
                editComment.getText().toString(), commentTargetId, messageType,
                svCommentLevel.getProgress(), Message.y(ReleaseCommentActivity.this, new Object[]{true}));

    }
}
