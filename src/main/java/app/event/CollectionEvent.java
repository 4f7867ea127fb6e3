/*
 * Holds three public values, a favorite type, a UserCollectionEntity and a content id, all null
 * after the no-argument constructor and filled through setters that return this so they chain.
 */
package app.event;

import com.elrelor.android.entity.UserCollectionEntity;

public class CollectionEvent {

    public String favoriteType;

    public UserCollectionEntity collectionEntity;

    public String contentId;

    public CollectionEvent(){}


    public UserCollectionEntity getCollectionEntity() {
        return collectionEntity;
    }


    public String getContentId() {
        return contentId;
    }

    public String getFavoriteType() {
        return favoriteType;
    }

    public CollectionEvent setCollectionEntity(UserCollectionEntity collectionEntity) {
        this.collectionEntity = collectionEntity;
        return this;
    }

    public CollectionEvent setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public CollectionEvent setFavoriteType(String favoriteType) {
        this.favoriteType = favoriteType;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, the two string fields are wrapped in single quotes,
        // and the entity part relies on UserCollectionEntity's own toString.
        return "CollectionEvent{" +
                "favoriteType='" + favoriteType + '\'' +
                ", collectionEntity=" + collectionEntity +
                ", contentId='" + contentId + '\'' +
                '}';
    }
}
