/*
 * Pairs a LocalDownMediaBean with a flag that records whether the data came from the network. Both
 * setters return this, so a result can be built in one chained call.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalDownMediaResult implements Serializable {
    //当前获取的数据是否是从网络的
    @SerializedName("is_from_net")
    private boolean isFromNet;

    /**
     * Stays null until setLocalBean is called or Gson fills it, so callers must check before use.
     */
    @SerializedName("local_bean")
    private LocalDownMediaBean localBean;

    public LocalDownMediaBean getLocalBean() {
        return localBean;
    }

    public boolean isFromNet() {
        return isFromNet;
    }

    public LocalDownMediaResult setFromNet(boolean fromNet) {
        isFromNet = fromNet;
        return this;
    }

    public LocalDownMediaResult setLocalBean(LocalDownMediaBean localBean) {
        this.localBean = localBean;
        return this;
    }

    @Override
    public String toString() {
        // A localBean that is not set is printed as null.
        return "LocalDownMediaResult{" +
                "isFromNet=" + isFromNet +
                ", localBean=" + localBean +
                '}';
    }
}
