package com.pelleza.huabanapp.login.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.login.contract.LoginContract;
import com.pelleza.huabanapp.login.presenter.LoginPresenter;
import com.pelleza.huabanapp.login.ui.adapter.LoginTagAnimalAdapter;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.LoginTagBean;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.greenrobot.eventbus.c_2;

// 选择你感兴趣的动物
public class LoginTagThreeFragment extends h.a.a.c.e_2<LoginPresenter> implements LoginContract.LoginTagThree {

    @BindView(R.id.login_tag_three_rv)
    RecyclerView animalRV;

    @BindView(R.id.login_tag_three_next_tv)
    TextView nextTV;

    private LoginTagAnimalAdapter adapter;
    private b.f.a_2<Integer, AnimationBean> mArrayMap;
    private StringBuffer mStringBuffer = new StringBuffer();
    private LoginTagBean loginTagBean;


    @Override
    public void setData(@i0 Object data) {

    }

    @Override
    public void handleMessage(@h0 Message message) {
        switch (message.a) {
            case 1:
                if (message.f instanceof List) { //获取动物列表
                    List<AnimationBean> ministers = (List<AnimationBean>) message.f;
                    adapter.setNewInstance(ministers);
                }
                break;
        }
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        loginTagBean = (LoginTagBean) getArguments().getSerializable("LoginTagBean");
        mArrayMap = new b.f.a_2<>();
        animalRV.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new LoginTagAnimalAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AnimationBean item = (AnimationBean) adapter.getData().get(position);
            if(item.getFavoriteStatus().endsWith("0")){
                if(mArrayMap.get(position) == null){
                    mArrayMap.put(position,item);
                }else{
                    mArrayMap.remove(position);
                }
            }else{
                if(mArrayMap.get(position) != null){
                    mArrayMap.remove(position);
                }
            }
            if(mArrayMap.size() > 0){
                nextTV.setEnabled(true);
                nextTV.setSelected(true);
            }else {
                nextTV.setEnabled(false);
                nextTV.setSelected(false);
            }
            item.setFavoriteStatus(item.getFavoriteStatus().endsWith("0") ? "1" : "0");
            adapter.notifyDataSetChanged();
        });
        animalRV.setAdapter(adapter);
        mPresenter.getAnimal(Message.o(this));
    }

    @Override
    public View initView(@h0 LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_tag_three, container, false);
    }

    @OnClick(R.id.login_tag_three_next_tv)
    public void onClick(View view){
        if(view.getId() == R.id.login_tag_three_next_tv){
            loginTagBean.finish = false;
            loginTagBean.position = 3;
            loginTagBean.style = 10004;
            for(int key:mArrayMap.keySet()){
                AnimationBean bean = mArrayMap.get(key);
                mStringBuffer.append(bean.getId()+",");
            }
            loginTagBean.setAnimatial(mStringBuffer.substring(0,mStringBuffer.length() - 1));
            c_2.f().q(loginTagBean);
        }
    }

    @i0
    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(h.a.a.g.a_2.x(mContext));
    }
}
