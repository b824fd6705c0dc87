package com.pelleza.huabanapp.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.h0;
import androidx.annotation.i0;

import butterknife.BindView;
import butterknife.OnClick;

import c.k.a.a.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.course.ui.activity.ConsultationActivity;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.main.contract.MainContract;
import com.pelleza.huabanapp.main.presenter.MinePresenter;
import com.pelleza.huabanapp.mine.other.ui.activity.MineOtherPageActivity;
import com.pelleza.huabanapp.mine.user.ui.activity.EditUserInfoActivity;
import com.pelleza.huabanapp.model.entity.MineOtherPageBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.StatusBarUtil;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import me.jessyan.art.mvp.Message;

public class MineFragment extends h.a.a.c.e_2<MinePresenter> implements MainContract.MineView {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.fragment_mine_photo)
    ImageView photoIV;

    @BindView(R.id.fragment_mine_name)
    TextView nameTV;

    @BindView(R.id.fragment_mine_msg)
    TextView msgTV;

    @BindView(R.id.fragment_mine_edit)
    ImageView editIV;

    @BindView(R.id.fragment_mine_days)
    TextView daysTV;

    @BindView(R.id.fragment_mine_finish_class)
    TextView classTV;

    @BindView(R.id.fragment_mine_works)
    TextView worksTV;

    @BindView(R.id.fragment_mine_capability_value)
    TextView valueTV;

    @Override
    public void setData(@i0 Object data) {

    }

    @Override
    @i0
    public MinePresenter obtainPresenter() {
        return new MinePresenter(h.a.a.g.a_2.x(mContext));
    }

    @Override
    public View initView(@h0 LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_bg_color_f5f5f5));
        smartRefreshLayout.l0(false);
        smartRefreshLayout.n0(new com.scwang.smartrefresh.layout.i.d_2() {
            @Override
            public void onRefresh(@h0 j_2 refreshLayout) {
                mPresenter.requestData(Message.o(MineFragment.this));
            }
        });
        mPresenter.requestData(Message.o(MineFragment.this));
    }

    @Override
    public void handleMessage(@h0 Message message) {
        if (message.a == 1) {
            smartRefreshLayout.N();
        }
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    private void imageLoader(ImageView imageView, String url) {
        h.a.a.g.a_2.x(imageView.getContext())
                .f()
                .c(imageView.getContext(), c_2.e()
                        .F(url)
                        .y(true)
                        .v(imageView)
                        .q());
    }

    private void toMineOther(int fragmentId, String title) {
        MineOtherPageBean mineOtherPageBean = new MineOtherPageBean();
        mineOtherPageBean.fragmentId = fragmentId;
        mineOtherPageBean.title = title;
        Intent intent = new Intent(mContext, MineOtherPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MineOtherPageBean", mineOtherPageBean);
        intent.putExtras(bundle);
        h.a.a.f.d_2.h().y(intent);
    }

    @SingleClick
    @OnClick({R.id.fragment_mine_edit, R.id.fragment_mine_my_work_ll, R.id.fragment_mine_monthly_report_ll, R.id.fragment_mine_my_evaluation_ll, R.id.fragment_mine_invite_rl, R.id.fragment_mine_presentation, R.id.fragment_mine_msg_notification_rl, R.id.fragment_mine_order_rl, R.id.fragment_mine_logistics_rl, R.id.fragment_mine_help_center_rl, R.id.fragment_mine_setting_rl})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fragment_mine_my_work_ll:
                toMineOther(1, "我的作品");
                break;
            case R.id.fragment_mine_monthly_report_ll:
                toMineOther(2, "我的月报");
                break;
            case R.id.fragment_mine_my_evaluation_ll:
                toMineOther(3, "我的测评");
                break;
            case R.id.fragment_mine_invite_rl:
                String userInfoId = GsonUtil.getUserInfoId(getContext());
                h.a.a.g.a_2.H(X5WebViewActivity.loadUrl(mActivity, "http://api.drawing-app.example/apiWeb/draw-html/invite.html?userId=" + userInfoId, "邀请有礼"));
                break;
            case R.id.fragment_mine_presentation:
                toMineOther(9, "课后报告");
                break;
            case R.id.fragment_mine_msg_notification_rl:
                toMineOther(5, "消息通知");
                break;
            case R.id.fragment_mine_order_rl:
                toMineOther(6, "我的订单");
                break;
            case R.id.fragment_mine_logistics_rl:
                toMineOther(10, "物流信息");
                break;
            case R.id.fragment_mine_help_center_rl:
                if (GsonUtil.isLogin(mContext)) {
                    h.a.a.f.d_2.h().z(ConsultationActivity.class);
                } else {
                    h.a.a.f.d_2.h().o(LoginActivity.class);
                }
                break;
            case R.id.fragment_mine_setting_rl:
                toMineOther(8, "设置");
                break;
            case R.id.fragment_mine_edit:
                h.a.a.f.d_2.h().z(EditUserInfoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void update(UserInfoBean userInfoBean) {
        updateUserInfo(userInfoBean);
    }

    private void updateUserInfo(UserInfoBean userInfoBean) {

        String imageUrl = "http://api.drawing-app.example" + userInfoBean.getUserImage();
        imageLoader(photoIV, imageUrl);
        nameTV.setText(userInfoBean.getUserNickName());
        msgTV.setText(userInfoBean.getUserBabyAge() + "岁 / " + getResources().getStringArray(R.array.paintingBasis)[userInfoBean.getUserPaintingBasis()]);
        daysTV.setText(userInfoBean.getAccompanyingDays() + "");
        classTV.setText(userInfoBean.getCompletedCourses());
        worksTV.setText(userInfoBean.getWorks());
        valueTV.setText(userInfoBean.getUserBabyPower() + "");
    }
}
