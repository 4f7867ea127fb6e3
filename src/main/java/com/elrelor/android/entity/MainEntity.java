/*
 * Top-level model that Gson fills from one JSON object holding a list of LearnEntity items, a
 * SearchEntity and a raw app_config object. It can be passed in a parcel, but only the list and
 * the search entity take part in parcelling. The config stays an untyped JsonObject that callers
 * read key by key.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainEntity implements Parcelable {
    public static final Creator<MainEntity> CREATOR = new Creator<MainEntity>() {
        @Override
        public MainEntity createFromParcel(Parcel in) {
            return new MainEntity(in);
        }

        @Override
        public MainEntity[] newArray(int size) {
            return new MainEntity[size];
        }
    };
    @SerializedName("home_model")
    private List<LearnEntity> learnEntities;
    @SerializedName("search")
    private SearchEntity search;
    /**
     * Kept as a raw JsonObject, so this class knows none of its keys. It is not written to the
     * parcel, so an instance rebuilt from a parcel has a null appConfig.
     */
    @SerializedName("app_config")
    private JsonObject appConfig;
    
    /**
     * Must mirror writeToParcel. The typed list comes first, rebuilt element by element with
     * LearnEntity.CREATOR, then the search entity, loaded with SearchEntity's class loader.
     */
    public MainEntity(Parcel in) {
        learnEntities = in.createTypedArrayList(LearnEntity.CREATOR);
        search = in.readParcelable(SearchEntity.class.getClassLoader());
    }
    
    public MainEntity() {
    }
    
    public JsonObject getAppConfig() {
        return appConfig;
    }
    
    public void setAppConfig(JsonObject appConfig) {
        this.appConfig = appConfig;
    }
    
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.learnEntities);
        // The flags given to this method are passed on, so the nested SearchEntity is written
        // under the same flags.
        dest.writeParcelable(this.search, flags);
    }
    
    public List<LearnEntity> getLearnEntities() {
        return this.learnEntities;
    }
    
    public void setLearnEntities(List<LearnEntity> homeDataModel) {
        this.learnEntities = homeDataModel;
    }
    
    public SearchEntity getSearch() {
        return this.search;
    }
    
    public void setSearch(SearchEntity search) {
        this.search = search;
    }
}
