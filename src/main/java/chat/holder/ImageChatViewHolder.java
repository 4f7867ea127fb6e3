/*
 * Renders one image message in the chat list. bind runs updateTime first, then uses the resulting
 * time-header visibility to set the top margin. It loads the day or night avatar depending on
 * login and skin state, sizes the picture box with setImageSize before Glide loads into it, and
 * wires click listeners. Tapping the picture passes onPictureClick's Activity, debounce and URL
 * checks before a preview opens; tapping the receive area makes it focusable and requests focus.
 * Time headers compare the message's send time with pushDate by whole days.
 */
package chat.holder;

import app.util.ClickDebouncer;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.RoundedCornersTransformation;
import com.elrelor.android.skinviews.SkinnableCircleImageView;
import com.elrelor.android.view.activity.PreviewPictureActivity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;



import io.galvafen.library.ui.activity.SkinActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.adapter.ChatAdapter;



import app.user.UserSession;

/**
 * Views are looked up once in the constructor and reused by every bind, so bind resets margins,
 * size, visibility and listeners on each call to keep a recycled row from showing the previous
 * item's state.
 */
public class ImageChatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the item view; used for Glide requests and dp-to-px conversion.
     */
    public Context context;
    public View mainContent;
    public TextView timeText;
    public ImageView headerImage;
    public View contentLayout;
    public ImageView picImage;
    public View receiveLayout;
    
    /**
     * A field stays null if the layout lacks its id, and bind dereferences mainContent, timeText
     * and picImage directly.
     */
    public ImageChatViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        mainContent = itemView.findViewById(R.id.main_content);
        timeText = itemView.findViewById(R.id.item_tv_time);
        headerImage = itemView.findViewById(R.id.chat_item_header);
        contentLayout = itemView.findViewById(R.id.chat_item_layout_content);
        picImage = itemView.findViewById(R.id.bivPic);
        receiveLayout = itemView.findViewById(R.id.ll_text_receive);
    }
    
    /**
     * 处理图片点击事件
     *
     * @param url  图片URL
     * @param view 点击的视图
     */
    private void onPictureClick(String url, View view) {
        // 1. 安全检查：确保上下文有效
        Context viewContext = picImage.getContext();
        // The preview launcher needs a live Activity; an application context or any other
        // non-Activity context ends the click silently.
        if (!(viewContext instanceof Activity)) {
            return;
        }

        // 2. 安全检查：确保Activity未被销毁
        if (((Activity) viewContext).isDestroyed()) {
            return;
        }

        // 3. 防抖检查
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // 4. 参数校验：URL不能为空
        if (TextUtils.isEmpty(url)) {
            // Null and empty URLs both fail TextUtils.isEmpty, so the user gets a toast instead of
            // a preview.
            ToastUtil.showToastReusing("无效的图片地址");
            return;
        }
        // picImage, not the clicked view, is passed as the source view for the preview of this
        // single URL.
        PreviewPictureActivity.startPreviewWithOptions(picImage, url, 0, true, true, true);
    }
    
    /**
     * Android's requestFocus returns false for a view that is not focusable, so the flags are set
     * before the request on every click.
     */
    private void requestReceiveFocus(View view) {
        // 1. 先设置视图为可交互
        receiveLayout.setClickable(true);
        receiveLayout.setFocusable(true);
        receiveLayout.setFocusableInTouchMode(true); // 允许在触摸模式下获得焦点

        // 2. 主动请求焦点
        receiveLayout.requestFocus();
    }
    
    
    /**
     * 按宽高比设置图片显示尺寸
     *
     * @param layoutParams 图片布局参数
     * @param width 图片原始宽度
     * @param height 图片原始高度
     */
    public final void setImageSize(ViewGroup.LayoutParams layoutParams, int width, int height) {
        // Fits the image inside the card limits from ChatAdapter while keeping its aspect ratio;
        // derived sides are truncated to whole pixels.
        int dw, dh;
        // Square images use CARD_HEIGHT_SMALL as the side cap and shrink only when the image is
        // smaller; with a cap of 300, a 1000x1000 image becomes 300x300 and a 100x100 one stays
        // 100x100.
        if (width == height) {
            dh = ChatAdapter.CARD_HEIGHT_SMALL;
            dw = height < dh ? height : dh;
            dh = dw;
        } else if (width > height) {
            dw = width < ChatAdapter.CARD_WIDTH ? width : ChatAdapter.CARD_WIDTH;
            dh = (int) (dw * (1.0f * height / width));
            // When the derived height still exceeds CARD_HEIGHT, height is clamped and width is
            // recomputed from the ratio, so the box shrinks further instead of stretching.
            if (dh > ChatAdapter.CARD_HEIGHT) {
                dh = ChatAdapter.CARD_HEIGHT;
                int ndw = (int) (dh * (1.0f * width / height));
                dw = ndw;
            }
        } else {
            // Portrait mirrors the landscape case: height is capped first and width follows, then
            // CARD_WIDTH clamps width and height is recomputed.
            dh = height < ChatAdapter.CARD_HEIGHT ? height : ChatAdapter.CARD_HEIGHT;
            dw = (int) (dh * (1.0f * width / height));
            if (dw > ChatAdapter.CARD_WIDTH) {
                dw = ChatAdapter.CARD_WIDTH;
                int ndh = (int) (dw * (1.0f * height / width));
                dh = ndh;
            }
        }
        // A zero width or height gives that side 0 pixels, since the derived side is multiplied by
        // a zero ratio or capped at zero.
        layoutParams.width = dw;
        layoutParams.height = dh;
    }
    
    /**
     * position and pushDate drive the time header; userType is compared with the message's own
     * user type to pick the bottom margin.
     */
    public void bind(ChatDataBean item, int position, int userType, String pushDate) {
        // Must run first: the top-margin check below reads the time-header visibility that
        // updateTime sets.
        updateTime(item, position, pushDate);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mainContent.getLayoutParams();
        // Only the first row without a visible time header gets the qb_px_15 gap; every other row
        // is reset to 0 so a recycled holder drops an old margin.
        if (position == 0 && timeText.getVisibility() == View.GONE) {
            lp.topMargin = (int) (app.common.ResourceUtils.getDimension(R.dimen.qb_px_15));
        } else {
            lp.topMargin = 0;
        }
        mainContent.setLayoutParams(lp);
        // Logged-in users see the message's avatar for the current skin; otherwise the launcher
        // icon is set.
        if (UserSession.isLoggedIn()) {
            // Skinnable avatars also receive the day and night URLs and the one chosen for the
            // current isLocalNight, matching the URL Glide loads just below.
            if (headerImage instanceof SkinnableCircleImageView) {
                SkinnableCircleImageView imageView = (SkinnableCircleImageView) headerImage;
                imageView.setUrlMode(true)
                        .setDayUrl(item.getAvatarUrl())
                        .setNightUrl(item.getBlackAvatarUrl())
                        .setLoadedUrl(SkinActivity.isLocalNight ? item.getBlackAvatarUrl() : item.getAvatarUrl());
            }
            if (SkinActivity.isLocalNight) {
                GlideHelper.displayDrawable(context, headerImage, item.getBlackAvatarUrl(),
                        new RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.drawable.ic_launcher)));
            } else {
                GlideHelper.displayDrawable(context, headerImage, item.getAvatarUrl(),
                        new RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.drawable.ic_launcher)));
            }
        } else {
            headerImage.setImageResource(R.drawable.ic_launcher);
        }

        String path = item.getContent();
        int w = item.getImgWidth();
        int h = item.getImgHeight();

        // Rows whose user type differs from userType get qb_px_25 below them; matching rows get
        // qb_px_15.
        int bottom = item.getUserType() != userType ? app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_25) : app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_15);
        // The params are read again so the top margin set above is kept next to the new bottom
        // margin.
        lp = (LinearLayout.LayoutParams) mainContent.getLayoutParams();
        lp.bottomMargin = bottom;
        mainContent.setLayoutParams(lp);
        // 设置图片尺寸
        ViewGroup.LayoutParams params2 = picImage.getLayoutParams();
        // Sized before the Glide request so the target view already has its final box.
        setImageSize(params2, w, h);
        picImage.setLayoutParams(params2);
        // 设置图片圆角
        double cornerRadius = 4.0;
        // Three corners are rounded with a 4dp radius; the bottom-left corner is left square.
        RoundedCornersTransformation topLeft = new RoundedCornersTransformation(UIUtil.dip2px(context, cornerRadius), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation topRight = new RoundedCornersTransformation(UIUtil.dip2px(context, cornerRadius), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation bottomRight = new RoundedCornersTransformation(UIUtil.dip2px(context, cornerRadius), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        com.bumptech.glide.load.MultiTransformation<Bitmap> transformationMulti = new com.bumptech.glide.load.MultiTransformation<>(topLeft, topRight, bottomRight);
        new RequestOptions().dontAnimate();
        // Loaded as a Bitmap so the MultiTransformation<Bitmap> applies;
        // DiskCacheStrategy.AUTOMATIC lets Glide choose what to cache.
        Glide.with(context)
                .asBitmap()  // 指定加载为 Bitmap
                .load(path)
                .apply(RequestOptions.bitmapTransform(transformationMulti))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new GlideHelper.BitmapViewTarget(picImage));
        // Listeners are replaced on each bind so the captured path belongs to the item currently
        // shown.
        picImage.setOnClickListener(v -> onPictureClick(path, v));
        receiveLayout.setOnClickListener(v -> requestReceiveFocus(v));
    }
    
    /**
     * The first row shows its own send time when present; later rows show it only when the send
     * day differs from pushDate's day.
     */
    public final void updateTime(ChatDataBean item, int position, String pushDate) {
        if (position == 0) {
            // 第一条消息，显示时间
            String sendDate = item.getSendDate();
            // An unparsable sendDate leaves time at 0, which showTime treats as no time and hides
            // the header.
            if (!TextUtils.isEmpty(sendDate)) {
                long time = 0;
                try {
                    time = Long.parseLong(sendDate);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                showTime(time);
            } else {
                timeText.setVisibility(View.GONE);
            }
        } else {
            // 后续消息，比较日期
            String sendDate = item.getSendDate();
            // Parse failures, including a null string, leave the value at 0 instead of throwing,
            // so a bad pushDate counts as day 0.
            long pushTime = 0;
            try {
                pushTime = Long.parseLong(pushDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            
            long sendTime = 0;
            try {
                sendTime = Long.parseLong(sendDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            
            // 比较日期部分（天）
            long pushDay = pushTime / 86400;
            // Dividing by 86400 treats both values as epoch seconds and compares whole UTC days;
            // 172800 and 200000 both give day 2, so the header is hidden.
            long sendDay = sendTime / 86400;
            
            // If sendDate failed to parse, sendTime is 0 and showTime hides the header even though
            // the days differ.
            if (sendDay != pushDay) {
                // 日期不同，显示新的日期时间
                showTime(sendTime);
            } else {
                // 同一天，不显示时间
                timeText.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Zero or negative times hide the header; positive ones are formatted by
     * ChatAdapter.formatMessageTime.
     */
    public final void showTime(long time) {
        if (time > 0) {
            String timeDate = ChatAdapter.formatMessageTime(time);
            timeText.setText(timeDate);
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }
    }
}
