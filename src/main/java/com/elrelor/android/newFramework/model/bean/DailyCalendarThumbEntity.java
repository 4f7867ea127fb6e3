/*
 * Holds one calendar day as Gson maps it from JSON: an id, two is_women flags, and the date as
 * separate full, month, day and English weekday texts, all Strings that nothing here derives from
 * one another. Two booleans without @SerializedName, isTitleType and isDateType, start false and
 * are changed through their setters.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class DailyCalendarThumbEntity {
    @SerializedName("date")
    private String date;

    @SerializedName("date_month")
    private String dateMonth;

    @SerializedName("date_day")
    private String dateDay;

    @SerializedName("date_week_en")
    private String dateWeekEn;

    @SerializedName("id")
    private String id;

    /**
     * is_women_today and is_women_act keep the raw JSON value as text, so a JSON 1 becomes "1".
     */
    @SerializedName("is_women_today")
    private String isWomenToday;

    @SerializedName("is_women_act")
    private String isWomenAct;

    /**
     * The two flags are independent. Nothing stops a caller from setting isTitleType and
     * isDateType both true, so code that reads them decides which one wins.
     */
    private boolean isTitleType;
    private boolean isDateType;

    public String getDate() {
        return date;
    }

    public String getDateDay() {
        return dateDay;
    }

    public String getDateMonth() {
        return dateMonth;
    }

    public String getDateWeekEn() {
        return dateWeekEn;
    }

    public String getId() {
        return id;
    }

    public String getIsWomenAct() {
        return isWomenAct;
    }

    public String getIsWomenToday() {
        return isWomenToday;
    }

    public boolean isDateType() {
        return isDateType;
    }

    public boolean isTitleType() {
        return isTitleType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateMonth(String dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateType(boolean dateType) {
        isDateType = dateType;
    }

    public void setDateWeekEn(String dateWeekEn) {
        this.dateWeekEn = dateWeekEn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsWomenAct(String isWomenAct) {
        this.isWomenAct = isWomenAct;
    }

    public void setIsWomenToday(String isWomenToday) {
        this.isWomenToday = isWomenToday;
    }

    public void setTitleType(boolean titleType) {
        isTitleType = titleType;
    }
}
