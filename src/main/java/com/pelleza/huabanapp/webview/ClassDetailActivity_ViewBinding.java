/*
 * Wires the buy and share views to onViewClicked after the base bindings, and undoes that in
 * unbind. Each click goes through DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.pelleza.huabanapp.webview;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class ClassDetailActivity_ViewBinding extends X5WebViewActivity_ViewBinding {
    private ClassDetailActivity target;

    private View view2131296594;
    private View view2131296591;

    @UiThread
    public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
        // Binds against the window's decor view, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this view, naming the bound method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
        view2131296594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view2131296591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops the anonymous classes that hold the target activity.
        view2131296594.setOnClickListener(null);
        view2131296594 = null;
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        super.unbind();
    }
}
