/*
 * Re-downloads images recorded in a preferences map into an external cache directory.
 * startDownload reads the "DOWN_LOAD_PICS_STORAGE" map (media URL to LocalDownMediaBean JSON),
 * waits three seconds, and on an io thread collects entries with no local file. It fetches each
 * one in turn through Glide and copies it to an MD5-named file. The resulting beans are turned
 * back into JSON and merged into the stored map on the main thread. The static downloading flag
 * blocks a second run until the completion or error callback clears it.
 */
package app.util;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elrelor.android.AppContext;
import com.elrelor.android.entity.LocalDownMediaBean;

import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.crypto.Rsas;
import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.common.EmptyUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 图片类资源本地离线缓存管理
 */
public class PicDownloadManager {
    /**
     * Assigned at the start of startDownload, before collectUndownloaded reads it to build target
     * paths.
     */
    public String cacheDir;
    /**
     * Static, so the guard spans all instances and only one run proceeds at a time.
     */
    public static boolean downloading;

    public void startDownload() {
        if (downloading) return;
        downloading = true;
        cacheDir = MediaStoreHelper.getExternalCacheDir("shareData").getAbsoluteFile() + File.separator;

        // Observable.just reads the map immediately, at call time, before the three-second delay.
        Observable.just(AppPrefs.getInstance().loadMap("DOWN_LOAD_PICS_STORAGE"))
                .delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .filter(picDatas -> !picDatas.isEmpty())
                .flatMap(this::collectUndownloaded)
                .filter(downs ->  !EmptyUtils.isEmptyCollection(downs))
                .concatMap(Observable::from)
                .map(PicDownloadManager::downloadPic)
                .doOnError(Throwable::printStackTrace)
                .toList()
                .subscribeOn(Schedulers.io())
                .filter(list -> list != null && !list.isEmpty())
                .flatMap(PicDownloadManager::toJsonMap)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PicDownloadManager::saveDownloadMap)
                .doOnCompleted(PicDownloadManager::onDownloadComplete)
                .doOnError(PicDownloadManager::onDownloadFailed)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 筛选未下载图片并构造原始本地文件信息
     */
    private Observable<List<LocalDownMediaBean>> collectUndownloaded(Map<String, String> picDatas) {
        List<LocalDownMediaBean> downs = new ArrayList<>();
        Set<Map.Entry<String, String>> entries = picDatas.entrySet();
        Gson gson = new Gson();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) continue;
            String json = picDatas.get(key);
            if (TextUtils.isEmpty(json)) continue;
            LocalDownMediaBean localDownMediaBean = null;
            try {
                localDownMediaBean = gson.fromJson(json, LocalDownMediaBean.class);
            } catch (JsonSyntaxException jse) {
                jse.printStackTrace();
            }
            if (localDownMediaBean != null && localDownMediaBean.isDownLoad() && !TextUtils.isEmpty(localDownMediaBean.getLocalFilePath())) {
                String localFilePath = localDownMediaBean.getLocalFilePath();
                File file = new File(localFilePath);
                if (!file.exists() || !file.isFile()) {
                    downs.add(new LocalDownMediaBean().setMediaUrl(key).setLocalFilePath(cacheDir + Rsas.getMD5(localDownMediaBean.getMediaUrl())));
                }
                // Every bean marked downloaded with a path stops here, whether or not it was
                // re-queued, so it never reaches the second add.
                continue;//当前已缓存到本地
            }
            //原本未下载，注意需要增加一个md5
            if (localDownMediaBean != null) {
                downs.add(new LocalDownMediaBean().setMediaUrl(key).setLocalFilePath(cacheDir + Rsas.getMD5(localDownMediaBean.getMediaUrl())));
            }
        }
        return Observable.just(downs);
    }


    public static void onDownloadComplete() {
        downloading = false;
    }

    public static void onDownloadFailed(Throwable throwable) {
        downloading = false;
    }

    /**
     * Merges into a copy of the stored map, so an entry for the same URL key is replaced by the
     * new JSON while the others are kept. The argument map is cleared afterwards.
     */
    public static void saveDownloadMap(HashMap<String, String> map) {
        HashMap<String, String> stored = new HashMap<>(AppPrefs.getInstance().loadMap("DOWN_LOAD_PICS_STORAGE"));
        stored.putAll(map);
        AppPrefs.getInstance().saveMap("DOWN_LOAD_PICS_STORAGE", stored);
        map.clear();
    }

    /**
     * Keyed by media URL, so if two beans share a URL, the later one in the list wins.
     */
    public static Observable<HashMap<String, String>> toJsonMap(List<LocalDownMediaBean> beans) {
        HashMap<String, String> localDownMap = new HashMap<>();
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            LocalDownMediaBean downMediaBean = beans.get(i);
            localDownMap.put(downMediaBean.getMediaUrl(), Gsons.toJson(downMediaBean));
        }
        return Observable.just(localDownMap);
    }

    /**
     * Glide's future.get blocks until its own cached copy is ready. The file is copied to the
     * bean's local path only if that copy exists and is non-empty. Any exception is logged, and
     * the bean is still returned, so one failure does not stop the rest of the list.
     */
    public static LocalDownMediaBean downloadPic(LocalDownMediaBean localDownMediaBean) {
        if (localDownMediaBean != null && !TextUtils.isEmpty(localDownMediaBean.getMediaUrl())) {
            try {
                final Future<File> future = Glide.with(AppContext.getInstance()).downloadOnly().load(localDownMediaBean.getMediaUrl()).submit();
                final File cacheFile = future.get();
                if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0) {
                    localDownMediaBean.setDownLoad(true);
                    String localFilePath = localDownMediaBean.getLocalFilePath();
                    File localFile = new File(localFilePath);
                    try {
                        Files.copy(cacheFile, localFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localDownMediaBean;
    }
}
