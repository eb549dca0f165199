package com.telsaria.quickacting.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.telsaria.quickacting.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  /**
   * Kept so that unbind() can detach the click listener from the same view.
   */
  private View photoViewView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // Uses the window's decor view as the root to look up the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no photo_view, so binding fails at once rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.photo_view, "field 'photoView' and method 'onViewClicked'");
    target.photoView = Utils.castView(view, R.id.photo_view, "field 'photoView'", PhotoView.class);
    photoViewView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    photoViewView.setOnClickListener(null);
    photoViewView = null;
  }
}
