/*
 * Hosts a single fragment described by a MineOtherPageBean passed in the intent extras. initData
 * reads the bean, substitutes a default one when it is missing, takes the title from it, and puts
 * the fragment that FragmentUtil builds for it into the page container. The bean's fragmentId also
 * serves as the fragment's tag and decides whether the header's right icon shows. No presenter is
 * used.
 */
package com.pelleza.huabanapp.mine.other.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.MineOtherPageBean;
import com.pelleza.huabanapp.utils.FragmentUtil;

import me.jessyan.art.base.BaseActivity;

public class MineOtherPageActivity extends BaseActivity{

    @BindView(R.id.head_right_iv)
    ImageView rightIV;

    /**
     * Fetched on first use in initData and reused by replace, which needs it set first.
     */
    private FragmentManager fm;
    private MineOtherPageBean mineOtherPageBean;

    /**
     * Swaps out whatever fragment the container holds; commit schedules the transaction rather
     * than running it at once.
     */
    private void replace(Fragment fragment, String tag){
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.mine_other_page_container, fragment,tag);
        transaction.commit();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mine_other_page;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mineOtherPageBean = (MineOtherPageBean) getIntent().getExtras().getSerializable("MineOtherPageBean");
        if (fm == null){
            fm = getSupportFragmentManager();
        }
        if (mineOtherPageBean==null){
            mineOtherPageBean = new MineOtherPageBean();
        }
        setTitle(mineOtherPageBean.title);
        // For example, fragmentId 4 gives the tag "4", under which the fragment can later be
        // found.
        replace(FragmentUtil.mineOtherPageFragment(mineOtherPageBean), String.valueOf(mineOtherPageBean.fragmentId));

        // only page 4 shows the header's right icon
        if (mineOtherPageBean.fragmentId == 4){
            rightIV.setVisibility(View.VISIBLE);
        }else {
            rightIV.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        // Null because this screen works without a presenter.
        return null;
    }
}
