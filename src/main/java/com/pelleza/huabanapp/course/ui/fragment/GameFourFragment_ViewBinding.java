/*
 * Connects GameFourFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the fragment's field, and attaches a debouncing listener that forwards clicks
 * to onClick. The eight clickable views are also kept in this object so that unbind can detach
 * their listeners, and unbind clears the fragment's view fields. The constructor must run on an
 * inflated layout, and unbind may run only once; a second call throws.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class GameFourFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private GameFourFragment target;

    /**
     * Clickable views kept only so that unbind can remove their listeners. The close icon has no
     * fragment field, so its entry here is its only reference.
     */
    private View view2131230870;
    private View view2131230872;
    private View view2131230871;
    private View view2131230873;
    private View view2131230874;

    private View view2131230878;

    private View view2131230875;
    private View view2131230876;

    @UiThread
    public GameFourFragment_ViewBinding(final GameFourFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, using the description
        // string in its message; castView fails in the same way if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imageView1, "field 'img1' and method 'onClick'");
        target.img1 = Utils.castView(view, R.id.imageView1, "field 'img1'", ImageView.class);
        view2131230870 = view;
        // The listener ignores a click that arrives before the previous one has been handled, then
        // passes the view to the fragment's single onClick, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageView2, "field 'img2' and method 'onClick'");
        target.img2 = Utils.castView(view, R.id.imageView2, "field 'img2'", ImageView.class);
        view2131230872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageView3, "field 'img3' and method 'onClick'");
        target.img3 = Utils.castView(view, R.id.imageView3, "field 'img3'", ImageView.class);
        view2131230871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageView4, "field 'img4' and method 'onClick'");
        target.img4 = Utils.castView(view, R.id.imageView4, "field 'img4'", ImageView.class);
        view2131230873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageView5, "field 'img5' and method 'onClick'");
        target.img5 = Utils.castView(view, R.id.imageView5, "field 'img5'", ImageView.class);
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onClick(p0);
            }
        });

        // Display-only views are bound to fields with no listener, so unbind only clears their
        // fields.
        view = Utils.findRequiredView(source, R.id.tv_game_title, "field 'titleTV'");
        target.titleTV = Utils.castView(view, R.id.tv_game_title, "field 'titleTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_game_time, "field 'timeTV'");
        target.timeTV = Utils.castView(view, R.id.tv_game_time, "field 'timeTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_four_default_iv, "field 'defaultIV'");
        target.defaultIV = Utils.castView(view, R.id.fragment_four_default_iv, "field 'defaultIV'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fragment_four_different_iv, "field 'differentIV'");
        target.differentIV = Utils.castView(view, R.id.fragment_four_different_iv, "field 'differentIV'", ImageView.class);


        // The arrow icons are always bound and clickable here; the fragment decides their
        // visibility in initData.
        view = Utils.findRequiredView(source, R.id.icon_previous, "field 'icon_previous' and method 'onClick'");
        target.icon_previous = Utils.castView(view, R.id.icon_previous, "field 'icon_previous'", ImageView.class);
        view2131230878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.icon_next, "field 'icon_next' and method 'onClick'");
        target.icon_next = Utils.castView(view, R.id.icon_next, "field 'icon_next'", ImageView.class);
        view2131230875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.game_bg, "field 'game_bg'");
        target.game_bg = Utils.castView(view, R.id.game_bg, "field 'game_bg'", ImageView.class);

        // The close icon is bound for its click only, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.icon_close, "method 'onClick'");
        view2131230876 = view;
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
        // Takes the target before clearing it, so a second call finds null and throws instead of
        // touching released views.
        GameFourFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once timeTV is null, the fragment's handler skips its label updates.
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.titleTV = null;
        target.timeTV = null;

        target.defaultIV = null;
        target.differentIV = null;
        target.icon_previous = null;
        target.icon_next = null;
        target.game_bg = null;

        // Removing the listeners drops the anonymous listeners that capture the fragment, so the
        // views no longer reference it.
        view2131230870.setOnClickListener(null);
        view2131230870 = null;
        view2131230872.setOnClickListener(null);
        view2131230872 = null;
        view2131230871.setOnClickListener(null);
        view2131230871 = null;
        view2131230873.setOnClickListener(null);
        view2131230873 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131230878.setOnClickListener(null);
        view2131230878=null;
        view2131230875.setOnClickListener(null);
        view2131230875=null;
        view2131230876.setOnClickListener(null);
        view2131230876 = null;

    }
}
