/*
 * Builds and sends a Weibo share through the Weibo SDK, using static fields that every builder
 * reads and writes. A caller starts with with(activity), which creates a fresh WeiboMultiMessage
 * and stores the activity, then picks a builder from the returned factory. Each builder's setters
 * fill the shared media, text and image objects, and share() puts them into the message and calls
 * PushSdkManager.getWeiboApi().shareMessage. Because the state is static, with() must run before
 * any builder method, and only one share can be in progress at a time. The busy flag holds off
 * share() while an image download runs.
 */
package app.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MediaObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import util.ShareUtils;
import sdk.PushSdkManager;
import animation.builder.AnimationOptions;
import animation.builder.AnimationTarget;
import animation.builder.TextBuilder;

import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * <pre>
 *      desc        : 分享-微博
 * </pre>
 */
public class WeiboShare {

    /**
     * Shared message that builders fill; it is null until the first with() call, and each new
     * factory replaces it.
     */
    public static WeiboMultiMessage message;
    public static ImageObject imageObject;
    public static TextObject textObject;
    public static MultiImageObject multiImageObject;
    /**
     * True while a background image download runs; each share() returns at once while it is set.
     */
    public static boolean busy = false;
    /**
     * Activity used for toasts, resources, uri grants and the SDK call; share() clears it after
     * each attempt, so the next share needs a new with() call.
     */
    public static Activity activity;
    /**
     * Current media object; every builder's initializer replaces it with a new WebpageObject, so
     * it belongs to the builder created last.
     */
    public static MediaObject mediaObject;

    /**
     * Encodes as PNG first, then lowers the JPEG quality in steps of 10 until the data fits maxBytes.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // Example: if the PNG is too large, the loop encodes JPEG at 100, 90, down to 20, then
        // stops when quality reaches 10 without encoding at 10; if quality 20 still exceeds
        // maxBytes, that last result is returned as is.
        for (int quality = 100; stream.toByteArray().length > maxBytes && quality != 10; quality -= 10) {
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return stream.toByteArray();
    }

    /**
     * Returns a content uri for the file that the Weibo app is allowed to read, or null if the file is missing.
     */
    public static Uri getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this provider authority.
            Uri uri = FileProvider.getUriForFile(context, "com.elrelor.android.fileprovider", file);
            // Without this read grant the receiving app cannot open the content uri.
            context.grantUriPermission("com.sina.weibo", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri;
        }
        return null;
    }

    public static WeiboMultiMessage getMessage() {
        return message;
    }

    public static WeiboMultiMessage setMessage(WeiboMultiMessage message) {
        WeiboShare.message = message;
        return message;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void checkType(String type) {
        // Delegates to checkMediaType; a null type would throw NullPointerException in the string
        // switch.
        checkMediaType(type);
    }

    public static void checkMediaType(String type) {
        // Known media types; none of them needs extra handling.
        switch (type) {
            case "sina_music_type":

                break;
            case "sina_video_type":

                break;
            case "sina_voice_type":

                break;
        }
    }

    public static Activity setActivity(Activity activity) {
        WeiboShare.activity = activity;
        return activity;
    }

    public static MediaObject getMediaObject() {
        return mediaObject;
    }

    public static MediaObject setMediaObject(MediaObject mediaObject) {
        WeiboShare.mediaObject = mediaObject;
        return mediaObject;
    }

    public static TextObject getTextObject() {
        return textObject;
    }

    public static TextObject setTextObject(TextObject textObject) {
        WeiboShare.textObject = textObject;
        return textObject;
    }

    public static boolean isBusy() {
        return busy;
    }

    public static boolean setBusy(boolean busy) {
        WeiboShare.busy = busy;
        return busy;
    }

    public static MultiImageObject getMultiImageObject() {
        return multiImageObject;
    }

    public static MultiImageObject setMultiImageObject(MultiImageObject multiImageObject) {
        WeiboShare.multiImageObject = multiImageObject;
        return multiImageObject;
    }

    public static ImageObject getImageObject() {
        return imageObject;
    }

    public static ImageObject setImageObject(ImageObject imageObject) {
        WeiboShare.imageObject = imageObject;
        return imageObject;
    }

    /**
     * Entry point for a share; the factory constructor resets the shared message and activity.
     */
    public static ShareBuilderFactory with(Activity activity) {
        return new ShareBuilderFactory(activity);
    }

    public static void attachImageBitmap(Bitmap bitmap) {
        attachImage(bitmap);
    }

    /**
     * Puts the full bitmap into the message's image object, then stores a JPEG thumbnail on the
     * current media object.
     */
    public static void attachImage(final Bitmap bitmap) {
        imageObject = new ImageObject();
        imageObject.setImageData(bitmap);
        // Runs outside the try block, so calling this before with() throws NullPointerException to
        // the caller.
        getMessage().imageObject = imageObject;
        ByteArrayOutputStream baos = null;
        try {
            // Any failure from here on, including a null media object, is only printed; the image
            // stays attached without a thumbnail.
            Bitmap thBmp = ShareUtils.scaleBitmap(bitmap, 140);
            baos = new ByteArrayOutputStream();
            thBmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            byte[] bytes = baos.toByteArray();
            // The thumbnail goes on the media object, not on the image object, so it is sent only
            // by builders whose share() attaches the media object.
            getMediaObject().thumbData = bytes;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same steps as attachImage with 150 passed to scaleBitmap; it writes the media object's field
     * directly, so a missing media object fails inside the try and is only printed.
     */
    public static void attachImageWithThumb(final Bitmap bitmap, String text, Uri imgUri) {
        imageObject = new ImageObject();
        imageObject.setImageData(bitmap);
        getMessage().imageObject = imageObject;
        ByteArrayOutputStream baos = null;
        try {
            Bitmap thBmp = ShareUtils.scaleBitmap(bitmap, 150);
            baos = new ByteArrayOutputStream();
            thBmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            byte[] bytes = baos.toByteArray();
            WeiboShare.mediaObject.thumbData = bytes;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * start returns the single image builder. resume, cancel and getOptions return media builders
     * for music, video and voice. pause returns the multi image builder.
     */
    public static class ShareBuilderFactory implements AnimationTarget {

        /**
         * Each factory discards any earlier message, so state from a previous share does not leak
         * into this one.
         */
        public ShareBuilderFactory(Activity activity) {
            setMessage(new WeiboMultiMessage());
            setActivity(activity);
        }

        @Override

        public CompatImageShareBuilder start() {
            return new CompatImageShareBuilder();
        }

        @Override

        public MediaShareBuilder resume() {
            return new MediaShareBuilder("sina_music_type");
        }

        @Override

        public MediaShareBuilder cancel() {
            return new MediaShareBuilder("sina_video_type");
        }

        @Override
        public MediaShareBuilder getOptions() {
            return new MediaShareBuilder("sina_voice_type");
        }

        @Override
        public MultiImageShareBuilder pause() {
            return new MultiImageShareBuilder();
        }

    }


    /**
     * <pre>
     *      desc        :分享-微博-多图
     * </pre>
     */
    public static class MultiImageShareBuilder implements TextBuilder<MultiImageShareBuilder> {
        {
            // Runs for every instance, subclasses included, so creating a builder replaces the
            // shared media object with a new one carrying a random id.
            setMediaObject(new WebpageObject());
            getMediaObject().identify = UUID.randomUUID().toString();
        }

        /**
         * When false, images are scaled down (uniformScale for files, a 120 by 120 bitmap for
         * urls); when true, they are decoded at full size.
         */
        public boolean scaleFile;
        public boolean sendThumb;

        /**
         * Holds the uri list given to the multi image object; setFont keeps exactly one entry.
         */
        public ArrayList<Uri> imageUris;

        @Override
        public void share() {
            if (isBusy()) {
                return;
            }
            // Attached before the api and activity checks, so the message holds the media object
            // even when those checks end the call.
            getMessage().mediaObject = getMediaObject();
            if (PushSdkManager.getWeiboApi() == null
                    || WeiboShare.getActivity() == null
                    || WeiboShare.getActivity().isDestroyed()) {
                return;
            }
            try {
                PushSdkManager.getWeiboApi().shareMessage(WeiboShare.getActivity(), getMessage(), false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Clears the activity after every attempt, whether shareMessage succeeded or
                // threw.
                WeiboShare.setActivity(null);
            }
        }

        @Override
        public MultiImageShareBuilder setLabel(String label) {
            if (Strings.isNotEmpty(label)) {
                getMediaObject().actionUrl = label;
            }
            return this;
        }


        @Override
        public MultiImageShareBuilder setTag(String user) {
            if (Strings.isNotEmpty(user)) {
                setTextObject(new TextObject());
                getTextObject().text = user;
                getMessage().textObject = getTextObject();
            }
            return this;
        }

        @Override
        public MultiImageShareBuilder setText(String text) {
            if (Strings.isNotEmpty(text)) {
                getMediaObject().description = text;
            }
            return this;
        }

        @Override
        public MultiImageShareBuilder setFont(String imgPath) {
            if (Strings.isNotEmpty(imgPath)) {
                File f = new File(imgPath);
                if (!f.exists()) {
                    Toast.makeText(getActivity(), "该本地图片不存在", Toast.LENGTH_LONG).show();
                    return this;
                }

                setMultiImageObject(new MultiImageObject());
                // The list is cleared rather than appended to, so each call replaces the previous
                // image.
                if (imageUris != null) {
                    imageUris.clear();
                } else {
                    imageUris = new ArrayList<>();
                }
                Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.elrelor.android.fileprovider", new File(imgPath));
                getActivity().grantUriPermission("com.sina.weibo", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUris.add(imageUri);

                // Only the thumbnail is built from this bitmap; the shared image itself is passed
                // by content uri.
                Bitmap bitmap = !scaleFile ? Bitmaps.uniformScale(new File(imgPath)) : BitmapFactory.decodeFile(imgPath);
                getMultiImageObject().imageList = imageUris;
                ByteArrayOutputStream baos = null;
                try {
                    // Thumbnail errors are printed and leave thumbData unset, while the uri list
                    // stays attached.
                    Bitmap thumbBitmap = ShareUtils.scaleBitmap(bitmap, 150);
                    baos = new ByteArrayOutputStream();
                    thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                    byte[] bytes = baos.toByteArray();
                    getMultiImageObject().thumbData = bytes;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public MultiImageShareBuilder setSize(int resId) {
            if (resId != 0) {
                attachImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), resId));
            }
            return this;
        }

        @Override
        public MultiImageShareBuilder setColor(final String imgUrl) {
            if (Strings.isNotEmpty(imgUrl)) {
                setBusy(true);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // With scaleFile false, createScaledBitmap stretches the download to
                            // exactly 120 by 120 pixels, ignoring its aspect ratio.
                            attachImageBitmap(!scaleFile ? Bitmap.createScaledBitmap(ShareUtils.loadBitmap(imgUrl), 120, 120, true) : ShareUtils.loadBitmap(imgUrl));
                            setBusy(false);
                            // share() runs on the background thread, after busy is cleared so its
                            // own check passes.
                            share();
                        } catch (Exception e) {
                            // On failure busy is cleared so later share() calls are not blocked,
                            // but nothing is sent.
                            setBusy(false);
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
            return this;
        }

        @Override
        public MultiImageShareBuilder setStyle(String style) {
            if (Strings.isNotEmpty(style)) {
                getMediaObject().title = style;
            }
            return this;
        }

        public MultiImageShareBuilder setSendThumb(boolean thumb) {
            sendThumb = thumb;
            return this;
        }

        public MultiImageShareBuilder setScaleFile(boolean scaleFile) {
            this.scaleFile = scaleFile;
            return this;
        }

        public boolean isScaleFile() {
            return scaleFile;
        }
    }

    /**
     * <pre>
     *      desc        :分享-微博-图片
     * </pre>
     */
    public static class CompatImageShareBuilder implements TextBuilder<CompatImageShareBuilder> {

        {
            // Like the other builders, this replaces the shared media object and gives it a random
            // id.
            setMediaObject(new WebpageObject());
            getMediaObject().identify = UUID.randomUUID().toString();
        }

        public ArrayList<Uri> imageUris;
        public boolean scaleFile;

        @Override
        public void share() {
            if (isBusy()) {
                return;
            }

            // SDK_INT above 28 means Android 10 (API 29) or newer; this choice must match the
            // branch setFont took to fill the objects.
            if (Build.VERSION.SDK_INT > 28) {
                getMessage().multiImageObject = getMultiImageObject();
            } else {
                getMessage().imageObject = getImageObject();
            }

            // The message has already been updated when these checks return early.
            if (PushSdkManager.getWeiboApi() == null
                    || WeiboShare.getActivity() == null
                    || WeiboShare.getActivity().isDestroyed()) {
                return;
            }
            try {
                PushSdkManager.getWeiboApi().shareMessage(getActivity(), getMessage(), false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                WeiboShare.setActivity(null);
            }
        }

        @Override
        public CompatImageShareBuilder setLabel(String label) {
            if (Strings.isNotEmpty(label)) {
                getMediaObject().actionUrl = label;
            }
            return this;
        }


        @Override
        public CompatImageShareBuilder setTag(String user) {
            if (Strings.isNotEmpty(user)) {
                setTextObject(new TextObject());
                getTextObject().text = user;
                getMessage().textObject = getTextObject();
            }
            return this;
        }

        @Override
        public CompatImageShareBuilder setText(String text) {
            if (Strings.isNotEmpty(text)) {
                getMediaObject().description = text;
            }
            return this;
        }

        @Override
        public CompatImageShareBuilder setFont(String imgPath) {
            if (Strings.isNotEmpty(imgPath)) {
                File f = new File(imgPath);
                if (!f.exists()) {
                    Toast.makeText(getActivity(), "该本地图片不存在", Toast.LENGTH_LONG).show();
                    return this;
                }

                // Newer systems share through content uris, older ones by file path.
                if (Build.VERSION.SDK_INT > 28) {
                    setMultiImageObject(new MultiImageObject());
                    if (imageUris != null) {
                        imageUris.clear();
                    } else {
                        imageUris = new ArrayList<>();
                    }
                    Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.elrelor.android.fileprovider", new File(imgPath));
                    getActivity().grantUriPermission("com.sina.weibo", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUris.add(imageUri);
                    getMultiImageObject().imageList = imageUris;
                } else {
                    setImageObject(new ImageObject());
                    getImageObject().setImagePath(imgPath);
                }

                // scaleFile false uses uniformScale, true decodes the full file; the result only
                // feeds the thumbnail.
                Bitmap bitmap = !scaleFile ? Bitmaps.uniformScale(new File(imgPath)) : BitmapFactory.decodeFile(imgPath);


                ByteArrayOutputStream baos = null;
                try {
                    Bitmap thumbBitmap = ShareUtils.scaleBitmap(bitmap, 150);
                    baos = new ByteArrayOutputStream();
                    thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                    byte[] bytes = baos.toByteArray();
                    // The thumbnail goes on whichever object the matching branch above created, so
                    // both checks must use the same version test.
                    if (Build.VERSION.SDK_INT > 28) {
                        getMultiImageObject().thumbData = bytes;
                    } else {
                        getImageObject().thumbData = bytes;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public CompatImageShareBuilder setSize(int resId) {
            if (resId != 0) {
                attachImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), resId));
            }
            return this;
        }

        @Override
        public CompatImageShareBuilder setColor(final String imgUrl) {
            if (Strings.isNotEmpty(imgUrl)) {
                setBusy(true);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            attachImageBitmap(!isScaleFile() ? Bitmap.createScaledBitmap(ShareUtils.loadBitmap(imgUrl), 120, 120, true) : ShareUtils.loadBitmap(imgUrl));
                            setBusy(false);
                            share();
                        } catch (Exception e) {
                            setBusy(false);
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
            return this;
        }

        @Override
        public CompatImageShareBuilder setStyle(String style) {
            if (Strings.isNotEmpty(style)) {
                getMediaObject().title = style;
            }
            return this;
        }

        public boolean isScaleFile() {
            return scaleFile;
        }

        public CompatImageShareBuilder setScaleFile(boolean scaleFile) {
            this.scaleFile = scaleFile;
            return this;
        }
    }

    /**
     * <pre>
     *      desc        :分享-微博-媒体
     * </pre>
     */
    public static class MediaShareBuilder extends MultiImageShareBuilder implements AnimationOptions {

        /**
         * The parent initializer has already created a new WebpageObject; the type is passed to
         * checkType, and the object then gets another random id.
         */
        public MediaShareBuilder(String type) {
            checkType(type);
            getMediaObject().identify = UUID.randomUUID().toString();
        }

        @Override
        public AnimationOptions setDuration(int mesc) {
            return this;
        }

        @Override
        public MediaShareBuilder setEasing(String url) {
            Strings.isNotEmpty(url);
            return this;
        }

        @Override
        public MediaShareBuilder setRepeatMode(String hdUrl) {
            Strings.isNotEmpty(hdUrl);
            return this;
        }

        @Override
        public MediaShareBuilder setFont(String imgPath) {
            if (Strings.isNotEmpty(imgPath)) {
                File f = new File(imgPath);
                if (!f.exists()) {
                    Toast.makeText(getActivity(), "该本地图片不存在", Toast.LENGTH_LONG).show();
                    return this;
                }

                final Bitmap bitmap = ShareUtils.decodeFile(imgPath);
                WeiboShare.setImageObject(new ImageObject());
                WeiboShare.getImageObject().setImageData(bitmap);
                WeiboShare.getMessage().imageObject = WeiboShare.getImageObject();

                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    // A null bitmap from decodeFile throws here; the error is printed, and the
                    // image object has already been created and linked into the message.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                    byte[] bytes = baos.toByteArray();
                    WeiboShare.getMediaObject().thumbData = bytes;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public MediaShareBuilder setSize(int resId) {
            if (resId != 0) {
                Resources res = getActivity().getResources();
                final Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
                WeiboShare.setImageObject(new ImageObject());
                WeiboShare.getImageObject().setImageData(bitmap);
                WeiboShare.getMessage().imageObject = WeiboShare.getImageObject();
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                    byte[] bytes = baos.toByteArray();
                    WeiboShare.getMediaObject().thumbData = bytes;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public MediaShareBuilder setColor(final String imgUrl) {
            if (Strings.isNotEmpty(imgUrl)) {
                WeiboShare.setBusy(true);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            final Bitmap bitmap = Bitmap.createScaledBitmap(ShareUtils.loadBitmap(imgUrl), 120, 120, true);
                            if (bitmap != null) {
                                ToastHelper.showMessage(WeiboShare.getActivity(), "shuai");
                            }
                            setBusy(false);
                        } catch (Exception e) {
                            setBusy(false);
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
            return this;
        }

        @Override
        public MediaShareBuilder setStyle(String style) {
            if (Strings.isNotEmpty(style)) {
                getMediaObject().title = style;
            }
            return this;
        }

        @Override
        public void share() {
            if (isBusy()) {
                return;
            }
            getMessage().mediaObject = getMediaObject();
            if (PushSdkManager.getWeiboApi() == null
                    || WeiboShare.getActivity() == null
                    || WeiboShare.getActivity().isDestroyed()) {
                return;
            }
            try {
                PushSdkManager.getWeiboApi().shareMessage(WeiboShare.getActivity(), getMessage(), false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                WeiboShare.setActivity(null);
            }
        }

        @Override
        public MediaShareBuilder setLabel(String label) {
            if (Strings.isNotEmpty(label)) {
                getMediaObject().actionUrl = label;
            }
            return this;
        }

        @Override
        public MediaShareBuilder setTag(String user) {
            if (Strings.isNotEmpty(user)) {
                setTextObject(new TextObject());
                getTextObject().text = user;
                getMessage().textObject = getTextObject();
            }
            return this;
        }

        @Override
        public MediaShareBuilder setText(String text) {
            if (Strings.isNotEmpty(text)) {
                getMediaObject().description = text;
            }
            return this;
        }
    }
}
