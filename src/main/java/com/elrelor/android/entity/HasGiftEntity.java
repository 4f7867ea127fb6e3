/*
 * Wraps the one JSON value is_gift_created as a string. Nothing here interprets it: callers
 * compare the text themselves and get null when the key is absent.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class HasGiftEntity {


    @SerializedName("is_gift_created")
    private String isGiftCreated;

    public String getIsGiftCreated() {
        return isGiftCreated;
    }

    public void setIsGiftCreated(String isGiftCreated) {
        this.isGiftCreated = isGiftCreated;
    }
}
