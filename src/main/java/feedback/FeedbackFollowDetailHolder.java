/*
 * Fills one feedback follow-up row with the item's title, content, creation time and latest reply,
 * and opens the item's link when the row is tapped. Each bind resets the row's margins, shows or
 * hides the unread marker from the item's read flag, and installs a fresh click listener. A tap
 * that passes every guard marks the bean itself as read and hides the marker before navigating.
 * Later binds of the same bean therefore show it as read.
 */
package feedback;

import app.common.EmptyUtils;

import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.DateUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FeedBackFollowItem;
import com.elrelor.android.newFramework.model.bean.LastReplyBean;

/**
 * 获取工单Holder
 */
public class FeedbackFollowDetailHolder extends RecyclerView.ViewHolder {
    /**
     * Row view whose RecyclerView layout params carry the list margins and which receives taps.
     */
    public View rootView;
    public View itemRoot;
    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    public TextView replyView;
    /**
     * Shown while the item's read flag is anything other than "1". It is hidden on bind for read
     * items and right away on a tap that passes every guard.
     */
    public Group replyGroup;
    /**
     * Visible only when a latest reply exists and its content is non-empty.
     */
    public Group dashGroup;

    /**
     * Pixel sizes resolved once per holder. topSpacing goes on every row and bottomSpacing only on
     * the last row.
     */
    public int topSpacing;
    public int bottomSpacing;

    public FeedbackFollowDetailHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root);
        itemRoot = itemView.findViewById(R.id.item_root);
        timeView = itemView.findViewById(R.id.tv_time);
        replyGroup = itemView.findViewById(R.id.gp_reply);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        replyView = itemView.findViewById(R.id.tv_name);
        dashGroup = itemView.findViewById(R.id.gp_dash);

        topSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        bottomSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_60);
        // Layout params can be null before the row is attached, so only a default top margin is
        // set here, and only when params exist. bind applies the full margins again each time.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            params.topMargin = topSpacing;
        }
    }

    private void onItemClick(FeedBackFollowItem bean, View view) {
        // Every guard returns silently. Fast repeat taps, an empty bean, a missing link, a
        // non-Activity context or a finishing or destroyed Activity all skip navigation and leave
        // the read state untouched.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (EmptyUtils.isEmptyObject(bean)) {
            return;
        }
        String linkUrl = bean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The read flag is written into the bean, so the marker stays hidden on later rebinds. The
        // group is hidden directly because a tap causes no rebind.
        bean.setIsRead("1");
        replyGroup.setVisibility(View.GONE);

        WebViewHelper.openNativeUrl(activity, linkUrl);
    }

    @SuppressLint("SetTextI18n")
    public void bind(FeedBackFollowItem data, int position, int dateListSize) {
        if (data == null) {
            return;
        }
        // An empty list leaves the row exactly as it was last bound.
        if (dateListSize == 0) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            if (params.topMargin != topSpacing) {
                params.topMargin = topSpacing;
            }
            // Margins are reset in both directions because holders are recycled. With dateListSize
            // 5, position 4 gets bottomSpacing and positions 0 to 3 get 0, even if this holder
            // last served the final row.
            if (position == dateListSize - 1) {
                if (params.bottomMargin != bottomSpacing) {
                    params.bottomMargin = bottomSpacing;
                }
            } else {
                if (params.bottomMargin != 0) {
                    params.bottomMargin = 0;
                }
            }
            rootView.setLayoutParams(params);
        }
        // Html.fromHtml renders any markup in the title and content instead of showing it
        // literally.
        titleView.setText(Html.fromHtml(data.getQuestionType()));
        contentView.setText(Html.fromHtml(data.getContent()));
        if (TextUtils.equals("1", data.getIsRead())) {
            replyGroup.setVisibility(View.GONE);
        } else {
            replyGroup.setVisibility(View.VISIBLE);
        }
        LastReplyBean lastReply = data.getLastReply();

        if (!TextUtils.isEmpty(data.getCreatedAt())) {
            // Appending "000" multiplies the numeric string by 1000 before formatting, e.g. "42"
            // becomes "42000".
            timeView.setText("反馈时间：" +DateUtils2.formatDateWithPattern(data.getCreatedAt() + "000", "yyyy-MM-dd HH:mm:ss"));
        }
        if (lastReply != null) {
            replyView.setText(Html.fromHtml(lastReply.getContent()));
            if (!TextUtils.isEmpty(lastReply.getContent())) {
                dashGroup.setVisibility(View.VISIBLE);
            } else {
                dashGroup.setVisibility(View.GONE);
            }
        } else {
            // Clearing the text stops a recycled row from showing another item's reply.
            replyView.setText("");
            dashGroup.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a tap always acts on the bean currently
        // bound.
        rootView.setOnClickListener(v -> onItemClick(data, v));
    }
}
