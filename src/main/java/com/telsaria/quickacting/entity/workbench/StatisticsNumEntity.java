/*
 * Pairs a count with a string resource id; @StringRes on the field, constructor and getter lets
 * lint flag a non-string id passed as value.
 */
package com.telsaria.quickacting.entity.workbench;

import androidx.annotation.StringRes;

/**
 * 一项统计：人数（或次数）与它的名称（字符串资源 id）
 */
public class StatisticsNumEntity {
    private int num;
    @StringRes
    private int value;

    public StatisticsNumEntity(int num, @StringRes int value) {
        this.num = num;
        this.value = value;
    }

    public int getNum() {
        return num;
    }

    @StringRes
    public int getValue() {
        return value;
    }
}
