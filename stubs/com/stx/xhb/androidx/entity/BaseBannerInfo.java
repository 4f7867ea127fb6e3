// Stand-in for XBanner's banner item type (library not served): the model handed to the item loader.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();
}
