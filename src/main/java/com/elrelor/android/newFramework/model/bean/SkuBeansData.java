/*
 * Holds one server response of SKU data as Gson-mapped fields and lets Android pass it between
 * components as a Parcelable. Four string fields carry flags and promotion text, and two lists
 * hold the tree entries and the SKU entries. The Parcel constructor and writeToParcel must handle
 * the fields in the same order. The list getters and setters never hand out or store a null list,
 * so callers can iterate or add without null checks.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SkuBeansData implements Parcelable
{

    /**
     * Android calls this creator to rebuild an instance from a Parcel, using the same field order
     * that writeToParcel wrote; newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<SkuBeansData> CREATOR = new Parcelable.Creator<SkuBeansData>()
    {
        @Override
        public SkuBeansData createFromParcel(Parcel in)
        {
            return new SkuBeansData(in);
        }

        @Override
        public SkuBeansData[] newArray(int size)
        {
            return new SkuBeansData[size];
        }
    };

    /**
     * Gson fills these fields from the JSON keys named in each annotation; the flags are kept as
     * raw strings and are not parsed anywhere here.
     */
    @SerializedName("is_cron_online")
    private String isCronOnline;
    @SerializedName("is_promotion")
    private String isPromotion;

    @SerializedName("promotion_str")
    private String promotionStr;
    @SerializedName("cron_online_text")
    private String cronOnlineText;
    @SerializedName("tree")
    private List<GoodsTreeBean> tree;
    @SerializedName("list")
    private List<SkuBean> list;


    /**
     * Lazily replaces a null list with an empty ArrayList and stores it, so items added to the
     * returned list stay in this object.
     */
    public List<SkuBean> getList()
    {
        if (list == null)
        {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same lazy rule as getList: a null tree becomes a stored empty list rather than a fresh copy
     * on each call.
     */
    public List<GoodsTreeBean> getTree()
    {
        if (tree == null)
        {
            tree = new ArrayList<>();
        }

        return tree;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; if one side is reordered or
     * a field is added, the other side must match or every later value is read into the wrong
     * field.
     */
    public SkuBeansData(Parcel in)
    {
        isPromotion = in.readString();
        promotionStr = in.readString();
        cronOnlineText = in.readString();
        isCronOnline = in.readString();
        // A null list written by writeTypedList comes back as null here, which getTree and getList
        // later turn into empty lists.
        tree = in.createTypedArrayList(GoodsTreeBean.CREATOR);
        list = in.createTypedArrayList(SkuBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(isPromotion);
        dest.writeString(promotionStr);
        dest.writeString(cronOnlineText);
        dest.writeString(isCronOnline);
        dest.writeTypedList(tree);
        dest.writeTypedList(list);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }


    public String getCronOnlineText()
    {
        return cronOnlineText;
    }

    public String getIsCronOnline()
    {
        return isCronOnline;
    }

    public String getIsPromotion()
    {
        return isPromotion;
    }

    public String getPromotionStr()
    {
        return promotionStr;
    }

    public void setCronOnlineText(String cronOnlineText)
    {
        this.cronOnlineText = cronOnlineText;
    }

    public void setIsCronOnline(String isCronOnline)
    {
        this.isCronOnline = isCronOnline;
    }

    public void setIsPromotion(String isPromotion)
    {
        this.isPromotion = isPromotion;
    }

    /**
     * A null argument is stored as an empty list, which keeps the rule that the list field is
     * never set to null.
     */
    public void setList(List<SkuBean> list)
    {
        if (list == null)
            list = new ArrayList<>();
        this.list = list;
    }

    public void setPromotionStr(String promotionStr)
    {
        this.promotionStr = promotionStr;
    }

    public void setTree(List<GoodsTreeBean> tree)
    {
        if (tree == null)
            tree = new ArrayList<>();
        this.tree = tree;
    }
}
