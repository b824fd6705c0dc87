/*
 * Connects EditBasicsFragment to its inflated layout. The constructor looks up the four mark image
 * views into the fragment's fields and gives the four row views click listeners that forward to
 * the fragment's onClick. unbind later detaches all of it. The row views are kept in fields so
 * unbind can remove their listeners, and unbind works only once per binding.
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

public class EditBasicsFragment_ViewBinding implements Unbinder {
    private EditBasicsFragment target;

    /**
     * The clicked row views for rows 0 to 3, in that order.
     */
    private View view2131296480;
    private View view2131296482;
    private View view2131296484;
    private View view2131296486;

    @UiThread
    public EditBasicsFragment_ViewBinding(final EditBasicsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the quoted field or method if the id is absent
        // from source, so the layout must contain all eight ids.
        target.zeroIV = Utils.findRequiredViewAsType(source, R.id.fragment_edit_basics_0_iv, "field 'zeroIV'", ImageView.class);
        target.oneIV = Utils.findRequiredViewAsType(source, R.id.fragment_edit_basics_1_iv, "field 'oneIV'", ImageView.class);
        target.twoIV = Utils.findRequiredViewAsType(source, R.id.fragment_edit_basics_2_iv, "field 'twoIV'", ImageView.class);
        target.threeIV = Utils.findRequiredViewAsType(source, R.id.fragment_edit_basics_3_iv, "field 'threeIV'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fragment_edit_basics_0_rl, "method 'onClick'");
        view2131296480 = view;
        // DebouncingOnClickListener ignores further taps until the main thread has finished
        // handling the current one, then calls doClick, which passes the tapped view on so onClick
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_edit_basics_1_rl, "method 'onClick'");
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_edit_basics_2_rl, "method 'onClick'");
        view2131296484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_edit_basics_3_rl, "method 'onClick'");
        view2131296486 = view;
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
        // Reading target into a local before clearing the field lets the rest of the method still
        // reach the fragment; a second call finds the field null and throws.
        EditBasicsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and then the listeners means the views no longer reference the
        // fragment and the fragment no longer references the views.
        target.zeroIV = null;
        target.oneIV = null;
        target.twoIV = null;
        target.threeIV = null;

        view2131296480.setOnClickListener(null);
        view2131296480 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
    }
}
