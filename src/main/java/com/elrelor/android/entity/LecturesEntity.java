/*
 * Holds an id, name and type plus two lists of CoursesEntity, parsed by Gson from JSON and passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor handle the three
 * strings first and then the two lists, in one fixed order. The lists depend on CoursesEntity
 * being Parcelable with its own CREATOR.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LecturesEntity implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("class_catalogs")
    private List<CoursesEntity> classCatalogs;
    @SerializedName("courses_entities")
    private List<CoursesEntity> coursesEntities;

    public LecturesEntity() {
    }

    protected LecturesEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        // createTypedArrayList rebuilds each element through CoursesEntity.CREATOR and pairs with
        // writeTypedList, which writes the element count before the elements. A list written as
        // null comes back as null.
        classCatalogs = in.createTypedArrayList(CoursesEntity.CREATOR);
        // Must come after classCatalogs to match the write order. Both lists hold the same type,
        // so swapping these two lines would put the catalogs into coursesEntities without any
        // error.
        coursesEntities = in.createTypedArrayList(CoursesEntity.CREATOR);
    }

    public static final Creator<LecturesEntity> CREATOR = new Creator<LecturesEntity>() {
        @Override
        public LecturesEntity createFromParcel(Parcel in) {
            return new LecturesEntity(in);
        }

        @Override
        public LecturesEntity[] newArray(int size) {
            return new LecturesEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeTypedList(classCatalogs);
        dest.writeTypedList(coursesEntities);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CoursesEntity> getClassCatalogs() {
        return classCatalogs;
    }

    public void setClassCatalogs(List<CoursesEntity> classCatalogs) {
        this.classCatalogs = classCatalogs;
    }

    public List<CoursesEntity> getCoursesEntities() {
        return coursesEntities;
    }

    public void setCoursesEntities(List<CoursesEntity> coursesEntities) {
        this.coursesEntities = coursesEntities;
    }
}
