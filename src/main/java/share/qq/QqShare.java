/*
 * Builds a share request for shareToQQ in static fields shared by every builder. newShare saves
 * the callback and creates a ShareTypeChooser, whose constructor stores the activity and a fresh
 * Bundle. A type method writes req_type and returns a builder whose setters fill that Bundle, and
 * share() sends it. The order newShare, type, setters, share() is required, since setters used
 * before any chooser exists dereference a null Bundle. Starting another share replaces the Bundle
 * and listener of one still being built.
 */
package share.qq;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.galvafen.utils.util.Strings;

import sdk.PushSdkManager;
import shareapi.AudioShareApi;
import shareapi.ImageShareApi;
import shareapi.ShareTypeApi;
import sharebuilder.ArticleShareApi;
import sharebuilder.LinkShareApi;
import sharebuilder.ShareBaseApi;
import sharebuilder.ShareContentApi;

/**
 * 分享到qq
 * 先选择分享的形式，再设置分享参数，最后调用 share()
 */
public class QqShare {
    /**
     * Static shared state, written by newShare, the chooser constructor and share(), and read by
     * every builder.
     */
    public static Activity activity;
    public static Bundle bundle;
    public static IUiListener listener;


    /**
     * 选择分享的形式 图片or文章or其他
     * 通过选择形式，来生成不同的builder来继续
     *
     * @param activity 发起分享的activity
     */
    public static ShareTypeChooser newShare(Activity activity ,IUiListener iUiListener) {
        //这里存储分享回调
        listener = iUiListener;
        return new ShareTypeChooser(activity);
    }


    //基础分享结构
    public static class BaseShareBuilder implements ShareBaseApi {

        /**
         * The finally block clears only the activity, so the Bundle and listener stay until the
         * next newShare; a second share() call then passes a null activity.
         */
        @Override
        public void share() {
            //这只是分享的桥梁，最终还得调用分享接口的分享功能实现分享调用。
            try{
                // Sends whatever the builders wrote into the static bundle. An exception is reported
                // to the listener as a failure.
                PushSdkManager.tencent.shareToQQ(QqShare.getActivity(), QqShare.getBundle(), QqShare.getListener());
            }catch(Exception e){
                e.printStackTrace();
                // A null listener is skipped; otherwise the failure arrives as a UiError with code
                // -1, the exception message and its toString text.
                if (QqShare.getListener() != null) {
                    QqShare.getListener().onError(new UiError(-1, e.getMessage(), e.toString()));
                }
            }finally{
                QqShare.setActivity(null);
            }

        }

        //由于分享内容都是一致的 所以到这里就可以写好了
        @Override
        public BaseShareBuilder setAppName(String appName) {
            // Wraps the name in fixed text, so setAppName("Demo") stores 来自Demo的分享; a null name
            // becomes the text null through string concatenation.
            QqShare.getBundle().putString("appName", "来自" + appName + "的分享");
            return this;
        }

    }

    //文章分享只是添加的内容到了传递的Bundle中

    public static class ArticleShareBuilder extends BaseShareBuilder implements ArticleShareApi,ShareContentApi {

        @Override
        public ArticleShareBuilder setTitle(String title) {
            // Each setter writes only when Strings.isNotEmpty accepts the value, so a rejected
            // value leaves any earlier entry for that key in place.
            if (Strings.isNotEmpty(title)) {
                QqShare.getBundle().putString("title", title);
            }
            return this;
        }

        @Override
        public ArticleShareBuilder setSummary(String summary) {
            if (Strings.isNotEmpty(summary)) {
                QqShare.getBundle().putString("summary", summary);
            }
            return this;
        }

        @Override
        public ArticleShareBuilder setImageUrl(String imageUrl) {
            if (Strings.isNotEmpty(imageUrl)) {
                QqShare.getBundle().putString("imageUrl", imageUrl);
            }

            return this;

        }

        @Override
        public ArticleShareBuilder setCoverUrl(String coverUrl) {
            // Shares the imageUrl key with setImageUrl, so the later call wins: setImageUrl("a")
            // then setCoverUrl("b") leaves imageUrl as b.
            if (Strings.isNotEmpty(coverUrl)) {
                QqShare.getBundle().putString("imageUrl", coverUrl);
            }
            return this;
        }
    }

    //链接分享只是加了TargetUrl
    public static class LinkShareBuilder extends ArticleShareBuilder implements LinkShareApi {

        @Override
        public LinkShareBuilder setTargetUrl(String targetUrl) {
            if (Strings.isNotEmpty(targetUrl)) {
                QqShare.getBundle().putString("targetUrl", targetUrl);
            }
            return this;
        }

    }

    //图片分享仅需要加本地图片uri就好啦
    public static class ImageShareBuilder extends BaseShareBuilder implements ImageShareApi {
        @Override
        public ImageShareBuilder setImageLocalUrl(String imageLocalUrl) {
            if (Strings.isNotEmpty(imageLocalUrl)) {
                QqShare.getBundle().putString("imageLocalUrl", imageLocalUrl);
            }
            return this;
        }
    }

    /**
     * Extends LinkShareBuilder, so an audio share can also set title, summary, image and target
     * URL.
     */
    public static class AudioShareBuilder extends LinkShareBuilder implements AudioShareApi {
        @Override
        public AudioShareBuilder setAudioUrl(String audioUrl) {
            if (Strings.isNotEmpty(audioUrl)) {
                QqShare.getBundle().putString("audio_url", audioUrl);
            }
            return this;
        }
    }

    public static class ShareTypeChooser implements ShareTypeApi {

        /**
         * Replaces the shared Bundle, discarding keys left from an earlier share, before any
         * req_type or setter writes.
         */
        public ShareTypeChooser(Activity activity) {
            QqShare.setActivity(activity);
            //将bundle直接设置进来
            QqShare.setBundle(new Bundle());
        }

        /**
         * 分享音频
         *
         * @return AudioShareBuilder
         */
        @Override
        public AudioShareBuilder audioShare() {
            // req_type values written here are audio 2, link 1 and image 5; articleShare writes
            // none, leaving the key absent.
            QqShare.getBundle().putInt("req_type", 2);
            return new AudioShareBuilder();
        }

        /**
         * 默认是文章分享
         *
         * @return LinkShareBuilder
         */
        @Override
        public LinkShareBuilder linkShare() {
            QqShare.getBundle().putInt("req_type", 1);
            return  new LinkShareBuilder();
        }



        /**
         * 如果是图片分享，请传入图片和类别为图片分享
         *
         * @return ImageShareBuilder
         */
        @Override
        public ImageShareBuilder imageShare() {
            QqShare.getBundle().putInt("req_type", 5);
            return new ImageShareBuilder();
        }

        @Override
        public ArticleShareBuilder articleShare() {
            return new ArticleShareBuilder();
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Activity setActivity(Activity activity) {
        QqShare.activity = activity;
        return activity;
    }

    public static Bundle getBundle() {
        return bundle;
    }

    public static Bundle setBundle(Bundle bundle) {
        QqShare.bundle = bundle;
        return bundle;
    }

    /**
     * No setter exists for the listener, so newShare is the only place it is assigned.
     */
    public static IUiListener getListener() {

        return listener;
    }
}
