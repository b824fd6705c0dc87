/*
 * Shows the online consultation screen: a list of common questions whose adapter is shared by the
 * list and the presenter, plus phone and WeChat contact lines. obtainPresenter builds the adapter
 * and gives it to the presenter. initData attaches the same adapter to the RecyclerView and asks
 * the presenter for data. The presenter reports the contact details back through setPhoneWechat.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.contract.ConsultationContract;
import com.pelleza.huabanapp.course.presener.ConsultationPresenter;
import com.pelleza.huabanapp.course.ui.adpter.ConsultationAdpter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.Message;

/**
 * Description: 在线咨询(常见问题)
 */
public class ConsultationActivity extends BaseActivity<ConsultationPresenter> implements ConsultationContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    private ConsultationAdpter mConsultationAdpter;

    @Override
    @Nullable
    public ConsultationPresenter obtainPresenter() {
        // The adapter is created here because the presenter constructor takes it, and initData
        // binds this same instance to the list.
        mConsultationAdpter = new ConsultationAdpter(this);
        return new ConsultationPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this), mConsultationAdpter);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_consultation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("在线咨询");
        me.jessyan.art.utils.ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mConsultationAdpter);
        //点击问题：把问题和回答加入对话
        mConsultationAdpter.setOnCallBack(position -> {
            mPresenter.questions(position, Message.obtain(this));
            // Scrolls to the last position so the end of the conversation stays visible; with 5
            // items it scrolls to position 4.
            mRecyclerView.scrollToPosition(mConsultationAdpter.getItemCount() - 1);
        });
        mPresenter.requestData(Message.obtain(this, true));
    }

    @Override
    public void setPhoneWechat(String phone, String wechat) {
        tvPhone.setText("咨询电话：" + phone);
        tvWechat.setText("客服微信：" + wechat);
    }
}
