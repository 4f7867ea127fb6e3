/*
 * Keeps one shared helper for tag-based downloads. It forwards count and connection queries to
 * DownloadManager2, derives per-user local paths and FileDownloader task ids from urls, and reads
 * or clears tag data in Realm through RealmObservables. The listener field is its only mutable
 * state: startListening connects if needed and installs a listener that refreshes a weakly held
 * DownloadListViewModel2, setListener swaps out any earlier one, and release or removeListener
 * detaches it. The static helpers touch no instance state.
 */
package app.data.download;

import android.util.SparseArray;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.db.TagGableEntity;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Strings;
import io.realm.Realm;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.coupon.DownloadListViewModel2;

import download.DownloadTask;
import download.DownloadListener;
import download.DownloadManager2;

import rx.Observable;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.database2.RealmObservables;

@Deprecated
public class TagDownloadManager {
    public SparseArray<DownloadTask> tasks = new SparseArray<>();

    public DownloadListener listener;


    private TagDownloadManager() {
    }

    private static final class InstanceHolder {
        private static final TagDownloadManager INSTANCE = new TagDownloadManager();
    }

    /**
     * The holder class is initialized on the first call, and class initialization runs once, so
     * every caller shares one instance and one listener field.
     */
    public static TagDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * These query methods only forward to the DownloadManager2 singleton, which defines what their
     * int arguments mean.
     */
    public long queryLong(int finished) {
        return DownloadManager2.getInstance().queryLong(finished);
    }

    public int queryIntByKey(int type, String key) {
        return DownloadManager2.getInstance().queryIntByKey(type, key);
    }

    public long queryLongByKey(int type) {
        return DownloadManager2.getInstance().queryLongByKey(type);
    }

    public boolean isConnected() {
        return DownloadManager2.getInstance().isConnected();
    }

    public void release() {
        // Only detaches the listener; a connection opened by startListening stays open.
        removeListener();
    }


    /**
     * hash 检验
     */
    public static int getLocalFileHashCheck(String cloudUrl) {
        // Null or empty urls give -1 instead of an id; otherwise the id is FileDownloader's for
        // this url paired with the per-user path, so it differs between users.
        if (Strings.isEmpty(cloudUrl)) return -1;
        String localFilePath = getLocalFilePath(cloudUrl);
        return FileDownloadUtils.generateId(cloudUrl, localFilePath);
    }

    public static int compareStrings(String url, String fileName) {
        // Returns -1 when either argument is null or empty; otherwise the same pair always yields
        // the same FileDownloader id.
        if (Strings.isEmpty(url)) return -1;
        if (Strings.isEmpty(fileName)) return -1;
        return FileDownloadUtils.generateId(url, fileName);
    }


    public static String getLocalFilePath(String url) {
        if (Strings.isEmpty(url)) return null;
        String fileName = Files.getUrlFileName(url);
        String userid = UserSession.getInstance().getUserRecordId().get();
        // Files go under the FileDownloader default root in a folder named by a dot plus the
        // current user record id, keeping each user's files apart.
        String folder = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "." + userid + File.separator;
        // The true flag marks the first argument as a directory, so the file name is joined onto
        // it.
        return FileDownloadUtils.getTargetFilePath(folder, true, fileName);
    }


    /**
     * delete all tag gable
     */
    public static void deleteAllTagGables() {
        // Nothing has to be emitted, so the function returns null and the empty subscriber ignores
        // it.
        Func1<Realm, List<TagGableEntity>> callFunc = new Func1<Realm, List<TagGableEntity>>() {
            @Override
            public List<TagGableEntity> call(Realm realm) {
                realm.where(TagGableEntity.class)
                        .findAll()
                        .deleteAllFromRealm();
                return null;
            }
        };

        // The subscription is not returned, so the method returns before the delete runs, and
        // failures are only printed under the deleteTagGable tag.
        RealmObservables.createObservable(callFunc)
                .subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(), RxActions.printThrowable("deleteTagGable"));

    }

    public static List<String> pluckCourseIds(List<TagGableEntity> tagGableList) {
        List<String> courseIdList = new ArrayList<>();
        if (Collections.isEmpty(tagGableList))
            return courseIdList;
        try {
            // Reads each entity's courseId field by reflection; if that fails, the trace is
            // printed and the initial empty list is returned.
            courseIdList = Collections.pluck("courseId", String.class, tagGableList, TagGableEntity.class);

        } catch (NoSuchFieldException | IllegalAccessException ie) {
            ie.printStackTrace();
        }
        return courseIdList;
    }


    public final Observable<DownloadEntity> queryDownloadsByTag(final String tagId) {
        return RealmObservables.createObservable(new Func1<Realm, List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call(Realm realm) {
                // Matches entities whose tags relation holds at least one tag with this tagId.
                return realm.where(DownloadEntity.class)
                        .equalTo("tags.tagId", tagId)
                        .findAll();
            }
        })
                .flatMap(new Func1<List<DownloadEntity>, Observable<DownloadEntity>>() {
                    @Override
                    public Observable<DownloadEntity> call(List<DownloadEntity> downloadEntities) {
                        // Splits the result list into one emission per entity, so no match means
                        // no items.
                        return Observable.from(downloadEntities);
                    }
                });
    }


    // 状态监听 -------------------------

    public void startListening(WeakReference<DownloadListViewModel2> viewmodelWk) {
        // Opens the connection only when it is not open yet; the listener is registered either way.
        if (!DownloadManager2.getInstance().isConnected()) {
            DownloadManager2.getInstance().connect();
        }
        setListener(viewmodelWk);
    }

    public final void setListener(WeakReference<DownloadListViewModel2> viewmodelWk) {
        // Removing the old listener first stops repeated calls from stacking callbacks on
        // DownloadManager2.
        if (listener != null) {
            DownloadManager2.getInstance().removeListener(listener);
        }
        // Both callbacks refresh the view model only if it is still reachable; the WeakReference
        // lets it be collected while this singleton holds the listener.
        listener = new DownloadListener() {

            @Override
            public void onUpdate() {
                if (viewmodelWk != null && viewmodelWk.get() != null) {
                    viewmodelWk.get().refreshList();
                }
            }

            @Override
            public void onFinish() {
                if (viewmodelWk != null && viewmodelWk.get() != null) {
                    viewmodelWk.get().refreshList();
                }
            }
        };
        DownloadManager2.getInstance().addListener(listener);
    }

    public final void removeListener() {
        DownloadManager2.getInstance().removeListener(listener);
        // Clearing the field leaves a later setListener nothing old to remove.
        listener = null;
    }


}
