/*
 * Binds EditSexFragment's two check image views into its fields and routes taps on the boy and
 * girl rows to its onClick through debounced listeners. unbind clears the fields and listeners
 * once and throws if called again.
 */
package com.pelleza.huabanapp.mine.user.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class EditSexFragment_ViewBinding implements Unbinder {
    private EditSexFragment target;

    private View view2131296509;
    private View view2131296511;

    @UiThread
    public EditSexFragment_ViewBinding(final EditSexFragment target, View source) {
        this.target = target;

        View view;
        // Both fields are required, so each lookup throws with the quoted description if its id is
        // missing from source.
        target.boyIV = Utils.findRequiredViewAsType(source, R.id.fragment_edit_sex_boy_iv, "field 'boyIV'", ImageView.class);
        target.girlIV = Utils.findRequiredViewAsType(source, R.id.fragment_edit_sex_girl_iv, "field 'girlIV'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fragment_edit_sex_boy_rl, "method 'onClick'");
        view2131296509 = view;
        // Forwards the tapped view unchanged so onClick can tell the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_edit_sex_girl_rl, "method 'onClick'");
        view2131296511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fragment reachable for nulling its fields after the member is
        // cleared.
        EditSexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.boyIV = null;
        target.girlIV = null;

        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
    }
}
