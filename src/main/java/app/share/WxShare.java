/*
 * Builds and sends WeChat share requests through the WeChat open SDK, keeping all state for the
 * share in progress in static fields. init stores the activity, scene and callback and returns a
 * WxShareEntry, whose constructor creates a fresh message and request. One entry method then picks
 * the content kind, sets the transaction tag and media object, and returns a matching builder.
 * Builder setters fill the shared object or message, and send() links object, message and scene
 * into the request and passes it to PushSdkManager.wxApi. Since all state is static, only one
 * share can be assembled at a time.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;

import media.ImageShare;
import media.MediaShare;
import request.Chainable;
import sharing.MiniProgramShare;
import sharing.MusicShare;
import sharing.ShareEntry;
import sharing.TextShare;
import sharing.VideoShare;
import sharing.WebpageShare;
import util.ShareUtils;
import sdk.PushSdkManager;
import sdk.ShareCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WxShare {

    /**
     * Message being assembled; several entry methods replace it, and send() attaches the current
     * media object to it.
     */
    public static WXMediaMessage mediaMessage;
    /**
     * Content object for the current share; its concrete type must match the casts in the builder
     * returned by the entry method.
     */
    public static WXMediaMessage.IMediaObject mediaObject;
    /**
     * Request given to WeChat; the entry method sets its transaction tag and send() sets its
     * message and scene.
     */
    public static SendMessageToWX.Req request;
    public static Activity activity;
    public static ShareCallback callback;
    /**
     * True while the background download started by setImageUrl runs, which makes send() return
     * without doing anything.
     */
    public static boolean sending;
    /**
     * Copied into the request only when send() runs.
     */
    public static int scene;

    /**
     * Starts with a lossless PNG and, while the bytes exceed sizeLimit, recompresses as JPEG at
     * quality 100, 90, and so on down to 20. When the quality 20 result is still too large, the
     * loop exits at the quality 10 check. With sizeLimit 122880, a bitmap whose JPEG at 80 fits
     * takes the PNG and three JPEG attempts. The last attempt is returned even when it is still
     * above the limit.
     */
    public static byte[] compressToLimit(Bitmap bitmap,int sizeLimit){
        // sizeLimit is in bytes
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);// start with the best quality
        int quality = 100;
        while(bos.toByteArray().length > sizeLimit){
            // keep recompressing as JPEG in steps of 10 while the data is too large
            if(quality==10){// stop at the lowest step
                break;
            }
            // Without the reset the stream would append each new encoding to the previous bytes.
            bos.reset();// the stream must be reset before writing new data
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            quality -= 10;// lower the quality by 10 each time
        }
        return bos.toByteArray();
    }

    /**
     * Grants WeChat read access to the file.
     * @return the file's uri, or null if the file does not exist
     */
    public static String grantFileUri(Context context,File file) {
        // A null or missing file gives null before any URI is built.
        if (file == null || !file.exists()){
            return null;
        }
        // getUriForFile resolves the file through the fixed FileProvider authority and throws
        // IllegalArgumentException when the file lies outside the provider's configured paths.
        Uri scheme = FileProvider.getUriForFile(context, "com.elrelor.android.fileprovider", file);
        // Read permission is granted only to the WeChat package, so it can open the content URI.
        context.grantUriPermission("com.tencent.mm", scheme, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return (scheme.toString());
    }

    /**
     * Initializes a share.
     */
    public static WxShareEntry init(Activity activity,int scene,ShareCallback callback){
        // Each call overwrites the previous share's activity, scene and callback, and the new
        // entry replaces its message and request.
        WxShare.activity = activity;
        WxShare.setCallback(callback);
        WxShare.scene = scene;
        return new WxShareEntry();
    }

    public static WXMediaMessage getMediaMessage() {
        return mediaMessage;
    }

    /**
     * These setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static WXMediaMessage setMediaMessage(WXMediaMessage mediaMessage) {
        WxShare.mediaMessage = mediaMessage;
        return mediaMessage;
    }

    public static SendMessageToWX.Req getRequest() {
        return request;
    }

    public static SendMessageToWX.Req setRequest(SendMessageToWX.Req request) {
        WxShare.request = request;
        return request;
    }

    public static WXMediaMessage.IMediaObject getMediaObject() {
        return mediaObject;
    }

    public static WXMediaMessage.IMediaObject setMediaObject(WXMediaMessage.IMediaObject mediaObject) {
        WxShare.mediaObject = mediaObject;
        return mediaObject;
    }

    public static boolean isSending() {
        return sending;
    }

    public static boolean setSending(boolean sending) {
        WxShare.sending = sending;
        return sending;
    }

    public static int getScene() {
        return scene;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static ShareCallback getCallback() {
        return callback;
    }

    public static void setCallback(ShareCallback callback) {
        WxShare.callback=callback;
    }

    /**
     * Builder entry point
     */
    public static class WxShareEntry implements ShareEntry{
        public WxShareEntry(){
            // Message and request start empty for each share, while the media object stays as it
            // was until an entry method or image setter replaces it.
            setMediaMessage(new WXMediaMessage());
            setRequest(new SendMessageToWX.Req());
        }
        @Override
        public WxMiniProgramBuilder miniProgram() {
            // Each entry method sets a transaction tag built from its kind, creates the matching
            // SDK media object and returns a builder whose casts expect that object type.
            getRequest().transaction = ShareUtils.buildTransaction("mini_program");
            setMediaObject(new WXMiniProgramObject());
            setMediaMessage(new WXMediaMessage(getMediaObject()));
            return new WxMiniProgramBuilder();
        }
        @Override
        public WxImageBuilder image() {
            getRequest().transaction = ShareUtils.buildTransaction("img");
            // No media object is created here; with attachImage the image setters create a
            // WXImageObject, and send() attaches whatever object is current at that point.
            setMediaMessage(new WXMediaMessage(getMediaObject()));
            return new WxImageBuilder(true);
        }
        @Override
        public WxMusicBuilder music() {
            getRequest().transaction = ShareUtils.buildTransaction("music");
            // The constructor's message is kept, and send() links the new music object into it.
            setMediaObject(new WXMusicObject());
            return new WxMusicBuilder();
        }


        @Override
        public WxTextBuilder text(){
            getRequest().transaction = ShareUtils.buildTransaction("typefacet");
            // As with music, the message object gets the text object only when send() runs.
            setMediaObject(new WXTextObject());
            return new WxTextBuilder();
        }

        @Override
        public WxVideoBuilder video() {
            getRequest().transaction = ShareUtils.buildTransaction("video");
            setMediaObject(new WXVideoObject());
            setMediaMessage(new WXMediaMessage(getMediaObject()));
            return new WxVideoBuilder();
        }

        @Override
        public WxWebpageBuilder webpage() {
            getRequest().transaction = ShareUtils.buildTransaction("webpage");
            setMediaObject(new WXWebpageObject());
            setMediaMessage(new WXMediaMessage(getMediaObject()));
            return new WxWebpageBuilder();
        }

    }

    /**
     * Request sender
     */
    public static class WxRequestSender implements Chainable {
        /**
         * Sends the request to WeChat
         */
        @Override
        public void send(){
            // A pending setImageUrl download sets sending, so a send call made right after it does
            // nothing and the download thread calls send itself when done.
            if(isSending()){
                return ;
            }
            // Linking happens here rather than in the setters, so setters may run in any order
            // before send.
            getMediaMessage().mediaObject = getMediaObject();
            getRequest().message = getMediaMessage();
            getRequest().scene = getScene();
            // When WeChat is not installed, the request is built but not sent, a toast message is
            // shown, and no callback runs here.
            if (!PushSdkManager.wxApi.isWXAppInstalled()){// check whether WeChat is installed
                ToastHelper.showMessage(getActivity(),"\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1");
                return;
            }
            if (getMediaObject() instanceof WXMiniProgramObject){
                WXMiniProgramObject miniProgram=(WXMiniProgramObject)getMediaObject();
                // The thumbnail size is logged as 0 when no thumbnail was set.
                Log.v("WXMiniProgramShare","webpageUrl="+miniProgram.webpageUrl
                        +", userName="+miniProgram.userName
                        +", path="+miniProgram.path
                        +", miniProgramType="+miniProgram.miniprogramType
                        +", title="+getMediaMessage().title
                        +", description="+getMediaMessage().description
                        +", thumbSize="+(getMediaMessage().thumbData==null?0:getMediaMessage().thumbData.length)
                        +", scene="+getScene());
            }
            PushSdkManager.wxApi.sendReq(getRequest());
        }
    }

    /**
     * Base WeChat share builder
     */
    public static class WxMediaBuilder extends WxImageBuilder implements MediaShare{
        /**
         * Every subclass passes false, so the inherited image setters only produce a thumbnail and
         * never replace the content object.
         */
        public WxMediaBuilder(boolean attachImage) {
            super(attachImage);
        }

        @Override
        public WxMediaBuilder setTitle(String title) {
            // A value that Strings.isNotEmpty rejects leaves any earlier title unchanged.
            if (Strings.isNotEmpty(title)){
                getMediaMessage().title = title;
            }
            return this;
        }

        @Override
        public WxMediaBuilder setDescription(String description) {
            if (Strings.isNotEmpty(description)){
                getMediaMessage().description = description;
            }
            return this;
        }
    }

    /**
     * Image request builder
     */
    public static class WxImageBuilder extends WxRequestSender implements ImageShare {
        /**
         * When true, the image setters make the image itself the shared content, and when false
         * they only set the thumbnail.
         */
        public boolean attachImage;
        /**
         * When true, setImagePath decodes the file at full size; otherwise it goes through
         * Bitmaps.uniformScale.
         */
        public boolean decodeOriginal;
        public WxImageBuilder(boolean attachImage){
            this.attachImage = attachImage;
        }

        public WxImageBuilder setDecodeOriginal(boolean decodeOriginal) {
            this.decodeOriginal = decodeOriginal;
            return this;
        }

        /**
         * Shares an image from a local path
         */
        @Override
        public WxImageBuilder setImagePath(String imagePath) {
            File file = new File(imagePath);
            // A missing file shows a toast message and returns with the message and media object
            // unchanged.
            if (!file.exists()){
                Toast.makeText(WxShare.getActivity(), "\u8be5\u672c\u5730\u56fe\u7247\u4e0d\u5b58\u5728", Toast.LENGTH_LONG).show();
                return this;
            }
            Bitmap bitmap;
            if (!decodeOriginal){
               bitmap = Bitmaps.uniformScale(new File(imagePath));
            }else {
                bitmap = BitmapFactory.decodeFile(imagePath);
            }
            if (attachImage){
                String path = imagePath;
                // From API 29, the level above Android P, WeChat gets the content URI string from
                // grantFileUri instead of the raw path.
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
                    path= grantFileUri(WxShare.getActivity(),file);
                }
                setMediaObject(new WXImageObject());
                ((WXImageObject) getMediaObject()).setImagePath(path);
            }
            // set the thumbnail
            if (!attachImage && bitmap != null){
                // Without an attached image, the thumbnail is the whole bitmap compressed by
                // compressToLimit toward 122880 bytes.
                getMediaMessage().thumbData = compressToLimit(bitmap,120*1024);
            }else if (bitmap != null) {
                // With an attached image, the thumbnail is scaled by ShareUtils.scaleBitmap with
                // 140 before encoding, and the decoded bitmap is recycled afterwards.
                Bitmap scaledThumbnail = ShareUtils.scaleBitmap(bitmap, 140);
                getMediaMessage().thumbData = ShareUtils.bitmapToBytes(scaledThumbnail,true);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            }

            return this;
        }

        @Override
        public WxImageBuilder setImageResource(int imageResId){
            // decodeResource returns null for a resource it cannot decode, and in that case no
            // thumbnail is set.
            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), imageResId);
            if (attachImage){
                setMediaObject(new WXImageObject(bitmap));
            }
            // set the thumbnail
            if (bitmap != null) {
                // Resource thumbnails use a scale value of 150, unlike the 140 used for file
                // paths.
                Bitmap scaledThumbnail = ShareUtils.scaleBitmap(bitmap, 150);
                getMediaMessage().thumbData = ShareUtils.bitmapToBytes(scaledThumbnail,true);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            }
            return this;
        }

        /**
         * Shares an image from the network
         */
        @Override
        public WxImageBuilder setImageUrl(String imageUrl){
            // An empty URL does nothing: no thread starts and sending stays as it was.
            if (Strings.isNotEmpty(imageUrl)) {
                // Set before the thread starts, so a send() called by the caller right after this
                // setter returns early.
                setSending(true);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The thumbnail is forced to 120 by 120 pixels whatever the source's
                            // aspect ratio, with filtering on.
                            Bitmap scaledThumbnail= Bitmap.createScaledBitmap(ShareUtils.loadBitmap(imageUrl), 120, 120, true);
                            if (attachImage){
                                // With attachImage, the URL is loaded a second time and copied
                                // into a new bitmap for the image object.
                                setMediaObject(new WXImageObject(Bitmap.createBitmap(ShareUtils.loadBitmap(imageUrl))));
                            }
                            getMediaMessage().thumbData = ShareUtils.bitmapToBytes(scaledThumbnail,true);
                            // sending is cleared before send() so that its guard lets this call
                            // through.
                            setSending(false);
                            send();
                        }catch (Exception e){
                            // Any exception during loading clears sending and nothing is sent.
                            setSending(false);
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
            return this;
        }
    }

    /**
     * Video share builder
     */
    public static class WxVideoBuilder extends WxMediaBuilder implements VideoShare{

        public WxVideoBuilder() {
            // False here means the inherited image setters only set the video's thumbnail.
            super(false);
        }
        /**
         * @param videoUrl the video link
         */
        @Override
        public WxVideoBuilder setVideoUrl(String videoUrl){
            // The cast requires video() to have created the current media object; with any other
            // type it throws ClassCastException.
            if (Strings.isNotEmpty(videoUrl)){
                ((WXVideoObject) getMediaObject()).videoUrl = videoUrl;
            }
            return this;
        }

    }

    public static class WxMusicBuilder extends WxMediaBuilder implements MusicShare {

        public WxMusicBuilder() {
            // Music shares also use the image setters only for a thumbnail.
            super(false);
        }
        /**
         * @param musicUrl the music link
         */
        @Override
        public WxMusicBuilder setMusicUrl(String musicUrl) {
            // The same URL fills both the normal and the low-bandwidth link fields.
            if (Strings.isNotEmpty(musicUrl)){
                ((WXMusicObject) getMediaObject()).musicUrl = musicUrl;
                ((WXMusicObject) getMediaObject()).musicLowBandUrl = musicUrl;
            }
            return this;
        }

        /**
         * @param musicDataUrl the data link
         */
        @Override
        public WxMusicBuilder setMusicDataUrl(String musicDataUrl) {
            // The same data URL is also used as the low-bandwidth data link.
            if (Strings.isNotEmpty(musicDataUrl)){
                ((WXMusicObject) getMediaObject()).musicDataUrl   = musicDataUrl;
                ((WXMusicObject) getMediaObject()).musicLowBandDataUrl   = musicDataUrl ;
            }
            return this;
        }
    }

    /**
     * Extends the sender directly, so text shares have no title, description or image setters.
     */
    public static class WxTextBuilder extends WxRequestSender implements TextShare {

        public WxTextBuilder(){}
        @Override
        public WxTextBuilder setText(String text) {
            // Requires text() to have set the media object; an empty string leaves the text unset.
            if (Strings.isNotEmpty(text)) {
                ((WXTextObject) getMediaObject()).text = text;
            }
            return this;
        }

    }

    /**
     * Webpage share builder
     */
    public static class WxWebpageBuilder extends WxMediaBuilder implements WebpageShare{
        public WxWebpageBuilder() {
            // Webpage shares use the inherited image setters only for a thumbnail.
            super(false);
        }

        @Override
        public WxWebpageBuilder setWebpageUrl(String url){
            // The cast requires webpage() to have created the current media object.
            if (Strings.isNotEmpty(url)) {
                ((WXWebpageObject) getMediaObject()).webpageUrl = url;
            }
            return  this;
        }

    }

    /**
     * Mini program share builder
     */
    public static class WxMiniProgramBuilder extends WxMediaBuilder implements MiniProgramShare{

        public WxMiniProgramBuilder() {
            super(false);
        }

        /**
         * Sets the page url of the mini program
         */
        @Override
        public WxMiniProgramBuilder setWebpageUrl(String webpageUrl){
            // The cast requires miniProgram() to have created the current media object; an empty
            // URL leaves the field as it was.
            if (Strings.isNotEmpty(webpageUrl)) {
                ((WXMiniProgramObject) getMediaObject()).webpageUrl    = webpageUrl;
            }
            return this;
        }

        /**
         * Sets the original id of the mini program
         * @param userName gh_xxxxxx
         */
        @Override
        public WxMiniProgramBuilder setUserName(String userName){
            // An empty value leaves any earlier id in place.
            if (Strings.isNotEmpty(userName)){
                ((WXMiniProgramObject) getMediaObject()).userName = userName;
            }
            return this;
        }

        /**
         * Sets the page of the mini program to open
         */
        @Override
        public WxMiniProgramBuilder setPath(String path){
            // An empty value leaves any earlier path in place.
            if (Strings.isNotEmpty(path)){
                ((WXMiniProgramObject) getMediaObject()).path = path;
            }
            return this;
        }

        /**
         * Sets the mini program version <br/>
         * release: 0, test: 1, preview: 2
         * @see WXMiniProgramObject#MINIPROGRAM_TYPE_RELEASE
         * @see WXMiniProgramObject#MINIPROGRAM_TYPE_TEST
         * @see WXMiniProgramObject#MINIPROGRAM_TYPE_PREVIEW
         */
        @Override
        public WxMiniProgramBuilder setMiniprogramType(int miniprogramType){
            ((WXMiniProgramObject) getMediaObject()).miniprogramType = miniprogramType;
            // The type is stored as given, with no check against the listed values, and it appears
            // in send()'s mini program log line.
            return this;
        }
    }

}
