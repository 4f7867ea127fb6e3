/*
 * Starts playback-related flows and answers media identity and play-position queries.
 * joinCoursePlayerQueue drives the course path: catalog lists are saved through CourseMediaManager
 * and flattened into MediaDataEntity items, and the callback gets the play media that
 * CourseMediaManager may have swapped into CourseParams. joinDownloadQueue and joinQueue feed that
 * path from downloads and close ReaderActivity once the list is built. Network and database work
 * is subscribed on the io scheduler and observed on the Android main thread. The isSame methods
 * compare media either by course, catalog and part ids or by available ids, and the record methods
 * store and read video play positions and the last played media through BoxStoreDao.
 */
package app.database;

import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.entity.params.CourseParams;
import com.elrelor.android.entity.params.MediaQueueParams;
import com.elrelor.android.model.boxstore.LastMediaInfoEntity;
import com.elrelor.android.model.boxstore.LibVideoPlayRecordEntity;
import com.elrelor.android.model.boxstore.LibVideoPlayRecordEntity_;
import com.elrelor.android.model.boxstore.VideoPlayRecordEntity;
import com.elrelor.android.model.boxstore.VideoPlayRecordEntity_;
import com.elrelor.android.model.boxstore.course.CatalogMediaEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.api2.ContentApi;
import app.common.CourseHelper;
import app.rx.LifecycleActions;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlayerQueueHelper {
    public static PlayerQueueHelper instance;

    public static PlayerQueueHelper getInstance() {
        if (instance == null) {
            instance = new PlayerQueueHelper();
        }
        return instance;
    }

    /**
     * Fetches the course detail off the main thread, then attaches the detail to its catalogs and
     * builds course params on the main thread. A null detail, or one without catalogs, ends the
     * chain without output. The emitted value is discarded by the empty onNext, and errors are
     * printed with the --courseItemStudyPlay-- tag.
     */
    public void playCourseItem(String mCoursesId) {
        // A final one-element array lets the anonymous functions below write and read the same
        // detail across operators.
        final CourseDetailEntity[] holder = new CourseDetailEntity[1];
        ContentApi.getCourseDetailByCode(mCoursesId, null)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(LifecycleActions.subscribeAction(AppManager.currentActivity()))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxFilter.<CourseDetailEntity>filterNotNull())
            .filter(new Func1<CourseDetailEntity, Boolean>() {//过滤结果为空的情况
                @Override
                public Boolean call(CourseDetailEntity courseDetailEntity) {
                    return Collections.isNotEmpty(courseDetailEntity.getCatalog());
                }
            })
            .flatMap(new Func1<CourseDetailEntity, Observable<List<CatalogEntity>>>() {
                @Override
                public Observable<List<CatalogEntity>> call(CourseDetailEntity detailEntity) {
                    holder[0] = detailEntity;
                    return Observable.just(CourseHelper.attachDetailToCatalogs(detailEntity, detailEntity.getCatalog()));
                }
            })
            .filter(new Func1<List<CatalogEntity>, Boolean>() {//过滤结果为空的情况
                @Override
                public Boolean call(List<CatalogEntity> catalogList) {
                    return holder[0] != null;
                }
            })
            .doOnNext(new Action1<List<CatalogEntity>>() {
                @Override
                public void call(List<CatalogEntity> catalogList) {
                    CourseHelper.buildCourseParams(holder[0]);
                    CourseHelper.attachDetailToCatalogs(holder[0], catalogList);
                }
            })
            .doOnError(LifecycleActions.errorAction())
            .doOnCompleted(LifecycleActions.completeAction())
            .subscribe(Actions.empty(),
                RxActions.<Throwable>printVariable("--courseItemStudyPlay--"));

    }

    /**
     * Returns at once when params are null or carry no available entries. Otherwise media are
     * loaded on the io scheduler, and the play media built from available is flagged with the
     * params' FM setting on the main thread.
     */
    public void joinAvailableQueue(final AvailableParams availableParams, final AvailableEntity available){
        if (availableParams==null||Collections.isEmpty(availableParams.getAvailableListEntities())) {
            return;
        }
        AvailableMediaConverter.getInstance().loadMediaDataByParams(availableParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxCollections.<MediaDataEntity>filterNotEmpty())
            .doOnNext(new Action1<List<MediaDataEntity>>() {
                @Override
                public void call(List<MediaDataEntity> mediaDataEntities) {
                    MediaDataEntity playMediaData = AvailableMediaConverter.getInstance().toMediaDataFromAvailable(available);
                    playMediaData.setFm(availableParams.ismIsFm());
                    MediaQueueParams queueParams = new MediaQueueParams();
                    queueParams.setCurrentMediaData(playMediaData);
                    queueParams.setMediaDataEntities(mediaDataEntities);
                }
            })
            .subscribe(Actions.empty(),
                RxActions.printThrowable(getClass().getSimpleName() + "---availableJoinPlayerQueue---"));

    }

    /**
     * Saving happens in doOnNext after observeOn, so saveCatalogs runs on the main thread before
     * buildMediaDataList. That build may replace the play media in courseParams, which is why the
     * callback reads it only afterwards. A null callback is skipped.
     */
    public void joinCoursePlayerQueue(final CourseParams courseParams,
                                      Observable<List<CatalogMediaEntity>> mediaObservable,
                                      final Action1<MediaDataEntity> callback) {
        mediaObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Action1<List<CatalogMediaEntity>>() {
                @Override
                public void call(List<CatalogMediaEntity> catalogMediaEntities) {
                    CourseMediaManager.getInstance().saveCatalogs(catalogMediaEntities);
                }
            })
            .flatMap(new Func1<List<CatalogMediaEntity>, Observable<List<MediaDataEntity>>>() {
                @Override
                public Observable<List<MediaDataEntity>> call(List<CatalogMediaEntity> catalogMediaEntities) {
                    return CourseMediaManager.getInstance().buildMediaDataList(courseParams, catalogMediaEntities);
                }
            })
            .compose(RxCollections.<MediaDataEntity>filterNotEmpty())
            .doOnNext(new Action1<List<MediaDataEntity>>() {
                @Override
                public void call(List<MediaDataEntity> mediaDataEntities) {
                    MediaQueueParams queueParams = new MediaQueueParams();
                    // Read after buildMediaDataList, so this is the matching queue item when
                    // fillPlayMediaData found one, and otherwise the play media that courseParams
                    // held before.
                    MediaDataEntity playMediaData = courseParams.getPlayMediaDataEntity();
                    queueParams.setCurrentMediaData(playMediaData);
                    queueParams.setMediaDataEntities(mediaDataEntities);
                    if (callback != null) {
                        callback.call(playMediaData);
                    }
                }
            })
            .doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // The throwable is printed here and again by the subscribe error handler with
                    // the ---courseJoinPlayerQueue--- tag.
                    throwable.printStackTrace();
                }
            })
            .subscribe(Actions.empty(),
                RxActions.printThrowable(getClass().getSimpleName() + "---courseJoinPlayerQueue---"));

    }

    public void prepareCatalogQueue(CourseParams params, List<CatalogEntity> catalogEntities) {
    }

    public void prepareAvailableQueue(CourseParams params, List<CatalogEntity> catalogEntities) {
    }

    /**
     * 是否相同课程音频
     */
    public static boolean isSameCourseMedia(MediaDataEntity media1, MediaDataEntity media2) {
        if (media1 == null || media2 == null) {
            return false;
        }
        // Course, catalog and part ids must all match. Content type is not compared, so
        // isSameMedia reaches this check for any media1 that is not "available".
        if (!Strings.isEquals(media1.getCoursesId(), media2.getCoursesId())) {
            return false;
        }
        if (!Strings.isEquals(media1.getCatalogId(), media2.getCatalogId())) {
            return false;
        }
        if (!Strings.isEquals(media1.getPartId(), media2.getPartId())) {
            return false;
        }
        return true;
    }

    /**
     * Both ids are parsed with Long.parseLong, so a null or non-numeric id throws
     * NumberFormatException. For example, "42" and "7" look up course 42, part 7 and return its
     * record seconds, or 0 when no record exists.
     */
    public long getVideoPlayRecordPosition(String coursesId, String partId) {
        QueryBuilder<VideoPlayRecordEntity> queryBuilder =
            BoxStoreDao.newQueryBuilder(VideoPlayRecordEntity.class);
        queryBuilder.equal(VideoPlayRecordEntity_.courseIdProperty, Long.parseLong(coursesId));
        queryBuilder.equal(VideoPlayRecordEntity_.partIdProperty, Long.parseLong(partId));
        VideoPlayRecordEntity result =
                BoxStoreDao.getInstance().queryOne(queryBuilder);
        return result == null ? 0 : result.getRecordSecond();
    }

    /**
     * Same lookup as getVideoPlayRecordPosition, run against the LibVideoPlayRecordEntity
     * properties.
     */
    public long getLibVideoPlayRecordPosition(String coursesId, String partId) {
        QueryBuilder queryBuilder =
                BoxStoreDao.newQueryBuilder(LibVideoPlayRecordEntity.class);
        queryBuilder.equal(LibVideoPlayRecordEntity_.courseIdProperty, Long.parseLong(coursesId));
        queryBuilder.equal(LibVideoPlayRecordEntity_.partIdProperty, Long.parseLong(partId));
        VideoPlayRecordEntity result =
                (VideoPlayRecordEntity) BoxStoreDao.getInstance().queryOne(queryBuilder);
        return result == null ? 0 : result.getRecordSecond();
    }

    /**
     * 是否相同在售商品音频
     */
    public static boolean isSameAvailableMedia(MediaDataEntity media1, MediaDataEntity media2) {
        if (media1 == null || media2 == null) {
            return false;
        }
        // Content type, available type id and available id must all match; two items with the same
        // available id but different type ids count as different media.
        if (!Strings.isEquals(media1.getContentType(), media2.getContentType())) {
            return false;
        }
        if (!Strings.isEquals(media1.getAvailableTypeId(), media2.getAvailableTypeId())) {
            return false;
        }
        if (!Strings.isEquals(media1.getAvailableId(), media2.getAvailableId())) {
            return false;
        }
        return true;
    }

    /**
     * 是否相同音频
     */
    public static boolean isSameMedia(MediaDataEntity media1, MediaDataEntity media2) {
        if (media1 == null || media2 == null) {
            return false;
        }
        // Only media1's content type chooses the comparison: when it is "available" the available
        // ids are checked, otherwise the course ids, even if media2 is of the other kind.
        if (Strings.isEquals("available", media1.getContentType())) {
            return isSameAvailableMedia(media1, media2);
        }
        return isSameCourseMedia(media1, media2);
    }

    public void saveVideoPlayRecord(VideoPlayRecordEntity entity){
        BoxStoreDao.getInstance().save(VideoPlayRecordEntity.class, entity);
    }

    public void saveLibVideoPlayRecord(LibVideoPlayRecordEntity entity){
        BoxStoreDao.getInstance().save(LibVideoPlayRecordEntity.class, entity);
    }

    /**
     * Null is ignored. Existing last-media records are removed through clearLastMedia first, and
     * the media is then linked through the lastPlayMedia relation of a fresh LastMediaInfoEntity.
     */
    public void saveLastMedia(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity == null) {
            return;
        }
        clearLastMedia();
        LastMediaInfoEntity infoEntity = new LastMediaInfoEntity();
        infoEntity.lastPlayMedia.setTarget(mediaDataEntity);
        BoxStoreDao.getInstance().save(LastMediaInfoEntity.class, infoEntity);
    }

    public LastMediaInfoEntity getLastMedia() {
        QueryBuilder<LastMediaInfoEntity> queryBuilder =
            BoxStoreDao.newQueryBuilder(LastMediaInfoEntity.class);
        return BoxStoreDao.getInstance().queryOne(queryBuilder);
    }

    public void joinDownloadQueue(CourseParams params, List<DownloadEntity> entities) {
        // The download catalogs are built lazily; nothing runs until joinCoursePlayerQueue
        // subscribes.
        joinQueue(params, CourseMediaManager.getInstance().getDownloadCatalogs(entities));
    }

    public void joinQueue(CourseParams params, Observable<List<CatalogMediaEntity>> entities) {
        // The callback finishes ReaderActivity once the queue list has been built.
        getInstance().joinCoursePlayerQueue(params, entities, new Action1<MediaDataEntity>() {
            @Override
            public void call(MediaDataEntity mediaDataEntity) {
                AppManager.finishActivity(ReaderActivity.class);
            }
        });
    }


    /**
     * Called by saveLastMedia before each save.
     */
    public void clearLastMedia() {
        BoxStoreDao.getInstance().remove(LastMediaInfoEntity.class);
    }
}
