/*
 * Holds a recharge payload parsed by Gson from the "coins" and "rule" keys and passes it between
 * Android components as a Parcelable. getAndroidRule scans the rule list for the entry whose title
 * marks it for Android. The Parcel constructor and writeToParcel must handle the two lists in the
 * same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.galvafen.utils.util.Collections;

import java.util.List;

/**
 * 充币实体
 */
public class RechargeEntity implements Parcelable {

    @SerializedName("coins")
    private List<CoinEntity> coins;
    @SerializedName("rule")
    private List<RulesEntity> rule;

    /**
     * Returns the first rule whose title contains "Android", matched case-sensitively; for titles
     * ["iOS", "Android 充值"] it returns the second entry. Returns null when the list check fails or
     * no title matches.
     */
    public RulesEntity getAndroidRule() {
        if (Collections.isNotEmpty(rule)) {
            for (RulesEntity rules : rule) {
                if (rules.getTitle().contains("Android")) {
                    return rules;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "RechargeEntity{" +
                "coins=" + coins +
                ", rule='" + rule + '\'' +
                '}';
    }

    public RechargeEntity(Parcel parcel) {
        // Reads coins and then rule, the order writeToParcel writes them; a null list written by
        // writeTypedList comes back as null.
        coins = parcel.createTypedArrayList(CoinEntity.CREATOR);
        rule = parcel.createTypedArrayList(RulesEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(coins);
        dest.writeTypedList(rule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RechargeEntity> CREATOR = new Creator<RechargeEntity>() {
        @Override
        public RechargeEntity createFromParcel(Parcel parcel) {
            return new RechargeEntity(parcel);
        }

        @Override
        public RechargeEntity[] newArray(int size) {
            return new RechargeEntity[size];
        }
    };

    public List<CoinEntity> getCoins() {
        return coins;
    }

    public List<RulesEntity> getRule() {
        return rule;
    }

    public void setCoins(List<CoinEntity> coins) {
        this.coins = coins;
    }

    public void setRule(List<RulesEntity> rule) {
        this.rule = rule;
    }
}
