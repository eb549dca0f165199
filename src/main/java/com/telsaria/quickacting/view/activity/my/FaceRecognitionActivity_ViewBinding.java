/*
 * Connects a FaceRecognitionActivity to its layout. It finds the three face ImageViews and the
 * upload button by id, stores them in the activity's fields, and routes clicks on all four to the
 * activity's single onViewClicked handler. That handler tells the views apart by id. unbind clears
 * the fields and listeners, and only one call is allowed.
 */
package com.telsaria.quickacting.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class FaceRecognitionActivity_ViewBinding implements Unbinder {
  private FaceRecognitionActivity target;

  private View ivFaceRecognition1View;

  private View ivFaceRecognition2View;

  private View ivFaceRecognition3View;

  private View btnUploadView;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_face_recognition_1, "field 'ivFaceRecognition1' and method 'onViewClicked'");
    target.ivFaceRecognition1 = Utils.castView(view, R.id.iv_face_recognition_1, "field 'ivFaceRecognition1'", ImageView.class);
    ivFaceRecognition1View = view;
    // The debouncing listener drops rapid repeat clicks. The activity's onViewClicked also runs
    // its own double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_recognition_2, "field 'ivFaceRecognition2' and method 'onViewClicked'");
    target.ivFaceRecognition2 = Utils.castView(view, R.id.iv_face_recognition_2, "field 'ivFaceRecognition2'", ImageView.class);
    ivFaceRecognition2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_recognition_3, "field 'ivFaceRecognition3' and method 'onViewClicked'");
    target.ivFaceRecognition3 = Utils.castView(view, R.id.iv_face_recognition_3, "field 'ivFaceRecognition3'", ImageView.class);
    ivFaceRecognition3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    // castView checks that the found view is a Button and reports this field name if it is not.
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceRecognitionActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. The views held here are then kept only long
    // enough to remove their listeners.
    target.ivFaceRecognition1 = null;
    target.ivFaceRecognition2 = null;
    target.ivFaceRecognition3 = null;
    target.btnUpload = null;

    // Removing each listener drops the anonymous handler that references the activity, so the
    // views no longer reach it.
    ivFaceRecognition1View.setOnClickListener(null);
    ivFaceRecognition1View = null;
    ivFaceRecognition2View.setOnClickListener(null);
    ivFaceRecognition2View = null;
    ivFaceRecognition3View.setOnClickListener(null);
    ivFaceRecognition3View = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
