/*
 * Converts downloaded course records and catalog entities into CatalogMediaEntity groups of
 * PartMediaEntity items, and those groups into the flat MediaDataEntity list that a player queue
 * uses. Whole downloads go through buildCatalogMediaFromDownloads, buildCatalogMediaFromDownload
 * and buildPartMedia. Loose download parts go through buildCatalogMediaFromParts,
 * buildCatalogMediaFromPartList and buildPartMediaFromPart, and cacheCatalogMedia then groups
 * them. buildMediaDataList maps every part with toMediaData, copies the listen time from
 * CourseParams, and lets fillPlayMediaData swap the matching item into CourseParams as the playing
 * media. The static lastCatalog and the lastCatalogId field form a one-entry cache for
 * cacheCatalogMedia, and saveCatalogs and loadCourseMedia persist catalogs through BoxStoreDao.
 */
package app.database;

import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.TrialArticlesEntity;
import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.db.DownloadPartEntity;
import com.elrelor.android.entity.params.CourseParams;
import com.elrelor.android.model.boxstore.course.CatalogMediaEntity;
import com.elrelor.android.model.boxstore.course.CourseMediaEntity;
import com.elrelor.android.model.boxstore.course.PartMediaEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import app.rx.CollectorFactory;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CourseMediaManager {
    public static CourseMediaManager instance;
    /**
     * Static, so the cached catalog is shared by every CourseMediaManager, while lastCatalogId
     * below is an instance field; cacheCatalogMedia reads both.
     */
    public static CatalogMediaEntity lastCatalog;
    /**
     * Starts at "0"; because cacheCatalogMedia also rebuilds when lastCatalog is null, a first
     * call for catalog id "0" still builds a fresh catalog rather than reusing an empty cache.
     */
    public String lastCatalogId = "0";

    /**
     * Creates the manager on the first call and returns that same object afterwards, so every
     * caller going through here shares one lastCatalogId.
     */
    public static CourseMediaManager getInstance() {
        if (instance == null) {
            instance = new CourseMediaManager();
        }
        return instance;
    }

    /**
     * Flattens catalogs into one MediaDataEntity list. The per-item function takes single
     * CatalogMediaEntity values, so emitItems turns the list into a stream of its elements, and
     * null catalogs are filtered before getParts is called. Each catalog's parts are converted by
     * toMediaDataList, and collectLists merges the per-catalog lists into the single list that the
     * return type declares. The inner observables run synchronously, so catalog order is kept.
     */
    public Observable<List<MediaDataEntity>> buildMediaDataList(final CourseParams courseParams, List<CatalogMediaEntity> mediaEntities) {
        return Observable.just(mediaEntities)
            .compose(RxCollections.filterNotEmpty())
            .compose(RxCollections.emitItems())
            .compose(RxFilter.filterNotNull())
            .flatMap(new Func1<CatalogMediaEntity, Observable<List<MediaDataEntity>>>() {
                @Override
                public Observable<List<MediaDataEntity>> call(CatalogMediaEntity catalogMediaEntity) {
                    return toMediaDataList(courseParams, catalogMediaEntity.getParts());
                }
            })
            .compose(CollectorFactory.collectLists());
    }

    /**
     * Copies the id, title and number from the catalog into a new CatalogMediaEntity and attaches
     * the given parts. catalogEntity is read directly, so it must be non-null.
     */
    public CatalogMediaEntity buildCatalogMedia(CatalogEntity catalogEntity, List<PartMediaEntity> partMediaEntities) {
        return new CatalogMediaEntity()
            .setCatalogId(catalogEntity.getCatalogId())
            .setCatalogName(catalogEntity.getCatalogTitle())
            .setCatalogNumber(catalogEntity.getCatalogNumber())
            .addParts(partMediaEntities);
    }

    /**
     * Same shape as buildCatalogMedia but for trial articles: the article title becomes the
     * catalog name and its sort number becomes the catalog number.
     */
    public CatalogMediaEntity buildTrialCatalogMedia(TrialArticlesEntity articlesEntity, List<PartMediaEntity> partMediaEntities) {
        return new CatalogMediaEntity()
            .setCatalogId(articlesEntity.getCatalogId())
            .setCatalogName(articlesEntity.getTitle())
            .setCatalogNumber(articlesEntity.getSortNumber())
            .addParts(partMediaEntities);
    }

    /**
     * Builds one CatalogMediaEntity per download. Null downloads and downloads with an empty part
     * list are dropped before buildCatalogMediaFromDownload runs. toList gathers the catalogs in
     * input order, because each inner observable completes synchronously.
     */
    public Observable<List<CatalogMediaEntity>> buildCatalogMediaFromDownloads(List<DownloadEntity> entities) {
        return Observable.just(entities)
            .compose(RxCollections.filterNotEmpty())
            .compose(RxCollections.emitItems())
            .compose(RxFilter.filterNotNull())
            .filter(new Func1<DownloadEntity, Boolean>() {
                @Override
                public Boolean call(DownloadEntity downloadEntity) {
                    return Collections.isNotEmpty(downloadEntity.getParts());
                }
            })
            .flatMap(new Func1<DownloadEntity, Observable<CatalogMediaEntity>>() {
                @Override
                public Observable<CatalogMediaEntity> call(DownloadEntity downloadEntity) {
                    return buildCatalogMediaFromDownload(downloadEntity);
                }
            })
            .toList()
            .compose(RxCollections.filterNotEmpty());

    }

    /**
     * Unlike buildCatalogMediaFromDownloads, the whole part list goes to
     * buildCatalogMediaFromPartList as one piece, so the resulting list holds at most one catalog.
     * For example, parts from catalogs "3" and "5" all land under catalog "3" when the first part
     * belongs to "3".
     */
    public Observable<List<CatalogMediaEntity>> buildCatalogMediaFromParts(List<DownloadPartEntity> partEntities) {
        return Observable.just(partEntities)
            .compose(RxCollections.filterNotEmpty())
            .flatMap(new Func1<List<DownloadPartEntity>, Observable<CatalogMediaEntity>>() {
                @Override
                public Observable<CatalogMediaEntity> call(List<DownloadPartEntity> downloadPartEntities) {
                    return buildCatalogMediaFromPartList(downloadPartEntities);
                }
            })
            .toList()
            .compose(RxCollections.filterNotEmpty());

    }

    /**
     * Catalog-level fields (catalog id and title, cover image, course name, author) come from the
     * parent download, and part-level fields come from the part. Every part is marked with
     * isPurchased and isFinishLearned "1" and content type "course". Course time total and residue
     * time are left unset here, unlike in buildPartMediaFromPart.
     */
    public PartMediaEntity buildPartMedia(DownloadEntity catalog, DownloadPartEntity part) {
        return new PartMediaEntity()
            .setIsPurchased("1")
            .setIsFinishLearned("1")
            .setMediaUrl(part.getUrl())
            .setType(part.getType())
            .setMediaTypeEn(part.getMediaTypeEn())
            .setMediaDuration(part.getMediaDurationStr())
            .setPartId(part.getPartId())
            .setVideoCover(part.getVideoPoster())
            .setPartName(part.getTitle())
            .setSortNumber(part.getNumber())
            .setCatalogId(catalog.getCatalogId())
            .setCatalogName(catalog.getCatalogTitle())
            .setCover(catalog.getBackgroundImg())
            .setCourseId(part.getCourseId())
            .setMediaContentType("course")
            .setCourseName(catalog.getCourseName())
            .setAuthor(catalog.getAuthor());

    }

    /**
     * Same mapping as buildPartMedia, but every catalog-level field is read from the part itself,
     * so no parent download is needed; it also copies course time total and residue time.
     */
    public PartMediaEntity buildPartMediaFromPart(DownloadPartEntity part) {
        return new PartMediaEntity()
            .setIsPurchased("1")
            .setIsFinishLearned("1")
            .setMediaUrl(part.getUrl())
            .setType(part.getType())
            .setMediaTypeEn(part.getMediaTypeEn())
            .setMediaDuration(part.getMediaDurationStr())
            .setPartId(part.getPartId())
            .setVideoCover(part.getVideoPoster())
            .setPartName(part.getTitle())
            .setSortNumber(part.getNumber())
            .setCatalogId(part.getCatalogId())
            .setCatalogName(part.getCatalogTitle())
            .setCover(part.getBackgroundImg())
            .setCourseId(part.getCourseId())
            .setMediaContentType("course")
            .setCourseName(part.getCourseName())
            .setCourseTimeTotal(part.getCourseTimeTotal())
            .setAuthor(part.getAuthor())
            .setResidueTimeTrans(part.getResidueTimeTrans());

    }

    /**
     * Turns one download into a catalog. Its non-null parts are mapped with buildPartMedia in
     * order, gathered by toList, and wrapped by buildCatalogMediaForDownload using the download's
     * catalog id, title and number. downloadEntity is final because both anonymous functions read
     * it.
     */
    public Observable<CatalogMediaEntity> buildCatalogMediaFromDownload(final DownloadEntity downloadEntity) {
        return Observable.just(downloadEntity.getParts())
            .compose(RxCollections.filterNotEmpty())
            .compose(RxCollections.emitItems())
            .compose(RxFilter.filterNotNull())
            .map(new Func1<DownloadPartEntity, PartMediaEntity>() {
                @Override
                public PartMediaEntity call(DownloadPartEntity downloadPartEntity) {
                    return buildPartMedia(downloadEntity, downloadPartEntity);
                }
            })
            .compose(RxFilter.filterNotNull())
            .toList()
            .map(new Func1<List<PartMediaEntity>, CatalogMediaEntity>() {
                @Override
                public CatalogMediaEntity call(List<PartMediaEntity> partMediaEntities) {
                    return buildCatalogMediaForDownload(downloadEntity, partMediaEntities);
                }
            });

    }

    /**
     * Maps every non-null part with buildPartMediaFromPart and hands the resulting list to
     * cacheCatalogMedia, keyed by the first part of the input.
     */
    public Observable<CatalogMediaEntity> buildCatalogMediaFromPartList(final List<DownloadPartEntity> parts) {
        return Observable.just(parts)
            .compose(RxCollections.filterNotEmpty())
            .compose(RxCollections.emitItems())
            .compose(RxFilter.filterNotNull())
            .map(new Func1<DownloadPartEntity, PartMediaEntity>() {
                @Override
                public PartMediaEntity call(DownloadPartEntity downloadPartEntity) {
                    return buildPartMediaFromPart(downloadPartEntity);
                }
            })
            .compose(RxFilter.filterNotNull())
            .toList()
            .map(new Func1<List<PartMediaEntity>, CatalogMediaEntity>() {
                @Override
                public CatalogMediaEntity call(List<PartMediaEntity> partMediaEntities) {
                    // parts.get(0) is read from the raw input, before the null filter, so the
                    // first element must be non-null. Its catalog id, title and number name the
                    // whole catalog.
                    return cacheCatalogMedia(parts.get(0), partMediaEntities);
                }
            });

    }

    /**
     * Used by buildCatalogMediaFromDownload; it takes the catalog id, title and number from the
     * download record.
     */
    public CatalogMediaEntity buildCatalogMediaForDownload(DownloadEntity downloadEntity, List<PartMediaEntity> partMediaEntities) {
        return new CatalogMediaEntity()
            .setCatalogId(downloadEntity.getCatalogId())
            .setCatalogName(downloadEntity.getCatalogTitle())
            .setCatalogNumber(downloadEntity.getCatalogNumber())
            .addParts(partMediaEntities);
    }

    // Reuses the cached catalog while the catalog id stays the same
    public CatalogMediaEntity cacheCatalogMedia(DownloadPartEntity downloadEntity, List<PartMediaEntity> partMediaEntities) {
        // On a cache hit the cached object is reused and its parts are replaced with the
        // partMediaEntities passed in. For example, two calls for catalog "12" both return the
        // object built by the first call, holding the second call's parts after the second call.
        if (!Strings.isEquals(lastCatalogId, downloadEntity.getCatalogId()) || lastCatalog == null) {
            // Rebuilds when the id changes or nothing is cached yet. For example, calls for "12",
            // "12" and then "7" build, reuse, and build again, and the last call replaces the "12"
            // object in the cache.
            lastCatalogId = downloadEntity.getCatalogId();
            lastCatalog = new CatalogMediaEntity()
                .setCatalogId(downloadEntity.getCatalogId())
                .setCatalogName(downloadEntity.getCatalogTitle())
                .setCatalogNumber(downloadEntity.getCatalogNumber())
                .addParts(partMediaEntities);
        } else {
            // Clearing before adding keeps only the new parts; without it, the reused catalog
            // would hold the parts of both calls.
            lastCatalog.getParts().clear();
            lastCatalog.addParts(partMediaEntities);
        }
        return lastCatalog;
    }

    /**
     * This is a field-by-field copy. Fields never set on the part carry over unset.
     */
    public MediaDataEntity toMediaData(PartMediaEntity partMediaEntity) {
        // The part's sort number becomes the media's catalog number and mediaTypeEn becomes the
        // media type; isFinishLearned is not carried over.
        return new MediaDataEntity()
            .withIsPurchased(partMediaEntity.getIsPurchased())
            .withCover(partMediaEntity.getCover())
            .withVideoCover(partMediaEntity.getVideoCover())
            .withCoursesId(partMediaEntity.getCourseId())
            .withCoursesName(partMediaEntity.getCourseName())
            .withMediaType(partMediaEntity.getMediaTypeEn())
            .withMediaDuration(partMediaEntity.getMediaDuration())
            .withResidueTimeTrans(partMediaEntity.getResidueTimeTrans())
            .withCourseTimeTotal(partMediaEntity.getCourseTimeTotal())
            .withCatalogId(partMediaEntity.getCatalogId())
            .withCatalogNumber(partMediaEntity.getSortNumber())
            .withCatalogName(partMediaEntity.getCatalogName())
            .withType(partMediaEntity.getType())
            .withIsTrial(partMediaEntity.getIsTrial())
            .withPartId(partMediaEntity.getPartId())
            .withPartName(partMediaEntity.getPartName())
            .withContentType(partMediaEntity.getMediaContentType())
            .withAuthor(partMediaEntity.getAuthor());
    }

    /**
     * Converts parts in input order. Each item's listen time is copied from the current play media
     * in courseParams, and then fillPlayMediaData may swap that item in as the play media.
     * courseParams and its play media entity must be non-null, since the listen time is read
     * before fillPlayMediaData's own null check.
     */
    public Observable<List<MediaDataEntity>> toMediaDataList(final CourseParams courseParams, List<PartMediaEntity> partMediaEntities) {
        return Observable.just(partMediaEntities)
            .compose(RxCollections.filterNotEmpty())
            .compose(RxCollections.emitItems())
            .compose(RxFilter.filterNotNull())
            .map(new Func1<PartMediaEntity, MediaDataEntity>() {
                @Override
                public MediaDataEntity call(PartMediaEntity partMediaEntity) {
                    MediaDataEntity mediaDataEntity = toMediaData(partMediaEntity);
                    mediaDataEntity.setListenTime(courseParams.getPlayMediaDataEntity().getListenTime());
                    fillPlayMediaData(courseParams, mediaDataEntity);
                    return mediaDataEntity;
                }
            })
            .toList();
    }

    /**
     * An empty list returns without touching storage. Otherwise, stored course media are cleared
     * first and all catalogs are saved inside one new CourseMediaEntity, which loadCourseMedia
     * later reads back with queryOne.
     */
    public void saveCatalogs(List<CatalogMediaEntity> catalogMediaEntities) {
        if (Collections.isEmpty(catalogMediaEntities)) {
            return;
        }
        clearCourseMedia();
        CourseMediaEntity medias = new CourseMediaEntity();
        medias.catalogs.addAll(catalogMediaEntities);
        BoxStoreDao.getInstance().save(CourseMediaEntity.class, medias);
    }

    public CourseMediaEntity loadCourseMedia() {
        QueryBuilder<CourseMediaEntity> queryBuilder =
            BoxStoreDao.newQueryBuilder(CourseMediaEntity.class);

        return BoxStoreDao.getInstance().queryOne(queryBuilder);
    }

    /**
     * Same as buildCatalogMediaFromDownloads, with a null filter applied to the emitted list.
     */
    public Observable<List<CatalogMediaEntity>> getDownloadCatalogs(List<DownloadEntity> entities) {
        return buildCatalogMediaFromDownloads(entities)
            .compose(RxFilter.filterNotNull());
    }

    /**
     * Same as buildCatalogMediaFromParts, with a null filter applied to the emitted list.
     */
    public Observable<List<CatalogMediaEntity>> getDownloadPartCatalogs(List<DownloadPartEntity> partEntities) {
        return buildCatalogMediaFromParts(partEntities)
            .compose(RxFilter.filterNotNull());
    }

    /**
     * Only an item whose catalog id and part id both match courseParams is affected. Its empty
     * cover and video cover are filled from the current play media, and the item then replaces
     * that media in courseParams. For example, with courseParams on catalog "3", part "9", the
     * "3"/"9" item takes over, while a "3"/"8" item is left untouched.
     */
    public void fillPlayMediaData(CourseParams courseParams, MediaDataEntity mediaData) {
        if (courseParams == null || mediaData == null) {
            return;
        }
        if (Strings.isEquals(courseParams.getCatalogId(), mediaData.getCatalogId()) && Strings.isEquals(courseParams.getPartId(), mediaData.getPartId())) {
            if (Strings.isEmpty(mediaData.getCover())) {
                mediaData.withCover(courseParams.getPlayMediaDataEntity().getCover());
            }
            if (Strings.isEmpty(mediaData.getVideoCover())) {
                mediaData.withVideoCover(courseParams.getPlayMediaDataEntity().getVideoCover());
            }
            courseParams.setPlayMediaDataEntity(mediaData);
        }
    }

    /**
     * Removes stored CourseMediaEntity records through BoxStoreDao; saveCatalogs runs it before
     * each save.
     */
    public void clearCourseMedia() {
        BoxStoreDao.getInstance().remove(CourseMediaEntity.class);
    }
}
