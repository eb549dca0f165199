package com.telsaria.quickacting.listener;

import android.view.View;

import com.telsaria.quickacting.utils.NoDoubleClickUtils;

/**
 * Click listener that drops a click coming too soon after the previous one (see
 * NoDoubleClickUtils).
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
