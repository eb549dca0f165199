// Stand-in for ArcProgress3 (no served artifact has it; circleprogress 1.1.0 has ArcProgress): an ArcProgress the app's layouts place.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ArcProgress; the app calls only setProgress(int) and setMax(int), which ArcProgress has.
 */
public class ArcProgress3 extends ArcProgress {

    public ArcProgress3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
