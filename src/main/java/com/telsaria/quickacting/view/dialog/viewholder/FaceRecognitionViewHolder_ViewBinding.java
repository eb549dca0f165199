/*
 * Connects FaceRecognitionViewHolder to its dialog layout. The constructor finds the confirm view
 * and sends its taps to target.onClick, and unbind removes that listener and may run only once.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class FaceRecognitionViewHolder_ViewBinding implements Unbinder {
  private FaceRecognitionViewHolder target;

  private View btnConfirmView;

  @UiThread
  public FaceRecognitionViewHolder_ViewBinding(final FaceRecognitionViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws, naming the onClick method, if the layout lacks btn_confirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    // This debounce is the only guard against repeated taps, because the holder's onClick does no
    // check of its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
