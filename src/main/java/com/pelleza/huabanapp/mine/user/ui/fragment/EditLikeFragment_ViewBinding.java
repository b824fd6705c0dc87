/*
 * Attaches click listeners to the two row views of EditLikeFragment's layout, each forwarding the
 * tapped view to the fragment's onClick, and removes them again in unbind. No fragment fields are
 * bound, so the only state is the fragment reference and the two row views.
 */
package com.pelleza.huabanapp.mine.user.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class EditLikeFragment_ViewBinding implements Unbinder {
    private EditLikeFragment target;

    private View view2131296497;
    private View view2131296499;

    @UiThread
    public EditLikeFragment_ViewBinding(final EditLikeFragment target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.fragment_edit_like_animal_rl, "method 'onClick'");
        view2131296497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_edit_like_cartoon_rl, "method 'onClick'");
        view2131296499 = view;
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
        // A second unbind throws. The target field can be cleared at once because no fragment
        // fields need resetting afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296497.setOnClickListener(null);
        view2131296497 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
    }
}
