/*
 * Holds one note's content range: two int offsets, start and end, plus two lists of PathsEntity
 * for the start and end positions. Gson fills the fields from the JSON keys in the @SerializedName
 * annotations, and Parcelable lets an instance pass between Android components. The Parcel
 * constructor must read the fields in the same order writeToParcel writes them. Setters return
 * this so calls can be chained.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 笔记内容范围
 */
public class NotePathEntity implements Parcelable {

    @SerializedName("end")
    private int end;
    @SerializedName("start")
    private int start;
    @SerializedName("end_paths")
    private List<PathsEntity> endPaths;
    @SerializedName("start_paths")
    private List<PathsEntity> startPaths;

    public NotePathEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order end, start, endPaths, startPaths must match the reads in the Parcel
        // constructor, because Parcel values carry no names; swapping two writes would mix up
        // start and end.
        dest.writeInt(this.end);
        dest.writeInt(this.start);
        // writeTypedList accepts a null list, so an entity with no paths set can still be
        // parcelled.
        dest.writeTypedList(this.endPaths);
        dest.writeTypedList(this.startPaths);
    }

    public NotePathEntity(Parcel in) {
        this.end = in.readInt();
        this.start = in.readInt();
        // createTypedArrayList builds each element through PathsEntity.CREATOR and gives back null
        // when a null list was written, so a null path list stays null.
        this.endPaths = in.createTypedArrayList(PathsEntity.CREATOR);
        this.startPaths = in.createTypedArrayList(PathsEntity.CREATOR);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<NotePathEntity> CREATOR = new Creator<NotePathEntity>() {
        @Override
        public NotePathEntity createFromParcel(Parcel source) {
            return new NotePathEntity(source);
        }

        @Override
        public NotePathEntity[] newArray(int size) {
            return new NotePathEntity[size];
        }
    };

    public int getEnd() {
        return end;
    }

    public List<PathsEntity> getEndPaths() {
        return endPaths;
    }

    public int getStart() {
        return start;
    }

    public List<PathsEntity> getStartPaths() {
        return startPaths;
    }

    /**
     * Each setter returns this, so a range can be built in one chain, e.g. new
     * NotePathEntity().setStart(3).setEnd(10).
     */
    public NotePathEntity setEnd(int end) {
        this.end = end;
        return this;
    }

    public NotePathEntity setEndPaths(List<PathsEntity> endPaths) {
        this.endPaths = endPaths;
        return this;
    }

    public NotePathEntity setStart(int start) {
        this.start = start;
        return this;
    }

    public NotePathEntity setStartPaths(List<PathsEntity> startPaths) {
        this.startPaths = startPaths;
        return this;
    }

    @Override
    public String toString() {
        return "NotePathEntity{" +
                "end=" + end +
                ", start=" + start +
                ", endPaths=" + endPaths +
                ", startPaths=" + startPaths +
                '}';
    }
}
