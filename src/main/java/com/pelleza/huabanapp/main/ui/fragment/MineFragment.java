/*
 * Shows the user's profile page. On start and on each pull-to-refresh it asks MinePresenter for
 * user data, and the presenter hands the result back through update, which fills the avatar, the
 * name, the age and painting-basis line, and the counters. The presenter also replies with a
 * Message, and one whose what is 1 ends the refresh animation. Every tap on a row goes through one
 * onClick, which opens MineOtherPageActivity with a numeric page id and a title, or opens the
 * invite web page, the profile editor, consultation or login.
 */
package com.pelleza.huabanapp.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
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

public class MineFragment extends me.jessyan.art.base.BaseFragment<MinePresenter> implements MainContract.MineView {

    /**
     * Pull-to-refresh container; initData turns load-more off, so only the pull gesture starts a
     * reload.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Avatar, loaded with circular cropping from the server address plus the user's image path.
     */
    @BindView(R.id.fragment_mine_photo)
    ImageView photoIV;

    @BindView(R.id.fragment_mine_name)
    TextView nameTV;

    /**
     * Holds age and painting basis, e.g. "5岁 / " followed by one entry of the paintingBasis array.
     */
    @BindView(R.id.fragment_mine_msg)
    TextView msgTV;

    /**
     * Edit icon; it is both bound as a field and listed as a click target that opens
     * EditUserInfoActivity.
     */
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
    public void setData(@Nullable Object data) {

    }

    @Override
    @Nullable
    public MinePresenter obtainPresenter() {
        // The presenter is built from the app-wide component looked up from the fragment's
        // context.
        return new MinePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; attaching it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_bg_color_f5f5f5));
        // With load-more off, only the refresh listener below can fire.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull builds a new Message aimed at this fragment, so the presenter's reply
                // for it comes back through handleMessage.
                mPresenter.requestData(Message.obtain(MineFragment.this));
            }
        });
        // The first load sends the same request as a pull, so both paths share one reply handler.
        mPresenter.requestData(Message.obtain(MineFragment.this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only what == 1 is acted on, stopping the refresh spinner; a reply with any other code
        // leaves the spinner running.
        if (message.what == 1) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    private void imageLoader(ImageView imageView, String url) {
        // Loads url into imageView as a circle through the app component's image loader, taking
        // the context from the view itself rather than from the fragment.
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(imageView.getContext())
                .imageLoader()
                .loadImage(imageView.getContext(), ImageConfigImpl.builder()
                        .url(url)
                        .isCircle(true)
                        .imageView(imageView)
                        .build());
    }

    /**
     * Packs fragmentId and title into a MineOtherPageBean and opens MineOtherPageActivity with it,
     * e.g. toMineOther(6, "我的订单") for the orders row.
     */
    private void toMineOther(int fragmentId, String title) {
        MineOtherPageBean mineOtherPageBean = new MineOtherPageBean();
        mineOtherPageBean.fragmentId = fragmentId;
        mineOtherPageBean.title = title;
        Intent intent = new Intent(mContext, MineOtherPageActivity.class);
        Bundle bundle = new Bundle();
        // The bean is stored as a Serializable under the key "MineOtherPageBean", so code that
        // reads these extras has to use that same key.
        bundle.putSerializable("MineOtherPageBean", mineOtherPageBean);
        intent.putExtras(bundle);
        me.jessyan.art.integration.AppManager.getAppManager().startActivity(intent);
    }

    /**
     * Every id in this list reaches the switch below, and an id with no matching case falls to
     * default and does nothing.
     */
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
                // The invite page is told who the user is only through the userId query parameter,
                // which is read via GsonUtil.
                String userInfoId = GsonUtil.getUserInfoId(getContext());
                me.jessyan.art.utils.ArtUtils.startActivity(X5WebViewActivity.loadUrl(mActivity, GlobalConfiguration.server() + "/apiWeb/draw-html/invite.html?userId=" + userInfoId, "邀请有礼"));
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
                // The help centre needs a logged-in user. Otherwise killAll is called with
                // LoginActivity and then the login screen is started in place of consultation.
                if (GsonUtil.isLogin(mContext)) {
                    me.jessyan.art.integration.AppManager.getAppManager().startActivity(ConsultationActivity.class);
                } else {
                    me.jessyan.art.integration.AppManager.getAppManager().killAll(LoginActivity.class);
                    me.jessyan.art.integration.AppManager.getAppManager().startActivity(LoginActivity.class);
                }
                break;
            case R.id.fragment_mine_setting_rl:
                toMineOther(8, "设置");
                break;
            case R.id.fragment_mine_edit:
                me.jessyan.art.integration.AppManager.getAppManager().startActivity(EditUserInfoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void update(UserInfoBean userInfoBean) {
        // Presenter callback carrying fresh user info; every view update goes through
        // updateUserInfo.
        updateUserInfo(userInfoBean);
    }

    private void updateUserInfo(UserInfoBean userInfoBean) {

        // getUserImage is appended to server(), so it is expected to be a path on that server.
        String imageUrl = GlobalConfiguration.server() + userInfoBean.getUserImage();
        imageLoader(photoIV, imageUrl);
        nameTV.setText(userInfoBean.getUserNickName());
        // getUserPaintingBasis indexes the paintingBasis array and must lie between 0 and its
        // length minus one, or an ArrayIndexOutOfBoundsException is thrown; age 5 with basis 0
        // gives "5岁 / " plus the first entry.
        msgTV.setText(userInfoBean.getUserBabyAge() + "岁 / " + getResources().getStringArray(R.array.paintingBasis)[userInfoBean.getUserPaintingBasis()]);
        // If the getter returns a number, appending "" turns it into text; TextView.setText with a
        // bare int would instead look up a string resource with that id.
        daysTV.setText(userInfoBean.getAccompanyingDays() + "");
        classTV.setText(userInfoBean.getCompletedCourses());
        worksTV.setText(userInfoBean.getWorks());
        valueTV.setText(userInfoBean.getUserBabyPower() + "");
    }
}
