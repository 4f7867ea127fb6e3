/*
 * Stores and reads the current user's download records in Realm: item records of the "course" or
 * "available" type, part records and course records. Every query here filters by the id that
 * getCurrentUserId reads from UserSession at the moment the query runs. Most methods wrap their
 * query in RealmObservables.createObservable, so it runs inside a write transaction and emits a
 * detached copy. The find methods return an Observable that does nothing until subscribed, while
 * the void methods subscribe themselves and only print errors. Helpers that take a Realm argument
 * must be called from inside such a transaction, as the deleter functions near the end do.
 */
package app.database2;

import android.util.Log;

import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.db.DownloadCourseEntity;
import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.db.DownloadPartEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.log.Logger;
import io.realm.Realm;
import io.realm.Sort;

import app.user.UserSession;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import io.realm.RealmResults;

public class DownloadStore {

    /**
     * Marker annotation kept only in source; it declares no values and nothing in this class reads
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadStatusDef {
    }

    /**
     * Property names passed to Realm queries as strings, so each must match the entity field name
     * exactly; Realm resolves them only when the query is built.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TYPE = "type";
    public static final String KEY_COURSE_ID = "courseId";
    public static final String KEY_CATALOG_ID = "catalogId";
    public static final String KEY_CONTENT_ID = "contentId";
    public static final String KEY_PART_ID = "partId";
    public static final String KEY_DOWNLOAD_CREATE_TIME = "downloadCreateTime";
    /**
     * KEY_COURSE and KEY_AVAILABLE are used as values compared against the type field, not as
     * field names, so they separate course part downloads from standalone available items.
     */
    public static final String KEY_COURSE = "course";
    public static final String KEY_AVAILABLE = "available";
    public static final String KEY_USER_ID = "userId";
    /**
     * Values of the status field on download and part records; queries below compare against them
     * with equalTo.
     */
    public static final int STATUS_NOT_DOWNLOADED = 0;
    public static final int STATUS_DOWNLOADED = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * Emits a detached copy of the first matching part record, or null when none matches, because
     * RealmOnSubscribe passes a null result straight to onNext.
     */
    public static Observable<DownloadPartEntity> findDownloadPart(final String partId) {
        return RealmObservables.createObservable(new Func1<Realm, DownloadPartEntity>() {
            @Override
            public DownloadPartEntity call(Realm realm) {
                return realm.where(DownloadPartEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_PART_ID, partId)
                        .findFirst();
            }
        });
    }

    /**
     * Builds the same query as findDownloadPart, so both emit the same record for the same part
     * id.
     */
    public static Observable<DownloadPartEntity> findDownloadPartById(final String partId) {
        return RealmObservables.createObservable(new Func1<Realm, DownloadPartEntity>() {
            @Override
            public DownloadPartEntity call(Realm realm) {
                return realm.where(DownloadPartEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_PART_ID, partId)
                        .findFirst();
            }
        });
    }

    /**
     * Emits every matching part record as a detached list, which is empty rather than null when
     * nothing matches.
     */
    public static Observable<List<DownloadPartEntity>> findDownloadPartsByPartId(final String partId) {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadPartEntity>>() {
            @Override
            public List<DownloadPartEntity> call(Realm realm) {
                return realm.where(DownloadPartEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_PART_ID, partId)
                        .findAll();
            }
        });
    }

    /**
     * Subscribes immediately on the io scheduler, so the delete runs off the calling thread and
     * any error is only printed. Only the record is removed; no file is touched here.
     */
    public static void deleteDownloadById(final String id) {
        RealmObservables.createObservable(new Func1<Realm, Object>() {
            @Override
            public Object call(Realm realm) {
                realm.where(DownloadEntity.class).equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_ID, id).findAll().deleteAllFromRealm();
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe(Actions.empty(),
                RxActions.printThrowable("removeEmpty"));
    }

    /**
     * With no subscribeOn, the transaction runs on the calling thread during subscribe; observeOn
     * only moves the emitted copy to the main thread. The status is set on the managed object
     * inside the transaction that RealmOnSubscribe commits, and an unknown id changes nothing.
     */
    public static void markDownloadAvailable(final String id) {

        RealmObservables.createObservable(new Func1<Realm, DownloadEntity>() {
            @Override
            public DownloadEntity call(Realm realm) {
                DownloadEntity download = realm.where(DownloadEntity.class).equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_ID, id).findFirst();
                if (download != null) {
                    download.setStatus(STATUS_DOWNLOADED);
                }
                return download;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable("updateAvailabelDownloaded"));
    }

    /**
     * Only the first matching record gets the size. When no record matches, get(0) throws inside
     * the transaction, RealmOnSubscribe cancels it and the error action prints the failure. The
     * work runs on the calling thread.
     */
    public static void setCourseTotalSize(final String partId, final long totalSize) {
        RealmObservables.createObservable(new Func1<Realm, List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call(Realm realm) {
                RealmResults<DownloadEntity> query = realm.where(DownloadEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_PART_ID, partId)
                        .findAll();
                DownloadEntity item = query.get(0);
                item.setSize(totalSize);

                return query;
            }
        }).subscribe(Actions.empty(), RxActions.printThrowable("setCourseTotalSize"));
    }

    /**
     * Works like markDownloadAvailable but on the part record, so only the first part record with
     * this part id is set to downloaded.
     */
    public static void markPartDownloaded(final String partId) {

        RealmObservables.createObservable(new Func1<Realm, DownloadPartEntity>() {
            @Override
            public DownloadPartEntity call(Realm realm) {
                DownloadPartEntity download = realm.where(DownloadPartEntity.class).equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_PART_ID, partId).findFirst();
                if (download != null) {
                    download.setStatus(STATUS_DOWNLOADED);
                }
                return download;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable("updateCourseDownloaded"));
    }

    /**
     * Must run inside an open write transaction on the given realm, because createObject requires
     * one. The lookup key is the entity's content id; when a course record already exists it is
     * left unchanged, so this inserts once and never updates.
     */
    public static void insertCourseDetailIfAbsent(CourseDetailEntity entity, Realm realm) {
        RealmResults<DownloadCourseEntity> entities = realm.where(DownloadCourseEntity.class)
                .equalTo(KEY_USER_ID, getCurrentUserId())
                .equalTo(KEY_COURSE_ID, entity.getContentId())
                .findAll();
        if (Collections.isEmpty(entities)) {
            DownloadCourseEntity course = realm.createObject(DownloadCourseEntity.class);
            course.init(entity);
        }
    }

    /**
     * Same insert-once rule as insertCourseDetailIfAbsent, but the course is looked up by the
     * entity's id.
     */
    public static void insertCourseInfoIfAbsent(CourseInfoEntity entity, Realm realm) {
        RealmResults<DownloadCourseEntity> entities = realm.where(DownloadCourseEntity.class)
                .equalTo(KEY_USER_ID, getCurrentUserId())
                .equalTo(KEY_COURSE_ID, entity.getId())
                .findAll();
        if (Collections.isEmpty(entities)) {
            DownloadCourseEntity course = realm.createObject(DownloadCourseEntity.class);
            course.init(entity);
        }
    }

    /**
     * Removes only the files; the records stay. File.delete returns false for a missing file, so
     * that case is skipped silently and only successful deletes are logged.
     */
    public static void deleteDownloadFiles(List<DownloadEntity> downloadEntities) {
        for (DownloadEntity download : downloadEntities) {
            if (new File(download.getPath()).delete()) {
                Logger.d("catalog " + download.getCatalogId() + "  deleted");
            }
        }
    }

    /**
     * Keeps only downloaded course-type parts, so parts in any other status are not returned and
     * createPartDeleter leaves them alone. An empty match gives an empty array.
     */
    public static String[] queryPartIdsOfCourses(Realm realm, String[] courseIds) {
        RealmResults<DownloadPartEntity> query = realm.where(DownloadPartEntity.class)
                .in(KEY_COURSE_ID, courseIds)
                .equalTo(KEY_USER_ID, getCurrentUserId())
                .equalTo(KEY_STATUS, STATUS_DOWNLOADED)
                .equalTo(KEY_TYPE, KEY_COURSE)
                .findAll();
        List<String> partIds = toPartIds(query);
        return partIds.toArray(new String[]{});
    }

    /**
     * Must run inside an open transaction; only the course records are removed, not their parts or
     * files.
     */
    public static void deleteCoursesByIds(Realm realm, String[] ids) {

        realm.where(DownloadCourseEntity.class)
                .in(KEY_COURSE_ID, ids)
                .equalTo(KEY_USER_ID, getCurrentUserId()).findAll().deleteAllFromRealm();

    }

    /**
     * The delete runs on the calling thread during subscribe and removes records only; the files
     * at their paths are kept.
     */
    public static void deleteDownloadPartsByIds(final List<String> partIds) {
        RealmObservables.createObservable(new Func1<Realm, List<DownloadPartEntity>>() {
            @Override
            public List<DownloadPartEntity> call(Realm realm) {
                RealmResults<DownloadPartEntity> query = realm.where(DownloadPartEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .in(KEY_PART_ID, partIds.toArray(new String[]{}))
                        .findAll();
                if (query != null) {
                    query.deleteAllFromRealm();
                }
                return query;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable("deleteDownload"));
    }

    /**
     * Same file-only removal as deleteDownloadFiles, applied to part records and logged by part
     * id.
     */
    public static void deletePartFiles(List<DownloadPartEntity> downloadPartEntities) {
        for (DownloadPartEntity download : downloadPartEntities) {
            if (new File(download.getPath()).delete()) {
                Logger.d("part " + download.getPartId() + "  deleted");
            }
        }
    }

    /**
     * Always returns a new list, empty for empty input; order follows the input and duplicate ids
     * are kept.
     */
    public static List<String> toPartIds(List<DownloadPartEntity> downloads) {
        List<String> ids = new ArrayList<>();
        if (Collections.isEmpty(downloads)) {
            return ids;
        }
        for (DownloadPartEntity download : downloads) {
            ids.add(download.getPartId());
        }
        return ids;
    }

    /**
     * Matches available-type records of this content in any status, and emits the first one or
     * null.
     */
    public static Observable<DownloadEntity> findAvailableDownload(final String contentId) {
        return RealmObservables.createObservable(new Func1<Realm, DownloadEntity>() {
            @Override
            public DownloadEntity call(Realm realm) {
                return realm.where(DownloadEntity.class).equalTo(KEY_USER_ID, getCurrentUserId()).equalTo(KEY_TYPE, KEY_AVAILABLE)
                        .equalTo(KEY_CONTENT_ID, contentId).findFirst();
            }
        });
    }

    /**
     * Only finished available-type items are returned, ordered by the id field in the direction
     * the flag selects.
     */
    public static Observable<List<DownloadEntity>> findAvailableDownloads(final boolean descending) {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call(Realm realm) {
                return realm
                        .where(DownloadEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_TYPE, KEY_AVAILABLE)
                        .equalTo(KEY_STATUS, STATUS_DOWNLOADED)
                        .findAll()
                        .sort(KEY_ID, descending ? Sort.DESCENDING : Sort.ASCENDING);
            }
        });
    }

    /**
     * Emits only the course-type records of this course that are fully downloaded.
     */
    public static Observable<List<DownloadEntity>> findCourseDownloads(final String courseId) {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call(Realm realm) {
                return realm.where(DownloadEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_COURSE_ID, courseId)
                        .equalTo(KEY_TYPE, KEY_COURSE)
                        .equalTo(KEY_STATUS, STATUS_DOWNLOADED)
                        .findAll();
            }
        });
    }

    /**
     * Matches records of every status and type for the given part ids.
     */
    public static Observable<List<DownloadEntity>> findDownloadsByPartIds(final List<String> partIds) {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call(Realm realm) {
                return realm.where(DownloadEntity.class)
                        .in(KEY_PART_ID, partIds.toArray(new String[partIds.size()]))
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .findAll();
            }
        });
    }

    /**
     * Newest course first, ordered by the download creation time field.
     */
    public static Observable<List<DownloadCourseEntity>> findCoursesByCreateTime() {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadCourseEntity>>() {
            @Override
            public List<DownloadCourseEntity> call(Realm realm) {
                return realm.where(DownloadCourseEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .findAll()
                        .sort(KEY_DOWNLOAD_CREATE_TIME, Sort.DESCENDING);
            }
        });
    }

    /**
     * Emits the first course-type record for the part, or null when none exists.
     */
    public static Observable<DownloadEntity> findCourseDownloadByPartId(final String partId) {
        return RealmObservables.createObservable(new Func1<Realm, DownloadEntity>() {
            @Override
            public DownloadEntity call(Realm realm) {
                return realm.where(DownloadEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_TYPE, KEY_COURSE)
                        .equalTo(KEY_PART_ID, partId)
                        .findFirst();
            }
        });
    }

    /**
     * Like findDownloadsByPartIds, but keeps only records whose status is downloaded.
     */
    public static Observable<List<DownloadEntity>> findFinishedDownloadsByPartIds(final List<String> partIds) {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call(Realm realm) {
                return realm.where(DownloadEntity.class)
                        .in(KEY_PART_ID, partIds.toArray(new String[partIds.size()]))
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_STATUS, STATUS_DOWNLOADED)
                        .findAll();
            }
        });
    }

    /**
     * Works by side effect: it appends the part id of every part record of the course, in any
     * status, to the caller's partIds list and then emits catalogs unchanged so it can sit inside
     * a chain. The list is appended to, never cleared, so reusing it adds duplicates.
     */
    public static Observable<List<CatalogEntity>> collectCatalogPartIds(final List<CatalogEntity> catalogs, final String courseId, final List<String> partIds) {

        return RealmObservables.createObservable(new Func1<Realm, List<CatalogEntity>>() {
            @Override
            public List<CatalogEntity> call(Realm realm) {

                RealmResults<DownloadPartEntity> query = realm.where(DownloadPartEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_COURSE_ID, courseId)
                        .findAll();
                for (DownloadPartEntity download : query) {
                    partIds.add(download.getPartId());
                }
                return catalogs;
            }
        });
    }

    /**
     * Emits a detached copy of the course record, or null when the course is not stored for this
     * user.
     */
    public static Observable<DownloadCourseEntity> findDownloadCourse(final String courseId) {
        return RealmObservables.createObservable(new Func1<Realm, DownloadCourseEntity>() {
            @Override
            public DownloadCourseEntity call(Realm realm) {

                return realm.where(DownloadCourseEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_COURSE_ID, courseId)
                        .findFirst();
            }
        });
    }

    /**
     * Same side effect as collectCatalogPartIds, passing parts through instead of catalogs.
     */
    public static Observable<List<PartEntity>> collectCoursePartIds(final List<PartEntity> parts, final String courseId, final List<String> partIds) {
        return RealmObservables.createObservable(new Func1<Realm, List<PartEntity>>() {
            @Override
            public List<PartEntity> call(Realm realm) {
                RealmResults<DownloadPartEntity> query = realm.where(DownloadPartEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_COURSE_ID, courseId)
                        .findAll();
                for (DownloadPartEntity download : query) {
                    partIds.add(download.getPartId());
                }
                return parts;
            }
        });
    }

    /**
     * Only records still marked not downloaded are returned; parts with any other status value are
     * excluded.
     */
    public static Observable<List<DownloadPartEntity>> findUnfinishedParts() {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadPartEntity>>() {
            @Override
            public List<DownloadPartEntity> call(Realm realm) {
                return realm.where(DownloadPartEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_STATUS, STATUS_NOT_DOWNLOADED)
                        .findAll();
            }
        });
    }

    // Deletes the files and records of the downloaded available items with the given ids.
    public static Func1<List<String>, Observable<List<DownloadEntity>>> createAvailableDeleter() {
        // Returns a function meant for flatMap: each list of ids becomes a new Observable whose
        // transaction deletes the matching finished available items.
        return new Func1<List<String>, Observable<List<DownloadEntity>>>() {
            @Override
            public Observable<List<DownloadEntity>> call(final List<String> ids) {
                return RealmObservables.createObservable(new Func1<Realm, List<DownloadEntity>>() {
                    @Override
                    public List<DownloadEntity> call(Realm realm) {
                        RealmResults<DownloadEntity> query = realm.where(DownloadEntity.class)
                                .in(KEY_ID, ids.toArray(new String[]{}))
                                .equalTo(KEY_USER_ID, getCurrentUserId())
                                .equalTo(KEY_STATUS, STATUS_DOWNLOADED)
                                .equalTo(KEY_TYPE, KEY_AVAILABLE).findAll();

                        // Files go first because their paths are read from the records, which can
                        // no longer be read once deleteAllFromRealm has removed them.
                        deleteDownloadFiles(query);

                        query.deleteAllFromRealm();
                        return query;
                    }
                });
            }
        };
    }

    // Deletes the downloaded part files and records of the given courses, then the course records.
    public static Func1<List<String>, Observable<List<DownloadPartEntity>>> createPartDeleter() {
        return new Func1<List<String>, Observable<List<DownloadPartEntity>>>() {
            @Override
            public Observable<List<DownloadPartEntity>> call(final List<String> ids) {
                return RealmObservables.createObservable(new Func1<Realm, List<DownloadPartEntity>>() {
                    @Override
                    public List<DownloadPartEntity> call(Realm realm) {
                        RealmResults<DownloadPartEntity> query = null;
                        // A null or empty id list emits null and touches neither files nor
                        // records.
                        if (Collections.isEmpty(ids)) {
                            return null;
                        }
                        String[] paramIds = ids.toArray(new String[]{});
                        // Only downloaded course-type parts are chosen. The course records are
                        // deleted only when at least one such part exists, so a course with no
                        // downloaded parts keeps its record.
                        String[] coursePartIds = queryPartIdsOfCourses(realm, paramIds);

                        if (coursePartIds.length > 0) {
                            query = realm.where(DownloadPartEntity.class)
                                    .in(KEY_PART_ID, coursePartIds)
                                    .equalTo(KEY_USER_ID, getCurrentUserId())
                                    .findAll();

                            // Part files are removed before the records for the same reason as in
                            // createAvailableDeleter: the paths come from the records.
                            deletePartFiles(query);
                            query.deleteAllFromRealm();

                            // The course records are deleted in the same transaction as their
                            // parts, so both record deletions commit or cancel together.
                            deleteCoursesByIds(realm, paramIds);
                        }
                        return query;
                    }
                });
            }
        };
    }

    /**
     * Read on every query, so each read or write follows whichever user is logged in when the
     * transaction runs.
     */
    public static String getCurrentUserId() {
        return UserSession.getInstance().getUserRecordId().get();
    }

    /**
     * Matches downloaded parts of the course in any type, in Realm's stored order.
     */
    public static Observable<List<DownloadPartEntity>> findFinishedPartsOfCourse(final DownloadCourseEntity course) {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadPartEntity>>() {
            @Override
            public List<DownloadPartEntity> call(Realm realm) {
                return realm.where(DownloadPartEntity.class)
                        .equalTo(KEY_USER_ID, getCurrentUserId())
                        .equalTo(KEY_STATUS, STATUS_DOWNLOADED)
                        .equalTo(KEY_COURSE_ID, course.getCourseId())
                        .findAll();
            }
        });
    }

    /**
     * Function for flatMap: each course maps to its downloaded course-type parts, sorted ascending
     * by part id. Unlike findFinishedPartsOfCourse, it also filters by type.
     */
    public static Func1<DownloadCourseEntity, Observable<List<DownloadPartEntity>>> createCoursePartsQuery() {
        return new Func1<DownloadCourseEntity, Observable<List<DownloadPartEntity>>>() {
            @Override
            public Observable<List<DownloadPartEntity>> call(final DownloadCourseEntity course) {
                Log.d("checkaaaaaa5", "555345674355");
                return RealmObservables.createObservable(new Func1<Realm, List<DownloadPartEntity>>() {
                    @Override
                    public List<DownloadPartEntity> call(Realm realm) {
                        Log.d("checkaaaaaa5", "6609989876");
                        return realm.where(DownloadPartEntity.class)
                                .equalTo(KEY_USER_ID, getCurrentUserId())
                                .equalTo(KEY_STATUS, STATUS_DOWNLOADED)
                                .equalTo(KEY_TYPE, KEY_COURSE)
                                .equalTo(KEY_COURSE_ID, course.getCourseId())
                                .findAll()
                                .sort(KEY_PART_ID, Sort.ASCENDING);
                    }
                });
            }
        };
    }


}
