/*
 * Carries the newly chosen month as a Date; the getter returns the same mutable instance it was
 * given.
 */
package com.telsaria.quickacting.entity.workbench;

import java.util.Date;

/**
 * EventBus 事件：指数详情切换了月份
 */
public class IndexDetailsEvent {
    private Date date;

    public IndexDetailsEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
