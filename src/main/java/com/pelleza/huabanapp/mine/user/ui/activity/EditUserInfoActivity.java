/*
 * Edits the user's profile through a draft object kept in shared preferences. Changes arrive as
 * MessageEvents on EventBus, and the nickname field and avatar picker post theirs here.
 * onMessageEvent writes each change into the draft and saves it. saveLikes merges the preference
 * lists stored under LIKES0 and LIKES1 into the draft. The draft is cleared on a fresh start and
 * reloaded on every initData. The save button persists it once more before handing it to the
 * presenter for submission.
 */
package com.pelleza.huabanapp.mine.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.config.Constants;
import com.pelleza.huabanapp.app.config.EventConfig;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.app.event.MessageEvent;
import com.pelleza.huabanapp.mine.user.contract.UserInfoContract;
import com.pelleza.huabanapp.mine.user.presenter.UserInfoPresenter;
import com.pelleza.huabanapp.model.entity.LikesBean;
import com.pelleza.huabanapp.model.entity.MineDetailBean;
import com.pelleza.huabanapp.model.entity.UserInfoTempBean;
import com.pelleza.huabanapp.utils.FragmentUtil;
import com.pelleza.huabanapp.utils.GlideEngine;
import com.pelleza.huabanapp.utils.GsonUtil;

import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.DataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 编辑个人资料：头像、昵称、绘画基础、性别、喜好，修改先存到草稿(userInfoTemp)，保存时提交
 */
public class EditUserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.edit_head_photo)
    ImageView headPhotoIV;
    @BindView(R.id.edit_nick_name)
    EditText nickNameEdit;
    //草稿以本页为准（各fragment只通知修改项）
    private UserInfoTempBean userInfoTemp;

    @Override
    @Nullable
    public UserInfoPresenter obtainPresenter() {
        return new UserInfoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("编辑资料");
        //每次进入都从当前用户信息开始编辑（重建时如旋转屏幕, 草稿和已恢复的fragment保留）
        if (savedInstanceState == null) {
            DataHelper.setStringSF(this, Constants.userInfoTemp, "");
        }
        // This read comes after the optional clear above, so a fresh start loads whatever GsonUtil
        // gives for an empty draft, while a recreation keeps the edits saved so far.
        userInfoTemp = GsonUtil.getUserInfoTemp(this);
        nickNameEdit.setText(userInfoTemp.getUserNickName());
        imageLoader(headPhotoIV, GlobalConfiguration.server() + userInfoTemp.getPhotoUrl());
        // On recreation the fragment manager restores the three detail fragments, so adding them
        // again would duplicate them; the favorites request is skipped as well.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adds fragments with ids 1, 2 and 3 to the same container, each tagged with its id as a
        // string: "1", "2", "3".
        for (int fragmentId = 1; fragmentId <= 3; fragmentId++) {
            MineDetailBean mineDetailBean = new MineDetailBean();
            mineDetailBean.fragmentId = fragmentId;
            transaction.add(R.id.mine_detail_container, FragmentUtil.mineDetailsFragment(mineDetailBean), String.valueOf(fragmentId));
        }
        transaction.commit();
        // The presenter answers through setUserFavorites, which rebuilds the draft's likes.
        mPresenter.getUserFavorites(Message.obtain(this));
    }

    @Override
    public void setUserFavorites(List<LikesBean> likesBeans) {
        //喜好已由presenter存入LIKES0/LIKES1
        saveLikes();
    }

    /**
     * Loads img into imageView as a circle through the app component's image loader; it is used
     * for server URLs and for locally picked paths alike.
     */
    private void imageLoader(ImageView imageView, String img) {
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(imageView.getContext())
                .imageLoader()
                .loadImage(imageView.getContext(), ImageConfigImpl.builder()
                        .url(img)
                        .isCircle(true)
                        .imageView(imageView)
                        .build());
    }

    //头像从相册选取（同LoginTagOneFragment）
    @OnClick(R.id.edit_head_photo)
    void onHeadPhotoClicked() {
        // Picks a single image from the gallery with compression; request code 188 must match the
        // check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .compress(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    //PictureSelector 选取图片回调：头像路径写入草稿，保存时上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // On Android Q and above the picked file is read from its Q-specific path,
                // otherwise from the compressed copy.
                String path = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getCompressPath();
                imageLoader(headPhotoIV, path);
                // The path reaches the draft through onMessageEvent, like every other change,
                // instead of being set on userInfoTemp here.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.what = EventConfig.saveNickHeader;
                messageEvent.obj = path;
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    @OnTextChanged(value = R.id.edit_nick_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNickNameChanged() {
        // Posted after every text change with the trimmed text, so the draft follows each
        // keystroke; typing " abc " stores "abc".
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.what = EventConfig.saveNickName;
        messageEvent.obj = nickNameEdit.getText().toString().trim();
        EventBus.getDefault().post(messageEvent);
    }

    //各页面修改的资料写入草稿
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Each code fixes the type of event.obj: a String for the avatar path and nickname, an
        // Integer for painting basis and sex. Any other type fails the cast. Unknown codes return
        // without saving.
        switch (event.what) {
            case EventConfig.saveNickHeader:
                userInfoTemp.setPhotoUrl((String) event.obj);
                break;
            case EventConfig.saveNickName:
                userInfoTemp.setUserNickName((String) event.obj);
                break;
            case EventConfig.saveBasics:
                userInfoTemp.setPaintingBasis((int) event.obj);
                break;
            case EventConfig.saveSex:
                userInfoTemp.setSex((int) event.obj);
                break;
            case EventConfig.saveLikes0:
            case EventConfig.saveLikes1:
                // Returns here because saveLikes already saves the draft.
                saveLikes();
                return;
            default:
                return;
        }
        GsonUtil.saveUserInfoTemp(this, userInfoTemp);
    }

    //动物和动画的喜好id以逗号拼接存入草稿
    private void saveLikes() {
        // Example: if LIKES0 holds likeId "1,3" and LIKES1 holds "7", the result is "1,3,7". A key
        // that is missing, parses to null or has an empty likeId is skipped, so without LIKES0 the
        // result is just "7". A comma is added only once something is already appended.
        StringBuilder likes = new StringBuilder();
        for (String key : new String[]{Constants.LIKES0, Constants.LIKES1}) {
            LikesBean likesBean = new Gson().fromJson(DataHelper.getStringSF(this, key), LikesBean.class);
            if (likesBean != null && !TextUtils.isEmpty(likesBean.getLikeId())) {
                likes.append(likes.length() > 0 ? "," : "").append(likesBean.getLikeId());
            }
        }
        userInfoTemp.setLikes(likes.toString());
        GsonUtil.saveUserInfoTemp(this, userInfoTemp);
    }

    @OnClick(R.id.head_right_tv)
    @SingleClick
    public void onViewClicked(View view) {
        // Saves first so the stored draft matches what is sent for the update.
        GsonUtil.saveUserInfoTemp(this, userInfoTemp);
        mPresenter.updateUserInfo(userInfoTemp, Message.obtain(this));
    }
}
