// Stand-in for XBanner androidx (not served by this machine's registries): the members the app calls.
package com.stx.xhb.androidx.entity;

/**
 * A banner page's model.
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
