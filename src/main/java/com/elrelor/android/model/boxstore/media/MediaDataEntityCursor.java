/*
 * Writes a MediaDataEntity into an ObjectBox store by passing its fields, four at a time, to the
 * native collect calls of the Cursor base class. The property id constants are copied from
 * MediaDataEntity_, so both classes must list the same properties. put sends six batches of string
 * fields and then one batch of numeric fields. That last batch also carries the entity id and
 * returns the id that was stored, which put writes back into the entity. CursorFactoryImpl is the
 * hook MediaDataEntity_ exposes so the store can build this cursor for a transaction.
 */
package com.elrelor.android.model.boxstore.media;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link MediaDataEntity}: writes the entity's properties through the native collect calls.
 */
public final class MediaDataEntityCursor extends Cursor<MediaDataEntity> {
    /**
     * The same IdGetterImpl instance that MediaDataEntity_ holds. Reading it in the static block
     * below makes MediaDataEntity_ initialise before this class finishes loading.
     */
    public final static MediaDataEntity_.IdGetterImpl idGetter;

    static {
        idGetter = MediaDataEntity_.idGetter;
    }

    /**
     * Each constant copies a property id from MediaDataEntity_ when the class loads. put passes
     * these ids as slot keys, and a slot whose id is 0 carries no value.
     */
    public final static int __ID_mediaUrl = MediaDataEntity_.mediaUrlProperty.id;
    public final static int __ID_mediaDuration = MediaDataEntity_.mediaDurationProperty.id;
    public final static int __ID_mediaType = MediaDataEntity_.mediaTypeProperty.id;
    public final static int __ID_author = MediaDataEntity_.authorProperty.id;
    public final static int __ID_cover = MediaDataEntity_.coverProperty.id;
    public final static int __ID_contentId = MediaDataEntity_.contentIdProperty.id;
    public final static int __ID_contentType = MediaDataEntity_.contentTypeProperty.id;
    public final static int __ID_videoCover = MediaDataEntity_.videoCoverProperty.id;
    public final static int __ID_myCoursesId = MediaDataEntity_.myCoursesIdProperty.id;
    public final static int __ID_commnetCount = MediaDataEntity_.commnetCountProperty.id;
    public final static int __ID_isFm = MediaDataEntity_.isFmProperty.id;
    public final static int __ID_coursesId = MediaDataEntity_.coursesIdProperty.id;
    public final static int __ID_coursesName = MediaDataEntity_.coursesNameProperty.id;
    public final static int __ID_studyTimeTrans = MediaDataEntity_.studyTimeTransProperty.id;
    public final static int __ID_courseTimeTotal = MediaDataEntity_.courseTimeTotalProperty.id;
    public final static int __ID_catalogId = MediaDataEntity_.catalogIdProperty.id;
    public final static int __ID_partId = MediaDataEntity_.partIdProperty.id;
    public final static int __ID_partName = MediaDataEntity_.partNameProperty.id;
    public final static int __ID_catalogName = MediaDataEntity_.catalogNameProperty.id;
    public final static int __ID_residueTimeTrans = MediaDataEntity_.residueTimeTransProperty.id;
    public final static int __ID_isPurchased = MediaDataEntity_.isPurchasedProperty.id;
    public final static int __ID_tagId = MediaDataEntity_.tagIdProperty.id;
    public final static int __ID_availableTypeName = MediaDataEntity_.availableTypeNameProperty.id;
    public final static int __ID_availableTypeId = MediaDataEntity_.availableTypeIdProperty.id;
    public final static int __ID_availableId = MediaDataEntity_.availableIdProperty.id;
    public final static int __ID_availableTitle = MediaDataEntity_.availableTitleProperty.id;
    public final static int __ID_availableUpdateTime = MediaDataEntity_.availableUpdateTimeProperty.id;
    public final static int __ID_availableReadingCount = MediaDataEntity_.availableReadingCountProperty.id;
    public final static int __ID_type = MediaDataEntity_.typeProperty.id;
    public final static int __ID_isTrial = MediaDataEntity_.isTrialProperty.id;
    public final static int __ID_listenTime = MediaDataEntity_.listenTimeProperty.id;

    /**
     * Makes seven collect calls in a fixed order. The flag argument is 1 on the first call, 0 on
     * the five middle calls and 2 on the last. That covers 24 string fields, then the Integer
     * comment count, listenTime and isFm. The last call's return value becomes the entity's id and
     * the result of put.
     */
    @Override
    public long put(MediaDataEntity entity) {
        // first batch (flag 1) starts the put; null strings are skipped by passing id 0
        String contentType = entity.getMediaUrl();
        // A local's name does not tell its content; each holds what the getter on its own line
        // returns (here contentType holds the media URL). Go by the getter and the __ID_ constant
        // when changing a pairing.
        int __id6 = contentType != null ? __ID_mediaUrl : 0;
        String contentType4 = entity.getMediaDuration();
        int __id7 = contentType4 != null ? __ID_mediaDuration : 0;
        String commnetCount = entity.getMediaType();
        int __id8 = commnetCount != null ? __ID_mediaType : 0;
        String title = entity.getAuthor();
        int __id9 = title != null ? __ID_author : 0;
        // The second argument is the entity key, left 0 on every batch except the last, which
        // passes entity.getId().
        collect400000(cursor, 0, 1, __id6, contentType, __id7, contentType4, __id8, commnetCount, __id9, title);

        String receipt = entity.getCover();
        int __id7A = receipt != null ? __ID_cover : 0;
        String trans = entity.getContentId();
        int __id8A = trans != null ? __ID_contentId : 0;
        String cover = entity.getContentType();
        int __id9A = cover != null ? __ID_contentType : 0;
        String contentId = entity.getVideoCover();
        int __id5A = contentId != null ? __ID_videoCover : 0;
        // Middle batches use flag 0. Their order only decides when each field is sent; it changes
        // no stored value.
        collect400000(cursor, 0, 0, __id7A, receipt, __id8A, trans, __id9A, cover, __id5A, contentId);

        String UserId = entity.getMyCoursesId();
        int __id5B = UserId != null ? __ID_myCoursesId : 0;
        String catalogName = entity.getCoursesId();
        int __id8B = catalogName != null ? __ID_coursesId : 0;
        String isPurchased = entity.getCoursesName();
        int __id6B = isPurchased != null ? __ID_coursesName : 0;
        String atlasName = entity.getStudyTimeTrans();
        int __id7B = atlasName != null ? __ID_studyTimeTrans : 0;
        collect400000(cursor, 0, 0, __id5B, UserId, __id8B, catalogName, __id6B, isPurchased, __id7B, atlasName);

        String QuestionID = entity.getCourseTimeTotal();
        int __id9B = QuestionID != null ? __ID_courseTimeTotal : 0;
        String questionSerialNumber = entity.getCatalogId();
        int __id4C = questionSerialNumber != null ? __ID_catalogId : 0;
        String ZhangJieID = entity.getPartId();
        int __id2C = ZhangJieID != null ? __ID_partId : 0;
        String proportion = entity.getPartName();
        int __id3C = proportion != null ? __ID_partName : 0;
        collect400000(cursor, 0, 0, __id9B, QuestionID, __id4C, questionSerialNumber, __id2C, ZhangJieID, __id3C, proportion);

        String Edition = entity.getCatalogName();
        int __id5D = Edition != null ? __ID_catalogName : 0;
        String proportion1 = entity.getResidueTimeTrans();
        int __id6D = proportion1 != null ? __ID_residueTimeTrans : 0;
        String searchUrl = entity.getIsPurchased();
        int __id7D = searchUrl != null ? __ID_isPurchased : 0;
        String changeTime = entity.getTagId();
        int __id8D = changeTime != null ? __ID_tagId : 0;
        collect400000(cursor, 0, 0, __id5D, Edition, __id6D, proportion1, __id7D, searchUrl, __id8D, changeTime);

        String VolumeID = entity.getAvailableTypeName();
        int __id9D = VolumeID != null ? __ID_availableTypeName : 0;
        String BeginTime = entity.getAvailableTypeId();
        int __id4E = BeginTime != null ? __ID_availableTypeId : 0;
        String ModuleID = entity.getAvailableId();
        int __id5E = ModuleID != null ? __ID_availableId : 0;
        String origin = entity.getAvailableTitle();
        int __id6E = origin != null ? __ID_availableTitle : 0;
        collect400000(cursor, 0, 0, __id9D, VolumeID, __id4E, BeginTime, __id5E, ModuleID, __id6E, origin);

        String UserRealName = entity.getAvailableUpdateTime();
        int __id7E = UserRealName != null ? __ID_availableUpdateTime : 0;
        String picUrl = entity.getAvailableReadingCount();
        int __id8E = picUrl != null ? __ID_availableReadingCount : 0;
        String originalProportion = entity.getType();
        int __id9E = originalProportion != null ? __ID_type : 0;
        String kemu = entity.getIsTrial();
        int __id5F = kemu != null ? __ID_isTrial : 0;
        collect400000(cursor, 0, 0, __id7E, UserRealName, __id8E, picUrl, __id9E, originalProportion, __id5F, kemu);

        // last batch (flag 2) completes the put and returns the stored id
        Integer originBeginTime = entity.getCommnetCount();
        // A null comment count gives slot id 0 and value 0, so nothing is written for it. A count
        // of 5 is sent under __ID_commnetCount as 5.
        int __id9F = originBeginTime != null ? __ID_commnetCount : 0;
        // listenTime is a primitive int, so it is always written, even when it is 0. isFm goes
        // down as 1 for true and 0 for false. The trailing 0, 0 pair is an empty fourth slot,
        // because the call takes four numeric pairs but only three are needed.
        long __id = collect004000(cursor, entity.getId(), 2, __id9F, __id9F != 0 ? originBeginTime : 0, __ID_listenTime, entity.getListenTime(), __ID_isFm, entity.isFm() ? 1 : 0, 0, 0);
        // Stores the returned id on the object, so that it carries the id the store used; a later
        // put passes that id as the key.
        entity.withId(__id);
        return __id;
    }

    public MediaDataEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // MediaDataEntity_.instance gives the base class the entity's metadata and property list.
        super(tx, cursor, MediaDataEntity_.instance, boxStore);
    }

    @Override
    public long getId(MediaDataEntity entity) {
        // Delegates to MediaDataEntity_'s IdGetterImpl, which reads entity.getId().
        return idGetter.getId(entity);
    }

    /**
     * Reached through MediaDataEntity_.cursorFactory. Builds a new cursor for each transaction and
     * native cursor handle it is given.
     */
    @Internal
    public static final class CursorFactoryImpl implements io.objectbox.internal.CursorFactory<MediaDataEntity> {
        @Override
        public Cursor<MediaDataEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MediaDataEntityCursor(tx, cursor, boxStore);
        }
    }
}
