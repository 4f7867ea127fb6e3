/*
 * Fills a Bundle for a QQ Zone share through chained setters that skip empty values, and collects
 * image URLs in a list. share() puts the list into the bundle and hands everything to the shared
 * Tencent instance. Any exception from that call is printed and reported to the listener as a
 * UiError with code -1.
 */
package share.qq;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import io.galvafen.utils.util.Strings;

import sdk.PushSdkManager;

/**
 * 分享到QQ空间（图文）
 * 设置分享参数，最后调用 share()
 */
public class QzoneShare {
    public Activity activity;
    public IUiListener listener;
    public Bundle bundle = new Bundle();
    public ArrayList<String> imageUrls = new ArrayList<>();

    public QzoneShare(Activity activity, IUiListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The req_type entry is written here, before any setter runs. The setters only add their
        // own keys.
        bundle.putInt("req_type", 1);
    }

    public QzoneShare setTitle(String title) {
        if (Strings.isNotEmpty(title)) {
            bundle.putString("title", title);
        }
        return this;
    }

    public QzoneShare setUrl(String url) {
        if (Strings.isNotEmpty(url)) {
            bundle.putString("targetUrl", url);
        }
        return this;
    }

    public QzoneShare setSummary(String summary) {
        if (Strings.isNotEmpty(summary)) {
            bundle.putString("summary", summary);
        }
        return this;
    }

    public QzoneShare addImageUrl(String imageUrl) {
        if (Strings.isNotEmpty(imageUrl)) {
            imageUrls.add(imageUrl);
        }
        return this;
    }

    public void share() {
        // The image list is written at share time, so it includes every URL added before this
        // call. share() can run again after more addImageUrl calls.
        bundle.putStringArrayList("imageUrl", imageUrls);
        try {
            // Throws while PushSdkManager.init has not run, since tencent is still null then. The
            // catch below reports that to the listener.
            PushSdkManager.tencent.shareToQzone(activity, bundle, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(new UiError(-1, e.getMessage(), e.toString()));
            }
        }
    }
}
