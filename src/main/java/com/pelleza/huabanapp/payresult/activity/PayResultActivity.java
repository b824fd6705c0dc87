/*
 * A screen that shows whether a payment succeeded, as read from the starting Intent. On success it
 * reveals the teacher section and asks the presenter for the teacher's details for the class.
 * setData caches the returned PayResultBean and fills in the teacher image, class title and
 * formatted contact text. A long press on the teacher image offers saving that image or copying
 * the teacher's contact value, and both do nothing until setData has run. The header's right
 * button posts a SelectEvent and closes activities other than MainActivity.
 */
package com.pelleza.huabanapp.payresult.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.app.event.SelectEvent;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.model.entity.PayResultBean;
import com.pelleza.huabanapp.payresult.contract.PayResultContract;
import com.pelleza.huabanapp.payresult.presenter.PayResultPresenter;
import com.pelleza.huabanapp.utils.DonwloadSaveImg;
import com.pelleza.huabanapp.utils.Tools;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.integration.AppManager;

import me.jessyan.art.mvp.Message;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements PayResultContract.View {
    /**
     * Defaults to false when the extra is missing, so a caller that omits it gets the failure
     * layout.
     */
    private boolean payresult;
    /**
     * May be null if the extra is absent; it is passed to the presenter as is.
     */
    private String classId;
    @BindView(R.id.head_right_tv)
    TextView tvHeadRight;
    @BindView(R.id.iv_pay_result)
    ImageView ivPayResult;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_pay_result_add_wx)
    TextView tvPayResultAddWx;
    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;
    @BindView(R.id.tv_pay_wx)
    TextView tv_pay_wx;
    @BindView(R.id.iv_teacher_wx)
    ImageView iv_teacher_wx;
    @BindView(R.id.line_teacher)
    LinearLayout line_teacher;

    /**
     * Null until setData runs; copy and donwloadImg both check it before using it.
     */
    private PayResultBean mPayResultBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource for this screen; the bound views below must exist in it, or binding
        // fails.
        return R.layout.activity_pay_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.pay_result));
        payresult = getIntent().getBooleanExtra("payresult", false);
        classId = getIntent().getStringExtra("classId");
        // Only the success branch shows the teacher views and requests teacher details, so on
        // failure setData is never triggered by this screen.
        if (payresult) {
            ivPayResult.setBackgroundResource(R.drawable.icon_pay_sucess);
            tvPayResult.setText(getString(R.string.success));
            tvPayResultAddWx.setVisibility(View.VISIBLE);
            line_teacher.setVisibility(View.VISIBLE);
            mPresenter.getTeacherDetail(classId, Message.obtain(this, false));
        } else {
            ivPayResult.setBackgroundResource(R.drawable.icon_pay_fail);
            tvPayResult.setText(getString(R.string.fail));
            tvPayResultAddWx.setVisibility(View.GONE);
            line_teacher.setVisibility(View.GONE);
        }
        // These header settings run after the branch, so the confirm button appears in both the
        // success and failure states.
        tvHeadRight.setText(getString(R.string.determine));
        tvHeadRight.setTextColor(getResources().getColor(R.color.text_color_blue_0091FF));
        tvHeadRight.setVisibility(View.VISIBLE);
    }

    @OnLongClick(R.id.iv_teacher_wx)
    public boolean onClick(View view) {
        new com.lxj.xpopup.XPopup.Builder(this).hasShadowBg(false).atView(view).asAttachList(new String[]{"保存相册", "复制老师微信"}, null, new OnSelectListener() {
            @Override
            public void onSelect(int pos, String text) {
                // pos follows the order of the two-item label array: 0 saves the image and 1
                // copies the contact value, and any other index is ignored.
                switch (pos) {
                    case 0:
                        donwloadImg();
                        break;
                    case 1:
                        copy();
                        break;
                }
            }
        }).show();
        return true;
    }

    /**
     * 复制
     */
    private void copy() {
        // Silently does nothing if details have not arrived yet; the toast appears only after an
        // actual copy.
        if (mPayResultBean != null) {
            Tools.copy(this, mPayResultBean.getClass_teacher_wechat());
            showMessage("复制成功");
        }
    }

    /**
     * 下载图片
     */
    private void donwloadImg() {
        if (mPayResultBean != null) {
            // The server base and the bean's image path are joined by plain concatenation, the
            // same way setData builds the displayed image URL, so any separator must already be in
            // one of the two parts.
            DonwloadSaveImg.donwloadImg(this, GlobalConfiguration.server() + mPayResultBean.getTeacher_wechat_img());
        }
    }

    @OnClick(R.id.head_right_tv)
    public void onViewClicked(View view) {
        // The event is posted before the activities are closed, so subscribers still alive at that
        // moment receive SelectEvent(1).
        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectEvent(1));
        // Keeps MainActivity and finishes every other managed activity, including this one.
        AppManager.getAppManager().killAll(MainActivity.class);
    }

    @Override
    public void setData(PayResultBean payResultBean) {
        this.mPayResultBean = payResultBean;
        imageLoader(iv_teacher_wx, GlobalConfiguration.server() + payResultBean.getTeacher_wechat_img());
        tv_pay_title.setText(payResultBean.getClass_name());
        // The format string takes three arguments in this order: class start date, teacher name,
        // teacher contact.
        tv_pay_wx.setText(String.format(getString(R.string.teacher_desc_1), payResultBean.getClassStartDate(), payResultBean.getClass_teacher_name(), payResultBean.getClass_teacher_wechat()));
    }

    @Nullable
    @Override
    public PayResultPresenter obtainPresenter() {
        // Builds the presenter from the app-wide component obtained through this context.
        return new PayResultPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    private void imageLoader(ImageView imageView, String path) {
        displayImage(path, imageView);
    }

    /**
     * 显示图片
     *
     * @param url 图片地址
     */
    private void displayImage(String url, final ImageView mImage) {
        // Uses the app component's image loader with a Glide ImageConfigImpl, taking the context
        // from the target view.
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mImage.getContext()).imageLoader().loadImage(mImage.getContext(),
                me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(url).imageView(mImage).build());
    }
}
