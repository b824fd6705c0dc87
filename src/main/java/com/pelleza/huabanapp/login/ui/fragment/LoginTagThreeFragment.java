/*
 * Lets the user pick one or more animals from a three-column grid during the login tagging flow,
 * then posts the choice as comma-joined ids. initData reads the shared LoginTagBean from the
 * arguments, sets up the grid and asks the presenter for the animal list. handleMessage fills the
 * adapter when the list arrives. Each tap toggles an entry in a position-keyed map, and the map's
 * size decides whether the next button is enabled. A next click writes the selected ids into the
 * bean and posts it on the default EventBus.
 */
package com.pelleza.huabanapp.login.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import org.greenrobot.eventbus.EventBus;

// 选择你感兴趣的动物
public class LoginTagThreeFragment extends me.jessyan.art.base.BaseFragment<LoginPresenter> implements LoginContract.LoginTagThree {

    @BindView(R.id.login_tag_three_rv)
    RecyclerView animalRV;

    @BindView(R.id.login_tag_three_next_tv)
    TextView nextTV;

    private LoginTagAnimalAdapter adapter;
    /**
     * Selected items, keyed by adapter position. The next button is enabled exactly while this map
     * is non-empty.
     */
    private androidx.collection.ArrayMap<Integer, AnimationBean> mArrayMap;
    /**
     * Reused across clicks; onClick empties it before each build.
     */
    private StringBuffer mStringBuffer = new StringBuffer();
    private LoginTagBean loginTagBean;


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only what == 1 with a List payload is handled. Other codes, or a non-list payload, are
        // ignored.
        switch (message.what) {
            case 1:
                if (message.obj instanceof List) { //获取动物列表
                    List<AnimationBean> animals = (List<AnimationBean>) message.obj;
                    adapter.setNewInstance(animals);
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The arguments must carry a serializable LoginTagBean under this key. This same object is
        // changed and posted later.
        loginTagBean = (LoginTagBean) getArguments().getSerializable("LoginTagBean");
        mArrayMap = new androidx.collection.ArrayMap<>();
        animalRV.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new LoginTagAnimalAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AnimationBean item = (AnimationBean) adapter.getData().get(position);
            // A status ending in "0" toggles the map entry; any other status only removes it.
            // Example: an item at position 4 with status "0" is added, and its status becomes "1".
            // A second tap removes it and flips the status back to "0".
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
            // The flip comes after the map update, so the check above sees the status as it was
            // before this tap.
            item.setFavoriteStatus(item.getFavoriteStatus().endsWith("0") ? "1" : "0");
            adapter.notifyDataSetChanged();
        });
        animalRV.setAdapter(adapter);
        // Message.obtain(this) addresses the request to this fragment, whose handleMessage
        // receives the list.
        mPresenter.getAnimal(Message.obtain(this));
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_tag_three, container, false);
    }

    @OnClick(R.id.login_tag_three_next_tv)
    public void onClick(View view){
        if(view.getId() == R.id.login_tag_three_next_tv){
            // The step values are written into the same bean taken from the arguments, and that
            // bean itself is posted.
            loginTagBean.finish = false;
            loginTagBean.position = 3;
            loginTagBean.style = 10004;
            // Ids are joined with a trailing comma, which substring then cuts off. Example: ids 12
            // and 30 build "12,30,", which becomes "12,30".
            mStringBuffer.setLength(0);
            for(int key:mArrayMap.keySet()){
                AnimationBean bean = mArrayMap.get(key);
                mStringBuffer.append(bean.getId()+",");
            }
            loginTagBean.setAnimatial(mStringBuffer.substring(0,mStringBuffer.length() - 1));
            EventBus.getDefault().post(loginTagBean);
        }
    }

    @Nullable
    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }
}
