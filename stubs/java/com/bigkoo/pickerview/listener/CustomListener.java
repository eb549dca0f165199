// Stand-in for Android-PickerView 4.x (not served by this machine's registries): the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the picker's custom layout (from setLayoutRes) once it is inflated, so the app can wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
