/*
 * Converts audio content records between the network-side AvailableEntity, the stored
 * AvailableMediaEntity, the player-side MediaDataEntity and DownloadEntity, and keeps one
 * AvailableMediasEntity holder in the ObjectBox store as the cached audio list. Single-item
 * converters copy fields one by one. The list converters wrap them in RxJava pipelines that split
 * a list into items, map each item, and gather the results with toList. loadMediaDataByParams
 * chains these steps: it converts the parameter list, saves it through saveMediaList (which clears
 * the old holder first), then emits player entities. loadMediaData and getMediaList read the saved
 * holder back through queryMedias.
 */
package app.database;

import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.model.boxstore.available.AvailableMediaEntity;
import com.elrelor.android.model.boxstore.available.AvailableMediasEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/** ***********************************
 * 描述：音频content 转换 entity
 ************************************* */

public class AvailableMediaConverter {

    public static AvailableMediaConverter instance;

    /**
     * Created lazily on the first call and reused afterwards; the converter has no instance
     * fields, so any instance behaves the same.
     */
    public static AvailableMediaConverter getInstance() {
        if (instance == null) {
            instance = new AvailableMediaConverter();
        }
        return instance;
    }

    /**
     * AvailableEntity 转换 AvailableMediaEntity
     */
    public AvailableMediaEntity toMediaEntity(AvailableEntity sourceEntity) {
        // Null in gives null out; the list pipelines filter null items before calling this, so the
        // check matters for direct callers.
        if (sourceEntity == null) {
            return null;
        }
        final AvailableMediaEntity entity = new AvailableMediaEntity();
        // The source's contentId is stored as availableId, and toAvailableEntity maps it back, so
        // the id survives a round trip. The media size becomes text: a size of 2048 is stored as
        // "2048", and a null size as "0".
        entity.setUpdateTime(sourceEntity.getUpdateTime())
                .setReadingCount(sourceEntity.getReadingCount())
                .setSmallBackgroundImg(sourceEntity.getSmallBackgroundImg())
                .setOnlineDateWeek(sourceEntity.getOnlineDateWeek())
                .setOnlineDate(sourceEntity.getOnlineDate())
                .setOnlineDateTrans(sourceEntity.getOnlineDateTrans())
                .setCreatedAt(sourceEntity.getCreatedAt())
                .setCreateYmdPoint(sourceEntity.getCreateYmdPoint())
                .setContentTypeTrans(sourceEntity.getContentTypeTrans())
                .setBackgroundImg(sourceEntity.getBackgroundImg())
                .setAvailableTypeName(sourceEntity.getAvailableTypeName())
                .setAvailableTypeId(sourceEntity.getAvailableTypeId())
                .setAuthor(sourceEntity.getAuthor())
                .setCollectionCount(sourceEntity.getCollectionCount())
                .setAvailableId(sourceEntity.getContentId())
                .setMediaDuration(sourceEntity.getMediaDuration())
                .setMediaKeyFullUrl(sourceEntity.getMediaKeyFullUrl())
                .setMediaSize(sourceEntity.getMediaSize() != null
                        ? String.valueOf(sourceEntity.getMediaSize())
                        : "0")
                .setTitle(sourceEntity.getTitle())
                .setTimeFormat(sourceEntity.getTimeFormat());
        return entity;
    }

    /**
     * Emits one list: emitItems splits the source list into single AvailableEntity items, each is
     * converted by toMediaEntity, and toList gathers the results in source order. When no item
     * reaches toList, it emits an empty list.
     */
    public Observable<List<AvailableMediaEntity>> toMediaEntityList(List<AvailableEntity> sourceList) {
        return Observable.just(sourceList).compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<AvailableEntity,
                        AvailableMediaEntity>() {
                    @Override
                    public AvailableMediaEntity call(AvailableEntity available) {
                        return toMediaEntity(available);
                    }
                })
                .toList();
    }

    /**
     * AvailableEntity 转换 MediaDataEntity
     */
    public MediaDataEntity toMediaDataFromAvailable(AvailableEntity sourceEntity) {
        // The argument must be non-null, since its getters are called at once. Media type and
        // content type are fixed to "audio" and "available", contentId fills both availableId and
        // contentId, and the small background image becomes the cover; background image,
        // collection count and online dates are not carried over.
        return new MediaDataEntity()
                .withAuthor(sourceEntity.getAuthor())
                .withAvailableId(sourceEntity.getContentId())
                .withAvailableTypeId(sourceEntity.getAvailableTypeId())
                .withAvailableTypeName(sourceEntity.getAvailableTypeName())
                .withMediaDuration(sourceEntity.getMediaDuration())
                .withAvailableReadingCount(sourceEntity.getReadingCount())
                .withAvailableUpdateTime(sourceEntity.getUpdateTime())
                .withAvailableTitle(sourceEntity.getTitle())
                .withContentId(sourceEntity.getContentId())
                .withMediaType("audio")
                .withContentType("available")
                .withCover(sourceEntity.getSmallBackgroundImg())
                .withMediaUrl(sourceEntity.getMediaKeyFullUrl());
    }

    /**
     * AvailableMediaEntity 转换 MediaDataEntity
     */
    public MediaDataEntity toMediaDataFromMedia(AvailableMediaEntity sourceEntity) {
        // Same mapping as toMediaDataFromAvailable, but read from the stored form, where
        // availableId feeds both availableId and contentId; a null argument is dereferenced at
        // once, so callers filter nulls first, as toMediaDataList does.
        return new MediaDataEntity()
                .withAuthor(sourceEntity.getAuthor())
                .withAvailableId(sourceEntity.getAvailableId())
                .withAvailableTypeId(sourceEntity.getAvailableTypeId())
                .withAvailableTypeName(sourceEntity.getAvailableTypeName())
                .withMediaDuration(sourceEntity.getMediaDuration())
                .withAvailableReadingCount(sourceEntity.getReadingCount())
                .withAvailableUpdateTime(sourceEntity.getUpdateTime())
                .withAvailableTitle(sourceEntity.getTitle())
                .withContentId(sourceEntity.getAvailableId())
                .withMediaType("audio")
                .withContentType("available")
                .withCover(sourceEntity.getSmallBackgroundImg())
                .withMediaUrl(sourceEntity.getMediaKeyFullUrl());
    }

    public AvailableEntity toAvailableEntity(AvailableMediaEntity sourceEntity) {
        if (sourceEntity == null) {
            return null;
        }
        final AvailableEntity entity = new AvailableEntity();
        // Inverse of toMediaEntity: availableId goes back into contentId and the size text is
        // parsed back to a number. If Strings.isEmpty reports the text empty, 0 is stored;
        // otherwise "2048" becomes 2048, and text that is not a valid long makes Long.parseLong
        // throw NumberFormatException.
        entity.setUpdateTime(sourceEntity.getUpdateTime())
                .setReadingCount(sourceEntity.getReadingCount())
                .setSmallBackgroundImg(sourceEntity.getSmallBackgroundImg())
                .setOnlineDateWeek(sourceEntity.getOnlineDateWeek())
                .setOnlineDate(sourceEntity.getOnlineDate())
                .setOnlineDateTrans(sourceEntity.getOnlineDateTrans())
                .setCreatedAt(sourceEntity.getCreatedAt())
                .setCreateYmdPoint(sourceEntity.getCreateYmdPoint())
                .setContentTypeTrans(sourceEntity.getContentTypeTrans())
                .setBackgroundImg(sourceEntity.getBackgroundImg())
                .setAvailableTypeName(sourceEntity.getAvailableTypeName())
                .setAvailableTypeId(sourceEntity.getAvailableTypeId())
                .setAuthor(sourceEntity.getAuthor())
                .setCollectionCount(sourceEntity.getCollectionCount())
                .setContentId(sourceEntity.getAvailableId())
                .setMediaDuration(sourceEntity.getMediaDuration())
                .setMediaKeyFullUrl(sourceEntity.getMediaKeyFullUrl())
                .setMediaSize(Strings.isEmpty(sourceEntity.getMediaSize())
                        ? 0
                        : Long.parseLong(sourceEntity.getMediaSize()))
                .setTitle(sourceEntity.getTitle())
                .setTimeFormat(sourceEntity.getTimeFormat());
        return entity;
    }

    /**
     * AvailableMediaEntity 转换 MediaDataEntity
     */
    public Observable<List<MediaDataEntity>> toMediaDataList(List<AvailableMediaEntity> availableList) {
        // The incoming list and then each item pass through filterNotNull before
        // toMediaDataFromMedia runs, and toList collects the converted items in order into one
        // emitted list.
        return Observable.just(availableList)
                .compose(RxFilter.filterNotNull())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<AvailableMediaEntity, MediaDataEntity>() {
                    @Override
                    public MediaDataEntity call(AvailableMediaEntity entity) {
                        return toMediaDataFromMedia(entity);
                    }
                })
                .compose(RxFilter.filterNotNull())
                .toList();
    }

    /**
     * Same shape as toMediaDataList but maps through toAvailableEntity, so a malformed media size
     * in any item ends the stream with an error instead of emitting a list.
     */
    public Observable<List<AvailableEntity>> toAvailableEntityList(List<AvailableMediaEntity> sourceList) {
        return Observable.just(sourceList).compose(RxFilter.filterNotNull())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<AvailableMediaEntity,
                        AvailableEntity>() {
                    @Override
                    public AvailableEntity call(AvailableMediaEntity entity) {
                        return toAvailableEntity(entity);
                    }
                })
                .compose(RxFilter.filterNotNull())
                .toList();
    }

    public AvailableEntity toAvailableEntityFromDownload(DownloadEntity downloadEntity) {
        // downloadEntity must be non-null. The download's url and size become mediaKeyFullUrl and
        // mediaSize, and unlike toAvailableEntity this also fills createYmd and
        // mediaDurationMillisecond.
        final AvailableEntity entity = new AvailableEntity();
        entity.setContentId(downloadEntity.getContentId());
        entity.setTitle(downloadEntity.getTitle());
        entity.setBackgroundImg(downloadEntity.getBackgroundImg());
        entity.setSmallBackgroundImg(downloadEntity.getSmallBackgroundImg());
        entity.setAuthor(downloadEntity.getAuthor());
        entity.setUpdateTime(downloadEntity.getUpdateTime());
        entity.setReadCount(downloadEntity.getReadingCount());
        entity.setCollectionCount(downloadEntity.getCollectionCount());
        entity.setOnlineDate(downloadEntity.getOnlineDate());
        entity.setContentTypeTrans(downloadEntity.getContentTypeTrans());
        entity.setOnlineDateWeek(downloadEntity.getOnlineDateWeek());
        entity.setOnlineDateTrans(downloadEntity.getOnlineDateTrans());
        entity.setTimeFormat(downloadEntity.getTimeFormat());
        entity.setMediaKeyFullUrl(downloadEntity.getUrl());
        entity.setMediaSize(downloadEntity.getSize());
        entity.setAvailableTypeName(downloadEntity.getAvailableTypeName());
        entity.setAvailableTypeId(downloadEntity.getAvailableTypeId());
        entity.setCreateYmd(downloadEntity.getCreateYmd());
        entity.setMediaDuration(downloadEntity.getMediaDuration());
        entity.setMediaDurationMillisecond(downloadEntity.getMediaDurationMillisecond());
        return entity;
    }

    public void saveMedias(AvailableMediasEntity medias) {
        if (medias == null) {
            return;
        }
        // Clearing first leaves this holder as the only AvailableMediasEntity in its box, which
        // lets queryMedias read it back with findFirst.
        clearMedias();
        BoxStoreDao
                .getInstance()
                .save(AvailableMediasEntity.class, medias);
    }

    public void saveMediaList(List<AvailableMediaEntity> medias) {
        // If Collections.isEmpty reports the list empty, nothing is cleared or saved, so the
        // previously stored list stays.
        if (Collections.isEmpty(medias)) {
            return;
        }
        // A fresh holder is built on each call; saveMedias then replaces whatever holder was
        // stored before.
        AvailableMediasEntity availableMediasEntity = new AvailableMediasEntity();
        availableMediasEntity.medias.addAll(medias);
        saveMedias(availableMediasEntity);
    }


    /**
     * 获取音频列表
     */
    public Observable<List<MediaDataEntity>> loadMediaData() {
        // queryMedias runs when this method is called, not on subscription, because
        // Observable.just takes an already computed value; the stored holder's medias are then
        // converted by toMediaDataList.
        return Observable.just(queryMedias())
                .compose(RxFilter.filterNotNull())
                .flatMap(new Func1<AvailableMediasEntity,
                        Observable<List<MediaDataEntity>>>() {
                    @Override
                    public Observable<List<MediaDataEntity>> call(AvailableMediasEntity entity) {
                        return AvailableMediaConverter.getInstance().toMediaDataList(entity.medias);
                    }
                });
    }

    /**
     * 查找AvailableMediasEntity
     */
    public AvailableMediasEntity queryMedias() {
        // The query has no conditions; queryOne returns the first stored holder, or null when the
        // box is empty, and closes the query.
        QueryBuilder<AvailableMediasEntity> queryBuilder = BoxStoreDao.newQueryBuilder(AvailableMediasEntity.class);
        return BoxStoreDao.getInstance().queryOne(queryBuilder);
    }

    public List<AvailableMediaEntity> getMediaList() {
        // Always returns a new, non-null ArrayList: empty when nothing is stored, otherwise filled
        // with the stored items, so adding to or removing from it leaves the holder's collection
        // unchanged.
        List<AvailableMediaEntity> availables = new ArrayList<>();
        AvailableMediasEntity medias = queryMedias();

        if (null != medias && !Collections.isEmpty(medias.medias)) {
            availables.addAll(medias.medias);
        }
        return availables;
    }


    public Observable<List<MediaDataEntity>> loadMediaDataByParams(AvailableParams params) {
        // The order matters: the converted AvailableMediaEntity list is saved as the new cache in
        // doOnNext before being turned into MediaDataEntity, so a later loadMediaData returns the
        // same items. The save runs on the subscribing thread, and an exception from it ends the
        // stream with an error.
        return Observable.just(params)
                .compose(RxFilter.filterNotNull())
                .map(new Func1<AvailableParams, List<AvailableEntity>>() {
                    @Override
                    public List<AvailableEntity> call(AvailableParams availableParams) {
                        return availableParams.getAvailableListEntities();
                    }
                })
                .compose(RxCollections.filterNotEmpty())
                .flatMap(new Func1<List<AvailableEntity>, Observable<List<AvailableMediaEntity>>>() {
                    @Override
                    public Observable<List<AvailableMediaEntity>> call(List<AvailableEntity> availableEntities) {
                        return toMediaEntityList(availableEntities);
                    }
                })
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(new Action1<List<AvailableMediaEntity>>() {
                    @Override
                    public void call(List<AvailableMediaEntity> availableMediaEntities) {
                        saveMediaList(availableMediaEntities);
                    }
                })
                .flatMap(new Func1<List<AvailableMediaEntity>, Observable<List<MediaDataEntity>>>() {
                    @Override
                    public Observable<List<MediaDataEntity>> call(List<AvailableMediaEntity> availableMediaEntities) {
                        return toMediaDataList(availableMediaEntities);
                    }
                });
    }

    /**
     * Empties the whole AvailableMediasEntity box; saveMedias calls this before each write.
     */
    public void clearMedias() {
        BoxStoreDao
                .getInstance()
                .remove(AvailableMediasEntity.class);

    }

}
