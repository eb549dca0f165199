/*
 * Wraps a view built by the caller in a themed Dialog and sizes its window from the screen width,
 * placing it at the given gravity, or at the bottom by default.
 */
package com.telsaria.quickacting.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义内容的对话框，宽度为屏幕宽度的 widthRatio 倍，默认显示在底部
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int themeResId, float widthRatio) {
        this(context, view, themeResId, widthRatio, Gravity.BOTTOM);
    }

    public CustomDialog(Context context, View view, int themeResId, float widthRatio, int gravity) {
        super(context, themeResId);
        setContentView(view);
        Window window = getWindow();
        // getWindow can return null; in that case the dialog keeps its default size and position.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the screen's pixel width times widthRatio, truncated: a 1080 px screen and
            // a ratio of 0.8 give 864 px. Height is left as the window already had it.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            params.gravity = gravity;
            window.setAttributes(params);
        }
    }
}
