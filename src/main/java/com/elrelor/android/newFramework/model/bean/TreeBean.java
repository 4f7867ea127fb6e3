/*
 * Holds a named group from "k_name" with its option list from "v", each Option being an id and
 * name pair. The getters, and Option's setters, turn null strings into "", and getOptionList
 * returns an empty list in place of null, so reads never see null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TreeBean {

    @SerializedName("k_name")
    private String name;

    @SerializedName("v")
    private List<Option> optionList;

    /**
     * A non-static inner class, so code outside must create it through an existing TreeBean, as
     * treeBean.new Option().
     */
    public class Option {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setId(String id) {
            this.id = id == null ? "" : id;
        }

        public void setName(String name) {
            this.name = name == null ? "" : name;
        }
    }

    public List<Option> getOptionList() {
        // The empty list for a null field is new on each call and is not stored, so items added to
        // it are lost; assign a list with setOptionList first.
        return optionList == null ? new ArrayList<Option>() : optionList;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /**
     * Unlike setName, this stores null as given; getOptionList handles it when the list is read.
     */
    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }
}
