/*
 * Carries a snapshot of DLNA audio playback (error codes, buffering percent, duration, position
 * and a state int) between components as a Parcelable. Each setter updates a single field, so a
 * sender can fill only the values a given event needs and leave the rest at 0, 0L, 0f or null.
 * writeToParcel and the Parcel constructor must stay in step field for field, because int, float
 * and long values take different sizes in the parcel.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DlnaStateEntity implements Parcelable {

    private int what;                       //错误码
    private int extra;                      // error message code
    private String extraStr;                // error message
    private float percent;                  // 准备投的音频缓冲进度
    private long duration;                  // 音频时长
    private long position;                  // 当前音频进度
    /**
     * completionPosition is an int, while duration and position are longs. Storing a long position
     * here needs a narrowing cast, which wraps for values above Integer.MAX_VALUE.
     */
    private int completionPosition;         // 当前音频已经完成播放音频的时长
    private int state;                      // 状态 -> 正在播放-暂停-停止

    public int getCompletionPosition() {
        return completionPosition;
    }

    public long getDuration() {
        return duration;
    }

    public int getExtra() {
        return extra;
    }

    public String getExtraStr() {
        return extraStr;
    }

    public float getPercent() {
        return percent;
    }

    public long getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    public int getWhat() {
        return what;
    }

    public void setCompletionPosition(int completionPosition) {
        this.completionPosition = completionPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public DlnaStateEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight values go out in a fixed order: two ints, a string, a float, two longs and two
        // ints. The Parcel constructor reads them with the matching typed calls, so changing a
        // type on only one side shifts every value after it.
        dest.writeInt(this.what);
        dest.writeInt(this.extra);
        dest.writeString(this.extraStr);
        dest.writeFloat(this.percent);
        dest.writeLong(this.duration);
        dest.writeLong(this.position);
        dest.writeInt(this.completionPosition);
        dest.writeInt(this.state);
    }

    public DlnaStateEntity(Parcel in) {
        this.what = in.readInt();
        this.extra = in.readInt();
        this.extraStr = in.readString();
        this.percent = in.readFloat();
        this.duration = in.readLong();
        this.position = in.readLong();
        this.completionPosition = in.readInt();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<DlnaStateEntity> CREATOR = new Parcelable.Creator<DlnaStateEntity>() {
        @Override
        public DlnaStateEntity createFromParcel(Parcel source) {
            return new DlnaStateEntity(source);
        }

        @Override
        public DlnaStateEntity[] newArray(int size) {
            return new DlnaStateEntity[size];
        }
    };
}
