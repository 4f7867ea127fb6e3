/*
 * A Parcelable carrier of three Strings so a value can travel in an Intent or Bundle.
 * writeToParcel writes them and the Parcel constructor reads them back in the same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpBean implements Parcelable {

    public String redirect_type;
    public String redirect_url;
    public String target_id;

    public JumpBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.redirect_type);
        dest.writeString(this.redirect_url);
        dest.writeString(this.target_id);
    }

    public JumpBean(Parcel in) {
        super();
        this.redirect_type = in.readString();
        this.redirect_url = in.readString();
        this.target_id = in.readString();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<JumpBean> CREATOR = new Parcelable.Creator<JumpBean>() {
        public JumpBean createFromParcel(Parcel in) {
            return new JumpBean(in);
        }

        public JumpBean[] newArray(int size) {
            return new JumpBean[size];
        }
    };

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
