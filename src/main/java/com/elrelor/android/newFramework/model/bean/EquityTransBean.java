/*
 * Pairs an int code with a list of ModuleGoodsEquity items. The code starts at 0 and the list
 * starts null, and both setters store values as given without checks.
 */
package com.elrelor.android.newFramework.model.bean;

import java.util.List;

public class EquityTransBean {
    private int code;
    private List<ModuleGoodsEquity> equities;

    public int getCode() {
        return this.code;
    }

    public List<ModuleGoodsEquity> getEquities() {
        return this.equities;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEquities(List<ModuleGoodsEquity> equities) {
        this.equities = equities;
    }
}
