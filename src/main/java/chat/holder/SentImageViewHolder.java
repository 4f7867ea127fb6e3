/*
 * Binds a sent image message into a chat row: a date header, the sender's avatar, a scaled picture
 * card, a sending or failed indicator and click handlers. bind runs showTime first, then sets the
 * margins and avatar, sizes the card with fitSize and has Glide load the image with rounded
 * corners. The picture opens a full-screen preview; tapping the row layout moves focus onto it.
 */
package chat.holder;

import app.util.ClickDebouncer;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.elrelor.android.view.activity.PreviewPictureActivity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import app.adapter.ChatAdapter;

import app.common.ResourceUtils;

import app.user.UserSession;



import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 发送方图片消息 ViewHolder
 */
public class SentImageViewHolder extends RecyclerView.ViewHolder {

    public View contentView;
    public TextView timeView;
    public ImageView avatarView;
    public View contentLayout;
    public ImageView pictureView;
    public ImageView failView;
    public ProgressBar progressView;
    public View sendLayout;
    public Context context;

    public SentImageViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        contentView = itemView.findViewById(R.id.main_content);
        timeView = itemView.findViewById(R.id.item_tv_time);
        avatarView = itemView.findViewById(R.id.chat_item_header);
        contentLayout = itemView.findViewById(R.id.chat_item_layout_content);
        pictureView = itemView.findViewById(R.id.bivPic);
        failView = itemView.findViewById(R.id.chat_item_fail);
        progressView = itemView.findViewById(R.id.chat_item_progress);
        sendLayout = itemView.findViewById(R.id.ll_text_send);
    }

    /**
     * 图片点击事件处理
     */
    private void onImageClick(String imageUrl, View v) {
        // The host must be a live Activity and the tap must pass ClickDebouncer; only an empty
        // image address produces a toast.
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
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showToastReusing("无效的图片地址");
            return;
        }
        PreviewPictureActivity.startPreviewWithOptions(pictureView, imageUrl, 0, true, true, true);
    }

    /**
     * 发送布局点击事件处理 - 请求获取焦点
     */
    private void onSendLayoutClick(View v) {
        // Turns on focusability before requesting focus, so the tap moves focus onto the
        // sent-message layout.
        sendLayout.setClickable(true);
        sendLayout.setFocusable(true);
        sendLayout.setFocusableInTouchMode(true);
        sendLayout.requestFocus();
    }

    /**
     * Keeps the aspect ratio within the ChatAdapter card caps. A square side is min(size,
     * CARD_HEIGHT_SMALL). For other shapes the longer side is capped first and the shorter side
     * derived; e.g. 600x1200 with a height cap of 400 gives 200x400. The derived side is re-capped
     * and the first recomputed if it overflows its own limit.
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
            // The int cast truncates: 1000x333 with a width cap of 500 gives height (int)(500 *
            // 0.333) = 166.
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
            layoutParams.width = (int) (layoutParams.height * (width * 1.0f / height));
            if (layoutParams.width > ChatAdapter.CARD_WIDTH) {
                layoutParams.width = ChatAdapter.CARD_WIDTH;
                layoutParams.height = (int) (layoutParams.width * (height * 1.0f / width));
            }
        }
    }

    public void bind(ChatDataBean bean, int position, int imagePending, String compareTime) {
        // Must run before the margin check below, which reads the header visibility that showTime
        // just set for this message.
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

        if (UserSession.isLoggedIn()) {
            String avatarUrl = bean.getAvatarUrl();
            // Uses the day avatar URL only, with ic_default_avatar as the placeholder while
            // loading; logged-out users get that drawable directly.
            GlideHelper.displayDrawable(context, avatarView, avatarUrl,
                    new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.drawable.ic_default_avatar)));
        } else {
            avatarView.setImageResource(R.drawable.ic_default_avatar);
        }

        String imageUrl = bean.getContent();
        final int width = bean.getImgWidth();
        final int height = bean.getImgHeight();
        // The bottom gap is qb_px_25 when the user type differs from imagePending, and qb_px_15
        // when they match.
        int margin = bean.getUserType() != imagePending
                ? ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_25)
                : ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_15);
        layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        contentView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams picLp = pictureView.getLayoutParams();
        fitSize(picLp, width, height);
        pictureView.setLayoutParams(picLp);

        // Three 8 dp corner transformations with no margin, combined by MultiTransformation, round
        // the top-left, top-right and bottom-left corners and leave the bottom-right corner
        // square.
        RoundedCornersTransformation mTransformation2 = new RoundedCornersTransformation(UIUtil.dip2px(context, 8.0), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation mTransformation3 = new RoundedCornersTransformation(UIUtil.dip2px(context, 8.0), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation mTransformation4 = new RoundedCornersTransformation(UIUtil.dip2px(context, 8.0), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
        com.bumptech.glide.load.MultiTransformation multi = new com.bumptech.glide.load.MultiTransformation<>(mTransformation2, mTransformation3, mTransformation4);

        RequestOptions options = new RequestOptions().dontAnimate();
        // The content URL is loaded straight into a BitmapViewTarget around pictureView; the
        // transformed result is what DiskCacheStrategy.RESOURCE caches.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(multi))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new GlideHelper.BitmapViewTarget(pictureView));

        final int sentStatus = bean.getSentStatus();
        // Status 0 shows the spinner, -1 the failure icon and 1 neither. Any other value leaves
        // both views as the holder's previous binding set them.
        if (sentStatus == 0) {
            progressView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
        } else if (sentStatus == -1) {
            progressView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        } else if (sentStatus == 1) {
            progressView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
        }

        final String finalUrl = imageUrl;
        // The click captures this bind's content URL, so after a rebind a tap always previews the
        // newly bound image.
        pictureView.setOnClickListener(v -> onImageClick(finalUrl, v));
        sendLayout.setOnClickListener(v -> onSendLayoutClick(v));
    }

    /**
     * 显示时间
     */
    public final void showTime(ChatDataBean bean, int position, String compareTime) {
        // Same day-bucket rule as elsewhere: the first row shows a positive parsed send date;
        // later rows show one only when date / 86400 differs from compareTime / 86400. Failed
        // parses are logged and become 0.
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
        // A time of 0, from a failed or absent parse, or a negative time hides the header rather
        // than formatting it.
        if (newTime > 0) {
            String currentTime = ChatAdapter.formatMessageTime(newTime);
            timeView.setText(currentTime);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }
}
