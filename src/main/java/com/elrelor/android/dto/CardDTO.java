/*
 * Maps a response holding a card record under card and a page of CoursesEntity items under datas;
 * the setters return this for chaining.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.CardEntity;
import com.elrelor.android.entity.CoursesEntity;

/**
 * class desc: 卡片dto
 */

public class CardDTO {
    @SerializedName(value = "card")
    private CardEntity cardEntity;

    /**
     * The JSON key is datas, shared with CategoryDTO and ColumnDTO; renaming the field is
     * harmless, but changing the annotation breaks parsing.
     */
    @SerializedName(value = "datas")
    private PageDTO<CoursesEntity> pageDTO;

    public CardEntity getCardEntity() {
        return cardEntity;
    }

    public PageDTO<CoursesEntity> getPageDTO() {
        return pageDTO;
    }

    public CardDTO setCardEntity(CardEntity cardEntity) {
        this.cardEntity = cardEntity;
        return this;
    }

    public CardDTO setPageDTO(PageDTO<CoursesEntity> pageDTO) {
        this.pageDTO = pageDTO;
        return this;
    }

    @Override
    public String toString() {
        return "CardDTO{" +
                "pageDTO=" + pageDTO +
                ", cardEntity=" + cardEntity +
                '}';
    }
}
