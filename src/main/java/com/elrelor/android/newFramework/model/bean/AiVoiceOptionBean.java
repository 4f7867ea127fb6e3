/*
 * Gson model for one voice option: a code, a display name and an is_default flag held as an int.
 * It is Serializable rather than Parcelable, so it goes into a Bundle through Java serialization.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AiVoiceOptionBean implements Serializable {
    @SerializedName("voice_code")
    private String voiceCode;
    @SerializedName("voice_name")
    private String voiceName;
    /**
     * A primitive int, so a missing is_default key reads as 0.
     */
    @SerializedName("is_default")
    private int isDefault;

    public String getVoiceCode() {
        return voiceCode;
    }

    public void setVoiceCode(String voiceCode) {
        this.voiceCode = voiceCode;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
