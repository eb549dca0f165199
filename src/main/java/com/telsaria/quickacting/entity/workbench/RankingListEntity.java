/*
 * Read-only row for one person in the early or late ranking that also serves as an XBanner page by
 * extending SimpleBannerInfo.
 */
package com.telsaria.quickacting.entity.workbench;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * 早到 / 迟到排行的一个人：ondate 为上班打卡时间，latehours 为迟到的分钟数。也是日统计早到轮播的一页
 */
public class RankingListEntity extends SimpleBannerInfo {
    private String name;
    private String avatar;
    private String position;
    private String ondate;
    private int latehours;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public String getOndate() {
        return ondate;
    }

    public int getLatehours() {
        return latehours;
    }

    /**
     * Supplies this person's avatar as the banner page's image source, so each page shows one
     * person.
     */
    @Override
    public Object getXBannerUrl() {
        return avatar;
    }
}
