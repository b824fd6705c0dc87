/*
 * Shows a course package page in the X5WebViewActivity base and handles its buy and share buttons.
 * Buy opens a bottom popup listing the package's classes; the chosen CourseBean is delivered to
 * onClassSelected by EventBus and opens the order screen. Share asks the presenter for a share
 * link, which arrives in setShare and is handed to the page's JavaScript interface.
 */
package com.pelleza.huabanapp.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.mine.other.ui.activity.AddOrderActivity;
import com.pelleza.huabanapp.model.entity.CourseBean;
import com.pelleza.huabanapp.model.entity.HomePackageEntity;
import com.pelleza.huabanapp.model.entity.ShareH5Bean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.webview.contract.ClassDetailContract;
import com.pelleza.huabanapp.webview.pop.BottomPopWindow;
import com.pelleza.huabanapp.webview.presenter.ReportWebPresenter;

import butterknife.OnClick;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * tip:课程包详情（H5）+ 购买
 */
public class ClassDetailActivity extends X5WebViewActivity<ReportWebPresenter> implements ClassDetailContract.View {

    private HomePackageEntity mEntity;
    private int classTimeType;

    /**
     * Builds on the base loadUrl intent; the entity travels as a Serializable extra and is read
     * back in initData.
     */
    public static Intent loadUrl(Context context, String url, HomePackageEntity entity, String title, int classTimeType) {
        Intent intent = loadUrl(context, ClassDetailActivity.class, url, title);
        intent.putExtra("entity", entity);
        intent.putExtra("classTimeType", classTimeType);
        return intent;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_class_detail;
    }

    @Nullable
    @Override
    public ReportWebPresenter obtainPresenter() {
        return new ReportWebPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Extras are read after the base setup; classTimeType defaults to 0 when absent.
        super.initData(savedInstanceState);
        mEntity = (HomePackageEntity) getIntent().getSerializableExtra("entity");
        classTimeType = getIntent().getIntExtra("classTimeType", 0);
    }

    @OnClick({R.id.tv_buy, R.id.iv_share})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                //选择班级
                new XPopup.Builder(this).asCustom(new BottomPopWindow(this, mEntity.getCourseBeanList())).show();
                break;
            case R.id.iv_share:
                // The user id is an empty string when nobody is logged in.
                mPresenter.getShare(GsonUtil.getUserInfoId(this), Message.obtain(this));
                break;
        }
    }

    /**
     * BottomPopWindow 选中的班级 → 下单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassSelected(CourseBean courseBean) {
        // classTimeType from the launch intent is forwarded unchanged alongside the chosen class.
        Intent intent = new Intent(this, AddOrderActivity.class);
        intent.putExtra("courseBean", courseBean);
        intent.putExtra("classTimeType", classTimeType);
        ArtUtils.startActivity(intent);
    }

    @Override
    public void setShare(ShareH5Bean shareH5Bean) {
        // The page title serves as both the share title and its description.
        mJavascriptInterface.reportShare(shareH5Bean.getUrl(), mTitle, mTitle);
    }
}
