// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by this machine's registries): the members the app calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * An entry of a sectioned list with several item types: either a section head with its text, or
 * an item wrapping {@code t} whose row layout is chosen by {@link #getItemType()}.
 */
public abstract class SectionMultiEntity<T> implements Serializable {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    /**
     * The item's view type, matched against the types given to addItemType.
     */
    public abstract int getItemType();
}
