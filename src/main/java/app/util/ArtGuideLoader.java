/*
 * Caches up to three gallery preview images on local storage for a guide screen. load() fetches
 * one gallery page off the main thread and keeps its first entries with positions 0 to 2. It drops
 * them when needsDownload finds every cached entry still valid. Otherwise each entry becomes a
 * GuideBean with a target file, downloadPic fetches and copies the image on an IO thread, and
 * saveGuideCache stores the collected beans as JSON on the main thread. needsDownload and
 * saveGuideCache share the "ART_GUIDE_PICS_STORAGE" preference map, keyed by position strings such
 * as "0", "1" and "2".
 */
package app.util;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.GuideBean;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import app.common.EmptyUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * ART_GALLERY guide pic auto cache / load.
 */
public class ArtGuideLoader {

    /**
     * Fire-and-forget: errors are printed by doOnError and by the subscriber's error action, not
     * passed back to the caller.
     */
    public void load() {

        // Every built file path sits directly in this "shareData" cache directory; the trailing
        // separator lets buildGuideBean append a bare file name.
        String baseDir = MediaStoreHelper.getExternalCacheDir("shareData")
                .getAbsoluteFile() + File.separator;

        // When needsDownload returns false no beans flow on, toList emits an empty list and
        // hasItems drops it, so nothing is saved and the stored map is left as it was.
        ContentApi.getArtGalleryPage(1, 1, 0)
                .subscribeOn(Schedulers.io())
                //only use top 3.
                .map(ArtGuideLoader::takeTopThree)
                .filter(ArtGuideLoader::needsDownload)
                .concatMap(list -> Observable.from((List<ArtGalleryBean>) list))
                .map(o -> buildGuideBean(baseDir, o))
                .observeOn(Schedulers.io())
                .map(ArtGuideLoader::downloadPic)
                .doOnError(Throwable::printStackTrace)
                .toList()
                .subscribeOn(Schedulers.io())
                .filter(ArtGuideLoader::hasItems)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ArtGuideLoader::saveGuideCache)
                .doOnCompleted(ArtGuideLoader::onGuideComplete)
                .doOnError(ArtGuideLoader::onGuideError)
                .subscribe(Actions.empty(), RxActions.printThrowable());

    }

    /**
     * Returns a new list, never null, which is empty when the page or its data is null or empty.
     */
    public static List takeTopThree(PageDTO dto) {
        List out = new ArrayList<>();
        if (dto == null || dto.getData() == null || dto.getData().isEmpty()) {
            return out;
        }
        List data = dto.getData();
        // Only the first three raw entries are examined; null entries among them are skipped
        // without pulling later entries in.
        int take = Math.min(3, data.size());
        // position counts only non-null beans, so data [A, null, C] gives A position 0 and C
        // position 1; this position becomes the cache key and picks the file name in
        // buildGuideBean.
        int position = 0;
        for (int i = 0; i < take; i++) {
            ArtGalleryBean bean = (ArtGalleryBean) data.get(i);
            if (bean != null) {
                bean.setPicPosition(position);
                out.add(bean);
                position++;
            }
        }
        return out;
    }

    /**
     * Returns true unless every guide pic is already cached with a matching url and a non-empty local file.
     */
    public static Boolean needsDownload(List guide) {
        // Each value is one JSON-encoded GuideBean, as written by saveGuideCache.
        Map<String, String> cacheMap = AppPrefs.getInstance().loadMap("ART_GUIDE_PICS_STORAGE");
        AppPrefs.getInstance().getInt("guide_art_show", -1);
        boolean download = true;
        // With fewer than three cached entries the result stays true without looking at the list;
        // with three or more and an empty list the loop does not run and the result is false.
        if (cacheMap != null && cacheMap.size() >= 3 && !EmptyUtils.isEmptyMap(cacheMap)) {
            download = false;
            for (Object o : guide) {
                ArtGalleryBean bean = (ArtGalleryBean) o;
                // The key is the position as a string, e.g. "1", matching the keys saveGuideCache
                // writes.
                String raw = cacheMap.get("" + bean.getPicPosition());
                if (TextUtils.isEmpty(raw)) {
                    download = true;
                    break;
                } else {
                    GuideBean gb = Gsons.fromJson(raw, GuideBean.class);
                    if (gb == null) {
                        download = true;
                        break;
                    } else {
                        try {
                            // A bean counts as cached only if its current preview URL equals the
                            // stored one and the stored file exists with non-zero length; a
                            // changed URL therefore leads to a new download under a new
                            // timestamped name.
                            if (TextUtils.equals(bean.getPreviewImg(), gb.getPicUrl())
                                    && !TextUtils.isEmpty(gb.getFileAddress())) {
                                File cacheFile = new File(gb.getFileAddress());
                                if (cacheFile.exists() && cacheFile.length() > 0) {
                                    // Only a fully valid entry moves on to the next bean; every
                                    // other outcome ends the loop with true.
                                    continue;
                                } else {
                                    download = true;
                                    break;
                                }
                            } else {
                                download = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            download = true;
                        }
                        // Reached only after the catch, since each branch of the try either
                        // continues or breaks.
                        break;
                    }
                }
            }
        }
        return download;
    }

    /**
     * Builds the cache record for one bean, holding source URL, target path and position; no file
     * is touched here.
     */
    public static GuideBean buildGuideBean(String baseDir, ArtGalleryBean bean) {
        int position = bean.getPicPosition();
        long millis = System.currentTimeMillis();
        String fileName;
        // Positions 0, 1 and 2 give center, left and right names plus the current millis, e.g.
        // millis 12345 at position 1 gives "art_left12345.png"; any other position gives an empty
        // name, so the address is the bare directory.
        switch (position) {
            case 0:
                fileName = "art_center" + millis + ".png";
                break;
            case 1:
                fileName = "art_left" + millis + ".png";
                break;
            case 2:
                fileName = "art_right" + millis + ".png";
                break;
            default:
                fileName = "";
                break;
        }
        GuideBean guideBean = new GuideBean();
        guideBean.setPicUrl(bean.getPreviewImg());
        guideBean.setFileAddress(baseDir + fileName);
        guideBean.setPosition(position);
        return guideBean;
    }

    /**
     * Blocks on Glide's future until the image is downloaded, which is why load() runs this step
     * on an IO thread.
     */
    public static GuideBean downloadPic(GuideBean guideBean) {
        if (guideBean != null && !TextUtils.isEmpty(guideBean.getPicUrl())) {
            try {
                File file = Glide.with(AppContext.getInstance())
                        .downloadOnly()
                        .load(guideBean.getPicUrl())
                        .submit()
                        .get();
                // The download flag is set as soon as Glide yields a non-empty file, before the
                // copy to the target path runs.
                if (file != null && file.exists() && file.length() > 0) {
                    guideBean.setDownLoad(true);
                    String address = guideBean.getFileAddress();
                    File toFile = new File(address);
                    try {
                        Files.copy(file, toFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bean is returned whatever happened, so failed entries still reach saveGuideCache;
        // the next needsDownload then finds a missing or empty file and returns true.
        return guideBean;
    }

    public static Boolean hasItems(List data) {
        return (data != null && !data.isEmpty());
    }

    /**
     * Builds one entry per bean, keyed by its position, and saves the map under the same key
     * needsDownload reads.
     */
    public static void saveGuideCache(List data) {
        Map<String, String> map = new HashMap<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            GuideBean b = (GuideBean) data.get(i);
            map.put("" + b.getPosition(), Gsons.toJson(b));
        }
        AppPrefs.getInstance().saveMap("ART_GUIDE_PICS_STORAGE", map);
        map.clear();
    }

    public static void onGuideComplete() {

    }

    public static void onGuideError(Throwable throwable) {

    }
}
