/*
 * Carries what is needed to cast an article to a device: several ids, a ServiceInfo from the cast
 * library, a link flag, a playback position and a content type. It is filled either by Gson or by
 * chained setters that return this. It implements Parcelable, so Android can pass it inside an
 * Intent or Bundle and rebuild it through CREATOR.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ss.cast.common.source.ServiceInfo;

public class LinkDlnaEntity implements Parcelable {

    @SerializedName(value = "catalog_id")
    private String catalogId;
    /**
     * The JSON key is article_id, but the field and its accessors are named docId.
     */
    @SerializedName(value = "article_id")
    private String docId;
    @SerializedName(value = "host_id")
    private String hostId;
    @SerializedName(value = "serviceInfo")
    private ServiceInfo serviceInfo;
    @SerializedName(value = "is_need_link")
    private boolean isNeedLink;
    @SerializedName(value = "current_position")
    private long currentPosition;
    @SerializedName(value = "content_type")
    private String contentType;


    public LinkDlnaEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, which is not the order they
     * are declared in. A new field must be added at the same point in both methods, or every later
     * read is shifted.
     */
    public LinkDlnaEntity(Parcel in) {
        hostId = in.readString();
        docId = in.readString();
        catalogId = in.readString();
        // Passes ServiceInfo's class loader so the nested Parcelable class can be found while
        // unparcelling.
        serviceInfo = in.readParcelable(ServiceInfo.class.getClassLoader());
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isNeedLink = in.readByte() != 0;
        currentPosition = in.readLong();
        contentType = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(hostId);
        parcel.writeString(docId);
        parcel.writeString(catalogId);
        parcel.writeParcelable(serviceInfo, flags);
        parcel.writeByte((byte) (isNeedLink ? 1 : 0));
        parcel.writeLong(currentPosition);
        parcel.writeString(contentType);
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentType() {
        return contentType;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public String getDocId() {
        return docId;
    }

    public String getHostId() {
        return hostId;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public boolean isNeedLink() {
        return isNeedLink;
    }

    public LinkDlnaEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public LinkDlnaEntity setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public LinkDlnaEntity setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public LinkDlnaEntity setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public LinkDlnaEntity setHostId(String hostId) {
        this.hostId = hostId;
        return this;
    }

    public LinkDlnaEntity setNeedLink(boolean needLink) {
        isNeedLink = needLink;
        return this;
    }

    public LinkDlnaEntity setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
        return this;
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances from a Parcel and to
     * create typed arrays.
     */
    public static final Creator<LinkDlnaEntity> CREATOR = new Creator<LinkDlnaEntity>() {
        @Override
        public LinkDlnaEntity createFromParcel(Parcel in) {
            return new LinkDlnaEntity(in);
        }

        @Override
        public LinkDlnaEntity[] newArray(int size) {
            return new LinkDlnaEntity[size];
        }
    };

}
