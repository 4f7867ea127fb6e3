/*
 * Carries the result of a prise action: a flag, a count kept as a string and an id. Each setter
 * returns this, so calls can be chained, as in new
 * PriseResultEntity().setPrise(true).setPriseNum("3").
 */
package com.elrelor.android.entity;

public class PriseResultEntity {

    private boolean isPrise;
    private String priseNum;
    private String priseId;

    public String getPriseId() {
        return priseId;
    }

    public String getPriseNum() {
        return priseNum;
    }

    public boolean isPrise() {
        return isPrise;
    }

    public PriseResultEntity setPrise(boolean prise) {
        isPrise = prise;
        return this;
    }

    public PriseResultEntity setPriseId(String priseId) {
        this.priseId = priseId;
        return this;
    }

    public PriseResultEntity setPriseNum(String priseNum) {
        this.priseNum = priseNum;
        return this;
    }
}
