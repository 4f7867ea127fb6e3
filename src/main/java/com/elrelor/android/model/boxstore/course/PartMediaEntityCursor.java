/*
 * Saves PartMediaEntity objects into an ObjectBox store. The runtime gets a PartMediaEntityCursor
 * through the nested Factory, which PartMediaEntity_ exposes as its cursor factory, and calls put
 * for each entity inside a transaction. put first stores a pending CatalogMediaEntity target of
 * the parts relation. It then sends the entity's properties to the native cursor in batches of
 * four strings, and the last call writes partsId and commentCount and returns the row id. That id
 * is written back to the entity and the store is attached to it.
 */
package com.elrelor.android.model.boxstore.course;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes changes from a {@link PartMediaEntity} to the database.
 */
public final class PartMediaEntityCursor extends Cursor<PartMediaEntity> {

    /**
     * Gives the entity a reference to the store this cursor belongs to; put calls it after every
     * write, so each entity saved here carries the store afterwards.
     */
    public final void attachBoxStore(PartMediaEntity object) {
        object.__boxStore = boxStoreForEntities;
    }

    /**
     * Handed to the runtime through PartMediaEntity_.CURSOR_FACTORY; each call wraps the given
     * transaction and native cursor handle in a new PartMediaEntityCursor.
     */
    @Internal
    public static final class Factory implements CursorFactory<PartMediaEntity> {
        @Override
        public Cursor<PartMediaEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PartMediaEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reads ids through PartMediaEntity.getId; getId below delegates to it.
     */
    public static final PartMediaEntity_.PartMediaEntityIdGetter ID_GETTER = PartMediaEntity_.__ID_GETTER;

    /**
     * Property ids cached from PartMediaEntity_ so put can pass them without looking them up; each
     * is the third constructor argument of the matching Property, for example isFinishLearnedId is
     * 2, commentCountId is 23 and partsIdId is 22.
     */
    public final static int isFinishLearnedId = PartMediaEntity_.isFinishLearned.id;
    public final static int isPurchasedId = PartMediaEntity_.isPurchased.id;
    public final static int mediaUrlId = PartMediaEntity_.mediaUrl.id;
    public final static int coverId = PartMediaEntity_.cover.id;
    public final static int videoCoverId = PartMediaEntity_.videoCover.id;
    public final static int mediaTypeEnId = PartMediaEntity_.mediaTypeEn.id;
    public final static int mediaDurationId = PartMediaEntity_.mediaDuration.id;
    public final static int courseIdId = PartMediaEntity_.courseId.id;
    public final static int courseNameId = PartMediaEntity_.courseName.id;
    public final static int residueTimeTransId = PartMediaEntity_.residueTimeTrans.id;
    public final static int courseTimeTotalId = PartMediaEntity_.courseTimeTotal.id;
    public final static int catalogIdId = PartMediaEntity_.catalogId.id;
    public final static int catalogNameId = PartMediaEntity_.catalogName.id;
    public final static int partIdId = PartMediaEntity_.partId.id;
    public final static int partNameId = PartMediaEntity_.partName.id;
    public final static int sortNumberId = PartMediaEntity_.sortNumber.id;
    public final static int mediaContentTypeId = PartMediaEntity_.mediaContentType.id;
    public final static int authorId = PartMediaEntity_.author.id;
    public final static int commentCountId = PartMediaEntity_.commentCount.id;
    public final static int myCourseIdId = PartMediaEntity_.myCourseId.id;
    public final static int typeId = PartMediaEntity_.type.id;
    public final static int isTrialId = PartMediaEntity_.isTrial.id;
    public final static int partsIdId = PartMediaEntity_.partsId.id;

    @SuppressWarnings("WeakerAccess")
    public PartMediaEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // The shared PartMediaEntity_.INSTANCE supplies the entity metadata for this cursor.
        super(tx, cursor, PartMediaEntity_.INSTANCE, boxStore);
    }

    @Override
    public long getId(PartMediaEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PartMediaEntity entity) {
        // If the related CatalogMediaEntity still needs to be stored, it is written first through
        // a cursor for that entity type, so the relation has a target id to record in partsId
        // below; the finally block closes that cursor even when the write throws.
        ToOne<CatalogMediaEntity> parts = entity.parts;
        if (parts != null && parts.internalRequiresPutTarget()) {
            Cursor<CatalogMediaEntity> cursorParts = this.getRelationTargetCursor(CatalogMediaEntity.class);
            try {
                parts.internalPutTarget(cursorParts);
            } finally {
                cursorParts.close();
            }
        }
        // A null string gets property id 0 instead of its real id, which leaves that property out
        // of the record; this pattern repeats for every nullable property below.
        String isFinishLearned = entity.getIsFinishLearned();
        int idisFinishLearned = isFinishLearned != null ? isFinishLearnedId : 0;
        String isPurchased = entity.getIsPurchased();
        int idisPurchased = isPurchased != null ? isPurchasedId : 0;
        String mediaUrl = entity.getMediaUrl();
        int idmediaUrl = mediaUrl != null ? mediaUrlId : 0;
        String cover = entity.getCover();
        int idcover = cover != null ? coverId : 0;

        // The first batch passes flag 1 to begin a new record, and the following batches pass 0
        // and add to it, so this call has to come first.
        collect400000(
                cursor, 0, 1,
                idisFinishLearned, isFinishLearned,
                idisPurchased, isPurchased,
                idmediaUrl, mediaUrl,
                idcover, cover);

        String videoCover = entity.getVideoCover();
        int idvideoCover = videoCover != null ? videoCoverId : 0;
        String mediaTypeEn = entity.getMediaTypeEn();
        int idmediaTypeEn = mediaTypeEn != null ? mediaTypeEnId : 0;
        String mediaDuration = entity.getMediaDuration();
        int idmediaDuration = mediaDuration != null ? mediaDurationId : 0;
        String courseId = entity.getCourseId();
        int idcourseId = courseId != null ? courseIdId : 0;

        collect400000(
                cursor, 0, 0,
                idvideoCover, videoCover,
                idmediaTypeEn, mediaTypeEn,
                idmediaDuration, mediaDuration,
                idcourseId, courseId);

        String courseName = entity.getCourseName();
        int idcourseName = courseName != null ? courseNameId : 0;
        String residueTimeTrans = entity.getResidueTimeTrans();
        int idresidueTimeTrans = residueTimeTrans != null ? residueTimeTransId : 0;
        String courseTimeTotal = entity.getCourseTimeTotal();
        int idcourseTimeTotal = courseTimeTotal != null ? courseTimeTotalId : 0;
        String catalogId = entity.getCatalogId();
        int idcatalogId = catalogId != null ? catalogIdId : 0;

        collect400000(
                cursor, 0, 0,
                idcourseName, courseName,
                idresidueTimeTrans, residueTimeTrans,
                idcourseTimeTotal, courseTimeTotal,
                idcatalogId, catalogId);

        String catalogName = entity.getCatalogName();
        int idcatalogName = catalogName != null ? catalogNameId : 0;
        String partId = entity.getPartId();
        int idpartId = partId != null ? partIdId : 0;
        String partName = entity.getPartName();
        int idpartName = partName != null ? partNameId : 0;
        String sortNumber = entity.getSortNumber();
        int idsortNumber = sortNumber != null ? sortNumberId : 0;

        collect400000(
                cursor, 0, 0,
                idcatalogName, catalogName,
                idpartId, partId,
                idpartName, partName,
                idsortNumber, sortNumber);

        String mediaContentType = entity.getMediaContentType();
        int idmediaContentType = mediaContentType != null ? mediaContentTypeId : 0;
        String author = entity.getAuthor();
        int idauthor = author != null ? authorId : 0;
        String myCourseId = entity.getMyCourseId();
        int idmyCourseId = myCourseId != null ? myCourseIdId : 0;
        String type = entity.getType();
        int idtype = type != null ? typeId : 0;

        collect400000(
                cursor, 0, 0,
                idmediaContentType, mediaContentType,
                idauthor, author,
                idmyCourseId, myCourseId,
                idtype, type);

        String isTrial = entity.getIsTrial();
        int idisTrial = isTrial != null ? isTrialId : 0;
        // commentCount is the only boxed number here; when it is null its id is 0 and the ternary
        // below picks the literal 0, so the Integer is never unboxed and no NullPointerException
        // occurs.
        Integer commentCount = entity.getCommentCount();
        int idcommentCount = commentCount != null ? commentCountId : 0;

        // The final call passes flag 2 to complete the record and sends the entity's current id as
        // the key. It writes isTrial, the relation target id into partsId, and commentCount, fills
        // the unused slots with 0 or null, and returns the id the row was stored under. For
        // example, a commentCount of 5 goes out as property 23 with value 5, while a null one goes
        // out as property 0 with value 0.
        long id = collect313311(
                cursor, entity.getId(), 2,
                idisTrial, isTrial,
                0, null,
                0, null,
                0, null,
                partsIdId, entity.parts.getTargetId(),
                idcommentCount, idcommentCount != 0 ? commentCount : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );
        // Writing the returned id back means a later put of the same object updates that row
        // instead of adding another one.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }
}
