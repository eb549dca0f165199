// Stand-in for Android-PickerView 4.x (not served by this machine's registries): the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What both pickers share: the app's custom layout (setLayoutRes, which the app always gives) in a bottom
 * container, shown in a Dialog (isDialog(true)) or laid over the activity's content, and the lookup of the
 * wheels in that layout.
 */
public class BasePickerView {
    protected final Context context;
    protected final PickerOptions mPickerOptions;

    /** Fills the dialog or the activity's content; the container sits at its bottom. */
    private final FrameLayout rootView;
    /** Holds the inflated custom layout. */
    private final LinearLayout contentContainer;
    private final View customView;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        this.context = options.context;
        this.mPickerOptions = options;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // taps on the content must not count as taps outside it
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.outSideCancelable) {
                dismiss();
            }
        });

        customView = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
        contentContainer.addView(customView);

        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
    }

    /**
     * Hands the custom layout to the app's CustomListener. Called by the subclasses once their wheels are set up.
     */
    protected void onCustomLayoutReady() {
        if (mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(customView);
        }
    }

    /**
     * The wheels of the custom layout with the given id names, in that order.
     */
    protected WheelView[] findWheels(String... names) {
        List<WheelView> all = new ArrayList<>();
        collectWheels(customView, all);
        Map<String, WheelView> byName = new HashMap<>();
        for (WheelView wheel : all) {
            byName.put(context.getResources().getResourceEntryName(wheel.getId()), wheel);
        }
        WheelView[] wheels = new WheelView[names.length];
        for (int i = 0; i < names.length; i++) {
            wheels[i] = byName.get(names[i]);
            if (wheels[i] == null) {
                throw new IllegalStateException("The picker layout has no WheelView with the id " + names[i]);
            }
            wheels[i].setTextSizeSp(mPickerOptions.textSizeContent);
            wheels[i].setDividerColor(mPickerOptions.dividerColor);
        }
        return wheels;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (rootView.getParent() != null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup decor = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        decor.addView(rootView);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            return;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /**
     * The dialog the picker shows in; null unless built with isDialog(true).
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The container of the custom layout; its parent is a FrameLayout, so FrameLayout.LayoutParams place it.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
