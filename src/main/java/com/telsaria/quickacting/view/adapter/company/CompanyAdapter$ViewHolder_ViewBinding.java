/*
 * Wires the row views of a CompanyAdapter.ViewHolder by id when it is constructed and releases
 * them again on unbind. The constructor looks up all four views in the inflated row, so every
 * layout used for company rows must contain those ids. unbind can succeed only once, and it clears
 * the holder fields so the row views are no longer held through the holder.
 */
package com.telsaria.quickacting.view.adapter.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class CompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.ViewHolder target;

  @UiThread
  public CompanyAdapter$ViewHolder_ViewBinding(CompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing from the row,
    // naming the quoted field in the message.
    target.clItem = Utils.findRequiredView(source, R.id.cl_item, "field 'clItem'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItem = null;
    target.ivIcon = null;
    target.tvName = null;
    target.btnJoin = null;
  }
}
