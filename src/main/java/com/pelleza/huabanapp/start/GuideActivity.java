package com.pelleza.huabanapp.start;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.h0;
import androidx.annotation.i0;

import butterknife.BindView;

import c.g.b.f.f_2;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.MyApplication;
import com.pelleza.huabanapp.login.ui.pop.MyConfirmPopupView;
import com.pelleza.huabanapp.webview.X5WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import h.a.a.c.c_2;
import h.a.a.f.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：APP引导页
 */

public class GuideActivity extends c_2<StartPresenter> implements OnBannerListener,
        OnPageChangeListener {

    List<Integer> list = new ArrayList<>();

    @BindView(R.id.banner)
    Banner banner;


    private ClickableSpan privacyClickSpan = new ClickableSpan() { //点击事件
        @Override
        @SingleClick
        public void onClick(View widget) {
            h.a.a.g.a_2.H(X5WebViewActivity.loadUrl(GuideActivity.this, "http://api.sample-host.example/apiWeb/draw-html/privacy.html","用户隐私协议"));

        }

        @Override
        public void updateDrawState(@h0 TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);
        }

    };
    private ClickableSpan childrenClickSpan = new ClickableSpan() { //点击事件
        @Override
        @SingleClick
        public void onClick(View widget) {
            h.a.a.g.a_2.H(X5WebViewActivity.loadUrl(GuideActivity.this, "http://api.sample-host.example/apiWeb/draw-html/childprotect.html","儿童隐私政策"));

        }

        @Override
        public void updateDrawState(@h0 TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);
        }

    };
    private ClickableSpan userClickSpan = new ClickableSpan() { //点击事件
        @Override
        @SingleClick
        public void onClick(View widget) {
            h.a.a.g.a_2.H(X5WebViewActivity.loadUrl(GuideActivity.this, "http://api.sample-host.example/apiWeb/draw-html/UserAgreement.html","用户协议"));

        }

        @Override
        public void updateDrawState(@h0 TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.app_text_color_3E5E8B));
            ds.setUnderlineText(false);

        }

    };

    private void startActivity(int position) {
        if (position == 3) {
            d_2.h().z(StartActivity.class);
            finish();
        }
    }

    @Override
    public int initView(@i0 Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_guide; //设置显示View
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();


        list.add(R.drawable.yindao_1);
        list.add(R.drawable.yindao_2);
        list.add(R.drawable.yindao_3);
        list.add(R.drawable.yindao_4);

        banner.setAdapter(new BannerExampleAdapter(this, list))
                .setIndicator(new CircleIndicator(this))
                .addOnPageChangeListener(this)
                .setIndicatorHeight(0)
                .setIndicatorWidth(0, 0)
                .setOnBannerListener(this);

        banner.isAutoLoop(false);//设置是否自动滚动到下一页面 true 是 false 否


        if(h.a.a.g.c_2.h(this,"PROTOCOL")==-1) {
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.agree_pop));
            spannableString.setSpan(userClickSpan, 109, 115, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(privacyClickSpan, 116, 124, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(childrenClickSpan, 125, 133, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            MyConfirmPopupView myConfirmPopupView = new MyConfirmPopupView(this);
            myConfirmPopupView.setTitleContent("服务协议和隐私政策",  spannableString, null);
            myConfirmPopupView.setCancelText("暂不使用");
            myConfirmPopupView.setConfirmText("同意");
            myConfirmPopupView.setListener(new c.g.b.h.c_2() {
                @Override
                public void onConfirm() {
                    h.a.a.g.c_2.m(GuideActivity.this, "PROTOCOL", 1);
                    banner.isAutoLoop(true);
                    banner.start();
                    if(h.a.a.g.c_2.h(GuideActivity.this,"fristUser")==-1){
                        h.a.a.g.c_2.m(GuideActivity.this, "fristUser", 1);
                    }else{
                        startActivity(3);
                    }
                    MyApplication.getInstance().initBugly();
                    MyApplication.getInstance().initX5();
                    MyApplication.initUmeng();
                }
            }, new c.g.b.h.a_2() {
                @Override
                public void onCancel() {
                    d_2.h().e();
                }
            });
            new c.g.b.c_2.a_2(this)
                    .T(f_2.Center)
                    .E(false)
                    .F(false)
                    .o(myConfirmPopupView).show();

        }else{
            banner.isAutoLoop(true);
            banner.start();
            if(h.a.a.g.c_2.h(this,"fristUser")==-1){
                h.a.a.g.c_2.m(this, "fristUser", 1);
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
        startActivity(position);
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 3) {
            if (banner != null) {
                banner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
        banner.stop();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    @i0
    public StartPresenter obtainPresenter() {
        return new StartPresenter(h.a.a.g.a_2.x(this),new c.j.a.d_2(this));
    }




}
