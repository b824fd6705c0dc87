// Stand-in for MVPArt 2.5.0 (me.jessyan:art), as this app's fork had it: the MVP fragment (view from initView,
// ButterKnife binding, presenter from obtainPresenter, EventBus when asked) that is itself an IView, with the
// fork's mActivity and _mActivity fields.
package me.jessyan.art.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {
    protected final String TAG = this.getClass().getSimpleName();
    @Nullable
    protected P mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    protected FragmentActivity _mActivity;
    private Unbinder mUnbinder;

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    public abstract P obtainPresenter();

    /** Data handed in from outside; ignored unless overridden. */
    public void setData(@Nullable Object data) {
    }

    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBusSupport.register(this);
        }
        // as in MVPArt: the presenter comes before the views are bound
        mPresenter = obtainPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
            requireFragmentManager().registerFragmentLifecycleCallbacks(unbindAfterViewDestroyed, false);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    // as in MVPArt: the views are unbound once the fragment's onDestroyView has run (its FragmentLifecycleCallbacks)
    private final FragmentManager.FragmentLifecycleCallbacks unbindAfterViewDestroyed = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f == BaseFragment.this) {
                if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
                    mUnbinder.unbind();
                }
                mUnbinder = null;
                fm.unregisterFragmentLifecycleCallbacks(this);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusSupport.unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    @Override
    public void showMessage(@NonNull String message) {
        Context context = getContext() != null ? getContext() : mContext;
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showLoading(msg);
        }
    }

    @Override
    public void showLoading(String msg, long timeout) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showLoading(msg, timeout);
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).hideLoading();
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }
}
