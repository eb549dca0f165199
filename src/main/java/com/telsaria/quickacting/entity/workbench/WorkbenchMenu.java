/*
 * Mutable menu item of two int resource ids set through setters; unlike StatisticsNumEntity, they
 * carry no resource annotation.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * 工作台菜单项：图标（mipmap id）和标题（string id）
 */
public class WorkbenchMenu {
    private int icon;
    private int title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
