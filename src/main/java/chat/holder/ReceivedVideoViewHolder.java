/*
 * Binds a received video message into a chat row: a date header, the sender's avatar, a scaled
 * thumbnail card and click handlers. bind first runs showTime, then sets the margins, the avatar
 * and the card size. It then looks for a thumbnail file, first in the repository record for this
 * user and message, then in the bean's local path. If no usable file turns up, a background thread
 * pulls a frame from the video, writes it to internal storage and records it in the repository. It
 * then hands the path back to the UI thread, which loads it only if the holder still shows the
 * same bean.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.RoundedCornersTransformation2;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.model.bean.ChatLocalPicBean;
import com.elrelor.android.newFramework.ui.activity.PictureVideoPreviewActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircleImageView;
import com.elrelor.android.skinviews.SkinnableCircleImageView;

import io.galvafen.library.BaseApp;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import app.db.ArticleRepository;

import app.user.UserSession;

import app.adapter.ChatAdapter;

import app.common.ResourceUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 接收方视频消息 ViewHolder
 */
public class ReceivedVideoViewHolder extends RecyclerView.ViewHolder {

    public View contentView;
    public TextView timeView;
    public CircleImageView avatarView;
    public View contentLayout;
    public ImageView pictureView;
    public ImageView playView;
    public View textReceiveLayout;
    public Context context;
    /**
     * Bean from the latest bind call; the thumbnail thread compares against it by identity so a
     * recycled holder never shows another message's frame.
     */
    private ChatDataBean boundBean;

    /**
     * 视频缩略图点击事件处理
     */
    private void onVideoClick(String videoPath, View v) {
        // Each guard returns without feedback except the empty-path one: a non-Activity or
        // destroyed host, or a click that ClickDebouncer flags as too fast, is silently ignored.
        Context context = pictureView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtil.showToastReusing("无效的视频地址");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", videoPath);
        intent.putExtras(bundle);
        // Only the bundle with the "videoPath" key reaches the preview screen, along with request
        // code 166 for the calling activity.
        PictureVideoPreviewActivity.startPreview(activity, bundle, 166);
    }

    /**
     * 文本接收布局点击事件处理 - 请求获取焦点
     */
    private void requestTextFocus(View v) {
        // Makes the row layout focusable before requesting focus, so a tap on the message moves
        // focus there, away from whichever view held it.
        textReceiveLayout.setClickable(true);
        textReceiveLayout.setFocusable(true);
        textReceiveLayout.setFocusableInTouchMode(true);
        textReceiveLayout.requestFocus();
    }

    public ReceivedVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        contentView = itemView.findViewById(R.id.main_content);
        timeView = itemView.findViewById(R.id.item_tv_time);
        avatarView = itemView.findViewById(R.id.chat_item_header);
        contentLayout = itemView.findViewById(R.id.chat_item_layout_content);
        pictureView = itemView.findViewById(R.id.bivPic);
        playView = itemView.findViewById(R.id.ivPlay);
        textReceiveLayout = itemView.findViewById(R.id.ll_text_receive);
    }

    /**
     * Scales the card to fit the ChatAdapter caps while keeping the aspect ratio. A square is
     * capped at CARD_HEIGHT_SMALL on both sides. Otherwise the longer side is capped first, and
     * the other side is derived from the ratio and then checked against its own cap.
     */
    public final void fitSize(ViewGroup.LayoutParams layoutParams, int width, int height) {
        if (width == height) {
            if (height < ChatAdapter.CARD_HEIGHT_SMALL) {
                layoutParams.width = height;
                layoutParams.height = height;
            } else {
                layoutParams.width = ChatAdapter.CARD_HEIGHT_SMALL;
                layoutParams.height = ChatAdapter.CARD_HEIGHT_SMALL;
            }
        } else if (width > height) {// 横图
            if (width < ChatAdapter.CARD_WIDTH) {
                layoutParams.width = width;
            } else {
                layoutParams.width = ChatAdapter.CARD_WIDTH;
            }
            // For example, 1000x600 with a width cap of 500 gives width 500 and height (int)(500 *
            // 0.6) = 300. If that exceeded CARD_HEIGHT, height would be pinned and width
            // recomputed from the ratio.
            layoutParams.height = (int) (layoutParams.width * (height * 1.0f / width));
            if (layoutParams.height > ChatAdapter.CARD_HEIGHT) {
                layoutParams.height = ChatAdapter.CARD_HEIGHT;
                layoutParams.width = (int) (layoutParams.height * (width * 1.0f / height));
            }
        } else { // 竖图
            if (height < ChatAdapter.CARD_HEIGHT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = ChatAdapter.CARD_HEIGHT;
            }
            // Mirror of the landscape case: 300x600 with a height cap of 400 gives height 400 and
            // width 200. Width is pinned only if the ratio pushes it past CARD_WIDTH.
            layoutParams.width = (int) (layoutParams.height * (width * 1.0f / height));
            if (layoutParams.width > ChatAdapter.CARD_WIDTH) {
                layoutParams.width = ChatAdapter.CARD_WIDTH;
                layoutParams.height = (int) (layoutParams.width * (height * 1.0f / width));
            }
        }
    }

    public void bind(ChatDataBean bean, int position, int imagePending, String compareTime) {
        boundBean = bean;
        // Stores the bean before anything else, so a thumbnail thread finishing from an earlier
        // bind sees a mismatch and drops its result.
        showTime(bean, position, compareTime);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // The visibility read here is the state set for this message, because showTime runs
        // before this.
        if (position == 0 && timeView.getVisibility() == View.GONE) {
            layoutParams.topMargin = (int) ResourceUtils.getDimension(R.dimen.qb_px_15);
        } else {
            layoutParams.topMargin = 0;
        }
        contentView.setLayoutParams(layoutParams);

        // When logged in, the skinnable avatar keeps both day and night URLs so it can switch on a
        // theme change. The URL loaded now follows SkinActivity.isLocalNight. Logged-out users
        // always see the launcher drawable.
        if (UserSession.isLoggedIn()) {
            if (avatarView instanceof SkinnableCircleImageView) {
                SkinnableCircleImageView skinnedAvatarView = (SkinnableCircleImageView) avatarView;
                skinnedAvatarView.setUrlMode(true)
                        .setDayUrl(bean.getAvatarUrl())
                        .setNightUrl(bean.getBlackAvatarUrl())
                        .setLoadedUrl(SkinActivity.isLocalNight ? bean.getBlackAvatarUrl() : bean.getAvatarUrl());
            }

            if (SkinActivity.isLocalNight) {
                GlideHelper.displayDrawable(context, avatarView, bean.getBlackAvatarUrl(),
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.drawable.ic_launcher)));
            } else {
                GlideHelper.displayDrawable(context, avatarView, bean.getAvatarUrl(),
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.drawable.ic_launcher)));
            }
        } else {
            avatarView.setImageResource(R.drawable.ic_launcher);
        }

        String imageUrl = bean.getContent();
        final int width = bean.getImgWidth();
        final int height = bean.getImgHeight();
        // The bottom gap is the larger qb_px_25 dimension when the user type differs from
        // imagePending, and qb_px_15 when they match.
        int margin = bean.getUserType() != imagePending
                ? ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_25)
                : ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_15);
        layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        contentView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams lp = pictureView.getLayoutParams();

        if (width > height) {
            lp.width = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_242);
            lp.height = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_158);
        } else {
            lp.width = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_72);
            lp.height = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_158);
        }
        pictureView.setLayoutParams(lp);

        ViewGroup.LayoutParams picLp = pictureView.getLayoutParams();
        // fitSize assigns both width and height in every branch, so the card's final size comes
        // from the bean's image dimensions.
        fitSize(picLp, width, height);
        pictureView.setLayoutParams(picLp);

        String loadUrl = "";
        ChatLocalPicBean chatLocalPicBean = null;
        // A failed repository lookup is only logged; the lookup then falls through to the bean's
        // local path and, failing that, to thumbnail generation.
        try {
            String userId = UserSession.getInstance().getUserRecordId().get();
            chatLocalPicBean = ArticleRepository.getInstance().findChatLocalPic(userId, bean.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chatLocalPicBean != null) {
            loadUrl = chatLocalPicBean.getLoaclPath();
        } else if (!TextUtils.isEmpty(bean.getLocalPath())) {
            loadUrl = bean.getLocalPath();
        }

        RoundedCornersTransformation2 transformation2 = new RoundedCornersTransformation2(context, ScreenUtils2.dpToPxInt(8));
        transformation2.setSquareCorners(true, true, true, false);

        if (!TextUtils.isEmpty(loadUrl)) {
            // Only local file paths are loaded here; a loadUrl starting with "http" triggers
            // neither a load nor generation. A local path whose file has been deleted regenerates
            // the thumbnail from the video.
            if (!loadUrl.startsWith("http") && !loadUrl.startsWith("https")) {
                File chatImg = new File(loadUrl);
                if (chatImg.exists()) {
                    RequestOptions options = new RequestOptions().dontAnimate();
                    options.transform(transformation2);
                    options.placeholder(R.color.color_bg_EDEDED);
                    Glide.with(context)
                            .asBitmap()
                            .load(Uri.fromFile(chatImg))
                            .thumbnail(0.1f)
                            .apply(options)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(pictureView);
                } else {
                    // The bean's content, the video address, is the source for frame extraction.
                    startThumbnailTask(imageUrl, transformation2, bean);
                }
            }
        } else {
            startThumbnailTask(imageUrl, transformation2, bean);
        }

        final String finalImageUrl = imageUrl;
        // The click opens the video itself (bean content), not the thumbnail path chosen above.
        pictureView.setOnClickListener(v -> onVideoClick(finalImageUrl, v));
        textReceiveLayout.setOnClickListener(v -> requestTextFocus(v));
    }

    /**
     * 启动缩略图生成任务
     */
    public final void startThumbnailTask(String imageUrl, RoundedCornersTransformation2 transformation2, ChatDataBean bean) {
        // Frame extraction and file I/O run on a new plain thread per call. Nothing cancels it
        // when the holder is rebound; the identity check on the UI thread discards stale results.
        new Thread(() -> generateThumbnail(imageUrl, bean, transformation2)).start();
    }

    /**
     * 生成视频缩略图
     */
    private void generateThumbnail(String imageUrl, ChatDataBean bean, RoundedCornersTransformation2 transformation2) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network sources use the overload that takes a header map; local paths use the plain
            // one. Runtime exceptions from the retriever are caught here, and the retriever is
            // released on every path.
            if (imageUrl.startsWith("http") || imageUrl.startsWith("https")) {
                retriever.setDataSource(imageUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(imageUrl);
            }
            // MediaMetadataRetriever takes this time in microseconds, so the frame comes from the
            // very start of the video. A failed extraction leaves bitmap null and ends the method
            // with nothing written.
            bitmap = retriever.getFrameAtTime(1L);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return;
        }

        // A millisecond timestamp name keeps each generated file distinct; an existing file with
        // the same name is deleted before writing.
        String filename = System.currentTimeMillis() + ".jpg";
        String filepath = Files.getInnerStorageDirectory(BaseApp.me(), "video" + File.separator + "thumnail/") + File.separator + filename;
        File file = new File(filepath);
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                // The repository record, keyed by user id and message id, is what lets later binds
                // find this file instead of decoding the video again. Messages without an id get a
                // file but no record.
                if (!TextUtils.isEmpty(bean.getId())) {
                    ChatLocalPicBean chatLocalPicBean = new ChatLocalPicBean();
                    String userId = UserSession.getInstance().getUserRecordId().get();
                    chatLocalPicBean.setUserId(userId);
                    chatLocalPicBean.setId(bean.getId());
                    chatLocalPicBean.setLoaclPath(filepath);
                    ArticleRepository.getInstance().saveChatLocalPic(chatLocalPicBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        final String finalPath = filepath;
        ((Activity) context).runOnUiThread(() -> {
            // Identity check: if the holder has since been bound to a different bean, the frame is
            // not shown here, though the file and record stay saved.
            if (boundBean == bean) {
                loadThumbnail(finalPath, transformation2);
            }
        });
    }

    /**
     * 加载缩略图显示
     */
    private void loadThumbnail(String finalPath, RoundedCornersTransformation2 transformation2) {
        Uri contentUri = Uri.fromFile(new File(finalPath));
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
        // The media-scan broadcast goes out even when the activity is already destroyed, because
        // the destroyed check comes after it.
        AppContext.getInstance().sendBroadcast(mediaScanIntent);
        if (((Activity) context).isDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(finalPath)) {
            RequestOptions options = new RequestOptions().dontAnimate();
            options.transform(transformation2);
            options.placeholder(R.color.color_bg_EDEDED);
            Glide.with(context)
                    .asBitmap()
                    .load(Uri.fromFile(new File(finalPath)))
                    .thumbnail(0.1f)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(pictureView);
        }
    }

    /**
     * 显示时间
     */
    public final void showTime(ChatDataBean bean, int position, String compareTime) {
        // The first row shows its send date when it parses to a positive value. Every later row
        // shows a date only when its day differs from compareTime's. An unparsable string, or a
        // null one in the later-row path, is logged and becomes 0.
        if (position == 0) {
            String sendDate = bean.getSendDate();
            if (!TextUtils.isEmpty(sendDate)) {
                long newTime = 0;
                try {
                    newTime = Long.parseLong(sendDate);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                setTimeText(newTime);
            } else {
                timeView.setVisibility(View.GONE);
            }
        } else {
            String historyDate = compareTime;
            long historyTime = 0;
            try {
                historyTime = Long.parseLong(historyDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String sendDate = bean.getSendDate();
            long newTime = 0;
            try {
                newTime = Long.parseLong(sendDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Integer division by 86400 (seconds per day) turns both timestamps into whole-day
            // indices from the epoch in UTC. For example, 86399 and 86400 fall in days 0 and 1, so
            // the header shows even though they are one second apart.
            long todayLong = newTime / 86400;
            long historyLong = historyTime / 86400;
            if (todayLong == historyLong) {
                timeView.setVisibility(View.GONE);
            } else {
                setTimeText(newTime);
            }
        }
    }

    public final void setTimeText(long newTime) {
        // Zero, meaning a failed or missing parse, and negative times hide the header instead of
        // formatting them.
        if (newTime > 0) {
            String currentTime = ChatAdapter.formatMessageTime(newTime);
            timeView.setText(currentTime);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }
}
