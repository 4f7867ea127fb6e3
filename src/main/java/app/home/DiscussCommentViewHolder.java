/*
 * Renders one comment in a horizontal list of listener discussions and handles taps on it. bind
 * places the item's margins by its position and fills in the avatar, name, time, comment, source
 * title, like count, heart icon and VIP flag. The comment, the like count and the heart are tinted
 * with day and night colors parsed from the bean, falling back to highlightColor. A like tap does
 * not change the UI itself: it checks login, writes AppContext ids and posts a '@'-joined key on
 * RxBus for whoever listens. A tap on the item opens FineCommentDetailActivity with a text color
 * chosen at bind time.
 */
package app.home;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.EventTracker;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenerDiscussBean;
import com.elrelor.android.newFramework.ui.activity.FineCommentDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.PngTintImageView;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.skinviews.SkinnableGothamMediumTextView;
import com.elrelor.android.skinviews.SkinnableTextView;

import app.common.EmptyUtils;
import app.common.ResourceUtils;

import app.user.UserSession;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

@SuppressLint("NonConstantResourceId")
public class DiscussCommentViewHolder extends RecyclerView.ViewHolder {

    public static final int COLOR_TEXT_DARK = Color.parseColor("#313537");
    public static final int COLOR_TEXT_LIGHT = Color.parseColor("#EAECED");

    public Context context;

    public View rootView;

    public ImageView avatarImage;
    public TextView nickNameText;
    public ShadowImageView memberFlag;
    public TextView recordTimeText;

    public View priseLayout;
    public PngTintImageView priseIcon;
    public SkinnableTextView priseNumText;

    public SkinnableGothamMediumTextView contentText;
    public SkinnableGothamMediumTextView fromText;

    /**
     * The fallback for both the day and the night color whenever the bean's color strings fail to
     * parse.
     */
    public final int highlightColor;

    public DiscussCommentViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);

        avatarImage = itemView.findViewById(R.id.iv_head_user);
        nickNameText = itemView.findViewById(R.id.tv_user_name);
        memberFlag = itemView.findViewById(R.id.iv_member_flag);
        recordTimeText = itemView.findViewById(R.id.tv_record_time);
        priseLayout = itemView.findViewById(R.id.ll_prise);
        priseIcon = itemView.findViewById(R.id.img_prise);
        priseNumText = itemView.findViewById(R.id.tv_prise_num);
        contentText = itemView.findViewById(R.id.tv_content);
        fromText = itemView.findViewById(R.id.tv_from1);

        highlightColor = Color.parseColor("#C6B178");
    }

    @SuppressLint("SetTextI18n")
    public void bind(ListenerDiscussBean bean, String modelId, String extraId, String modelCardId,
                     int position, int listSize, int outPosition) {
        // A null bean or an empty list returns before any view is touched, so the holder keeps
        // whatever it showed before.
        if (bean == null) {
            return;
        }
        if (listSize <= 0) {
            return;
        }

        // First item gets a start margin, last item an end margin
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Margin trace for listSize 3: position 0 gets start dp_8 and end 0, position 1 gets 0 and
        // 0, position 2 gets end dp_8 and start 0. With listSize 1, position 0 takes the first
        // branch and gets only the start margin.
        if (position == 0 || position < listSize - 1) {
            if (position == 0) {
                layoutParams.setMarginStart(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_8));
                layoutParams.setMarginEnd(0);
                rootView.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                rootView.setLayoutParams(layoutParams);
            }
        } else {
            layoutParams.setMarginEnd(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_8));
            layoutParams.setMarginStart(0);
            rootView.setLayoutParams(layoutParams);
        }

        nickNameText.setText(bean.getNickName());
        String headUrl = bean.getAvatarUrl();
        // An empty or null avatar URL falls back to the default drawable instead of a Glide load.
        if (TextUtils.isEmpty(headUrl)) {
            avatarImage.setImageResource(R.drawable.ic_default_avatar);
        } else {
            GlideHelper.displayDrawable(avatarImage.getContext(), avatarImage, headUrl, new RequestOptions().dontAnimate()
                    .centerCrop().circleCrop().placeholder(R.color.color_bg_EDEDED));
        }
        recordTimeText.setText(bean.getCreatedTime());

        contentText.setSkinEnabled(true);
        int lightTemp = highlightColor;
        // Color.parseColor throws on a null or badly formatted string. The catch keeps
        // highlightColor, so one bad color never stops the rest of the bind.
        try {
            String lightColorText = bean.getColor();
            lightTemp = Color.parseColor(lightColorText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int darkTemp = highlightColor;
        try {
            String darkColorText = bean.getColorBlack();
            darkTemp = Color.parseColor(darkColorText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same light and dark pair tints the comment, the like count and the heart, so the
        // three always match in both modes.
        contentText.setTextColorEnabled(true);
        contentText.setDayNightTextColor(lightTemp, darkTemp);
        contentText.setText(bean.getComment());
        String title = bean.getTitle();
        fromText.setText(title);

        String isSupport = bean.getIsSupport();
        String supportCount = bean.getSupportCount();
        priseNumText.setTextColorOverride(true);
        priseNumText.setDayNightTextColor(lightTemp, darkTemp);
        priseNumText.setText(bean.getComment());
        priseNumText.setText(supportCount);
        // isSupport "1" shows the full heart, and any other value, including null, shows the empty
        // one.
        if (TextUtils.equals("1", isSupport)) {
            priseIcon.setDayNightTint(R.drawable.ic_heart_full, lightTemp, darkTemp);
        } else {
            priseIcon.setDayNightTint(R.drawable.ic_heart_empty_green2, lightTemp, darkTemp);
        }
        priseLayout.setOnClickListener(view -> onPriseClick(modelId, extraId, outPosition, position, bean, view));

        // The night flag is read once, at bind time. If the mode changes later, the detail screen
        // gets the old color until the item is bound again.
        int defTextColor = SkinActivity.isLocalNight ? darkTemp : lightTemp;
        rootView.setOnClickListener(view -> onCommentClick(bean, modelId, extraId, defTextColor, view));

        String vipType = bean.getVipType();
        if (!TextUtils.isEmpty(vipType)) {
            // Any non-empty vipType shows the flag. "lixiangjia" selects one drawable and every
            // other value selects the other; the shadow is turned off in both cases.
            if (TextUtils.equals("lixiangjia", vipType)) {
                memberFlag.setImageResource(R.drawable.ic_vip_flag_total);
                memberFlag.setNotShadow(true);
            } else {
                memberFlag.setImageResource(R.drawable.ic_vip_flag_not_total);
                memberFlag.setNotShadow(true);
            }
            memberFlag.setVisibility(View.VISIBLE);
        } else {
            memberFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it reads nothing from the holder and relies only on its arguments. It returns
     * when showLoginIfNeeded() reports true, so nothing is sent for that tap.
     */
    public static void onPriseClick(String modelId, String extraId, int outPosition, int position, ListenerDiscussBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        AppContext.getInstance().setCurrentUserId(modelId);
        AppContext.getInstance().setPlayerId(extraId);
        AppContext.getInstance().addModelExtra(modelId, extraId);

        // Event payload: discussComment@outPosition@position@commentId@isSupport
        String key = "discussComment@" + outPosition + "@" + position
                + "@" + bean.getCommentId() + "@" + bean.getIsSupport();
        RxBus.getDefault().send(key, "event_home_discuss_comment_prise");
    }

    private void onCommentClick(ListenerDiscussBean bean, String modelId, String extraId, int textColor, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // A tracking failure is caught, so the AppContext writes and the navigation still run.
        try {
            EventTracker.getInstance().trackHpComment(bean.getCommentId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppContext.getInstance().setCurrentUserId(modelId);
        AppContext.getInstance().setPlayerId(extraId);
        AppContext.getInstance().addModelExtra(modelId, extraId);

        // The detail screen opens only for a non-empty bean with a non-empty comment id, and the
        // context must be an Activity for the cast.
        if (!EmptyUtils.isEmptyObject(bean) && !TextUtils.isEmpty(bean.getCommentId())) {
            FineCommentDetailActivity.start((Activity) context, bean.getCommentId(), textColor);
        }
    }

    // Applies the long-click listener to every descendant of the given view
    public final void setChildrenLongClickListener(View parentView, View.OnLongClickListener l) {
        // Does nothing to a parent that is not a ViewGroup. Passing null clears long-press on
        // every descendant, recursing depth-first.
        if (parentView instanceof ViewGroup) {
            ViewGroup parentView_ = (ViewGroup) parentView;
            int childCount = parentView_.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parentView_.getChildAt(i);
                if (child != null) {
                    child.setLongClickable(l != null);
                    child.setOnLongClickListener(l);
                    if (child instanceof ViewGroup) {
                        setChildrenLongClickListener(child, l);
                    }
                }
            }
        }
    }
}
