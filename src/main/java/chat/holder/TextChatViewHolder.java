/*
 * Renders one text message in the chat list. bind runs updateTime first, sets the top margin from
 * the resulting header visibility, loads the avatar according to login and skin state, and sets
 * the bottom margin by sender type. Content flagged as rich text is parsed as HTML, its URLSpans
 * are swapped for UrlSpan instances carrying FeedBackChatListActivity.linkColor, and link taps are
 * enabled; plain content is set as it is. A stored ActionMode can be read, and cleared together
 * with the selection callback.
 */
package chat.holder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.span.UrlSpan;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircleImageView;
import com.elrelor.android.skinviews.SkinnableCircleImageView;

import io.galvafen.library.ui.activity.SkinActivity;

import app.adapter.ChatAdapter;



import app.user.UserSession;

/**
 * Views are looked up once; bind resets padding, text size, movement method and line spacing on
 * every call so a recycled rich-text row does not carry its settings into a plain one.
 */
public class TextChatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the item view; used for Glide avatar requests.
     */
    public Context context;
    
    // 布局引用
    public View mainContent;
    public TextView timeText;
    /**
     * Typed as CircleImageView; bind applies skin URLs only when it is also a
     * SkinnableCircleImageView.
     */
    public CircleImageView headerImage;
    public View contentLayout;
    public TextView contentText;
    public View receiveLayout;
    
    // 菜单相关
    public ActionMode actionMode;
    
    public TextChatViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        
        // 初始化布局引用
        mainContent = itemView.findViewById(R.id.main_content);
        timeText = itemView.findViewById(R.id.item_tv_time);
        headerImage = itemView.findViewById(R.id.chat_item_header);
        contentLayout = itemView.findViewById(R.id.chat_item_layout_content);
        contentText = itemView.findViewById(R.id.chat_item_content_text);
        receiveLayout = itemView.findViewById(R.id.ll_text_receive);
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
     * 解析HTML字符串并替换UrlSpan
     * @param htmlText 需要解析的HTML文本
     * @return 处理后的CharSequence
     */
    public final CharSequence parseHtml(String htmlText) {
        // Wraps the Html.fromHtml result in a SpannableStringBuilder because spans must be removed
        // and added, then returns that builder.
        Spanned spanned;
        // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the deprecated
        // single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(htmlText);
        }
        
        // 将Spanned转为SpannableStringBuilder，方便修改
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        
        // 获取所有URLSpan并替换为UrlSpan
        URLSpan[] urlSpans = builder.getSpans(0, spanned.length(), URLSpan.class);
        // The spans are collected into an array before the loop, so replacing them does not
        // disturb the iteration; text without links yields an empty array and stays unchanged.
        for (URLSpan urlSpan :urlSpans) {
            replaceUrlSpan(builder, urlSpan);
        }
        
        return builder;
    }
    
    /**
     * 替换URLSpan为UrlSpan
     * @param builder 可编辑的Spannable
     * @param oldSpan 旧的URLSpan
     */
    public final void replaceUrlSpan(SpannableStringBuilder builder, URLSpan oldSpan) {
        // Range and flags are read before removeSpan, because a removed span no longer reports its
        // start and end.
        int start = builder.getSpanStart(oldSpan);
        int end = builder.getSpanEnd(oldSpan);
        int flags = builder.getSpanFlags(oldSpan);
        
        // 创建新的UrlSpan
        UrlSpan newSpan = new UrlSpan(oldSpan.getURL());
        // 使用FeedBackChatListActivity中定义的linkColor
        newSpan.setColor(FeedBackChatListActivity.linkColor);
        
        // 移除旧的URLSpan并应用新的UrlSpan
        builder.removeSpan(oldSpan);
        // The new span covers the same range with the same flags, so the linked text is unchanged
        // and only the span class and color differ.
        builder.setSpan(newSpan, start, end, flags);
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
        // is reset to 0 for recycled holders.
        if (position == 0 && timeText.getVisibility() == View.GONE) {
            lp.topMargin = (int) (app.common.ResourceUtils.getDimension(R.dimen.qb_px_15));
        } else {
            lp.topMargin = 0;
        }
        mainContent.setLayoutParams(lp);
        String avatarPath = item.getAvatarUrl();
        // Logged-in users see the avatar for the current skin; skinnable views also get both URLs
        // and the chosen one. Otherwise the launcher icon is set.
        if (UserSession.isLoggedIn()) {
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
        // Rows whose user type differs from userType get qb_px_25 below them; matching rows get
        // qb_px_15.
        int bottom = item.getUserType() != userType ? app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_25) : app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_15);
        lp = (LinearLayout.LayoutParams) mainContent.getLayoutParams();
        lp.bottomMargin = bottom;
        mainContent.setLayoutParams(lp);
        String isRichText = item.getIsRichText();
        String content = item.getContent();
        // Only the exact string "1" marks rich text; null or any other value takes the plain
        // branch.
        if (TextUtils.equals("1", isRichText)) {
            contentText.setPadding(ChatAdapter.PADDING_LARGE, ChatAdapter.PADDING_MEDIUM, ChatAdapter.MARGIN_MEDIUM, ChatAdapter.PADDING_MEDIUM);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.common.ResourceUtils.getDimension(io.galvafen.utils.R.dimen.font_14));
            // LinkMovementMethod makes the UrlSpans from parseHtml respond to taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence charSequence = parseHtml(content);
            contentText.setText(charSequence);
            contentText.setLineSpacing(0, 1.5f);
        } else {
            contentText.setPadding(ChatAdapter.PADDING_LARGE, ChatAdapter.PADDING_MEDIUM, ChatAdapter.MARGIN_MEDIUM, ChatAdapter.PADDING_MEDIUM);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.common.ResourceUtils.getDimension(io.galvafen.utils.R.dimen.font_15));
            // Cleared for plain text so a holder last bound to rich text stops handling link taps.
            contentText.setMovementMethod(null);
            contentText.setText(content);
            contentText.setLineSpacing(0, 1.1f);
        }
        
        // Replaced on each bind so the listener always acts on this holder's current receive area.
        receiveLayout.setOnClickListener(v -> requestReceiveFocus(v));
    }
    
    /**
     * The first row's case goes to showSendTime; later rows show the send time only when its day
     * differs from pushDate's day.
     */
    public final void updateTime(ChatDataBean item, int position, String pushDate) {
        item.getContent();
        if (position == 0) {
            // 第一条消息，显示时间
            showSendTime(item);
        } else {
            // 后续消息，比较日期
            String sendDate = item.getSendDate();
            long pushTime = 0;
            try {
                // Parse failures, including a null string, leave the value at 0 instead of
                // throwing, so a bad pushDate counts as day 0.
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
    
    /**
     * An empty or null sendDate hides the header directly; an unparsable one reaches showTime as 0
     * and is hidden there.
     */
    public final void showSendTime(ChatDataBean item) {
        String sendDate = item.getSendDate();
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
    }
    
    // 清除文本选择菜单回调并重置 ActionMode
    public void clearActionMode() {
        // Removes the custom selection-menu callback from contentText and forgets the stored mode.
        contentText.setCustomSelectionActionModeCallback(null);
        actionMode = null;
    }
    
    /**
     * Returns the stored mode, which is null after clearActionMode.
     */
    public ActionMode getActionMode() {
        return actionMode;
    }
}
