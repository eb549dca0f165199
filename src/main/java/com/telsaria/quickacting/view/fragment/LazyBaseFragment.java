/*
 * Base fragment that defers building its view and loading data until the fragment is both created
 * and visible. onCreateView inflates the layout, caches it in a weak reference and marks it
 * prepared. setUserVisibleHint and onHiddenChanged set isVisible and call lazyLoad through
 * onVisible. lazyLoad runs initView and initData once, the first time prepared and visible
 * coincide, and on later visible calls runs visibleLoad instead. onInvisible is called when the
 * fragment is hidden after init and, by default, on every pause.
 */
package com.telsaria.quickacting.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.base.BasePresenter;

import java.lang.ref.WeakReference;

/**
 * fragment的基类
 */

public abstract class LazyBaseFragment<T extends BasePresenter> extends BaseFragment {

    /**
     * Held weakly, so the cached view can be collected; when that happens, onCreateView inflates a
     * new one.
     */
    protected WeakReference<View> mRootView;
    protected boolean isVisible;

    private boolean isInit = false;
    private boolean isPrepare = false;
    /**
     * A subclass can set this to false to stop onPause from calling onInvisible.
     */
    public boolean isRunOnPause = true;

    public AppCompatActivity activity;
    public DApplication app;
    public Context context;
    public T mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (AppCompatActivity) getActivity();
        app = (DApplication) activity.getApplication();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before onCreateView; then the root is null and lazyLoad does nothing,
        // because isPrepare is still false.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible(mRootView == null ? null : mRootView.get());
        } else {
            // Becoming hidden before the first load sends no onInvisible from here.
            if (isInit) {
                isVisible = false;
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible(mRootView.get());
        } else {
            if (isInit) {
                isVisible = false;
                onInvisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRunOnPause) {
            onInvisible();
        }
    }

    protected void onVisible(View view) {
        lazyLoad(view);
    }

    protected void onInvisible() {
    }

    public void lazyLoad(View rootView) {
        // Checked before the init branch, so the call that performs initialization does not also
        // run visibleLoad.
        if (isInit && isVisible) {
            visibleLoad();
        }
        // isInit is never reset, so initView and initData run once per instance, even if the root
        // is inflated again.
        if (isPrepare && !isInit && isVisible) {
            initView(rootView);
            initData();
            isInit = true;
            isPrepare = false;
        }
    }

    public void visibleLoad() {
    }

    public void refreshData(boolean isRefresh) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            View view = inflater.inflate(getContextView(), container, false);
            ButterKnife.bind(this, view);
            mRootView = new WeakReference<>(view);
            isPrepare = true;
            lazyLoad(view);
        } else {
            // A reused root may still be attached to its old container; detaching it lets the
            // framework add it again without the view already having a parent.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    @Override
    public abstract int getContextView();

    @Override
    public abstract void initData();

    @Override
    public abstract void initView(View view);

    public String getTitle() {
        return "";
    }
}
