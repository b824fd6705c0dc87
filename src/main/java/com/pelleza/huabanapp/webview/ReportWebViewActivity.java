/*
 * Shows a report page in the web view screen with a share button and a button that enters the work
 * into an art exhibition. Both go through the presenter: share returns a link via setShare that is
 * passed to the page's JavaScript interface, and joining sends the work id.
 */
package com.pelleza.huabanapp.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.model.entity.ShareH5Bean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.webview.contract.ClassDetailContract;
import com.pelleza.huabanapp.webview.presenter.ReportWebPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * tip:报告（H5）：分享、参加画展
 */
public class ReportWebViewActivity extends X5WebViewActivity<ReportWebPresenter> implements ClassDetailContract.View {

    @BindView(R.id.tv_join)
    TextView tvJoin;

    /**
     * Work to enter into the exhibition, taken from the launch intent.
     */
    private String userWorkId;

    /**
     * userWorkId may be null or empty; initData then hides the join button.
     */
    public static Intent loadUrl(Context context, String url, String userWorkId, String title) {
        Intent intent = loadUrl(context, ReportWebViewActivity.class, url, title);
        intent.putExtra("userWorkId", userWorkId);
        return intent;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report_web;
    }

    @Nullable
    @Override
    public ReportWebPresenter obtainPresenter() {
        return new ReportWebPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userWorkId = getIntent().getStringExtra("userWorkId");
        //没有作品时不能参加画展
        tvJoin.setVisibility(TextUtils.isEmpty(userWorkId) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_share, R.id.tv_join})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Uses an empty user id when nobody is logged in.
                mPresenter.getShare(GsonUtil.getUserInfoId(this), Message.obtain(this));
                break;
            case R.id.tv_join:
                //参加画展，成功后关闭页面
                mPresenter.joinArt(userWorkId, Message.obtain(this, true));
                break;
        }
    }

    @Override
    public void setShare(ShareH5Bean shareH5Bean) {
        // Uses the page title for both the share title and the share text.
        mJavascriptInterface.reportShare(shareH5Bean.getUrl(), mTitle, mTitle);
    }
}
