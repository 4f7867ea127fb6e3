/*
 * Wraps a single UserCollectionEntity read from the user_collection key, so a caller checks it for
 * null when the response omits that key.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.UserCollectionEntity;

public class CheckCollectionDTO {

    @SerializedName(value = "user_collection")
    private UserCollectionEntity collectionEntity;

    public UserCollectionEntity getCollectionEntity() {
        return collectionEntity;
    }

    /**
     * Returns this so it can be chained with other calls on the same instance.
     */
    public CheckCollectionDTO setCollectionEntity(UserCollectionEntity collectionEntity) {
        this.collectionEntity = collectionEntity;
        return this;
    }

    @Override
    public String toString() {
        return "CheckCollectionDTO{" +
                "collectionEntity=" + collectionEntity +
                '}';
    }
}
