/*
 * Binds a sent text message row: time header, spacing, avatar, message body and sending status.
 * The body is shown as plain text, or, when the message is flagged as rich, as HTML whose links
 * are swapped for colored UrlSpan links and made clickable through LinkMovementMethod. Because the
 * holder is recycled, each bind resets padding, text size, movement method and line spacing in
 * both branches. A custom selection callback keeps the current text-selection ActionMode in a
 * field that callers read through getActionMode and that unbind clears.
 */
package chat.holder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatAdapter;
import app.common.ResourceUtils;
import app.span.UrlSpan;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircleImageView;

import app.user.UserSession;

/**
 * 发送文本类型消息viewholder
 */
public class TextMessageViewHolder extends RecyclerView.ViewHolder {

    public View mainContent;
    public TextView timeView;
    public CircleImageView avatar;
    public View contentLayout;
    public TextView contentText;
    public ImageView failIcon;
    public ProgressBar progressBar;
    public ActionMode actionMode;
    public Context context;
    public View sendLayout;
    /**
     * The movement method the TextView had when inflated; it is restored for plain messages so a
     * recycled holder does not keep link handling from a rich message.
     */
    private MovementMethod defaultMovementMethod;
    public TextMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        mainContent = itemView.findViewById(R.id.main_content);
        timeView = itemView.findViewById(R.id.item_tv_time);
        avatar = (CircleImageView) itemView.findViewById(R.id.chat_item_header);
        contentLayout = itemView.findViewById(R.id.chat_item_layout_content);
        contentText = (TextView) itemView.findViewById(R.id.chat_item_content_text);
        defaultMovementMethod = contentText.getMovementMethod();
        failIcon = (ImageView) itemView.findViewById(R.id.chat_item_fail);
        progressBar = (ProgressBar) itemView.findViewById(R.id.chat_item_progress);
        sendLayout = itemView.findViewById(R.id.ll_text_send);
    }

    public void bind(ChatDataBean msg, int position, int loginUserType, String firstDate) {
        String content = msg.getContent();
        //第一条消息且不显示时间时增加顶部间距
        bindTime(msg, position, firstDate);
        LinearLayout.LayoutParams mainContentParams = (LinearLayout.LayoutParams)mainContent.getLayoutParams();
        if (position == 0 && timeView.getVisibility() == View.GONE){
            mainContentParams.topMargin = (int) ResourceUtils.getDimension(R.dimen.qb_px_15);
        }else {
            mainContentParams.topMargin = 0;
        }
        mainContent.setLayoutParams(mainContentParams);
        //获取头像
        if (UserSession.isLoggedIn()) {
            String avatarUrl = msg.getAvatarUrl();
            GlideHelper.displayDrawable(context, avatar, avatarUrl,
                    new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.drawable.ic_default_avatar)));
        } else {
            avatar.setImageResource(R.drawable.ic_default_avatar);
        }
        // Rows from a user type other than the logged-in one get the qb_px_25 bottom gap, the
        // others qb_px_15.
        int bottomMargin = msg.getUserType() != loginUserType
                ? ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_25)
                : ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_15);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mainContent.getLayoutParams();
        params.bottomMargin = bottomMargin;
        mainContent.setLayoutParams(params);
        //显示内容
        contentText.setText(msg.getContent());
        String isRichText = msg.getIsRichText();
        // Only the exact string "1" selects rich text; null or any other value is plain. Rich
        // messages use font_14 with 1.5 line spacing, plain ones font_15 with 1.1.
        if(TextUtils.equals("1", isRichText)){
            contentText.setPadding(ChatAdapter.PADDING_LARGE, ChatAdapter.PADDING_MEDIUM, ChatAdapter.MARGIN_MEDIUM, ChatAdapter.PADDING_MEDIUM);
            //富文本
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(io.galvafen.utils.R.dimen.font_14));
            // LinkMovementMethod is needed so taps on the spans built by parseRichText reach those
            // spans.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(parseRichText(content));
            contentText.setLineSpacing(0, 1.5f);
        }else{
            contentText.setPadding(ChatAdapter.PADDING_LARGE, ChatAdapter.PADDING_MEDIUM, ChatAdapter.MARGIN_MEDIUM, ChatAdapter.PADDING_MEDIUM);
            //普通文本
            float contentSize = ResourceUtils.getDimension(io.galvafen.utils.R.dimen.font_15);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
            contentText.setMovementMethod(defaultMovementMethod);
            contentText.setText(content);
            contentText.setLineSpacing(0, 1.1f);
        }
        // A new callback is installed on every bind and captures this holder.
        contentText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Storing the mode lets outside code finish an open selection; returning true lets
                // the selection mode start.
                actionMode = mode;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false here reports no menu change, and onActionItemClicked returning
                // false leaves item handling to the default behavior.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Cleared when the selection ends, so getActionMode returns null while nothing is
                // selected.
                actionMode = null;
            }
        });

        //显示消息状态
        int sentStatus = msg.getSentStatus();
        // Status values other than 0, -1 and 1 keep the visibility from the previous binding.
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

        sendLayout.setOnClickListener((view) -> {
            focusView(view);
            //点击事件
        });
    }

    /**
     * Makes the send bubble clickable and focusable in touch mode, then moves focus onto it.
     */
    private void focusView(View view){
        sendLayout.setClickable(true);
        sendLayout.setFocusable(true);
        sendLayout.setFocusableInTouchMode(true);
        sendLayout.requestFocus();
    }
    /**
     * Span bounds and flags are read before removeSpan, since a removed span no longer reports its
     * position. The replacement covers the same range with the same flags and takes its color from
     * FeedBackChatListActivity.linkColor.
     */
    public final void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan urlSpan) {
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);
        int flags = ssb.getSpanFlags(urlSpan);
        UrlSpan urlSpanR = new UrlSpan(urlSpan.getURL());
        urlSpanR.setColor(FeedBackChatListActivity.linkColor);
        ssb.removeSpan(urlSpan);
        ssb.setSpan(urlSpanR, start, end, flags);
    }
    /**
     * 超链接跳转
     */
    public final CharSequence parseRichText(String richText){
        Spanned spanned;
        // On API 24 and above the compact HTML mode is used; older versions fall back to the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(richText, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(richText);
        }
        //让超链接生效
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        // getSpans returns an array, so spans can be removed from and added to ssb while looping
        // over it.
        URLSpan[] urlSpans = ssb.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            replaceUrlSpan(ssb, urlSpan);
        }
        return ssb;
    }

    /**
     * Position 0 always uses its own send date. Later rows show the date only when sendDate /
     * 86400 differs from firstDate / 86400; for example 90000 and 100000 both give 1, so the time
     * stays hidden.
     */
    public final void bindTime(ChatDataBean msg, int position, String firstDate) {
        String content = msg.getContent();
        if(position == 0){
            bindTimeFromSendDate(msg);
        }else{
            String sendDate = msg.getSendDate();
            long todayFirstDate = 0;
            try {
                todayFirstDate = Long.parseLong(firstDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A null or non-numeric date becomes 0 and ends up hidden, either by matching
            // firstDate's bucket or through showTime rejecting 0.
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
     * Zero or negative times hide the header; positive ones are formatted by
     * ChatAdapter.formatMessageTime.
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
     * 时间使用sendDate
     */
    public final void bindTimeFromSendDate(ChatDataBean msg) {
        String sendDate = msg.getSendDate();
        // An empty date hides the header; an unparseable one becomes 0 and is then hidden by
        // showTime.
        if (!TextUtils.isEmpty(sendDate)) {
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
    }

    /**
     * Drops the selection callback and the stored mode, so the holder keeps no reference to a
     * selection session once unbound.
     */
    public void unbind() {
        contentText.setCustomSelectionActionModeCallback(null);
        actionMode = null;
    }

    /**
     * Null when no text selection is active.
     */
    public ActionMode getActionMode() {
        return actionMode;
    }
}
