// Stand-in for Android-PickerView 4.x (not served by this machine's registries): the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the selected index of each column when the options picker's returnData() runs. Unused columns give 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
