// Stand-in for ArcProgress2 (no served artifact has it; circleprogress 1.1.0 has ArcProgress): an ArcProgress the app's layouts place.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ArcProgress; the app calls only setProgress(int) and setMax(int), which ArcProgress has.
 */
public class ArcProgress2 extends ArcProgress {

    public ArcProgress2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
