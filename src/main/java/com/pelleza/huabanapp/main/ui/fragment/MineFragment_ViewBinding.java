/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view,
 * writes it into the fragment's fields, and gives eleven clickable views a debouncing listener
 * that forwards to MineFragment.onClick. Each clickable view is also kept in a field here, so
 * unbind can later remove its listener. The expected order is one construction once the layout
 * exists, then a single unbind, after which the fragment's view fields are null again.
 */
package com.pelleza.huabanapp.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelleza.huabanapp.R;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which also marks this binding as released.
     */
    private MineFragment target;

    /**
     * One field per click target, each set once in the constructor and read only in unbind to
     * detach its listener.
     */
    private View view7f090110;
    private View view7f090125;
    private View view7f090121;
    private View view7f090124;
    private View view7f09011f;
    private View view7f090135;
    private View view7f090123;
    private View view7f090133;
    private View view7f090120;
    private View view7f090112;
    private View view7f090136;

    /**
     * Must run on the main thread, with source already holding every referenced id. A missing view
     * makes the find calls throw, and a view of the wrong type makes the cast fail, so a layout
     * change that drops or retypes one of these views fails here rather than later.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each click target as it is looked up.
        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.photoIV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_photo, "field 'photoIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_name, "field 'nameTV'", TextView.class);
        target.msgTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_msg, "field 'msgTV'", TextView.class);
        // The edit icon is both a field and a click target, so it is found once untyped, cast for
        // the field, and then the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.fragment_mine_edit, "field 'editIV' and method 'onClick'");
        target.editIV = Utils.castView(view, R.id.fragment_mine_edit, "field 'editIV'", ImageView.class);
        view7f090110 = view;
        // DebouncingOnClickListener ignores further taps until it re-enables itself after the
        // current one, then calls onClick, where view.getId() picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining display-only views are bound as typed fields with no listener.
        target.daysTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_days, "field 'daysTV'", TextView.class);
        target.classTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_finish_class, "field 'classTV'", TextView.class);
        target.worksTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_works, "field 'worksTV'", TextView.class);
        target.valueTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_capability_value, "field 'valueTV'", TextView.class);
        // This row and the ones after it are bound only for clicks: no fragment field, just the
        // stored view and a listener that forwards to onClick.
        view = Utils.findRequiredView(source, R.id.fragment_mine_my_work_ll, "method 'onClick'");
        view7f090125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_monthly_report_ll, "method 'onClick'");
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_my_evaluation_ll, "method 'onClick'");
        view7f090124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_invite_rl, "method 'onClick'");
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_presentation, "method 'onClick'");
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_msg_notification_rl, "method 'onClick'");
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_order_rl, "method 'onClick'");
        view7f090133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_logistics_rl, "method 'onClick'");
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Help-centre row; its onClick branch checks login before choosing the screen.
        view = Utils.findRequiredView(source, R.id.fragment_mine_help_center_rl, "method 'onClick'");
        view7f090112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_setting_rl, "method 'onClick'");
        view7f090136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind fail at once
        // with IllegalStateException instead of touching cleared fields.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it from holding on to views of a layout that is
        // being discarded.
        target.smartRefreshLayout = null;
        target.photoIV = null;
        target.nameTV = null;
        target.msgTV = null;
        target.editIV = null;
        target.daysTV = null;
        target.classTV = null;
        target.worksTV = null;
        target.valueTV = null;

        // Each listener captures the fragment, so removing it keeps a view that outlives this call
        // from keeping the fragment reachable.
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
        view7f090133.setOnClickListener(null);
        view7f090133 = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f090112.setOnClickListener(null);
        view7f090112 = null;
        view7f090136.setOnClickListener(null);
        view7f090136 = null;
    }
}
