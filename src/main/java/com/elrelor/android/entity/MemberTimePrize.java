/*
 * Holds a member's timed-prize state from JSON: show and join flags, a counter, two links, and a
 * list of LotteryTopBean entries. All scalar fields are kept as the raw strings found in the JSON,
 * and getCounterInt is the one place that turns the counter into a number. The class is Parcelable
 * and nests the LotteryTopBean list through that class's CREATOR.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberTimePrize implements Parcelable {
    public static final Creator<MemberTimePrize> CREATOR = new Creator<MemberTimePrize>() {
        @Override
        public MemberTimePrize createFromParcel(Parcel in) {
            return new MemberTimePrize(in);
        }

        @Override
        public MemberTimePrize[] newArray(int size) {
            return new MemberTimePrize[size];
        }
    };
    @SerializedName("is_show")
    private String isShow;
    @SerializedName("counter")
    private String counter;
    @SerializedName("is_join")
    private String isJoin;
    @SerializedName("act_url")
    private String actUrl;
    @SerializedName("lottery_url")
    private String lotteryUrl;
    @SerializedName("lottery_top")
    private List<LotteryTopBean> lotteryTop;

    /**
     * Maps counter to an int. Null or empty gives 0, and "-1" returns -1 before any parsing. Other
     * text goes to Integer.parseInt, so "5" gives 5. Text such as "abc", " 5" or "3000000000"
     * (past the int range) throws NumberFormatException, which is printed and turned into 0. A
     * result of 0 therefore cannot tell a real zero from bad input.
     */
    public int getCounterInt() {
        if (TextUtils.isEmpty(counter)) {
            return 0;
        }
        if (TextUtils.equals("-1", counter)) {
            return -1;
        } else {
            try {
                return Integer.parseInt(counter);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public MemberTimePrize(Parcel in) {
        isShow = in.readString();
        counter = in.readString();
        isJoin = in.readString();
        actUrl = in.readString();
        lotteryUrl = in.readString();
        // The list comes last on both sides. createTypedArrayList rebuilds each element with
        // LotteryTopBean.CREATOR, so that class's read and write order matters here too.
        lotteryTop = in.createTypedArrayList(LotteryTopBean.CREATOR);
    }

    public MemberTimePrize() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings and then the list in the order the Parcel constructor reads them. A
     * null lotteryTop is written so that it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isShow);
        dest.writeString(this.counter);
        dest.writeString(this.isJoin);
        dest.writeString(this.actUrl);
        dest.writeString(this.lotteryUrl);
        dest.writeTypedList(this.lotteryTop);
    }

    public String getActUrl() {
        return actUrl;
    }

    public String getCounter() {
        return counter;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public String getIsShow() {
        return isShow;
    }

    public List<LotteryTopBean> getLotteryTop() {
        return lotteryTop;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLotteryTop(List<LotteryTopBean> lotteryTop) {
        this.lotteryTop = lotteryTop;
    }

    public void setLotteryUrl(String lotteryUrl) {
        this.lotteryUrl = lotteryUrl;
    }
}
