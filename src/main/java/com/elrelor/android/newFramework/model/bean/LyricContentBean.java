/*
 * Describes one paragraph of an article's content, parsed by Gson: its kind (text or image), start
 * and end points, an index string and its sentences. getItemType turns the kind string into an
 * ItemType, getParagraphIndexInt turns the index into an int with -1 for bad input, and
 * isHighLightable combines kind and sentences to decide whether sentence highlighting applies.
 */
package com.elrelor.android.newFramework.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LyricContentBean implements Serializable {
    //条目类型
    @SerializedName("item_type_str")
    private String type = "";
    @SerializedName("earliest_index")
    private  boolean earliestIndex;
    @SerializedName("earliest_start_point")
    private long earliestStartPoint;
    @SerializedName("para_end_point")
    private long paraEndPoint;
    @SerializedName("para_start_point")
    private long paraStartPoint;
    @SerializedName("paragraphIndex")
    private String paragraphIndex;
    @SerializedName("sentences")
    private List<SentencesBean> sentences;

    /**
     * Exact, case-sensitive match: "text" gives TypeText, "image" gives TypeImage, and anything
     * else, including the default "", gives TypePlaceHolder. A null type, from setItemType(null)
     * or an explicit JSON null, makes the switch throw NullPointerException.
     */
    public ItemType getItemType() {
        ItemType itemType = ItemType.TypePlaceHolder;
        switch (type) {
            case "text":
                itemType = ItemType.TypeText;
                break;
            case "image":
                itemType = ItemType.TypeImage;
                break;
            default:
                break;
        }
        return itemType;
    }

    /**
     * 获取段落索引值
     *
     * @return 返回段落索引，-1是错误索引
     */
    public int getParagraphIndexInt() {
        // Null or "" returns -1 at once; "12" gives 12, while "1a" or " 3" fail parsing, print a
        // stack trace and also give -1.
        int paragraphIndexInt = -1;
        if (TextUtils.isEmpty(paragraphIndex)) {
            return paragraphIndexInt;
        }
        try {
            paragraphIndexInt = Integer.parseInt(paragraphIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return paragraphIndexInt;
    }

    /**
     * 判断是否支持高亮字效果
     */
    public boolean isHighLightable() {
        // True only for text paragraphs with at least one sentence; a text paragraph with a null
        // or empty list is not highlightable.
        return getItemType() == ItemType.TypeText && null != sentences && !sentences.isEmpty();
    }

    public long getEarliestStartPoint() {
        return earliestStartPoint;
    }

    public long getParaEndPoint() {
        return paraEndPoint;
    }

    public long getParaStartPoint() {
        return paraStartPoint;
    }

    public String getParagraphIndex() {
        return paragraphIndex;
    }

    public List<com.elrelor.android.newFramework.model.bean.SentencesBean> getSentences() {
        return sentences;
    }

    public boolean isEarliestIndex() {
        return earliestIndex;
    }

    public void setEarliestIndex(boolean earliestIndex) {
        this.earliestIndex = earliestIndex;
    }

    public void setEarliestStartPoint(long earliestStartPoint) {
        this.earliestStartPoint = earliestStartPoint;
    }

    public void setItemType(String type) {
        this.type = type;
    }

    public void setParaEndPoint(long paraEndPoint) {
        this.paraEndPoint = paraEndPoint;
    }

    public void setParaStartPoint(long paraStartPoint) {
        this.paraStartPoint = paraStartPoint;
    }

    public void setParagraphIndex(String paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public void setSentences(List<com.elrelor.android.newFramework.model.bean.SentencesBean> sentences) {
        this.sentences = sentences;
    }

    public enum ItemType {
        TypeText, TypeImage, TypePlaceHolder
    }
}
