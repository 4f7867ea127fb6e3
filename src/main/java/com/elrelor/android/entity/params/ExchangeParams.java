/*
 * Carries a code and an input under the Gson keys code and input, and passes them between
 * components as a Parcel. The only plain constructor takes the code, and input stays null until
 * setInput is called. The Parcel constructor reads code and then input, which matches
 * writeToParcel.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExchangeParams implements Parcelable {
    @SerializedName("code")
    private String code;

    @SerializedName("input")
    private String input;

    /**
     * This is the only constructor apart from the Parcel one, so code is supplied when the object
     * is created. Nothing here checks it for null or empty.
     */
    public ExchangeParams(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code must come before the input here, because the Parcel constructor reads the two
        // strings back by position.
        dest.writeString(this.code);
        dest.writeString(this.input);
    }

    public ExchangeParams(Parcel in) {
        this.code = in.readString();
        this.input = in.readString();
    }

    public static final Creator<ExchangeParams> CREATOR = new Creator<ExchangeParams>() {
        @Override
        public ExchangeParams createFromParcel(Parcel source) {
            return new ExchangeParams(source);
        }

        @Override
        public ExchangeParams[] newArray(int size) {
            return new ExchangeParams[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getInput() {
        return input;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
