/*
 * Binds WorkDetailActivity to its layout: looks up each required view under a root view, stores it
 * in the activity's field, and wires clicks on head_right_iv and iv_audio to onViewClicked and
 * rl_voice through debouncing listeners. unbind undoes all of this once. It clears the fields and
 * removes both click listeners, and a second call throws.
 */
package com.pelleza.huabanapp.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

/**
 * Provides direct access to the views on {@link WorkDetailActivity}. No more findViewById!
 */
public class WorkDetailActivity_ViewBinding implements Unbinder {

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131296586;
    private View view2131296685;
    private WorkDetailActivity target;

    @UiThread
    public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.head_right_iv, "field 'head_right_iv' and method 'onViewClicked'");
        target.head_right_iv = Utils.castView(view, R.id.head_right_iv, "field 'head_right_iv'",  ImageView.class);
        view2131296586 = view;
        // The debouncing listener filters repeated clicks before passing one on to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivWorksImage = Utils.findRequiredViewAsType(source, R.id.iv_works_image, "field 'ivWorksImage'",  ImageView.class);
        target.ivWorksUser = Utils.findRequiredViewAsType(source, R.id.iv_works_user, "field 'ivWorksUser'",  ImageView.class);
        target.tvWorksUser = Utils.findRequiredViewAsType(source, R.id.tv_works_user, "field 'tvWorksUser'",  TextView.class);
        target.tvWorksDesc = Utils.findRequiredViewAsType(source, R.id.tv_works_desc, "field 'tvWorksDesc'",  TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'rl_voice'");
        target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'",  ImageView.class);
        view2131296685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_voice(p0);
            }
        });
        target.tvWorksDuration = Utils.findRequiredViewAsType(source, R.id.tv_works_duration, "field 'tvWorksDuration'",  TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailActivity target = this.target;
        // The target is cleared before the fields, so a repeated call fails here instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.head_right_iv = null;
        target.ivWorksImage = null;
        target.ivWorksUser = null;
        target.tvWorksUser = null;
        target.tvWorksDesc = null;
        target.ivAudio = null;
        target.tvWorksDuration = null;

        // Removing the listeners drops the views' references to the activity through the click
        // lambdas.
        view2131296586.setOnClickListener(null);
        view2131296586 = null;
        view2131296685.setOnClickListener(null);
        view2131296685 = null;
    }
}
