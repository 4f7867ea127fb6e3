/*
 * Carries a badge id, an int code, a type string and a fromFragment flag. Each setter returns
 * this, so a caller can build and fill one instance in a single chained expression.
 */
package com.elrelor.android.newFramework.model.bean;

public class BadgesSwithBean {
    private String badgeId;
    private int code;
    private boolean isFromFragment;
    private String type;

    public String getBadgeId() {
        return badgeId;
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public boolean isFromFragment() {
        return isFromFragment;
    }

    public BadgesSwithBean setBadgeId(String badgeId) {
        this.badgeId = badgeId;
        return this;
    }

    public BadgesSwithBean setCode(int code) {
        this.code = code;
        return this;
    }

    /**
     * The setter is named setFromFragment and the getter isFromFragment, and both use the
     * isFromFragment field.
     */
    public BadgesSwithBean setFromFragment(boolean fromFragment) {
        isFromFragment = fromFragment;
        return this;
    }

    public BadgesSwithBean setType(String type) {
        this.type = type;
        return this;
    }
}
