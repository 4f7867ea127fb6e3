/*
 * Fetches the home-screen advert, decides whether its image has to be downloaded again, stores the
 * image in a local file and keeps a JSON copy of the advert in AppPrefs under
 * "HOME_ADVERTISEMENT_IMG". loadHomeAd chains the static methods in order: the API result is
 * delayed 3 seconds, reduced to its first entry, compared with the cached copy by resolveAdCache,
 * downloaded through Glide on an IO thread, checked on disk, and finally saved by saveAdCache on
 * the main thread. resolveAdCache emits null when nothing changed and the file is still present,
 * and isValidAd drops that null, so the rest of the chain is skipped.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.entity.RecommendedEntity;

import app.api2.ContentApi;

import app.common.EmptyUtils;
import app.common.LoginHelper;

import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.util.Files;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class HomeAdvertManager {

    /**
     * Image files are named advImgDir + "advImg" + current millis + ".png", so the constant must
     * end with a separator.
     */
    public static final String advImgDir = MediaStoreHelper.getInnerStorageDirectory("advImg").getAbsoluteFile() + File.separator;
    /**
     * 604800 seconds; compared with creatTime, which saveAdCache stores in seconds.
     */
    public static final long CACHE_MAX_AGE_SECONDS = 7 * 24 * 60 * 60;   // 7天

    /**
     * Only the first element is checked: FALSE for a null or empty list, a null first element or
     * an empty image URL.
     */
    public static Boolean hasAdImage(List<RecommendedEntity> recommendedEntities) {
        if (recommendedEntities == null || recommendedEntities.isEmpty()) return Boolean.FALSE;
        final RecommendedEntity recommendedEntity = recommendedEntities.get(0);
        if (recommendedEntity == null || TextUtils.isEmpty(recommendedEntity.getImage())) return Boolean.FALSE;
        return Boolean.TRUE;
    }

    /**
     * Throws on an empty list; in loadHomeAd the hasAdImage filter runs first so the list is never
     * empty here.
     */
    public static RecommendedEntity firstEntity(List<RecommendedEntity> recommendedEntities) {
        return recommendedEntities.get(0);
    }

    /**
     * Refreshes when the cache is empty or unparsable, the image URL differs, the cached end time
     * differs as a string, or the cached end time is empty and the cache is older than a week.
     * Example: same image, empty end time, creatTime 1000000, now 1700000 seconds, difference
     * 700000 > 604800, so it refreshes. The returned entity always carries a target path.
     */
    public static Observable<RecommendedEntity> resolveAdCache(RecommendedEntity entity) {
        boolean isNeedRefresh = false;
        Gson gson = new Gson();
        String entityJson;
        String cacheJson;
        RecommendedEntity cacheEntity = null;
        cacheJson = AppPrefs.getInstance().getString("HOME_ADVERTISEMENT_IMG");
        String entityImage = entity.getImage();
        String entityEndTime = entity.getEndTime();

        //缓存资讯信息为空
        if (TextUtils.isEmpty(cacheJson)) {
            entityJson = gson.toJson(entity);
            // The prefs copy is written before a path is set; saveAdCache rewrites it with path
            // and creation time once the image is on disk.
            AppPrefs.getInstance().saveString("HOME_ADVERTISEMENT_IMG", entityJson);
            isNeedRefresh = true;

        } else {

            //解析缓存数据
            cacheEntity = gson.fromJson(cacheJson, RecommendedEntity.class);
            //解析缓存数据为空
            if (cacheEntity == null) {
                entityJson = gson.toJson(entity);
                AppPrefs.getInstance().saveString("HOME_ADVERTISEMENT_IMG", entityJson);
                isNeedRefresh = true;
            } else {
                //缓存图片地址和最新地址不同
                String cacheEntityImage = cacheEntity.getImage();
                if (!TextUtils.equals(cacheEntityImage, entityImage)) {
                    entityJson = gson.toJson(entity);
                    AppPrefs.getInstance().saveString("HOME_ADVERTISEMENT_IMG", entityJson);
                    isNeedRefresh = true;
                } else {
                    //对比结束时间
                    String cacheEntityEndTime = cacheEntity.getEndTime();
                    if (TextUtils.isEmpty(cacheEntityEndTime)) {
                        //当前时间-缓存创建时间
                        long creatTime = cacheEntity.getCreatTime();
                        long currentTimeMillis = System.currentTimeMillis() / 1000;
                        // The absolute value makes a creation time in the future count as age too.
                        long abs = Math.abs(currentTimeMillis - creatTime);
                        if (abs > CACHE_MAX_AGE_SECONDS) {
                            entityJson = gson.toJson(entity);
                            AppPrefs.getInstance().saveString("HOME_ADVERTISEMENT_IMG", entityJson);
                            isNeedRefresh = true;
                        }

                    } else {
                        // Plain string comparison; the end times are never parsed as dates.
                        if (!TextUtils.equals(cacheEntityEndTime, entityEndTime)) {
                            entityJson = gson.toJson(entity);
                            AppPrefs.getInstance().saveString("HOME_ADVERTISEMENT_IMG", entityJson);
                            isNeedRefresh = true;
                        }
                    }
                }
            }
        }

        if (!isNeedRefresh) {
            if (!EmptyUtils.isEmptyObject(cacheEntity)) {
                String imgPath = cacheEntity.getPath();
                if (TextUtils.isEmpty(imgPath)) {
                    // A cache entry without a path gets a new file name, and the image is
                    // downloaded again.
                    String pathStr = advImgDir + "advImg" + System.currentTimeMillis() + ".png";
                    entity.setPath(pathStr);
                    //缓存没有图片路径，需要存储
                    isNeedRefresh = true;
                } else {
                    // Reusing the cached path makes a new download overwrite the same file instead
                    // of adding another.
                    entity.setPath(imgPath);
                    File file = new File(imgPath);
                    boolean exists = file.exists();
                    if (exists && file.isFile()) {
                        //不需要存储 图片吗已存储
                    } else {
                        //需要存储 图片吗未存储
                        isNeedRefresh = true;
                    }
                }
            }
        } else {
            // Every refresh gets a new millisecond-stamped name, for example
            // advImg1700000000000.png inside advImgDir.
            String pathStr = advImgDir + "advImg" + System.currentTimeMillis() + ".png";
            entity.setPath(pathStr);
        }
        if (isNeedRefresh) {
            return Observable.just(entity);
        }
        // RxJava 1 lets just() emit null; isValidAd filters that item out.
        return Observable.just(null);
    }

    /**
     * 广告是否带有图片地址
     */
    public static Boolean isValidAd(RecommendedEntity entity) {
        // Also the filter that stops the null emitted by resolveAdCache.
        if (entity == null || TextUtils.isEmpty(entity.getImage())) return Boolean.FALSE;
        return Boolean.TRUE;
    }

    /**
     * Blocks on Glide's future, so it must run off the main thread; loadHomeAd moves it to
     * Schedulers.io(). Glide's downloaded file is copied to the path set by resolveAdCache. Every
     * exception is printed and the entity is still returned, so isAdImageCached decides whether
     * the chain goes on.
     */
    public static RecommendedEntity downloadAdImage(RecommendedEntity entity) {
        try {
            FutureTarget<File> submit = Glide.with(AppContext.getInstance()).downloadOnly().load(entity.getImage()).submit();
            final File file = submit.get();
            // Only a non-empty download is copied; otherwise the target file may not exist and the
            // later check drops the entity.
            if (file != null && file.exists() && file.length() > 0) {
                final String path = entity.getPath();
                final File filePath = new File(path);
                try {
                    Files.copy(file, filePath);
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
        return entity;
    }

    /**
     * Relies on resolveAdCache having set a path; TRUE only when the URL is present and that path
     * is an existing regular file.
     */
    public static Boolean isAdImageCached(RecommendedEntity entity) {
        final boolean firstNotEmpty = isValidAd(entity);

        if (firstNotEmpty) {
            final String path = entity.getPath();
            File file = new File(path);
            boolean exists = file.exists();
            if (exists && file.isFile()) return Boolean.TRUE;
            return Boolean.FALSE;
        }

        // Always FALSE at this point.
        return firstNotEmpty;
    }

    /**
     * Stamps creatTime in seconds, the unit resolveAdCache compares against CACHE_MAX_AGE_SECONDS,
     * then overwrites the prefs copy, now including the image path.
     */
    public static void saveAdCache(RecommendedEntity entity) {
        Gson gson = new Gson();
        long timeMillis = System.currentTimeMillis();
        entity.setCreatTime(timeMillis / 1000);
        String entityJson = gson.toJson(entity);
        AppPrefs.getInstance().saveString("HOME_ADVERTISEMENT_IMG", entityJson);
    }

    /**
     * Completion hook called by loadHomeAd; its body is empty.
     */
    public static void onAdCompleted() {
    }

    public static void onAdError(Throwable throwable) {
    }

    @SuppressLint("CheckResult")
    public static void loadHomeAd(Activity activity) {
        // subscribeOn(Schedulers.io()) places the API subscription on an IO thread. The
        // subscription is not kept, which is why the CheckResult lint warning is suppressed.
        // Errors are printed by the first doOnError and again by the subscriber's error action,
        // and onNext does nothing because saveAdCache already runs in doOnNext.
        ContentApi.getRecommended(LoginHelper.getRealScreenRatioType(activity))
                .delay(3, TimeUnit.SECONDS)
                .filter(HomeAdvertManager::hasAdImage)
                .map(HomeAdvertManager::firstEntity)
                .concatMap(HomeAdvertManager::resolveAdCache)
                .filter(HomeAdvertManager::isValidAd)
                .observeOn(Schedulers.io())
                .map(HomeAdvertManager::downloadAdImage)
                .doOnError(Throwable::printStackTrace)  //本地进行下载，此处忽略错误
                .subscribeOn(Schedulers.io())
                .filter(HomeAdvertManager::isAdImageCached)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(HomeAdvertManager::saveAdCache)
                .doOnCompleted(HomeAdvertManager::onAdCompleted)
                .doOnError(HomeAdvertManager::onAdError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }


}
