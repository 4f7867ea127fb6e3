/*
 * Maps a JSON object that carries AvailableEntity items twice: a paged set under days_push and an
 * unpaged list under today; the setters return this for chaining.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.AvailableEntity;

import java.util.List;

/**
 * class desc: 可获得dto
 */

public class AvailableDTO {

    @SerializedName(value = "days_push")
    private PageDTO<AvailableEntity> daysPush;

    /**
     * A plain list, so unlike daysPush it carries no paging data; it is null when the key is
     * absent.
     */
    @SerializedName(value = "today")
    private List<AvailableEntity> today;

    public PageDTO<AvailableEntity> getDaysPush() {
        return daysPush;
    }

    public List<AvailableEntity> getToday() {
        return today;
    }

    public AvailableDTO setDaysPush(PageDTO<AvailableEntity> daysPush) {
        this.daysPush = daysPush;
        return this;
    }

    public AvailableDTO setToday(List<AvailableEntity> today) {
        this.today = today;
        return this;
    }
}
