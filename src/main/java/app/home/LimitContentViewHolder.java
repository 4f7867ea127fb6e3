/*
 * Binds one item of a limited-content list: a cover image, a video badge, author, title and
 * subtitle, and a tap that opens the content in ClassBookActivity. bind() also sets the row's
 * margins by position, using the spacing values read in the constructor and the list size that
 * callers pass in through setItemCount before binding.
 */
package app.home;

import app.util.ClickDebouncer;


import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.LimitContentBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

public class LimitContentViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView cover;
    public ImageView videoIcon;
    public TextView author;
    public TextView title;
    public TextView subtitle;
    public TextView limitText;
    public View rootView;

    /**
     * Total number of rows; bind() treats position itemCount - 1 as the last row. It stays 0 until
     * setItemCount is called, and in that case every row after the first takes the last-row bottom
     * margin.
     */
    public int itemCount;

    /**
     * Pixel sizes of dp_10 and dp_20, resolved once per holder.
     */
    public int smallSpacing;
    public int largeSpacing;

    public LimitContentViewHolder(@NonNull View itemView) {
        super(itemView);

        context = itemView.getContext();
        cover = itemView.findViewById(R.id.cover);
        videoIcon = itemView.findViewById(R.id.video_icon);
        author = itemView.findViewById(R.id.author);
        title = itemView.findViewById(androidx.media.R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        limitText = itemView.findViewById(R.id.tv_limit);
        rootView = itemView.findViewById(R.id.view_root);

        smallSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        largeSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);
    }

    public void bind(LimitContentBean item, int position) {
        // The cast needs rootView to be the view attached to the RecyclerView. isMarginChanged
        // tracks whether any margin differs, so setLayoutParams, which requests a new layout, runs
        // only when something changed.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        boolean isMarginChanged = false;
        // Start and end margins are always the large spacing, whatever the position.
        if (params.getMarginEnd() != largeSpacing) {
            params.setMarginEnd(largeSpacing);
            isMarginChanged = true;
        }

        if (params.getMarginStart() != largeSpacing) {
            params.setMarginStart(largeSpacing);
            isMarginChanged = true;
        }

        // Example with itemCount 3: position 0 gets a 20dp top and 10dp bottom margin, position 1
        // gets 10dp top and 10dp bottom, and position 2 is last and gets 10dp top and 20dp bottom.
        // A list with a single item goes through this first-row branch, so that item ends with a
        // 10dp bottom margin.
        if (position == 0) {
            if (params.topMargin != largeSpacing) {
                params.topMargin = largeSpacing;
                isMarginChanged = true;
            }
            if (params.bottomMargin != smallSpacing) {
                params.bottomMargin = smallSpacing;
                isMarginChanged = true;
            }
        } else {
            if (params.topMargin != smallSpacing) {
                params.topMargin = smallSpacing;
                isMarginChanged = true;
            }
            if (position < itemCount - 1) {
                if (params.bottomMargin != smallSpacing) {
                    params.bottomMargin = smallSpacing;
                    isMarginChanged = true;
                }
            } else {
                if (params.bottomMargin != largeSpacing) {
                    params.bottomMargin = largeSpacing;
                    isMarginChanged = true;
                }
            }
        }


        if (isMarginChanged) {
            rootView.setLayoutParams(params);
        }

        // The lambda captures this bind's item, which is why the listener is set again on every
        // bind.
        rootView.setOnClickListener(v -> onItemClick(item, v));


        GlideHelper.displayDrawable(getContext(), cover, item.getSmallBackgroundImg(),
                new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        // Only media type "1" hides the video icon; every other value, including an empty one,
        // shows it.
        if (!item.getMediaType().equals("1")) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        author.setText(item.getAuthor());
        title.setText(item.getArticleTitle());
        subtitle.setText(item.getSubtitle());
    }

    private void onItemClick(LimitContentBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Opens the content by its id, passing an empty source string.
        ClassBookActivity.startWithSource(getContext(), item.getContentId(), "");
    }

    public Context getContext() {
        return context;
    }

    /**
     * Call this with the current list size before bind(), or the last-row margin will be wrong.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
