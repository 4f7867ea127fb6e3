/*
 * Shows a vertical list of hot speakers, each with an avatar, a name and a description, inside one
 * `LinearLayout` row. `bind` brings the number of child views in line with the speaker count and
 * then fills each child in order. Child views are inflated or removed as needed and otherwise
 * reused. Each child's click opens the speaker's link through `openLink`.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HotSpeakerBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.List;

/**
 * 热门讲者
 */
public class HotSpeakerViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public LinearLayout rootLayout;

    public HotSpeakerViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootLayout = itemView.findViewById(R.id.ll_root);
    }

    /**
     * Opens only when the tap is not debounced, the view's context is an Activity that is neither
     * finishing nor destroyed, and the URL is non-empty.
     */
    public static void openLink(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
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
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }

    public void bind(BramevioBean data, int position) {
        List<HotSpeakerBean> hotSpeakers = data.getHotSpeakerBeans();
        // A null or empty list returns at once and leaves the children from an earlier bind
        // showing.
        if (hotSpeakers == null || hotSpeakers.isEmpty()) {
            return;
        }
        int size = hotSpeakers.size();

        int rootSize = rootLayout.getChildCount();
        // Child count is reconciled with the list size. For example, 5 speakers and 3 children
        // inflate 2 more, while 2 speakers and 4 children remove the children at indexes 2 and 3.
        if (size > rootSize) {
            int different = size - rootSize;
            different = Math.abs(different);
            for (int i = 0; i < different; i++) {
                // Inflating with a null parent drops the layout_ attributes of the item layout's
                // root, so the LinearLayout gives each child its default params.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_item_hot_speaker, null);
                rootLayout.addView(view);
            }
        } else if (size < rootSize) {
            int different = size - rootSize;
            different = Math.abs(different);
            rootLayout.removeViews(size, different);
        }


        for (int i = 0; i < size; i++) {
            HotSpeakerBean hotSpeakerBean = hotSpeakers.get(i);
            View itemView = rootLayout.getChildAt(i);
            ImageView authorImg = itemView.findViewById(R.id.iv_author);
            TextView nameText = itemView.findViewById(R.id.tv_author);
            TextView descText = itemView.findViewById(R.id.tv_desc);

            String avatar = hotSpeakerBean.getAvatar();
            // An empty avatar sets the default image directly instead of starting a load.
            if (!TextUtils.isEmpty(avatar)) {
                GlideHelper.displayDrawable(context, authorImg, avatar,
                        new RequestOptions()
                                .dontAnimate()
                                .circleCrop()
                                .placeholder(R.drawable.ic_default_avatar),
                                new GlideHelper.DrawableViewTarget<>(authorImg));
            } else {
                authorImg.setImageResource(R.drawable.ic_default_avatar);
            }
            nameText.setText(hotSpeakerBean.getName());
            descText.setText(hotSpeakerBean.getTextDesc());

            String url = hotSpeakerBean.getLinkUrl();
            itemView.setOnClickListener((v) -> openLink(url, v));
        }
    }
}
