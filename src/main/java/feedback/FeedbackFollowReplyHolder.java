/*
 * Fills a feedback row that shows only the creation time and the latest reply, and opens the
 * item's link on tap. bind resets the list margins for recycling, writes the time and the reply
 * text, toggles the unread marker from the read flag, and replaces the click listener. A tap that
 * passes every guard sets the bean's read flag to "1" and hides the marker. That flag then keeps
 * the marker hidden on later binds.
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
public class FeedbackFollowReplyHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public View itemRoot;
    public TextView timeView;
    public TextView replyView;
    /**
     * Visible whenever the item's read flag is not exactly "1".
     */
    public Group replyGroup;

    /**
     * Pixel sizes read once in the constructor. Every row gets topSpacing, and only the last row
     * gets bottomSpacing.
     */
    public int topSpacing;
    public int bottomSpacing;

    public FeedbackFollowReplyHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root);
        itemRoot = itemView.findViewById(R.id.item_root);
        timeView = itemView.findViewById(R.id.tv_time);
        replyView = itemView.findViewById(R.id.tv_name);
        replyGroup = itemView.findViewById(R.id.gp_reply);

        topSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        bottomSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_60);
        // Params may be null before attachment, so this only seeds the top margin. bind reapplies
        // both margins.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            params.topMargin = topSpacing;
        }
    }

    private void onItemClick(FeedBackFollowItem bean, View view) {
        // Fast repeat taps, an empty bean, an empty link or an unusable Activity all return
        // without marking the item read.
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
        // Marking the bean keeps the marker hidden when the row is rebound after returning to the
        // list.
        bean.setIsRead("1");
        replyGroup.setVisibility(View.GONE);

        WebViewHelper.openNativeUrl(activity, linkUrl);
    }

    @SuppressLint("SetTextI18n")
    public void bind(FeedBackFollowItem data, int position, int dateListSize) {
        // With no rows there is nothing to lay out, so the holder keeps its previous content.
        if (dateListSize == 0) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            if (params.topMargin != topSpacing) {
                params.topMargin = topSpacing;
            }
            // Only the final position gets the large bottom gap. For 3 items, position 2 gets
            // bottomSpacing and positions 0 and 1 get 0.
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
        LastReplyBean lastReply = data.getLastReply();

        if (!TextUtils.isEmpty(data.getCreatedAt())) {
            // The creation value has "000" appended, multiplying it by 1000 as a numeric string,
            // before being formatted as year-month-day and time.
            timeView.setText("反馈时间：" + DateUtils2.formatDateWithPattern(data.getCreatedAt() + "000", "yyyy-MM-dd HH:mm:ss"));
        }
        if (lastReply != null) {
            // The reply text is shown even when its content is empty. Without a last reply the
            // view is cleared so recycled text does not linger.
            replyView.setText(Html.fromHtml(lastReply.getContent()));
        } else {
            replyView.setText("");
        }
        if (TextUtils.equals("1", data.getIsRead())) {
            replyGroup.setVisibility(View.GONE);
        } else {
            replyGroup.setVisibility(View.VISIBLE);
        }
        // Re-registering on each bind ties the tap to the bean currently bound to this holder.
        rootView.setOnClickListener(view -> onItemClick(data, view));
    }
}
