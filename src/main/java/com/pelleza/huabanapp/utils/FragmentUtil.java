/*
 * Builds the page fragment for a given data bean. Each static method reads a numeric selector from
 * its bean, creates one matching fragment class, and attaches the bean itself as a Serializable
 * argument so the new fragment starts with the same data. The methods share no state, and every
 * call returns a fresh fragment instance. The first three return the framework's BaseFragment
 * type, while the last returns the plain androidx Fragment type.
 */
package com.pelleza.huabanapp.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelleza.huabanapp.course.ui.fragment.GameFourFragment;
import com.pelleza.huabanapp.course.ui.fragment.GameOneFragment;
import com.pelleza.huabanapp.course.ui.fragment.GameThreeFragment;
import com.pelleza.huabanapp.course.ui.fragment.GameTwoFragment;
import com.pelleza.huabanapp.login.ui.fragment.LoginTagFourFragment;
import com.pelleza.huabanapp.login.ui.fragment.LoginTagOneFragment;
import com.pelleza.huabanapp.login.ui.fragment.LoginTagThreeFragment;
import com.pelleza.huabanapp.login.ui.fragment.LoginTagTwoFragment;
import com.pelleza.huabanapp.mine.other.ui.fragment.LogisticsFragment;
import com.pelleza.huabanapp.mine.other.ui.fragment.MineOrderFragment;
import com.pelleza.huabanapp.mine.other.ui.fragment.MonthlyReportFragment;
import com.pelleza.huabanapp.mine.other.ui.fragment.MsgNotificationFragment;
import com.pelleza.huabanapp.mine.other.ui.fragment.MyEvaluationFragment;
import com.pelleza.huabanapp.mine.other.ui.fragment.MyWorksFragment;
import com.pelleza.huabanapp.mine.other.ui.fragment.PresentationFragment;
import com.pelleza.huabanapp.mine.other.ui.fragment.SettingFragment;
import com.pelleza.huabanapp.mine.user.ui.fragment.EditBasicsFragment;
import com.pelleza.huabanapp.mine.user.ui.fragment.EditLikeFragment;
import com.pelleza.huabanapp.mine.user.ui.fragment.EditSexFragment;
import com.pelleza.huabanapp.model.entity.GamePageBean;
import com.pelleza.huabanapp.model.entity.LoginTagBean;
import com.pelleza.huabanapp.model.entity.MineDetailBean;
import com.pelleza.huabanapp.model.entity.MineOtherPageBean;

import me.jessyan.art.base.BaseFragment;

/**
 * @Description: fragment 切换工具
 */
public class FragmentUtil {
    //游戏页面四种类型
    public static BaseFragment gameChangeFragment(GamePageBean gamePageBean) {
        // The fragment stays null until a case matches. The bundle is filled before the switch, so
        // its content is the same whichever class gets picked.
        BaseFragment fragment = null;
        Bundle bundle = new Bundle();
        // The whole bean is stored under the key "GamePageBean". Code reading it back through
        // getArguments() must use this exact key, so renaming it here means renaming it there too.
        bundle.putSerializable("GamePageBean", gamePageBean);
        // gameType picks one of four game layouts; for example, gameType 3 creates a
        // GameThreeFragment.
        switch (gamePageBean.gameType) {
            default:
                break;
            case 1:
                fragment = new GameOneFragment();
                break;
            case 2:
                fragment = new GameTwoFragment();
                break;
            case 3:
                fragment = new GameThreeFragment();
                break;
            case 4:
                fragment = new GameFourFragment();
                break;
        }
        // Arguments are attached before the fragment is returned, so they are in place before the
        // caller can add it to a transaction, which is where Android requires them to be set.
        fragment.setArguments(bundle);
        return fragment;
    }
    //个人信息页面
    public static BaseFragment mineDetailsFragment(MineDetailBean mineDetailBean) {
        BaseFragment fragment = null;
        Bundle bundle = new Bundle();
        // The key matches the bean's class name, the same pattern the other methods use.
        bundle.putSerializable("MineDetailBean", mineDetailBean);
        // fragmentId 1, 2 and 3 select the basic info, sex and likes editors respectively.
        switch (mineDetailBean.fragmentId) {
            default:
                break;
            case 1:
                fragment = new EditBasicsFragment();
                break;
            case 2:
                fragment = new EditSexFragment();
                break;
            case 3:
                fragment = new EditLikeFragment();
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    //登录页面四种风格
    public static BaseFragment changeLoginTagFragment(LoginTagBean loginTagBean) {
        BaseFragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putSerializable("LoginTagBean", loginTagBean);
        // style is matched against LoginTagBean's named constants. Java requires switch labels to
        // be compile-time constants, so those fields must stay constant.
        switch (loginTagBean.style) {
            default:
                break;
            case LoginTagBean.LOGIN_TAG_PERSONAL_DATA_ONE:
                fragment = new LoginTagOneFragment();
                break;
            case LoginTagBean.LOGIN_TAG_PERSONAL_DATA_TWO:
                fragment = new LoginTagTwoFragment();
                break;
            case LoginTagBean.LOGIN_TAG_PERSONAL_DATA_THREE:
                fragment = new LoginTagThreeFragment();
                break;
            case LoginTagBean.LOGIN_TAG_PERSONAL_DATA_FOUR:
                fragment = new LoginTagFourFragment();
                break;
        }
        // As in the other methods, the bundle holding the login bean is attached to whichever
        // style fragment was created.
        fragment.setArguments(bundle);
        return fragment;
    }
    //个人界面
    public static Fragment mineOtherPageFragment(MineOtherPageBean mineOtherPageBean) {
        // The declared type is the androidx Fragment, so callers of this method get only the plain
        // Fragment API.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putSerializable("MineOtherPageBean", mineOtherPageBean);
        // The case labels are not in numeric order, and their order does not affect matching. The
        // mapped IDs are 1, 2, 3, 5, 6, 8, 9 and 10; for example, 8 opens SettingFragment and 10
        // opens LogisticsFragment.
        switch (mineOtherPageBean.fragmentId) {
            default:
                break;
            case 1:
                fragment = new MyWorksFragment();
                break;
            case 2:
                fragment = new MonthlyReportFragment();
                break;
            case 3:
                fragment = new MyEvaluationFragment();
                break;
            case 8:
                fragment = new SettingFragment();
                break;
            case 5:
                fragment = new MsgNotificationFragment();
                break;
            case 9:
                fragment = new PresentationFragment();
                break;
            case 6:
                fragment = new MineOrderFragment();
                break;
            case 10:
                fragment = new LogisticsFragment();
                break;
        }
        // The returned fragment carries the bean under "MineOtherPageBean", whichever ID selected
        // it.
        fragment.setArguments(bundle);
        return fragment;
    }

}
