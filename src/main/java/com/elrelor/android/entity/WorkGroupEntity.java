/*
 * Groups a list of LibWorksEntity items under one group index, filled by Gson from group_index and
 * works. It implements Serializable so the whole group can be passed as one value.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkGroupEntity implements Serializable {

    @SerializedName("group_index")
    private int groupIndex = -1;
    @SerializedName("works")
    private List<LibWorksEntity> worksEntities;


    public int getGroupIndex() {
        return groupIndex;
    }

    public List<LibWorksEntity> getWorksEntities() {
        return worksEntities;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setWorksEntities(List<LibWorksEntity> worksEntities) {
        this.worksEntities = worksEntities;
    }

}
