/*
 * Carries four string fields (a class detail id, a remarked sentence, remark text and a JSON form
 * of the sentence) as a body that Gson writes with snake_case keys. It is neither Parcelable nor
 * Serializable.
 */
package com.elrelor.android.entity.params;

import com.google.gson.annotations.SerializedName;

public class NoteLineParams {
    @SerializedName("class_detail_id")
    private String classDetailId;

    @SerializedName("remark_sentence")
    private String remarkSentence;

    @SerializedName("remark_text")
    private String remarkText;

    /**
     * Because this is a String, Gson writes it as one quoted, escaped value, not as a nested JSON
     * object; for example, {"a":1} goes out as "{\"a\":1}".
     */
    @SerializedName("remark_sentence_json")
    private String remarkSentenceJson;

    public String getClassDetailId() {
        return classDetailId;
    }

    public String getRemarkSentence() {
        return remarkSentence;
    }

    public String getRemarkSentenceJson() {
        return remarkSentenceJson;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public NoteLineParams setClassDetailId(String classDetailId) {
        this.classDetailId = classDetailId;

        return this;
    }

    public NoteLineParams setRemarkSentence(String remarkSentence) {
        this.remarkSentence = remarkSentence;

        return this;
    }

    public NoteLineParams setRemarkSentenceJson(String remarkSentenceJson) {
        this.remarkSentenceJson = remarkSentenceJson;

        return this;
    }

    public NoteLineParams setRemarkText(String remarkText) {
        this.remarkText = remarkText;

        return this;
    }

    @Override
    public String toString() {
        return "NoteLineParams{" +
                "classDetailId='" + classDetailId + '\'' +
                ", remarkSentence='" + remarkSentence + '\'' +
                ", remarkText='" + remarkText + '\'' +
                ", remarkSentenceJson='" + remarkSentenceJson + '\'' +
                '}';
    }
}
