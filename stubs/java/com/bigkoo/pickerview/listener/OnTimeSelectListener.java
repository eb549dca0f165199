// Stand-in for Android-PickerView 4.x (not served by this machine's registries): the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the date shown by the time picker's wheels when returnData() runs.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
