/*
 * Base activity whose onCreate sets the layout, binds ButterKnife views, fills the title, wires
 * the back button and then calls initView and initData, in that order. Subclasses supply the
 * layout id and the title resource through abstract methods. It implements BaseView with a lazily
 * created loading dialog and lifecycle-bound AutoDispose converters. onDestroy dismisses the
 * dialog and unbinds the views.
 */
package com.telsaria.quickacting.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telsaria.quickacting.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Activity 基类：布局、ButterKnife、标题栏、initView / initData
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Not assigned here; subclasses create and attach it.
     */
    protected P mPresenter;
    protected View btnBack;
    /**
     * Created on the first call to showToAppSettingDialog and reused afterwards.
     */
    protected Dialog mToAppSettingDialog;
    private Dialog mLoadingDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContextView());
        unbinder = ButterKnife.bind(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        // setTitle() is called twice here. Returning 0 skips setText, so the layout's own title
        // text stays.
        if (tvTitle != null && setTitle() != 0) {
            tvTitle.setText(setTitle());
        }
        btnBack = findViewById(R.id.btn_back);
        // 子类已用 @OnClick 绑定了返回键时保留它的处理
        if (btnBack != null && !btnBack.hasOnClickListeners()) {
            btnBack.setOnClickListener(v -> finish());
        }
        // Runs after binding, so views injected by ButterKnife are usable in initView and
        // initData.
        initView();
        initData();
    }

    /**
     * The layout resource passed to setContentView. Its R.id.tv_title and R.id.btn_back views are
     * optional, because both lookups tolerate null.
     */
    public abstract int getContextView();

    public abstract void initView();

    public abstract void initData();

    /**
     * 标题的字符串资源 id，0 表示没有标题
     */
    public abstract int setTitle();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 权限被永久拒绝时，引导用户去应用设置页
     */
    public void showToAppSettingDialog() {
        if (mToAppSettingDialog == null) {
            mToAppSettingDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_to_setting)
                    .setPositiveButton(R.string.go_setting, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme with this app's package name opens the system
                        // details page for this app.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        mToAppSettingDialog.show();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new AlertDialog.Builder(this).setMessage(R.string.loading).create();
        }
        // Skipped while the activity is finishing, so the dialog is not shown on a window that is
        // closing.
        if (!isFinishing()) {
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
        // A subscription given this converter is disposed at the opposite lifecycle event; for
        // example, one subscribed in onCreate is disposed in onDestroy.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and the views are unbound before
        // the superclass completes destruction.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
