package com.pelleza.huabanapp.login.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import c.a.a.d.b_2;
import c.a.a.f.g_2;
import c.a.a.h.c_2;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.login.ui.adapter.LoginTagPaintingBasisAdapter;
import com.pelleza.huabanapp.model.entity.LoginTagBean;
import com.pelleza.huabanapp.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 绘画基础
public class LoginTagTwoFragment extends h.a.a.c.e_2 {

    @BindView(R.id.login_tag_two_next_tv)
    TextView nextTv;

    @BindView(R.id.login_tag_two_painting_basis_rv)
    RecyclerView paintingBasisRV;

    @BindView(R.id.login_tag_two_birthday_select_tv)
    TextView birthdaySelectTV;

    private LoginTagPaintingBasisAdapter adapter;
    private List<String> paintingDateList;
    private String paintingDateTxt;
    private c_2 pvTime;
    private LoginTagBean loginTagBean;

    @Override
    public void setData(@i0 Object data) {

    }

    @Override
    @i0
    public me.jessyan.art.mvp.c_2 obtainPresenter() {
        return null;
    }

    private void setNextBtn() {
        if(!TextUtils.isEmpty(paintingDateTxt) && !birthdaySelectTV.getText().equals(getString(R.string.login_tag_two_birthday_select_txt))){
            nextTv.setEnabled(true);
            nextTv.setSelected(true);
        }else {
            nextTv.setEnabled(false);
            nextTv.setSelected(false);
        }
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        loginTagBean = (LoginTagBean) getArguments().getSerializable("LoginTagBean");
        if(paintingDateList == null){
            paintingDateList = new ArrayList<>();
        }
        paintingDateList.add("0基础");
        paintingDateList.add("1年基础");
        paintingDateList.add("2年基础");
        paintingDateList.add("3年以上");
        paintingBasisRV.setLayoutManager(new GridLayoutManager(mContext,2));
        adapter = new LoginTagPaintingBasisAdapter(mContext,paintingDateList);
        paintingBasisRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new LoginTagPaintingBasisAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                paintingDateTxt = position+"";
                setNextBtn();
                adapter.setItemChecked(position);
            }
        });

        pvTime = new b_2(mActivity, new g_2() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdaySelectTV.setText(getTime(date));
                setNextBtn();
            }
        }).H(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .e(true)
                .a(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusBarUtil.setStatusBarColor(getActivity(),getResources().getColor(R.color.app_text_color_fff));
                    }
                }).
                        r(2f)
                .b();
        //改变时间选择器屏幕位置
        Dialog mDialog = pvTime.j();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.k().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.CENTER);//改成居中
                dialogWindow.setDimAmount(0.3f);//改变窗口灰度
            }
        }
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public View initView(@h0 LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_tag_two, container, false);
    }

    @SingleClick
    @OnClick({R.id.login_tag_two_next_tv,R.id.login_tag_two_birthday_select_tv,R.id.login_tag_two_painting_basis_rv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tag_two_next_tv://下一步
                loginTagBean.position = 2;
                loginTagBean.style = 10003;
                loginTagBean.birthdayDate = birthdaySelectTV.getText().toString();
                loginTagBean.paintingDate = paintingDateTxt;
                org.greenrobot.eventbus.c_2.f().q(loginTagBean);
                break;
            case R.id.login_tag_two_birthday_select_tv:
                StatusBarUtil.setStatusBarColor(getActivity(),mContext.getResources().getColor(R.color.transparent));
                pvTime.x();
                break;
            default:
                break;
        }
    }
}
