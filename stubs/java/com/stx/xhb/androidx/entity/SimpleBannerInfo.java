// Stand-in for XBanner androidx (not served by this machine's registries): the members the app calls.
package com.stx.xhb.androidx.entity;

/**
 * A banner model base for models that have no title.
 */
public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
