/*
 * Base fragment that inflates its layout in onCreateView, binds ButterKnife to that view and calls
 * initView and initData before returning it. It keeps the host activity from onAttach. It
 * implements BaseView with a loading dialog built on that activity and with AutoDispose converters
 * tied to the fragment lifecycle. onDestroyView dismisses the dialog and releases the bindings.
 */
package com.telsaria.quickacting.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telsaria.quickacting.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Fragment 基类：布局、ButterKnife、initView / initData
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;
    /**
     * Set in onAttach. The cast throws if the host is not an AppCompatActivity.
     */
    public AppCompatActivity activity;
    private Dialog mLoadingDialog;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContextView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Views are bound by now, but the view is not yet attached to its container.
        initView(view);
        initData();
        return view;
    }

    public abstract int getContextView();

    public abstract void initView(View view);

    public abstract void initData();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // Started through the fragment, so the result is delivered to this fragment's
        // onActivityResult; this overload puts no extras on the Intent.
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    @Override
    public void showLoading() {
        // The dialog needs an activity context, so without a host nothing is created and
        // showLoading does nothing.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new AlertDialog.Builder(getActivity()).setMessage(R.string.loading).create();
        }
        // isAdded keeps the dialog from showing while the fragment is not attached.
        if (mLoadingDialog != null && isAdded()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The scope is the fragment's own lifecycle, not the lifecycle of its view.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated call cannot unbind the same binding twice.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
