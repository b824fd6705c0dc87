/*
 * Declares the view interfaces for the login screens: View exposes the get-code TextView for the
 * countdown, LoginTag adds a Context, and the other three add nothing beyond IView.
 */
package com.pelleza.huabanapp.login.contract;

import android.content.Context;
import android.widget.TextView;

import me.jessyan.art.mvp.IView;

public interface LoginContract {

    interface View extends IView {

        TextView getLoginCode();
    }

    interface LoginTag extends IView {
        Context getContext();

    }

    interface LoginTagOne extends IView {

    }
    interface LoginTagThree extends IView {

    }
    interface LoginTagFour extends IView {

    }
}
