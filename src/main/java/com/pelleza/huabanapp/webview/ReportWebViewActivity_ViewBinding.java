/*
 * Binds the share and join views to onViewClicked, stores the join view in the activity's tvJoin
 * field as well, and clears both in unbind. Clicks pass through DebouncingOnClickListener, which
 * ignores rapid repeats.
 */
package com.pelleza.huabanapp.webview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class ReportWebViewActivity_ViewBinding extends X5WebViewActivity_ViewBinding {
    private ReportWebViewActivity target;

    private View view2131296591;
    private View view2131296680;

    @UiThread
    public ReportWebViewActivity_ViewBinding(ReportWebViewActivity target) {
        // Uses the decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportWebViewActivity_ViewBinding(final ReportWebViewActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view2131296591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
        // castView checks that the view is a TextView and throws with the field name if not, so
        // changing its type in the layout fails here.
        target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
        view2131296680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the activity's field be cleared after this.target is set to null.
        ReportWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity's tvJoin is null, so any later access to it gets null.
        target.tvJoin = null;

        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296680.setOnClickListener(null);
        view2131296680 = null;
        super.unbind();
    }
}
