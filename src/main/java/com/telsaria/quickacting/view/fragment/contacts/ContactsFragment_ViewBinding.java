/*
 * Connects ContactsFragment's annotated fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor resolves three fields and four
 * clickable views by id. unbind clears them again and may be called only once.
 */
package com.telsaria.quickacting.view.fragment.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Kept only so unbind can remove the listeners it installed.
   */
  private View tvSearchView;
  private View btnGroupChatView;
  private View btnPhoneContactView;
  private View vJoinTeamView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or names a view of another type, so
    // a layout change fails at bind time.
    target.zwTvContacts = Utils.findRequiredViewAsType(source, R.id.zw_tv_contacts, "field 'zwTvContacts'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.groupJoinTeam = Utils.findRequiredViewAsType(source, R.id.group_join_team, "field 'groupJoinTeam'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // handled the first one. All four views go to the same handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group_chat, "method 'onViewClicked'");
    btnGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_contact, "method 'onViewClicked'");
    btnPhoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_join_team, "method 'onViewClicked'");
    vJoinTeamView = view;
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
    ContactsFragment target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zwTvContacts = null;
    target.recyclerView = null;
    target.groupJoinTeam = null;

    // The listeners are removed so the views no longer hold the fragment through the anonymous
    // classes.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnGroupChatView.setOnClickListener(null);
    btnGroupChatView = null;
    btnPhoneContactView.setOnClickListener(null);
    btnPhoneContactView = null;
    vJoinTeamView.setOnClickListener(null);
    vJoinTeamView = null;
  }
}
