/*
 * Binds the three option views of a UserInfoViewHolder to its onClick, each through a debouncing
 * listener, and keeps the views so that unbind can remove those listeners. No holder fields are
 * assigned, so unbind only clears its own references. Calling unbind twice throws
 * IllegalStateException.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class UserInfoViewHolder_ViewBinding implements Unbinder {
  private UserInfoViewHolder target;

  private View vCameraView;

  private View vPhotoAlbumView;

  private View vCancelView;

  @UiThread
  public UserInfoViewHolder_ViewBinding(final UserInfoViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so the layout must contain all three
    // views.
    view = Utils.findRequiredView(source, R.id.v_camera, "method 'onClick'");
    vCameraView = view;
    // All three listeners call the same onClick, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_photo_album, "method 'onClick'");
    vPhotoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_cancel, "method 'onClick'");
    vCancelView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views makes a second unbind hit the exception above.
    target = null;

    vCameraView.setOnClickListener(null);
    vCameraView = null;
    vPhotoAlbumView.setOnClickListener(null);
    vPhotoAlbumView = null;
    vCancelView.setOnClickListener(null);
    vCancelView = null;
  }
}
