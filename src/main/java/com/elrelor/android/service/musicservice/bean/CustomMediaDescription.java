/*
 * Holds one media item's description as mutable fields: ids, title texts, icon and media URLs, and
 * an extras Bundle. Every member is a plain get/set pair except setExtras, which keeps its own
 * copy of what it is given.
 */
package com.elrelor.android.service.musicservice.bean;

import android.os.Bundle;

/**
 * 自定义媒体描述
 */
public class CustomMediaDescription{

    private String mMediaId;
    private CharSequence mTitle;
    private CharSequence mSubtitle;
    private CharSequence mDescription;
    private String mIconUrl;
    private String mMediaUrl;
    private long mId;

    private Bundle mExtras;

    public CharSequence getDescription() {
        return mDescription;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public long getId() {
        return mId;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public CharSequence getSubtitle() {
        return mSubtitle;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setDescription(CharSequence description) {
        mDescription = description;
    }

    /**
     * A null argument leaves any earlier extras in place rather than clearing them. Otherwise the
     * Bundle is cloned, so later puts on the caller's Bundle don't reach this object, though
     * getExtras hands out the stored copy itself and callers can change that.
     */
    public void setExtras(Bundle extras) {
        if (extras == null) {
            return;
        }

        mExtras = (Bundle) extras.clone();
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setMediaId(String mediaId) {
        mMediaId = mediaId;
    }

    public void setMediaUrl(String mediaUrl) {
        mMediaUrl = mediaUrl;
    }

    public void setSubtitle(CharSequence subtitle) {
        mSubtitle = subtitle;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }
}
