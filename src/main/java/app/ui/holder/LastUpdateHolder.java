/*
 * Renders one recently updated book: cover, author, title, subtitle, status text, a video or
 * podcast badge, and one row per updated part with its title, duration, optional tag and up to
 * three listener avatars. bind fills the card and then reconciles the children of updateLayout
 * with the part list, reusing rows from earlier binds and removing or inflating only the
 * difference. Taps on the book open the item's link URL, and taps on a part row open that part's
 * link, both through WebViewHelper after a debounce check. Both click paths cast the cover view's
 * context to Activity.
 */
package app.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.util.ClickDebouncer;

import com.bumptech.glide.load.DecodeFormat;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.LastUpdateBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableRoundRectangleView;

import java.util.List;

public class LastUpdateHolder extends AbstractItem<LastUpdateBean> {

    public ImageView bookCover;
    public View coverImage;
    public ImageView bookVideoIcon, podCastIcon;
    public TextView bookTitle, bookSubtitle, bookFrequency, bookAuthor;
    public View rootView, scrollContent, contentLayout, bookLayout;
    public LinearLayout updateLayout;

    /**
     * Returns without action on a debounced click, a null item, or a null or empty link; otherwise
     * opens the link with the cover view's context cast to Activity.
     */
    private void onBookClick(LastUpdateBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (item == null) {
            return;
        }
        String linkUrl = item.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) bookCover.getContext(), linkUrl);
    }

    /**
     * Same steps as onBookClick, for one part, with an extra return when the context is null.
     */
    private void onPartClick(LastUpdateBean.PartBean partbean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (partbean == null) {
            return;
        }
        String linkUrl = partbean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        Context activity = bookCover.getContext();
        if (activity == null) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) activity, linkUrl);
    }

    @Override
    public void initView() {
        rootView = getView().findViewById( R.id.root_view);
        scrollContent = getView().findViewById( R.id.sl_content);
        contentLayout = getView().findViewById( R.id.ll_content);
        bookLayout = getView().findViewById( R.id.book_layout);
        coverImage = getView().findViewById( R.id.img);
        bookCover = (ImageView) getView().findViewById( R.id.book_cover);
        bookVideoIcon = (ImageView) getView().findViewById( R.id.book_video_icon);
        podCastIcon = (ImageView) getView().findViewById( R.id.pod_cast_icon);
        bookAuthor = (TextView) getView().findViewById( R.id.book_author);
        bookTitle = (TextView) getView().findViewById( R.id.book_title);
        bookSubtitle = (TextView) getView().findViewById( R.id.book_subtitle);
        bookFrequency = (TextView) getView().findViewById( R.id.book_frequency);
        updateLayout = (LinearLayout) getView().findViewById( R.id.ll_update);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_page_last_update;
    }

    @Override
    public void bind(LastUpdateBean item, int position) {
        // A null item returns before anything is set, so the views keep whatever the previous bind
        // put there.
        if (item == null) {
            return;
        }
        // PREFER_RGB_565 asks Glide for 2 bytes per pixel instead of the 4 of ARGB_8888, halving
        // the cover bitmap's memory.
        GlideHelper.displayDrawable(bookCover.getContext(), bookCover, item.getBackgroundImg(), new RequestOptions()
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable( R.color.color_bg_EDEDED)));
        bookAuthor.setText(item.getAuthor());
        bookTitle.setText(item.getTitle());
        bookSubtitle.setText(item.getSubTitle());
        bookFrequency.setText(item.getStatus());
        String type = item.getMediaTypeEn();
        // Podcast content shows only the podcast badge; otherwise the video badge shows only when
        // the English media type is exactly "video". INVISIBLE rather than GONE keeps each badge's
        // space reserved, so the layout does not shift between rows.
        if (!AppContext.getInstance().isPodcastContent(item.getContentId())) {
            if (TextUtils.equals("video", type)) {
                bookVideoIcon.setVisibility(View.VISIBLE);
            } else {
                bookVideoIcon.setVisibility(View.INVISIBLE);
            }
            podCastIcon.setVisibility(View.INVISIBLE);
        } else {
            podCastIcon.setVisibility(View.VISIBLE);
            bookVideoIcon.setVisibility(View.INVISIBLE);
        }
        bookLayout.setOnClickListener(view -> onBookClick(item, view));

        List<LastUpdateBean.PartBean> list = item.getParts();
        // With no parts, every row is removed and the method returns before any part listener is
        // set.
        if (list == null || list.isEmpty()) {
            updateLayout.removeAllViews();
            return;
        }
        // Reuse existing part rows, removing or inflating rows to match the part count
        int count = updateLayout.getChildCount();
        int partCount = list.size();
        // For example, with 5 rows and 3 parts, del is 2 and removeViews(3, 2) drops the last two,
        // keeping rows 0 to 2 for reuse; with 2 rows and 4 parts, two more rows are inflated.
        if (count > partCount) {
            int del = count - partCount;
            updateLayout.removeViews(count - del, del);
        } else if (count < partCount) {
            int addCount = partCount - count;
            for (int i = 0; i < addCount; i++) {
                // The row is inflated with a null parent and then added, so its layout params come
                // from addView's defaults rather than from the root attributes of the row layout.
                View view = View.inflate((Activity) (bookCover.getContext()), R.layout.layout_item_last_update, null);
                updateLayout.addView(view);
            }
        }
        // After reconciliation, child i exists for every i below partCount, so getChildAt does not
        // return null here. Every view in a row is set or cleared on each pass because rows are
        // reused across binds.
        for (int i = 0; i < partCount; i++) {
            View itemView = updateLayout.getChildAt(i);
            // Final so the click lambda below captures this part and not a later loop value.
            final LastUpdateBean.PartBean part = list.get(i);
            View contentView = itemView.findViewById( R.id.content_view);
            TextView titleTV = itemView.findViewById( R.id.tv_part_title);
            TextView timeTV = itemView.findViewById( R.id.tv_time);
            TextView flagTV = itemView.findViewById( R.id.tv_flag);
            View clListener = itemView.findViewById( R.id.cl_listener);
            SkinnableRoundRectangleView person1 = (SkinnableRoundRectangleView) itemView.findViewById( R.id.person1);
            SkinnableRoundRectangleView person2 = (SkinnableRoundRectangleView) itemView.findViewById( R.id.person2);
            SkinnableRoundRectangleView person3 = (SkinnableRoundRectangleView) itemView.findViewById( R.id.person3);
            titleTV.setText(part.getTitle());
            timeTV.setText(part.getDurationStr());
            // The tag is cleared as well as hidden so a reused row keeps no earlier text.
            if (!TextUtils.isEmpty(part.getTag())) {
                flagTV.setText(part.getTag());
                flagTV.setVisibility(View.VISIBLE);
            } else {
                flagTV.setVisibility(View.INVISIBLE);
                flagTV.setText("");
            }
            List<String> listener = part.getListening();
            // No listeners hides all three avatars and their container and clears the images, so a
            // reused row cannot show earlier avatars.
            if (listener == null || listener.isEmpty()) {
                person1.setVisibility(View.INVISIBLE);
                person2.setVisibility(View.INVISIBLE);
                person3.setVisibility(View.INVISIBLE);
                person1.setImageDrawable(null);
                person2.setImageDrawable(null);
                person3.setImageDrawable(null);
                clListener.setVisibility(View.INVISIBLE);
            } else {
                // When the list is non-empty, the first avatar is always filled. For example, size
                // 2 fills person1 and person2 and clears person3 in the size > 2 check; size 1
                // hides person2 and person3.
                int size = listener.size();
                String url = listener.get(0);
                // circleCrop gives round avatars, and the grey colour is the placeholder while
                // each one loads.
                GlideHelper.displayDrawable(bookCover.getContext(), person1, url, new RequestOptions()
                        .dontAnimate()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .circleCrop()
                        .placeholder(R.color.color_bg_EDEDED), new GlideHelper.DrawableViewTarget<>(person1));
                person1.setVisibility(View.VISIBLE);
                if (size > 1) {
                    String url1 = listener.get(1);
                    GlideHelper.displayDrawable(bookCover.getContext(), person2, url1, new RequestOptions()
                            .dontAnimate()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .circleCrop()
                            .placeholder(R.color.color_bg_EDEDED), new GlideHelper.DrawableViewTarget<>(person2));
                    person2.setVisibility(View.VISIBLE);
                } else {
                    person2.setImageDrawable(null);
                    person2.setVisibility(View.INVISIBLE);
                    person3.setVisibility(View.INVISIBLE);
                }
                if (size > 2) {
                    String url2 = listener.get(2);
                    GlideHelper.displayDrawable(bookCover.getContext(), person3, url2, new RequestOptions()
                            .dontAnimate()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .circleCrop()
                            .placeholder(R.color.color_bg_EDEDED), new GlideHelper.DrawableViewTarget<>(person3));
                    person3.setVisibility(View.VISIBLE);
                } else {
                    person3.setImageDrawable(null);
                    person3.setVisibility(View.INVISIBLE);
                }
                clListener.setVisibility(View.VISIBLE);
            }
            // One listener is shared by the row and its content view, so a tap on either opens the
            // same part link.
            View.OnClickListener listener1 = v -> {
                onPartClick(part, v);
            };
            itemView.setOnClickListener(listener1);
            contentView.setOnClickListener(listener1);
        }
    }
}
