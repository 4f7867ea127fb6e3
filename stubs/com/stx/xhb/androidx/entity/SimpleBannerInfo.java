// Stand-in for XBanner's SimpleBannerInfo (library not served): a banner item with no title.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
}
