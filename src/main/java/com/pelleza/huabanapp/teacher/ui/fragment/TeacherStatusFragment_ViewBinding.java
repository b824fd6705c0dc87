/*
 * Connects the fragment's list and refresh-layout fields to views found by id in the given root
 * view, and clears those fields again on unbind.
 */
package com.pelleza.huabanapp.teacher.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelleza.huabanapp.R;

public class TeacherStatusFragment_ViewBinding implements Unbinder {
    private TeacherStatusFragment target;

    @UiThread
    public TeacherStatusFragment_ViewBinding(TeacherStatusFragment target, View source) {
        this.target = target;
        // This is a required lookup: a missing or wrongly typed view fails at bind time, with the
        // named field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherStatusFragment target = this.target;
        // A second unbind fails at once, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
