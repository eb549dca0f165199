/*
 * Finds the search box, contact RecyclerView and letter SideBar in PhoneContactsActivity's layout
 * by id and assigns them to its fields; no click handlers are bound. unbind clears those fields
 * and throws if called a second time.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.widget.SideBar;

public class PhoneContactsActivity_ViewBinding implements Unbinder {
    private PhoneContactsActivity target;

    @UiThread
    public PhoneContactsActivity_ViewBinding(PhoneContactsActivity target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneContactsActivity_ViewBinding(PhoneContactsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.recyclerView = null;
        target.sideBar = null;
    }
}
