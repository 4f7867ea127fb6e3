/*
 * An ObjectBox entity for a search history entry that can also be read from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. The parcel code
 * writes and reads the four fields in the same order, and setters return this for chaining.
 * toEntity turns an entry into a SearchHistoryTagsEntity.
 */
package com.elrelor.android.model.boxstore;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.SearchHistoryTagsEntity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class SearchHistoryTags implements Parcelable {

    @Id
    private long id;
    @SerializedName("ids")
    private String ids;
    /**
     * The JSON key is search_word, while both the field and its store name are searchWork.
     */
    @SerializedName("search_word")
    private String searchWork;

    /**
     * Starts empty instead of null, but a null set later or read from a parcel stays null, and the
     * cursor then leaves its column unwritten.
     */
    public String source = "";

    public SearchHistoryTags() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Uses the same order the Parcel constructor reads: id, ids, searchWork, source. Change
        // both together.
        parcel.writeLong(id);
        parcel.writeString(ids);
        parcel.writeString(searchWork);
        parcel.writeString(source);
    }

    public SearchHistoryTags(Parcel parcel) {
        id = parcel.readLong();
        ids = parcel.readString();
        searchWork = parcel.readString();
        source = parcel.readString();
    }

    public static final Creator<SearchHistoryTags> CREATOR = new Creator<SearchHistoryTags>() {
        @Override
        public SearchHistoryTags createFromParcel(Parcel parcel) {
            return new SearchHistoryTags(parcel);
        }

        @Override
        public SearchHistoryTags[] newArray(int i) {
            return new SearchHistoryTags[i];
        }
    };

    public long getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public String getSearchWork() {
        return searchWork;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SearchHistoryTags setId(long id) {
        this.id = id;
        return this;
    }

    public SearchHistoryTags setIds(String ids) {
        this.ids = ids;
        return this;
    }

    public SearchHistoryTags setSearchWork(String searchWork) {
        this.searchWork = searchWork;
        return this;
    }

    public SearchHistoryTags setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Builds from the argument, not from this, and copies only the search word; id, ids and source
     * are not carried over.
     */
    public SearchHistoryTagsEntity toEntity(SearchHistoryTags tags) {
        return new SearchHistoryTagsEntity().setSearchWork(tags.getSearchWork());
    }

    @Override
    public String toString() {
        return "SearchHistoryTags{" +
                "id=" + id +
                ", ids='" + ids + '\'' +
                ", searchWork='" + searchWork + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
