/*
 * Runs the first profile step: avatar, name and sex. Tapping the photo opens a popup that starts
 * PictureSelector for the camera or the gallery. The chosen path is saved under "UserInfoHeadTemp"
 * in shared preferences and shown as a circle. Next is enabled only while the name field has text.
 * Next writes name, sex and the next step's position and style into the shared LoginTagBean and
 * posts it on EventBus, so the activity swaps in the next fragment.
 */
package com.pelleza.huabanapp.login.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.login.contract.LoginContract;
import com.pelleza.huabanapp.login.presenter.LoginPresenter;
import com.pelleza.huabanapp.model.entity.LoginTagBean;
import com.pelleza.huabanapp.popup.SelectPicPopupWindow;
import com.pelleza.huabanapp.utils.GlideEngine;
import com.pelleza.huabanapp.utils.StatusBarUtil;
import com.pelleza.huabanapp.utils.Tools;

import java.util.List;

import timber.log.Timber;

/**
 * 标签第一个界面 LoginTagOneFragment
 * <p>
 * 头像/姓名/性别选择
 */
public class LoginTagOneFragment extends me.jessyan.art.base.BaseFragment<LoginPresenter> implements LoginContract.LoginTagOne {
    @BindView(R.id.login_tag_one_iv_photo)
    ImageView photoIV;
    @BindView(R.id.login_tag_one_edit_name)
    EditText nameEdit;
    @BindView(R.id.login_tag_one_nan_select_tv)
    TextView nanTV;
    @BindView(R.id.login_tag_one_nan_select_iv)
    ImageView nanIV;
    @BindView(R.id.login_tag_one_nv_select_tv)
    TextView nvTV;
    @BindView(R.id.login_tag_one_nv_select_iv)
    ImageView nvIV;
    @BindView(R.id.login_tag_one_next_tv)
    TextView nextTV;
    @BindView(R.id.login_tag_one_sex_nan_ll)
    LinearLayout nanLL;
    @BindView(R.id.login_tag_one_sex_nv_ll)
    LinearLayout nvLL;

    /**
     * The nan views set "0" and the nv views set "1"; this value is copied into the bean only when
     * Next is pressed.
     */
    private String sex = "1";//性别 默认女, 与界面初始选中一致

    /**
     * Created on the first photo tap and reused afterwards.
     */
    private SelectPicPopupWindow popupWindow;
    private LoginTagBean loginTagBean;

    /**
     * Loads through the app component's image loader and draws the image as a circle.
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


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_tag_one, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The bean comes from the arguments the activity supplied; Next changes and re-posts this
        // same instance.
        loginTagBean = (LoginTagBean) getArguments().getSerializable("LoginTagBean");

        // The initial highlight matches the default sex of "1".
        nanIV.setSelected(false);
        nanTV.setSelected(false);
        nvIV.setSelected(true);
        nvTV.setSelected(true);
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @OnTextChanged(value = R.id.login_tag_one_edit_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChange(CharSequence text, int start, int before, int count) {
        // The check reads the field's full text. A name of only spaces counts as non-empty,
        // because isEmpty tests length only.
        if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
            setNextBtn(true);
        } else {
            // 如果姓名为空,下一步不可点
            setNextBtn(false);
        }
    }

    /**
     * 初始化下一步按钮状态
     *
     * @param isSelect
     */
    private void setNextBtn(boolean isSelect) {
        // Disabling blocks clicks, and the selected state is set alongside it for the button's
        // look.
        nextTV.setEnabled(isSelect);
        nextTV.setSelected(isSelect);
    }

    /**
     * PictureSelector 选取图片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the stored path and the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // These are the request codes passed to forResult below: 188 for the gallery and
                // 909 for the camera.
                case 188:
                case 909:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) normally yields one item; if more arrive, the last one wins
                    // because each pass overwrites both the preference and the image.
                    for (LocalMedia media : selectList) {
                        //是否压缩
                        Timber.tag("devlog").i("是否压缩:" + media.isCompressed());
                        Timber.tag("devlog").i("压缩:" + media.getCompressPath());
                        Timber.tag("devlog").i("原图:" + media.getPath());
                        //是否裁剪
                        Timber.tag("devlog").i("是否裁剪:" + media.isCut());
                        Timber.tag("devlog").i("裁剪:" + media.getCutPath());
                        //是否原图
                        Timber.tag("devlog").i("是否开启原图:" + media.isOriginal());
                        Timber.tag("devlog").i("原图路径:" + media.getOriginalPath());
                        Timber.tag("devlog").i("Android Q 特有Path:" + media.getAndroidQToPath());
                        // On Android Q both calls use getAndroidQToPath. Otherwise the stored path
                        // is the compressed file while the displayed one is the original path.
                        me.jessyan.art.utils.DataHelper.setStringSF(mActivity, "UserInfoHeadTemp", SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getCompressPath());
                        imageLoader(photoIV, SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath());
                    }
                    break;

            }
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.select_take_photo_tv:
                    PictureSelector.create(LoginTagOneFragment.this)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .maxSelectNum(1)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(909);
                    //拍照
                    popupWindow.dismiss();
                    break;
                case R.id.select_photo_album_tv:
                    PictureSelector.create(LoginTagOneFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .compress(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(188);
                    //相册
                    popupWindow.dismiss();
                    break;
                case R.id.select_photo_dismiss_tv:
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 设置状态栏背景状态
     */
    public void setStatusBar() {
        // Used as the popup's dismiss action to undo the status bar darkening done when the popup
        // opened.
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_text_color_fff));
    }


    @OnClick({R.id.login_tag_one_iv_photo,
            R.id.login_tag_one_nan_select_tv,
            R.id.login_tag_one_sex_nan_ll,
            R.id.login_tag_one_nan_select_iv,
            R.id.login_tag_one_nv_select_tv,
            R.id.login_tag_one_nv_select_iv,
            R.id.login_tag_one_sex_nv_ll,
            R.id.login_tag_one_next_tv})
    public void onClick(View v) {
        Timber.tag("devlog").d("点击事件" + v.getId());
        switch (v.getId()) {
            case R.id.login_tag_one_iv_photo:
                Tools.hideSoftKeyboard(mActivity);
                if (popupWindow == null) {
                    popupWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
                }
                //显示窗口
                //设置layout在PopupWindow中显示的位置
                popupWindow.showAtLocation((View) getActivity().findViewById(R.id.login_tag_one_iv_photo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Darkens the status bar while the popup is open.
                StatusBarUtil.setStatusBarColor(getActivity(), 0xB0000000);
                // popupWindow消失监听方法,用于恢复状态栏颜色
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setStatusBar();
                    }
                });
                break;
            // The text, icon and whole row for one option share a branch, so tapping any of them
            // selects it.
            case R.id.login_tag_one_nan_select_tv:
            case R.id.login_tag_one_sex_nan_ll:
            case R.id.login_tag_one_nan_select_iv:
                Tools.hideSoftKeyboard(mActivity);
                nanIV.setSelected(true);
                nanTV.setSelected(true);
                nvIV.setSelected(false);
                nvTV.setSelected(false);
                sex = "0";
                break;
            case R.id.login_tag_one_nv_select_tv:
            case R.id.login_tag_one_sex_nv_ll:
            case R.id.login_tag_one_nv_select_iv:
                Tools.hideSoftKeyboard(mActivity);
                nanIV.setSelected(false);
                nanTV.setSelected(false);
                nvIV.setSelected(true);
                nvTV.setSelected(true);
                sex = "1";
                break;
            case R.id.login_tag_one_next_tv:
                Tools.hideSoftKeyboard(mActivity);
                // Position 1 and style 10002 tell the activity which fragment to show next; style
                // also becomes its back-stack tag.
                loginTagBean.position = 1;
                loginTagBean.style = 10002;
                // The photo field is left empty here; the chosen image path lives only in the
                // "UserInfoHeadTemp" preference.
                loginTagBean.photo = "";
                loginTagBean.name = nameEdit.getText().toString();
                loginTagBean.sex = sex;
                // The activity's loginTagEvent receives this bean and, since finish is not set,
                // replaces this step with the next one.
                org.greenrobot.eventbus.EventBus.getDefault().post(loginTagBean);
                break;
        }
    }

    @Override
    @Nullable
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }
}
