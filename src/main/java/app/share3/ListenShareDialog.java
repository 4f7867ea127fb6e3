/*
 * Builds a shareable card that summarises a user's listening: total listening time, a program
 * count and up to five program rows, plus the avatar, name, member badge, cover and a QR image
 * view. The constructor filters and copies the incoming list. initView must run next to inflate
 * the layout and bind the views, and initData then fills them, so every view field stays null
 * until initView has run with a live activity. The cover and avatar load asynchronously; each has
 * a flag that turns true when its load ends either way, and hasTitle reports both. Most other
 * DialogView methods delegate to DialogViewUtil or return scanCodeView, loadingView or shareUrl.
 */
package app.share3;

import app.card.DialogView;
import app.card.DialogViewUtil;
import app.adapter.ListenDataAdapter;
import app.common.ResourceUtils;
import app.util.SpannableTextUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.R;
import com.elrelor.android.entity.ListenUserDataEntity;
import com.elrelor.android.entity.TextSegment;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;

import io.galvafen.utils.util.gson.Gsons;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Keeps view references, load flags and the trimmed program list in public fields that the
 * constructor, initView and initData share.
 */
public class ListenShareDialog implements DialogView {
    /**
     * Weak, so the card does not keep the activity reachable; read it only through getActivity.
     */
    public WeakReference<FragmentActivity> activityRef;
    public View rootView;
    public ImageView coverView; // 背景图片
    /**
     * Set false before the cover request starts in initData, and set true once that request
     * succeeds or fails.
     */
    public boolean coverLoaded;
    public ImageView avatarView;
    /**
     * Set true when the avatar request ends either way, or at once when there is no avatar URL.
     */
    public boolean avatarLoaded;
    public TextView nameView;
    public ShadowImageView memberFlagView;
    public TextView listenTotalTipView;
    public TextView hourView;
    public TextView hourTxtView;
    public TextView minuteView;
    public TextView minuteTxtView;
    public TextView contentTipView;
    public TextView topTipView;
    public TextView topView;
    public ImageView scanCodeView; // 二维码图片
    public MaterialProgressBar loadingView;
    public TextView wordTipView;
    /**
     * At most five beans, copied from the filtered input and each marked loaded.
     */
    public List<ListenDataBean> listenDataList;
    public ListenDataAdapter shareAdapter;
    public String shareUrl; // 分享链接
    public ListenUserDataEntity userEntity;
    /**
     * Holds the count passed to the constructor; initData shows it in contentTipView.
     */
    public int listenCount;
    /**
     * 0 adds the year wording to both tip texts; any other value leaves it out and selects the
     * alternate closing sentence.
     */
    public int displayMode; // 0：文案带上当年

    public ListenShareDialog(FragmentActivity activity, ListenUserDataEntity userEntity, List<ListenDataBean> listenData, int listenCount, int displayMode) {
        activityRef = new WeakReference<>(activity);
        this.userEntity = userEntity;
        this.displayMode = displayMode;

        List<ListenDataBean> beanList = new ArrayList<>();
        // Skips footer beans and item types 17, 18 and 19; every other bean keeps its order.
        for (ListenDataBean dataBean : listenData) {
            int itemType = dataBean.getItemType();
            if (dataBean.isFooter()) {
                continue;
            } else if (itemType == 19) {
                continue;
            } else if (itemType == 17) {
                continue;
            } else if (itemType == 18) {
                continue;
            }
            beanList.add(dataBean);
        }
        int size = beanList.size();
        this.listenCount = size;
        // Caps the size at five: 8 remaining beans give 5 and 3 give 3, and subList then takes
        // that many from the front.
        size = size >= 5 ? 5 : size;
        List<ListenDataBean> tempList = beanList.subList(0, size);

        // The field ends up with the caller's count, not the filtered size set above.
        this.listenCount = listenCount;
        // Serialising to JSON and parsing back builds new beans, detached from both the subList
        // view and the caller's objects, so setLoaded below changes only these copies. initData
        // needs at least one bean here, because it reads element 0.
        listenDataList = Gsons.fromJson(Gsons.toJson(tempList), new TypeToken<List<ListenDataBean>>() {
        }.getType());
        for (ListenDataBean model : listenDataList) {
            model.setLoaded(true);
        }
        // Used by getTag and getMessage; userEntity must be non-null here.
        shareUrl = userEntity.getShareUrl();
    }


    /**
     * Returns the activity only while it is still referenced and is neither finishing nor
     * destroyed. Otherwise it returns null, and initView and initData then return without doing
     * anything.
     */
    public final FragmentActivity getActivity() {
        if (activityRef == null) {
            return null;
        }
        final FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * Writes name and content into topTipView as two styled spans on one line: both the same font
     * size, in different colours, with the content at weight 700. topTipView must already be bound
     * by initView.
     */
    public final void showTopTip(String name, String content) {
        List<TextSegment> segments = new ArrayList<>();
        TextSegment title = new TextSegment(name);
        title.setColor(ResourceUtils.getColor(R.color.color_A1A8AD_8B8F91));
        title.setSize(ResourceUtils.getDimension(io.galvafen.utils.R.dimen.font_15));
        segments.add(title);
        TextSegment contentSegment = new TextSegment(content);
        contentSegment.setColor(ResourceUtils.getColor(R.color.color_6E97BC_A3BDD4));
        contentSegment.setSize(ResourceUtils.getDimension(io.galvafen.utils.R.dimen.font_15));
        contentSegment.setWeight(700);
        segments.add(contentSegment);
        SpannableTextUtils.setSegmentedText(topTipView, segments);
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Inflated with no parent; getBodyView hands this view out.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_share_view, null);
        coverView = rootView.findViewById(R.id.iv_cover); // 背景图片
        avatarView = rootView.findViewById(R.id.iv_head);
        nameView = rootView.findViewById(R.id.tv_name);
        memberFlagView = rootView.findViewById(R.id.iv_member_flag); // 会员标志
        listenTotalTipView = rootView.findViewById(R.id.tv_listen_total_tip);
        hourView = rootView.findViewById(R.id.tv_hour);
        hourTxtView = rootView.findViewById(R.id.tv_hour_txt);
        minuteView = rootView.findViewById(R.id.tv_minute);
        minuteTxtView = rootView.findViewById(R.id.tv_minute_txt);
        contentTipView = rootView.findViewById(R.id.tv_content_tip);
        topTipView = rootView.findViewById(R.id.tv_top_tip);
        topView = rootView.findViewById(R.id.tv_top);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        scanCodeView = rootView.findViewById(R.id.iv_scan_code); // 二维码图片
        loadingView = rootView.findViewById(R.id.loading_view);
        wordTipView = rootView.findViewById(R.id.tv_word);

        // Item animation is switched off; the rows are filled once, in initData.
        shareAdapter = new ListenDataAdapter(activity);
        shareAdapter.setAnimationEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(shareAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The first bean supplies the cover image; see the constructor for why the list must not
        // be empty.
        ListenDataBean dataBean = listenDataList.get(0);
        // 背景图；
        coverLoaded = false;
        // The target sets the drawable itself as well as through super. It marks coverLoaded on
        // either outcome, so hasTitle does not wait forever on a failed load.
        GlideHelper.displayDrawable(activity, coverView, dataBean.getBackgroundImg(), new RequestOptions().dontAnimate().centerCrop()
                .placeholder(R.color.color_bg_EDEDED), new GlideHelper.DrawableViewTarget<ImageView>(coverView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                coverView.setImageDrawable(resource);
                coverLoaded = true;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                coverLoaded = true;
            }
        });
        // 头像；
        avatarLoaded = false;
        if (!TextUtils.isEmpty(userEntity.getAvatarUrl())) {
            // Clears any earlier image before the new request starts.
            avatarView.setImageResource(0);
            GlideHelper.displayDrawable(activity, avatarView, userEntity.getAvatarUrl(), new RequestOptions().dontAnimate().circleCrop()
                    .placeholder(R.color.color_bg_EDEDED), new GlideHelper.DrawableViewTarget<ImageView>(avatarView) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    avatarView.setImageDrawable(resource);
                    avatarLoaded = true;
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    avatarLoaded = true;
                }
            });
        } else {
            // With no URL the default avatar is set synchronously, so the flag is true at once.
            avatarView.setImageResource(R.drawable.ic_default_avatar);
            avatarLoaded = true;
        }
        // 名字；
        nameView.setText(userEntity.getNickname());
        // vip type
        String vipType = userEntity.getVipType();
        if (!TextUtils.isEmpty(vipType)) {
            // A non-empty vip type shows the badge: the total icon only for that exact literal,
            // and the other icon for any other value. An empty or null type hides the badge.
            int resId = TextUtils.equals("lixiangjia", vipType) ? R.drawable.ic_vip_flag_total : R.drawable.ic_vip_flag_not_total;
            memberFlagView.setImageResource(resId);
            memberFlagView.setVisibility(View.VISIBLE);
            memberFlagView.setNotShadow(true);
        } else {
            memberFlagView.setVisibility(View.GONE);
        }
        // 听书；
        int listenTime = userEntity.getListenTimeInt();
        // Splits listenTime into hours and minutes and rounds any leftover seconds up to a whole
        // minute. Example: 7199 leaves 59 s, so 1 is added; minutes (7199/60)%60 = 59 become 60,
        // which the check below carries into the hour, giving 2 h 0 min.
        int secondOffset = listenTime % 60;
        int secondMoreAdd = secondOffset > 0 ? 1 : 0;
        int minuteInt = (listenTime / 60) % 60;
        int hourInt = listenTime / (60 * 60);
        minuteInt += secondMoreAdd;
        // Only 59 plus the rounding 1 can reach 60, so a single carry is enough.
        if (minuteInt == 60) {
            minuteInt = 0;
            hourInt++;
        }
        // Mode 0 puts the this-year word in front of the fixed text.
        listenTotalTipView.setText((displayMode == 0 ? "今年" : "") + "在示例应用收听了");
        if (displayMode == 0) {
            wordTipView.setText("透过文字与声音重识自我，也见证世界的变化。");
        } else if (displayMode == 1) {
            wordTipView.setText("用文字与声音锚定自己，抵御世界的无序。");
        } else {
            wordTipView.setText("用文字与声音锚定自己，抵御世界的无序。");
        }
        // With no hours only the minute pair is shown, even when it is 0, so a total of 0 seconds
        // shows 0 minutes.
        if (hourInt == 0) {
            hourView.setVisibility(View.GONE);
            hourTxtView.setVisibility(View.GONE);
            minuteView.setText(String.valueOf(minuteInt));
            minuteView.setVisibility(View.VISIBLE);
            minuteTxtView.setVisibility(View.VISIBLE);
        } else {
            hourView.setVisibility(View.VISIBLE);
            hourTxtView.setVisibility(View.VISIBLE);
            // For whole hours the minute pair is hidden and cleared, so 2 h 0 min shows just 2.
            if (minuteInt == 0) {
                minuteView.setVisibility(View.GONE);
                minuteTxtView.setVisibility(View.GONE);
                minuteView.setText("");
                hourView.setText(String.valueOf(hourInt));
            } else {
                hourView.setText(String.valueOf(hourInt));
                minuteView.setText(String.valueOf(minuteInt));
            }
        }
        // 节目；
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        contentTipView.setText(String.valueOf(listenCount));
        String value = (displayMode == 0 ? year + "年" : "") + "收听节目";
        topTipView.setText(value);
        // The list never holds more than five beans, so TOP5 appears exactly when five remain.
        if (listenDataList.size() >= 5) {
            topView.setText("TOP5");
        } else {
            topView.setText("");
        }

        // Hands the trimmed copies to the adapter that initView attached to the RecyclerView.
        shareAdapter.replaceListenData(listenDataList);
    }

    /**
     * Passes this card to DialogViewUtil and returns its result unchanged; the other delegating
     * methods below work the same way.
     */
    @Override
    public int getThemeRes() {
        return DialogViewUtil.getMaxHeight(this);
    }

    @Override
    public String getTag() {
        // The share URL serves as both the tag and the message.
        return shareUrl;
    }

    @Override
    public boolean isHorizontal() {
        return DialogViewUtil.isCanceledOnTouch(this);
    }

    @Override
    public int getWidthValue() {
        // Reports the QR view's width, or 56 before initView has bound it. The width stays 0 until
        // the view has been laid out.
        return scanCodeView != null ? scanCodeView.getWidth() : 56;
    }

    @Override
    public int getGravity() {
        // Returns the same value as getWidthValue.
        return scanCodeView != null ? scanCodeView.getWidth() : 56;
    }

    @Override
    public View getRootView() {
        return DialogViewUtil.getContentView(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getBodyView() {
        // Null until initView has run with a live activity.
        return rootView;
    }

    @Override
    public void bindClick(View rootView) {
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return shareUrl;
    }

    @Override
    public boolean isCancelableView() {
        return DialogViewUtil.isTransparent(this);
    }

    @Override
    public void setupWindow(Context context, Dialog dialog) {
        DialogViewUtil.setupWindow(this, context, dialog);
    }

    @Override
    public View getCloseView() {
        // The loading spinner is what this card hands out as its close view.
        return loadingView;
    }

    @Override
    public void setupLayoutImage(FrameLayout layoutView, ImageView imageView) {
        DialogViewUtil.setupLayout(this, layoutView, imageView);
    }

    @Override
    public boolean isShowingBar() {
        return DialogViewUtil.isFullScreen(this);
    }

    @Override
    public void setDialogTitle(String title) {

    }

    @Override
    public int getLayoutId() {
        // Resolves a colour through topTipView's context, so initView must have run first. It
        // falls back to #333333 when the context is not an Activity, the activity is finishing or
        // destroyed, or no resources are available.
        Context context = topTipView.getContext();
        if (context == null) {
            return Color.parseColor("#333333");
        }
        if (!(context instanceof Activity)) {
            return Color.parseColor("#333333");
        }
        final Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return Color.parseColor("#333333");
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return Color.parseColor("#333333");
        }
        // Uses Resources.getColor with a null theme.
        return resources.getColor(R.color.color_A1A8AD_333333, null);
    }

    @Override
    public void attachView(View dialogView) {
        DialogViewUtil.bindClose(this, dialogView);
    }

    @Override
    public boolean isDismissable() {
        return DialogViewUtil.isDraggable(this);
    }

    @Override
    public boolean isEnabledView() {
        return false;
    }

    @Override
    public boolean isModal() {
        return DialogViewUtil.isCancelable(this);
    }

    @Override
    public boolean hasTitle() {
        // True once both image requests have ended, whether or not they succeeded, or once the
        // avatar has been set from the default drawable.
        return coverLoaded && avatarLoaded;
    }

    @Override
    public ImageView getImageView() {
        // The QR view; this class does not set its content.
        return scanCodeView;
    }
}
