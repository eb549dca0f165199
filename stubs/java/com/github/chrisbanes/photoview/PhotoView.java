// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served by this machine's registries): the members the app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for a full-screen picture; the app only loads an image into it. Zoom gestures are not provided.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
