/*
 * Stores a tag's id, name and image as a Realm object. Through a Realm inverse link it also
 * exposes every DownloadEntity whose tags field points at it. The two init overloads fill the tag
 * from different source models and return the tag for chaining.
 */
package com.elrelor.android.entity.db;

import com.elrelor.android.entity.ExtendEntity;
import com.elrelor.android.entity.TagsContentEntity;

import io.realm.RealmObject;
import io.realm.RealmResults;

import io.realm.annotations.LinkingObjects;

/**
 * Tags Description
 * 标签
 */
public class TagEntity extends RealmObject {

    public String tagId;
    private String name;
    private String images;

    /**
     * Realm fills this read-only backlink on managed objects with the DownloadEntity rows that
     * list this tag in their tags field; the code never assigns it, so on an unmanaged instance it
     * stays null.
     */
    @SuppressWarnings("unused")
    @LinkingObjects("tags")
    private final RealmResults<DownloadEntity> catalogs = null;

    public TagEntity init(TagsContentEntity mModel) {
        setTagId(mModel.getId());
        setName(mModel.getName());
        setImages(mModel.getBackgroundImg());
        return this;
    }

    /**
     * Leaves images unchanged, because this source model supplies only an id and a name.
     */
    public TagEntity init(ExtendEntity mModel) {
        setTagId(mModel.getId());
        setName(mModel.getName());
        return this;
    }

    public RealmResults<DownloadEntity> getCatalogs() {
        return catalogs;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getTagId() {
        return tagId;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        return "TagEntity{" +
                "tagId='" + tagId + '\'' +
                ", name='" + name + '\'' +
                ", images='" + images +
                '}';
    }
}
