// Stand-in for MPAndroidChart 3.1 (not served by this machine's registries): the members the app calls.
package com.github.mikephil.charting.data;

/**
 * One value of a radar data set; its index in the set is its axis.
 */
public class RadarEntry {
    private final float mValue;

    public RadarEntry(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
