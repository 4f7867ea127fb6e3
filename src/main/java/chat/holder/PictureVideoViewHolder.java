/*
 * Binds one chat row that shows a video message as a tappable thumbnail, along with its time
 * header, avatar, spacing and sending status. bind sizes the picture first. It then shows a
 * thumbnail from a recorded local file when one exists. Otherwise it hands off to
 * loadThumbnailAsync, which extracts a frame on a background thread, writes it to a file, records
 * that path in ArticleRepository under the current user and message id, and posts the display back
 * to the UI thread. The boundVideoUrl field is shared between bind and that background work, so a
 * result arriving after the holder was rebound is dropped. Tapping the picture opens the preview
 * screen with the message content as the video path.
 */
package chat.holder;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.RoundedCornersTransformation2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.model.bean.ChatLocalPicBean;
import com.elrelor.android.newFramework.ui.activity.PictureVideoPreviewActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircleImageView;

import io.galvafen.library.BaseApp;
import io.galvafen.utils.util.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import app.db.ArticleRepository;

import app.adapter.ChatAdapter;

import app.common.ResourceUtils;

import app.user.UserSession;

/**
 * Views are looked up once in the constructor and reused as RecyclerView recycles this holder
 * across different messages, so each bind has to reset any visibility, margin or image it sets.
 */
public class PictureVideoViewHolder extends RecyclerView.ViewHolder{

    public View mainContent;
    public TextView timeView;
    public CircleImageView avatar;
    public View contentLayout;
    public ImageView picView;
    public ImageView playView;
    public ImageView failIcon;
    public ProgressBar progressBar;
    public View sendLayout;
    public Context context;
    /**
     * Content URL of the message most recently bound; written in bind on the UI thread and read in
     * the UI-thread callback of generateThumbnail to discard stale thumbnails.
     */
    private String boundVideoUrl;
    public PictureVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        // This context is later cast to Activity when opening the preview and when posting
        // thumbnail results, so the row must be inflated with an Activity context.
        this.context = itemView.getContext();
        mainContent = itemView.findViewById(R.id.main_content);
        timeView =  (TextView) itemView.findViewById(R.id.item_tv_time);
        avatar = (CircleImageView) itemView.findViewById(R.id.chat_item_header);
        contentLayout = itemView.findViewById(R.id.chat_item_layout_content);
        picView = (ImageView) itemView.findViewById(R.id.bivPic);
        playView = (ImageView) itemView.findViewById(R.id.ivPlay);
        failIcon = (ImageView) itemView.findViewById(R.id.chat_item_fail);
        progressBar = (ProgressBar) itemView.findViewById(R.id.chat_item_progress);
        sendLayout = itemView.findViewById(R.id.ll_text_send);
    }

    /**
     * firstDate is parsed as a number and compared with the message's send date in bindTime;
     * loginUserType decides which bottom spacing the row gets.
     */
    public void bind(ChatDataBean msg, int position, int loginUserType, String firstDate) {
        // bindTime must run before the margin check below, because the top margin depends on
        // whether it left the time view hidden.
        bindTime(msg, position, firstDate);
        //第一条消息且不显示时间时增加顶部间距
        LinearLayout.LayoutParams mainContentParams = (LinearLayout.LayoutParams)mainContent.getLayoutParams();
        // Example: position 0 with no send date hides the time, so the row gets the qb_px_15 top
        // margin; every other case resets it to 0, clearing a margin left by a previous binding.
        if (position == 0 && timeView.getVisibility() == View.GONE){
            mainContentParams.topMargin = (int) ResourceUtils.getDimension(R.dimen.qb_px_15);
        }else {
            mainContentParams.topMargin = 0;
        }
        mainContent.setLayoutParams(mainContentParams);
        //显示头像
        //获取头像
        if (UserSession.isLoggedIn()) {
            String avatarUrl = msg.getAvatarUrl();
            GlideHelper.displayDrawable(context, avatar, avatarUrl,
                    new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.drawable.ic_default_avatar)));
        } else {
            // When logged out, the default avatar is set directly, replacing whatever image a
            // recycled holder still shows.
            avatar.setImageResource(R.drawable.ic_default_avatar);
        }
        String url = msg.getContent();
        // Recorded before any async work starts, so a thumbnail thread begun by an earlier bind
        // can tell that the holder now shows a different video.
        boundVideoUrl = url;
        int imgWidth = msg.getImgWidth();
        int imgHeight = msg.getImgHeight();
        // Messages whose user type differs from the logged-in user's type get the larger qb_px_25
        // bottom gap; the others get qb_px_15.
        int bottomMargin = msg.getUserType() != loginUserType
                ? ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_25)
                : ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_15);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mainContent.getLayoutParams();
        params.bottomMargin = bottomMargin;
        mainContent.setLayoutParams(params);
        //显示视频的缩列图
        //设置宽高适配
        ViewGroup.LayoutParams paramss = picView.getLayoutParams();
        // Only sizes strictly wider than tall get the wide 242x158 box; for example 1920x1080 goes
        // wide, while 1080x1080 or an unset 0x0 falls to the narrow 72x158 box.
        if (imgWidth > imgHeight){
            paramss.width = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_242);
            paramss.height = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_158);
        }else {
            paramss.width = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_72);
            paramss.height = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_158);
        }
        picView.setLayoutParams(paramss);

        //显示消息状态
        int sentStatus = msg.getSentStatus();
        // Statuses other than 0, -1 and 1 change neither view, so they keep whatever visibility
        // the previous binding left.
        if (sentStatus == 0) {
            //发送中
            progressBar.setVisibility(View.VISIBLE);
            failIcon.setVisibility(View.GONE);
        } else if (sentStatus == -1) {
            //发送失败
            progressBar.setVisibility(View.GONE);
            failIcon.setVisibility(View.VISIBLE);
        } else if (sentStatus == 1) {
            //发送成功
            progressBar.setVisibility(View.GONE);
            failIcon.setVisibility(View.GONE);
        }

        ChatLocalPicBean chatLocalPicBean = null;
        // A lookup failure is only logged and leaves the record null, falling back to the
        // message's own local path.
        try {
            chatLocalPicBean = ArticleRepository.getInstance().findChatLocalPic(UserSession.getInstance().getUserRecordId().get(), msg.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String localPath = "";
        // A stored thumbnail path from an earlier frame extraction takes priority over the path
        // carried on the message.
        if (chatLocalPicBean != null) {
            localPath = chatLocalPicBean.getLoaclPath();
        }else {
            if(!TextUtils.isEmpty(msg.getLocalPath())){
                localPath = msg.getLocalPath();
            }
        }
        int radius = ScreenUtils2.dpToPxInt(8);
        // The same transformation is used for the immediate load and passed to the background
        // path, so both render the picture alike.
        RoundedCornersTransformation2 picTransform = new RoundedCornersTransformation2(context, radius);
        picTransform.setSquareCorners(true, true, true, false);
        if(!TextUtils.isEmpty(localPath)){
            //本地文件
            if (!localPath.startsWith("http") && !localPath.startsWith("https")) {
                File file = new File(localPath);
                // A recorded file that is gone from disk is regenerated from the video URL, which
                // also saves a new record.
                if (file.exists()) {
                    Glide.with(context).asBitmap()
                            .load(Uri.fromFile(new File(localPath)))
                            .thumbnail(0.1f)
                            .apply(new RequestOptions().dontAnimate()
                            .transform(picTransform)
                            .placeholder(R.color.color_bg_EDEDED))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(picView);
                } else {
                    loadThumbnailAsync(url, picTransform, msg);
                }
            }
        }else {
            loadThumbnailAsync(url, picTransform, msg);
        }
        // The lambda captures this bind's url, so a tap opens the video of the message bound at
        // that moment.
        picView.setOnClickListener((view) -> {
            openVideo(url, view);
        });
        sendLayout.setOnClickListener((view) ->{
            focusView(view);
            //点击
        });
    }

    /**
     * Makes the send bubble clickable and focusable in touch mode, then requests focus on it.
     */
    private void focusView(View view){
        sendLayout.setClickable(true);
        sendLayout.setFocusable(true);
        sendLayout.setFocusableInTouchMode(true);
        sendLayout.requestFocus();
    }

    /**
     * Each call starts a new thread; generateThumbnail does the blocking frame extraction and file
     * write there and posts the display back itself.
     */
    public final void loadThumbnailAsync(String videoUrl, RoundedCornersTransformation2 picTransform, ChatDataBean chatDataBean) {
        new Thread(()->{
            generateThumbnail(videoUrl, chatDataBean,picTransform);
        }).start();
    }

    /**
     * Returns without action when the picture's context is not an Activity or that Activity is
     * destroyed, since the preview is started from it.
     */
    private void openVideo(String videoUrl, View v){
        Context context = picView.getContext();
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(activity.isDestroyed()){
                return;
            }
        }
        else {
            return;
        }

        // 防止快速点击
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if(TextUtils.isEmpty(videoUrl)){
            ToastUtil.showToastReusing("无效的视频地址");
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("videoPath",videoUrl);
        intent.putExtras(bundle);
        // The path travels in the bundle under the key videoPath, and the preview is started with
        // request code 166.
        PictureVideoPreviewActivity.start((Activity) context, bundle, 166);
    }

    /**
     * Position 0 always shows its own send date. Later rows show a date only when it falls in a
     * different 86400-unit bucket from firstDate. Example: firstDate 172800 and sendDate 200000
     * both give bucket 2, so the time is hidden; sendDate 260000 gives bucket 3 and is shown.
     */
    public final void bindTime(ChatDataBean msg, int position, String firstDate) {
        if(position == 0){
            String sendDate = msg.getSendDate();
            if (!TextUtils.isEmpty(sendDate)) {
                // An unparseable date leaves 0, which showTime treats as hidden.
                long dateLong = 0;
                try {
                    dateLong = Long.parseLong(sendDate);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                showTime(dateLong);
            }else{
                timeView.setVisibility(View.GONE);
            }
        }else{
            // A null or non-numeric value makes parseLong throw NumberFormatException and leaves
            // 0. The time then stays hidden, either because both buckets match or because showTime
            // rejects 0.
            String sendDate = msg.getSendDate();
            long todayFirstDate = 0;
            try {
                todayFirstDate = Long.parseLong(firstDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            long sendDateLong = 0;
            try {
                sendDateLong = Long.parseLong(sendDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if(sendDateLong / 86400 == todayFirstDate / 86400){
                timeView.setVisibility(View.GONE);
            }else{
                showTime(sendDateLong);
            }
        }
    }

    /**
     * Only positive times are formatted through ChatAdapter.formatMessageTime; zero or negative
     * hides the header.
     */
    public final void showTime(long time) {
        if (time > 0L) {
            String dateText = ChatAdapter.formatMessageTime(time);
            timeView.setText(dateText);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * 生成视频的缩略图
     */
    private void generateThumbnail(String videoUrl, ChatDataBean chatDataBean, RoundedCornersTransformation2 picTransform) {
        FileOutputStream outputStream = null;
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // Runs on a background thread. Remote URLs use the overload that takes a header map,
            // here an empty one; any other value is treated as a local path.
            if(videoUrl.startsWith("http") || videoUrl.startsWith("https")){
                mediaMetadataRetriever.setDataSource(videoUrl, new HashMap<String, String>());
            }else {
                mediaMetadataRetriever.setDataSource(videoUrl);
            }
            // getFrameAtTime takes microseconds, so 1 asks for a frame at the very start; a
            // failure leaves bitmap null.
            bitmap = mediaMetadataRetriever.getFrameAtTime(1);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released even when setDataSource or frame extraction throws.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // No frame means no file, no record and no UI update, so the picture keeps its placeholder
        // or previous image.
        if (bitmap == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        String filePathDir = Files.getInnerStorageDirectory(BaseApp.me(), "video" + File.separator + "thumnail/") + File.separator;
        // The file name comes from the current millisecond; an existing file with that name is
        // deleted and replaced.
        String filePath = filePathDir + currentTime+".jpg";
        File file = new File(filePath);
        try {
            if (file.exists()) {
                file.delete();
            }
            outputStream = new FileOutputStream(file);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
                // The path is recorded only for messages with an id, keyed by the current user and
                // message id. Later binds of that message then load the file instead of extracting
                // a frame again.
                if (!TextUtils.isEmpty(chatDataBean.getId())) {
                    ChatLocalPicBean chatLocalPicBean = new ChatLocalPicBean();
                    chatLocalPicBean.setUserId(UserSession.getInstance().getUserRecordId().get());
                    chatLocalPicBean.setId(chatDataBean.getId());
                    chatLocalPicBean.setLoaclPath(filePath);
                    ArticleRepository.getInstance().saveChatLocalPic(chatLocalPicBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        ((Activity)context).runOnUiThread(()->{
            // Drops the result when the holder was rebound to another video while the thread ran;
            // the saved record still lets that message's next bind use the file.
            if (!TextUtils.equals(boundVideoUrl, videoUrl)) {
                return;
            }
            showThumbnail(filePath, picTransform);
        });
    }
    private void showThumbnail(String filePath,RoundedCornersTransformation2 picTransform) {
        Uri uri = Uri.fromFile(new File(filePath));
        // Asks the media scanner to index the new file, then skips the image load if the Activity
        // was destroyed in the meantime.
        AppContext.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        boolean isDestroyd = ((Activity)context).isDestroyed();
        if(isDestroyd){return;}
        if (!TextUtils.isEmpty(filePath)) {
            Glide.with(context).asBitmap()
                    .load(Uri.fromFile(new File(filePath)))
                    .thumbnail(0.1f)//缩略图比例
                    .apply(new RequestOptions().dontAnimate()
                            .transform(picTransform)
                            .placeholder(R.color.color_bg_EDEDED))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(picView);
        }
    }
}
