// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by this machine's registries): the members the app calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * An entry of a sectioned list: either a section head with its text, or an item wrapping {@code t}.
 */
public abstract class SectionEntity<T> implements Serializable {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
