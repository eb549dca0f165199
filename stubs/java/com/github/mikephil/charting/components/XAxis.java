// Stand-in for MPAndroidChart 3.1 (not served by this machine's registries): the members the app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
