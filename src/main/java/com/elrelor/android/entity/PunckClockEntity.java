/*
 * Bundles the data for a punch-clock screen. Part of it is filled from JSON through the annotated
 * keys: the activity list, the about texts, the unlock time, the clock detail lines and a
 * more-activity URL. The remaining fields carry no annotation, so if Gson fills this object they
 * match JSON keys spelled exactly like the Java names; they can also be set by code. The class is
 * Serializable, so an instance can be stored or passed as a whole only if every object it holds
 * can be serialized too. Getters return the stored references, so changes a caller makes to a
 * returned list or map also change this entity.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.widget.calendarview.Calendar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PunckClockEntity implements Serializable {
    /**
     * Starts at 5 on every new instance, and stays 5 unless setType or incoming JSON with a "type"
     * key replaces it.
     */
    private int type = 5;

    @SerializedName("activity")
    private List<ActivityItemBean> activityItems;
    /**
     * A single ActivityItemBean kept apart from the activityItems list. Nothing here links it to
     * an element of that list.
     */
    private ActivityItemBean activityItemBean;

    @SerializedName("about")
    private String about;
    @SerializedName("about_black")
    private String aboutBlack;
    @SerializedName("unlock_time")
    private String unlockTime;
    @SerializedName("clock_detail")
    private List<String> clockDetail;
    @SerializedName("more_activity_url")
    private String moreActivityUrl;

    private String title;
    /**
     * Two-level map: the outer String key selects an inner map, and that inner map holds String
     * keys with Integer values. Either level may be null if never set.
     */
    private HashMap<String, HashMap<String, Integer>> statistics;
    /**
     * Maps a String key to a Calendar object from the calendarview widget package. It is null
     * until set.
     */
    private HashMap<String, Calendar> calendarDatas;
    private Calendar startCalender;

    public String getAbout() {
        return about;
    }

    public String getAboutBlack() {
        return aboutBlack;
    }

    public ActivityItemBean getActivityItemBean() {
        return activityItemBean;
    }

    public List<ActivityItemBean> getActivityItems() {
        return activityItems;
    }

    public HashMap<String, Calendar> getCalendarDatas() {
        return calendarDatas;
    }

    public List<String> getClockDetail() {
        return clockDetail;
    }

    public String getMoreActivityUrl() {
        return moreActivityUrl;
    }

    public Calendar getStartCalender() {
        return startCalender;
    }

    public HashMap<String, HashMap<String, Integer>> getStatistics() {
        return statistics;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnlockTime() {
        return unlockTime;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAboutBlack(String aboutBlack) {
        this.aboutBlack = aboutBlack;
    }

    public void setActivityItemBean(ActivityItemBean activityItemBean) {
        this.activityItemBean = activityItemBean;
    }

    public void setActivityItems(List<ActivityItemBean> activityItems) {
        this.activityItems = activityItems;
    }

    public void setCalendarDatas(HashMap<String, Calendar> calendarDatas) {
        this.calendarDatas = calendarDatas;
    }

    public void setClockDetail(List<String> clockDetail) {
        this.clockDetail = clockDetail;
    }

    public void setMoreActivityUrl(String moreActivityUrl) {
        this.moreActivityUrl = moreActivityUrl;
    }

    public void setStartCalender(Calendar startCalender) {
        this.startCalender = startCalender;
    }

    public void setStatistics(HashMap<String, HashMap<String, Integer>> statistics) {
        this.statistics = statistics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlockTime(String unlockTime) {
        this.unlockTime = unlockTime;
    }
}
