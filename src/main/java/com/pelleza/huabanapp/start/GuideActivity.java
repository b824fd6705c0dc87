/*
 * Shows four full-screen guide images in a Banner and moves on to StartActivity from the last
 * page. On a first launch, shown by PROTOCOL being -1, it first opens a modal consent dialog whose
 * text links to three web agreements. Accepting stores the consent, starts the banner and
 * initialises third-party SDKs; cancelling exits the app. After consent, the fristUser flag
 * decides whether the guide stays on screen or jumps straight on. Reaching the last page by
 * swiping or by tapping it leads to StartActivity.
 */
package com.pelleza.huabanapp.start;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lxj.xpopup.enums.PopupType;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.MyApplication;
import com.pelleza.huabanapp.login.ui.pop.MyConfirmPopupView;
import com.pelleza.huabanapp.webview.X5WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.integration.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：APP引导页
 */

public class GuideActivity extends BaseActivity<StartPresenter> implements OnBannerListener,
        OnPageChangeListener {

    /**
     * Drawable ids of the four guide pages. Index 3 is the last page, and the navigation checks
     * below rely on that.
     */
    List<Integer> list = new ArrayList<>();

    @BindView(R.id.banner)
    Banner banner;


    /**
     * Opens the privacy agreement page at the configured server base URL in the in-app web view.
     */
    private ClickableSpan privacyClickSpan = new ClickableSpan() { //点击事件
        @Override
        @SingleClick
        public void onClick(View widget) {
            me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(GuideActivity.this, GlobalConfiguration.server() + "/apiWeb/draw-html/privacy.html","用户隐私协议"));

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the default link look: it keeps the span's colour from the app palette and
            // removes the underline.
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);
        }

    };
    private ClickableSpan childrenClickSpan = new ClickableSpan() { //点击事件
        @Override
        @SingleClick
        public void onClick(View widget) {
            me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(GuideActivity.this, GlobalConfiguration.server() + "/apiWeb/draw-html/childprotect.html","儿童隐私政策"));

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);
        }

    };
    private ClickableSpan userClickSpan = new ClickableSpan() { //点击事件
        @Override
        @SingleClick
        public void onClick(View widget) {
            me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(GuideActivity.this, GlobalConfiguration.server() + "/apiWeb/draw-html/UserAgreement.html","用户协议"));

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);

        }

    };

    /**
     * Only position 3, the last guide page, leads anywhere: StartActivity is opened and this
     * activity finishes. Any other position does nothing.
     */
    private void startActivity(int position) {
        if (position == 3) {
            AppManager.getAppManager().startActivity(StartActivity.class);
            finish();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Runs before the layout is returned, so the window is already full screen when the
        // content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_guide; //设置显示View
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();


        list.add(R.drawable.yindao_1);
        list.add(R.drawable.yindao_2);
        list.add(R.drawable.yindao_3);
        list.add(R.drawable.yindao_4);

        // With zero height and width, the indicator takes no visible space.
        banner.setAdapter(new BannerExampleAdapter(this, list))
                .setIndicator(new CircleIndicator(this))
                .addOnPageChangeListener(this)
                .setIndicatorHeight(0)
                .setIndicatorWidth(0, 0)
                .setOnBannerListener(this);

        // Auto-loop stays off until consent is known, so pages do not advance behind the consent
        // dialog.
        banner.isAutoLoop(false);//设置是否自动滚动到下一页面 true 是 false 否


        // -1 is read as "agreement not yet accepted", which brings up the consent dialog.
        if(me.jessyan.art.utils.DataHelper.getIntergerSF(this,"PROTOCOL")==-1) {
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.agree_pop));
            // These are fixed character offsets into R.string.agree_pop, and they must follow its
            // text. If the string is edited, the links land on the wrong words, or setSpan throws
            // when an offset passes the string's end.
            spannableString.setSpan(userClickSpan, 109, 115, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(privacyClickSpan, 116, 124, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(childrenClickSpan, 125, 133, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            MyConfirmPopupView myConfirmPopupView = new MyConfirmPopupView(this);
            myConfirmPopupView.setTitleContent("服务协议和隐私政策",  spannableString, null);
            myConfirmPopupView.setCancelText("暂不使用");
            myConfirmPopupView.setConfirmText("同意");
            myConfirmPopupView.setListener(new com.lxj.xpopup.interfaces.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Stores consent, so later launches take the else branch and skip the dialog.
                    me.jessyan.art.utils.DataHelper.setIntergerSF(GuideActivity.this, "PROTOCOL", 1);
                    banner.isAutoLoop(true);
                    banner.start();
                    // On the first launch, fristUser is -1: it is set to 1 and the guide stays
                    // visible. On later launches, the app goes straight to StartActivity.
                    if(me.jessyan.art.utils.DataHelper.getIntergerSF(GuideActivity.this,"fristUser")==-1){
                        me.jessyan.art.utils.DataHelper.setIntergerSF(GuideActivity.this, "fristUser", 1);
                    }else{
                        startActivity(3);
                    }
                    // The SDKs are started only after consent is given in this branch. The else
                    // branch below does not call these three methods.
                    MyApplication.getInstance().initBugly();
                    MyApplication.getInstance().initX5();
                    MyApplication.initUmeng();
                }
            }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                @Override
                public void onCancel() {
                    // Declining the agreements exits the whole app.
                    AppManager.getAppManager().appExit();
                }
            });
            // The dialog ignores back presses and outside touches, so the user must choose one of
            // the two buttons.
            new com.lxj.xpopup.XPopup.Builder(this)
                    .popupType(PopupType.Center)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(myConfirmPopupView).show();

        }else{
            banner.isAutoLoop(true);
            banner.start();
            if(me.jessyan.art.utils.DataHelper.getIntergerSF(this,"fristUser")==-1){
                me.jessyan.art.utils.DataHelper.setIntergerSF(this, "fristUser", 1);
            }else{
                startActivity(3);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Tapping a page navigates only when it is the last one, through startActivity(int).
        startActivity(position);
    }

    @Override
    public void onPageSelected(int position) {
        // On reaching the last page, waits 800 ms before leaving, so the final image stays visible
        // briefly.
        if (position == 3) {
            if (banner != null) {
                banner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops a second navigation if a tap or an earlier path has already
                        // finished this activity during the delay.
                        if (isFinishing()) {//已点击进入或离开了引导页
                            return;
                        }
                        startActivity(position);
                    }
                }, 800);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner's auto-loop while the activity is not visible.
        banner.stop();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    @Nullable
    public StartPresenter obtainPresenter() {
        // This screen never uses the presenter, but BaseActivity requires one.
        return new StartPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this),new com.tbruyelle.rxpermissions2.RxPermissions(this));
    }




}
