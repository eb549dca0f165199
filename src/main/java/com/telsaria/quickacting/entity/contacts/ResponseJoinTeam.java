/*
 * Generic wrapper whose rows field is typed by the caller.
 */
package com.telsaria.quickacting.entity.contacts;

/**
 * 加入团队申请列表的返回：rows
 */
public class ResponseJoinTeam<T> {

    private T rows;

    public T getRows() {
        return rows;
    }
}
