/*
 * Lets the user pick one of four painting-basis levels and marks the chosen row with its check
 * image. initData gathers the four bound image views into an index-ordered array, then applies the
 * choice stored in the temporary user info. Every selection, that first one included, goes through
 * selectPaintingBasis, which updates the marks, saves the temporary user info and posts a
 * saveBasics event carrying the chosen index.
 */
package com.pelleza.huabanapp.mine.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.EventConfig;
import com.pelleza.huabanapp.app.event.MessageEvent;
import com.pelleza.huabanapp.mine.user.presenter.UserInfoPresenter;
import com.pelleza.huabanapp.model.entity.UserInfoTempBean;
import com.pelleza.huabanapp.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

public class EditBasicsFragment extends me.jessyan.art.base.BaseFragment<UserInfoPresenter> {
    @BindView(R.id.fragment_edit_basics_0_iv)
    ImageView zeroIV;
    @BindView(R.id.fragment_edit_basics_1_iv)
    ImageView oneIV;
    @BindView(R.id.fragment_edit_basics_2_iv)
    ImageView twoIV;
    @BindView(R.id.fragment_edit_basics_3_iv)
    ImageView threeIV;

    /**
     * Index i holds the mark for level i, and both the click handler and the stored value index
     * into it directly.
     */
    private ImageView[] iv = new ImageView[4];
    private UserInfoTempBean userInfoTemp;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_basics, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The bound fields hold no views yet when field initializers run, so the array is filled
        // here instead.
        iv[0] = zeroIV;
        iv[1] = oneIV;
        iv[2] = twoIV;
        iv[3] = threeIV;
        userInfoTemp = GsonUtil.getUserInfoTemp(mContext);
        // Applying the stored value re-saves it and posts an event each time the data is
        // initialized.
        selectPaintingBasis(userInfoTemp.getPaintingBasis());
    }

    @OnClick({R.id.fragment_edit_basics_0_rl, R.id.fragment_edit_basics_1_rl, R.id.fragment_edit_basics_2_rl, R.id.fragment_edit_basics_3_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_edit_basics_0_rl:
                selectPaintingBasis(0);
                break;
            case R.id.fragment_edit_basics_1_rl:
                selectPaintingBasis(1);
                break;
            case R.id.fragment_edit_basics_2_rl:
                selectPaintingBasis(2);
                break;
            case R.id.fragment_edit_basics_3_rl:
                selectPaintingBasis(3);
                break;
        }
    }

    /**
     * paintingBasis must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException before
     * anything is saved. Hiding every mark first leaves exactly one visible.
     */
    private void selectPaintingBasis(int paintingBasis) {
        for (int i = 0; i < iv.length; i++) {
            iv[i].setVisibility(View.GONE);
        }
        iv[paintingBasis].setVisibility(View.VISIBLE);
        userInfoTemp.setPaintingBasis(paintingBasis);
        GsonUtil.saveUserInfoTemp(mContext, userInfoTemp);

        MessageEvent messageEvent = new MessageEvent();
        messageEvent.what = EventConfig.saveBasics;
        // The int is autoboxed to an Integer in obj.
        messageEvent.obj = paintingBasis;
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    @Nullable
    public UserInfoPresenter obtainPresenter() {
        return new UserInfoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mActivity));
    }
}
