/*
 * Binds one item of the horizontal last-update list: cover, author, title, status, a video or
 * podcast badge and up to two part rows, each with up to three listener avatars. bind picks the
 * edge margins from the position and pads the parts to two with placeholders. It then reuses or
 * inflates the row views and wires the clicks. A book tap goes to onBookClick, which stores the
 * ids in AppContext, tracks the tap and opens the bean's link. A tap on a real part row opens that
 * part's link through onPartClick.
 */
package app.home;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.router.WebViewHelper;
import app.common.EmptyUtils;
import app.common.ResourceUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.LastUpdateBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableRoundRectangleView;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class LastUpdateViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View view;
    public View rootView;
    public View scrollContent;
    public View contentLayout;        //内容布局
    public View bookLayout;           //书籍布局
    public ImageView coverImage;      //书籍封面（背景图）
    public View coverContainer;       //书籍封面容器
    public TextView authorView;          // 作者
    public TextView titleView;            // 书名
    public TextView subtitleView;        // 副标题
    public TextView frequencyView;    // 更新状态
    public LinearLayout updateContainer;  //章节内容布局
    public ImageView videoIcon;           //是否为视频的标识
    public ImageView podcastIcon;         //是否为播客的标识

    public LastUpdateViewHolder(View view) {
        super(view);
        this.view = view;
        context = view.getContext();
        rootView = view.findViewById(R.id.root_view);
        scrollContent = view.findViewById(R.id.sl_content);
        contentLayout = view.findViewById(R.id.ll_content);
        bookLayout = view.findViewById(R.id.book_layout);
        coverContainer = view.findViewById(R.id.img);
        coverImage = view.findViewById(R.id.book_cover);
        videoIcon = view.findViewById(R.id.book_video_icon);
        podcastIcon = view.findViewById(R.id.pod_cast_icon);
        authorView = view.findViewById(R.id.book_author);
        titleView = view.findViewById(R.id.book_title);
        subtitleView = view.findViewById(R.id.book_subtitle);
        frequencyView = view.findViewById(R.id.book_frequency);
        updateContainer = view.findViewById(R.id.ll_update);
    }

    public void bind(final LastUpdateBean bean, String modelId, String extraId, String cardId, int position, int itemCount) {
        // A null bean or a non-positive item count leaves the views as they were.
        if (bean == null) {
            return;
        }
        if (itemCount <= 0) {
            return;
        }

        // Both margins are set on every bind because holders are recycled: the first item gets a
        // start margin, the last an end margin, the middle ones none. For example, with itemCount
        // 3, position 0 gets a start dp_10, position 1 nothing and position 2 an end dp_10. With
        // itemCount 1, position 0 gets only the start margin.
        if (position == 0 || position < itemCount - 1) {
            if (position == 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                layoutParams.setMarginStart(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10));
                layoutParams.setMarginEnd(0);
                rootView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                rootView.setLayoutParams(layoutParams);
            }
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            layoutParams.setMarginEnd(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10));
            layoutParams.setMarginStart(0);
            rootView.setLayoutParams(layoutParams);
        }

        // The cover loads centre-cropped without animation, with a flat colour shown while it
        // loads.
        GlideHelper.displayDrawable(context, coverImage, bean.getBackgroundImg(),
                new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        authorView.setText(bean.getAuthor());

        titleView.setText(bean.getTitle());

        frequencyView.setText(bean.getStatus());

        final String mediaTypeEn = bean.getMediaTypeEn();
        // Podcast content shows only the podcast badge. Other content shows the video badge unless
        // its media type is audio. INVISIBLE rather than GONE keeps the badges' space.
        if (!AppContext.getInstance().isPodcastContent(bean.getContentId())) {
            if (TextUtils.equals("audio", mediaTypeEn)) {
                videoIcon.setVisibility(View.INVISIBLE);
            } else {
                videoIcon.setVisibility(View.VISIBLE);
            }
            podcastIcon.setVisibility(View.INVISIBLE);
        } else {
            videoIcon.setVisibility(View.INVISIBLE);
            podcastIcon.setVisibility(View.VISIBLE);
        }

        // The listener captures the ids passed to bind, which onBookClick writes into AppContext.
        bookLayout.setOnClickListener((view) -> onBookClick(modelId, extraId, bean, cardId, view));

        List<LastUpdateBean.PartBean> parts = bean.getParts();
        if (parts == null || parts.isEmpty()) {
            // With no parts all rows are removed, so the next bind that has parts inflates them
            // again.
            updateContainer.removeAllViews();
        } else {
            // Fewer than two parts are padded with placeholder parts added to the list from
            // getParts. For example, one part gets one placeholder, so both rows are filled.
            if (parts.size() < 2) {
                int diff = 2 - parts.size();
                for (int i = 0; i < diff; i++) {
                    LastUpdateBean.PartBean tmpPart = new LastUpdateBean.PartBean();
                    tmpPart.setPlaceHolder(true);
                    parts.add(tmpPart);
                }
            }
            int updateChildCount = updateContainer.getChildCount();
            // Rows are only ever added, up to two, and never removed. The loop below reads child i
            // for every part i that has a row.
            if (updateChildCount < 2) {
                // 少于 2 个就追加到 2 个
                int diff = 2 - updateChildCount;
                for (int i = 0; i < diff; i++) {
                    View childView = View.inflate(context, R.layout.layout_item_last_update, null);
                    updateContainer.addView(childView);
                }
            }

            // Rows and parts are paired up to the smaller count. For example, three parts with two
            // rows show only the first two parts.
            for (int i = 0, len = Math.min(parts.size(), updateContainer.getChildCount()); i < len; i++) {
                View childView = updateContainer.getChildAt(i);
                final LastUpdateBean.PartBean partBean = parts.get(i);

                final View contentView = childView.findViewById(R.id.content_view);

                final TextView textViewPartTitle = childView.findViewById(R.id.tv_part_title);
                childView.findViewById(R.id.ll_part_state);
                final TextView textViewTime = childView.findViewById(R.id.tv_time);
                final TextView textViewFlag = childView.findViewById(R.id.tv_flag);

                View listeningLayout = childView.findViewById(R.id.cl_listener);
                SkinnableRoundRectangleView person1 = childView.findViewById(R.id.person1);
                SkinnableRoundRectangleView person2 = childView.findViewById(R.id.person2);
                SkinnableRoundRectangleView person3 = childView.findViewById(R.id.person3);

                TextView placeHolder = childView.findViewById(R.id.tv_place_holder);

                View.OnClickListener temp = v -> onPartClick(partBean, v);
                // Setting a listener makes the placeholder clickable, so its taps are consumed by
                // the empty handler below.
                placeHolder.setOnClickListener(LastUpdateViewHolder::onPlaceholderClick);

                // A placeholder row shows the book's status in place of content. The content stays
                // INVISIBLE so the row keeps its height, and its listener is cleared because rows
                // are reused.
                if (partBean.isPlaceHolder()) {
                    placeHolder.setText(bean.getStatus());
                    placeHolder.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.INVISIBLE);
                    contentView.setOnClickListener(null);
                } else {
                    placeHolder.setVisibility(View.INVISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setOnClickListener(temp);
                }

                textViewPartTitle.setText(partBean.getTitle());

                textViewTime.setText(partBean.getDurationStr());

                // An empty tag hides the flag and also clears its text.
                if (!TextUtils.isEmpty(partBean.getTag())) {
                    textViewFlag.setText(partBean.getTag());
                    textViewFlag.setVisibility(View.VISIBLE);
                } else {
                    textViewFlag.setVisibility(View.INVISIBLE);
                    textViewFlag.setText("");
                }

                List<String> listeningList = partBean.getListening();

                // Avatars fill in list order, one per view, up to three. Views without a URL are
                // cleared and hidden so a reused row shows no old face. For example, two URLs show
                // person1 and person2 and hide person3.
                if (listeningList != null && !listeningList.isEmpty()) {
                    int countTmp = listeningList.size();

                    String url = listeningList.get(0);
                    GlideHelper.displayDrawable(context, person1, url,
                            new com.bumptech.glide.request.RequestOptions().dontAnimate().circleCrop().placeholder(R.color.color_bg_EDEDED),
                            new GlideHelper.DrawableViewTarget<>(person1));
                    person1.setVisibility(View.VISIBLE);

                    if (countTmp > 1) {
                        url = listeningList.get(1);
                        GlideHelper.displayDrawable(context, person2, url,
                                new com.bumptech.glide.request.RequestOptions().dontAnimate().circleCrop().placeholder(R.color.color_bg_EDEDED),
                                new GlideHelper.DrawableViewTarget<>(person2));
                        person2.setVisibility(View.VISIBLE);
                    } else {
                        // With a single URL both person2 and person3 are hidden here, and person3
                        // is cleared in the next check.
                        person2.setImageDrawable(null);
                        person2.setVisibility(View.INVISIBLE);
                        person3.setVisibility(View.INVISIBLE);
                    }

                    if (countTmp > 2) {
                        url = listeningList.get(2);
                        GlideHelper.displayDrawable(context, person3, url,
                                new com.bumptech.glide.request.RequestOptions().dontAnimate().circleCrop().placeholder(R.color.color_bg_EDEDED),
                                new GlideHelper.DrawableViewTarget<>(person3));
                        person3.setVisibility(View.VISIBLE);
                    } else {
                        person3.setImageDrawable(null);
                        person3.setVisibility(View.INVISIBLE);
                    }

                    listeningLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty or null listener list hides the whole avatar area and drops all
                    // three images.
                    person1.setVisibility(View.INVISIBLE);
                    person2.setVisibility(View.INVISIBLE);
                    person3.setVisibility(View.INVISIBLE);

                    person1.setImageDrawable(null);
                    person2.setImageDrawable(null);
                    person3.setImageDrawable(null);

                    listeningLayout.setVisibility(View.INVISIBLE);
                }

            }
        }
        // The title is capped at two lines on every bind that gets past the guards.
        titleView.setMaxLines(2);
    }


    private void onBookClick(String modelId, String extraId, LastUpdateBean bean, String cardId, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The ids go into AppContext before the empty-bean check, so they change even when nothing
        // opens.
        AppContext.getInstance().setCurrentUserId(modelId);
        AppContext.getInstance().setPlayerId(extraId);
        AppContext.getInstance().addModelExtra(modelId, extraId);

        if (EmptyUtils.isEmptyObject(bean)) {
            return;
        }

        // Model id "-40" reports trackHpNewDoc with the content and article ids; any other id
        // reports a card click with the card id.
        if (TextUtils.equals("-40", modelId)) {
            EventTracker.getInstance().trackHpNewDoc(bean.getContentId(), bean.getArticleId());
        } else {
            EventTracker.getInstance().trackHpCardClick(modelId, cardId);
        }
        String url = bean.getLinkUrl();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The item view's context must be an Activity for this cast; an empty link ends the tap
        // after tracking.
        WebViewHelper.openNativeUrl((Activity) context, url);

    }

    private void onPartClick(LastUpdateBean.PartBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (EmptyUtils.isEmptyObject(bean)) {
            return;
        }

        // Placeholder parts never navigate, even though bind already clears their content
        // listener.
        if (bean.isPlaceHolder()) {
            return;
        }

        String url = bean.getLinkUrl();

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (context == null) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, url);
    }

    /**
     * Does nothing, so a tap on placeholder text has no effect beyond being consumed.
     */
    public static void onPlaceholderClick(View view) {
    }

}
