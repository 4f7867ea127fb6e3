/*
 * Holds the current password, the new password and its confirmation as a request body that Gson
 * writes with the keys in the annotations. As a Parcelable it can also pass between components.
 * Fields are filled through chained setters after the empty constructor.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModifyPasswordParams implements Parcelable {
    @SerializedName("old_password")
    private String oldPassword;

    /**
     * No method here compares password with passwordConfirmation or checks either for null, so the
     * values are sent exactly as set.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    public ModifyPasswordParams() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in the order old, new, confirmation, and the Parcel
        // constructor reads them back in the same order. Swapping the order on either side would
        // silently mix up the values.
        dest.writeString(this.oldPassword);
        dest.writeString(this.password);
        dest.writeString(this.passwordConfirmation);
    }

    public ModifyPasswordParams(Parcel in) {
        this.oldPassword = in.readString();
        this.password = in.readString();
        this.passwordConfirmation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModifyPasswordParams> CREATOR = new Creator<ModifyPasswordParams>() {
        @Override
        public ModifyPasswordParams createFromParcel(Parcel source) {
            return new ModifyPasswordParams(source);
        }

        @Override
        public ModifyPasswordParams[] newArray(int size) {
            return new ModifyPasswordParams[size];
        }
    };

    public String getOldPassword() {
        return oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public ModifyPasswordParams setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;

        return this;
    }

    public ModifyPasswordParams setPassword(String password) {
        this.password = password;

        return this;
    }

    public ModifyPasswordParams setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;

        return this;
    }
}
