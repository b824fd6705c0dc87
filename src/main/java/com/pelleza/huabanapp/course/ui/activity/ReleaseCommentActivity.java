/*
 * Screen for writing a rated comment. initData reads the target id and message type from the
 * launching Intent, loads the stored user info, shows the header's right text as the submit
 * action, and starts a five-step rating bar at 3. Each rating change maps the bar's progress to
 * one of the five level labels. Tapping the header action sends the user, the typed text, the
 * target, the type and the progress to the presenter's saveComment, together with a Message built
 * for this activity.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.course.presener.ReleaseCommentPresenter;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.widget.ratingbar.AndRatingBar;

import me.jessyan.art.base.BaseActivity;

import me.jessyan.art.mvp.Message;

/**
 * Description: 发表评论
 */
public class ReleaseCommentActivity extends BaseActivity<ReleaseCommentPresenter> {
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.tv_commentLevel)
    TextView tvCommentLevel;
    @BindView(R.id.sv_commentLevel)
    AndRatingBar svCommentLevel;
    @BindView(R.id.edit_comment)
    EditText editComment;
    /**
     * Indexed by progress minus one, so progress 1..5 maps to indices 0..4, and progress 3 maps to
     * "满意".
     */
    private String[] levelNames = {"不满意", "一般", "满意", "喜欢", "特喜欢"};
    /**
     * Both fall back to 0 when the Intent lacks the extra.
     */
    private int commentTargetId, messageType;//评论目标id
    private UserInfoBean userInfo;

    @Override
    @Nullable
    public ReleaseCommentPresenter obtainPresenter() {
        return new ReleaseCommentPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.release_comment));
        commentTargetId = getIntent().getIntExtra("commentTargetId", 0);
        messageType = getIntent().getIntExtra("messageType", 0);
        // Read once here; onViewClicked later uses this object for the id and nickname it sends.
        userInfo = GsonUtil.getUserInfo(this);
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setText(getString(R.string.release));
        // The bar starts at 3 of 5. The label text is only set by the listener below, once the
        // rating changes.
        svCommentLevel.setProgress(3);
        svCommentLevel.setMax(5);
        svCommentLevel.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating) {
                // Progress 0 and progress 1 both take levelNames[0], so the index never goes below
                // zero. For example, progress 4 gives levelNames[3].
                if (ratingBar.getProgress() > 1) {
                    tvCommentLevel.setText(levelNames[ratingBar.getProgress() - 1]);
                } else {
                    tvCommentLevel.setText(levelNames[0]);
                }
            }
        });

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_release_comment;
    }


    @OnClick({R.id.head_right_tv})
    @SingleClick
    public void onViewClicked(View view) {
        //上传此评论
        mPresenter.saveComment(userInfo.getId(), userInfo.getUserNickName(),
                editComment.getText().toString(), commentTargetId, messageType,
                svCommentLevel.getProgress(), Message.obtain(ReleaseCommentActivity.this, new Object[]{true}));

    }
}
