/*
 * Builds the body of a share card for a broadcast playlist and hands it to the dialog framework
 * through the DialogView interface. initView inflates the layout and fills it from data: the
 * header background, title, description, up to three stacked cover images and the article list.
 * When there are articles, it also sets up the free-listening profile line and the gradient mask.
 * Most framework queries are forwarded to DialogViewUtil with this object, or answered from views
 * and values set by initView or the constructor. The views are only assigned in initView, so
 * methods that read them, such as getLayoutId and getThemeRes, need initView to have run first.
 */
package app.span;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.GradientMaskView;
import com.elrelor.android.newFramework.widget.SpanTextView;

import app.adapter.PlayDetailAdapter2;
import app.card.DialogView;
import app.card.DialogViewUtil;
import app.card.LabelProvider;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.util.ScreenUtils2;

import io.galvafen.library.ui.activity.SkinActivity;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BroadcastShareView implements DialogView {

    public Activity activity;
    public ImageView headImage;
    public GradientMaskView gradientMask;
    public ImageView cover3Image;
    public ImageView cover2Image;
    public ImageView cover1Image;
    public View cover3Container;
    public View cover2Container;
    public TextView playListName;
    public TextView descText;
    public RecyclerView listView;
    public ImageView logoImage;
    public ImageView scanCodeImage;
    public MaterialProgressBar loadingView;
    public View freeTipsLayout;
    public TextView freeTipsTitle;
    public SpanTextView profileText;
    /**
     * Pixel size of the dp_50 dimension resource, read once in the constructor; getGravity and
     * getWidthValue both return it.
     */
    public int imageSize;
    public PlayDetailAdapter2 articleAdapter;
    /**
     * Playlist data that every fill step reads; initView dereferences it without a null check,
     * while getTag and the two update methods tolerate null.
     */
    public PlayDetailBean.DataBean data;
    /**
     * Inflated card body, null until initView runs; getBodyView hands it back.
     */
    public View rootView;

    public BroadcastShareView(Activity activity, PlayDetailBean.DataBean data) {
        this.activity = activity;
        this.data = data;
        this.imageSize = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_50);
    }

    @Override
    public String getTag() {
        // Returns the data's share URL, or an empty string when data is null or has no URL.
        String logoUrl = "";
        if (data != null && !TextUtils.isEmpty(data.getShareUrl())) {
            logoUrl = data.getShareUrl();
        }
        return logoUrl;
    }

    /**
     * The given title is discarded.
     */
    @Override
    public void setDialogTitle(String dialogTitle) {

    }

    @Override
    public void setupLayoutImage(FrameLayout frameLayout, ImageView iconImage) {
        DialogViewUtil.setupLayout(this, frameLayout, iconImage);
    }

    @Override
    public void setupWindow(Context self, Dialog dialog) {
        DialogViewUtil.setupWindow(this, self, dialog);
    }

    @Override
    public View getRootView() {
        return DialogViewUtil.getContentView(this);
    }

    @Override
    public View getBodyView() {
        return rootView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        // Inflated without a parent view; every view field below is looked up in this tree, so
        // they are all null before initView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_broadcast_share, null);
        headImage = (ImageView) rootView.findViewById(R.id.iv_head);
        gradientMask = (GradientMaskView) rootView.findViewById(R.id.gradient_masker);
        cover3Image = (ImageView) rootView.findViewById(R.id.cover3);
        cover2Image = (ImageView) rootView.findViewById(R.id.cover2);
        cover1Image = (ImageView) rootView.findViewById(R.id.cover1);
        cover2Container = rootView.findViewById(R.id.cover_view2);
        cover3Container = rootView.findViewById(R.id.cover_view3);
        playListName = (TextView) rootView.findViewById(R.id.tv_play_list_name);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);
        listView = (RecyclerView) rootView.findViewById(R.id.list_rv);
        logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
        scanCodeImage = (ImageView) rootView.findViewById(R.id.iv_scan_code);
        loadingView = (MaterialProgressBar) rootView.findViewById(R.id.loading_view);
        freeTipsLayout = rootView.findViewById(R.id.ll_share_free_tips);
        freeTipsTitle = (TextView) rootView.findViewById(R.id.tv_share_free_tips_title);
        profileText = rootView.findViewById(R.id.tv_share_profile);

        // With a background URL, the header loads it center-cropped over a light placeholder
        // color; with none, it shows a flat color resource instead.
        String bgImg = data.getBgImg();
        if (!TextUtils.isEmpty(bgImg)) {
            GlideHelper.displayDrawable(
                    activity, headImage, bgImg,
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(R.color.color_bg_EDEDED));
        } else {
            headImage.setImageResource(R.color.CFD1C7);
        }

        // Title and description are set as they come; a null value shows as empty text.
        playListName.setText(data.getBroadcastTitle());
        descText.setText(data.getDesc());

        // Cover slots are filled from the front of the list, repeating the last available image.
        // One image fills all three slots, two give slots 1, 2, 2, and three or more give the
        // first three with the rest ignored.
        List<String> images = data.getImages();

        if (images != null) {
            int imageSize = images.size();
            if (imageSize > 0) {
                String image1 = null;
                String image2 = null;
                String image3 = null;
                if (imageSize == 1) {
                    image1 = images.get(0);
                    image2 = images.get(0);
                    image3 = images.get(0);
                } else if (imageSize == 2) {
                    image1 = images.get(0);
                    image2 = images.get(1);
                    image3 = images.get(1);
                } else {
                    image1 = images.get(0);
                    image2 = images.get(1);
                    image3 = images.get(2);
                }

                // All three cover loads skip Glide's animation and show a light placeholder color
                // until the image arrives; unlike the header, they request no center crop.
                GlideHelper.displayDrawable(
                        cover1Image.getContext(),
                        cover1Image,
                        image1,
                        new RequestOptions()
                                .dontAnimate()
                                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
                );

                GlideHelper.displayDrawable(
                        cover2Image.getContext(),
                        cover2Image,
                        image2,
                        new RequestOptions()
                                .dontAnimate()
                                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
                );

                GlideHelper.displayDrawable(
                        cover3Image.getContext(),
                        cover3Image,
                        image3,
                        new RequestOptions()
                                .dontAnimate()
                                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
                );
                // Visibility is set back to visible because the branches below hide the second and
                // third covers and their containers.
                cover2Image.setVisibility(View.VISIBLE);
                cover3Image.setVisibility(View.VISIBLE);
                cover2Container.setVisibility(View.VISIBLE);
                cover3Container.setVisibility(View.VISIBLE);
            } else {
                // An empty list is handled like a null list: the cover images and both outer cover
                // containers are hidden.
                cover1Image.setVisibility(View.GONE);
                cover2Image.setVisibility(View.GONE);
                cover2Container.setVisibility(View.GONE);
                cover3Image.setVisibility(View.GONE);
                cover3Container.setVisibility(View.GONE);
            }
        } else {
            cover1Image.setVisibility(View.GONE);
            cover2Image.setVisibility(View.GONE);
            cover2Container.setVisibility(View.GONE);
            cover3Image.setVisibility(View.GONE);
            cover3Container.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bgImg)) {
            GlideHelper.displayDrawable(
                    activity,
                    headImage,
                    bgImg,
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop());
        }

        // The adapter survives repeated initView calls: an existing one is emptied and reused
        // rather than replaced.
        if (articleAdapter != null) {
            articleAdapter.clearItems();
        } else {
            articleAdapter = new PlayDetailAdapter2();
        }

        List<PlayDetailBean.DataBean.ArticlesBean> articles = data.getArticles();
        // With no articles, the list is left unconfigured, and neither the profile span nor the
        // gradient mask is set up.
        if (articles != null && !articles.isEmpty()) {
            // Nested scrolling is turned off so this list does not take part in nested scroll
            // dispatch with an enclosing scrolling parent.
            listView.setHasFixedSize(true);
            listView.setNestedScrollingEnabled(false);
            listView.setLayoutManager(new LinearLayoutManager(activity));
            // Items are replaced before the adapter is attached, so the list binds the full
            // article set on its first layout.
            articleAdapter.replaceItems(articles);
            listView.setAdapter(articleAdapter);
            updateProfileSpan();
            gradientMask.setGradientDirection(false);
            // Each color set starts fully transparent, because 0xFBFBFB and 0x1E2023 carry no
            // alpha byte, reaches full opacity at 0.7 of the mask and stays opaque to the end. The
            // two sets differ only in base color.
            gradientMask.setColors(new int[]{0xFBFBFB, 0xFFFBFBFB, 0xFFFBFBFB}, new float[]{0f, 0.7f, 1f}, new int[]{0x1E2023, 0xFF1E2023, 0xFF1E2023}, new float[]{0f, 0.7f, 1f});
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateFreeTips() {
        // Without data, the tips row is simply hidden.
        if (data == null) {
            freeTipsLayout.setVisibility(View.GONE);
            return;
        }
        String userCanEdit = data.getCanEdit();
        // The offer needs all four conditions: canEdit is not "1", userIsVip is "1", canShare is
        // "1" and the share-free count is positive. For example, canEdit "0", vip "1", share "1"
        // and count "7" show the title with 7 inserted, while a count of "0" or "abc" hides the
        // row.
        int shareFreeCount = parseShareFreeCount();
        boolean isVipUser = TextUtils.equals("1", data.getUserIsVip());
        boolean canGetFreeReward = !TextUtils.equals("1", userCanEdit) && isVipUser && TextUtils.equals("1", data != null ? data.getCanShare() : "0") && shareFreeCount > 0;

        if (canGetFreeReward) {
            freeTipsLayout.setVisibility(View.VISIBLE);
            freeTipsTitle.setText("好友送你编辑精选，" + shareFreeCount + "天免费听");
        } else {
            freeTipsLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateProfileSpan() {
        // Uses the same eligibility test as updateFreeTips. When it passes, the profile line is
        // shown and the tips row is hidden, so this span takes its place.
        if (data == null) {
            profileText.setVisibility(View.GONE);
            return;
        }
        String userCanEdit = data.getCanEdit();
        int shareFreeCount = parseShareFreeCount();
        boolean isVipUser = TextUtils.equals("1", data.getUserIsVip());
        boolean canGetFreeReward = !TextUtils.equals("1", userCanEdit) && isVipUser && TextUtils.equals("1", data != null ? data.getCanShare() : "0") && shareFreeCount > 0;

        if (canGetFreeReward) {
            profileText.setVisibility(View.VISIBLE);
            // getTitleText builds the text with isLocalNight false and getSubtitleText with true,
            // so the two results differ only in text color.
            profileText.setSpanBuilder(new LabelProvider() {
                CharSequence buildText(Context context, boolean isLocalNight) {
                    SpannableStringBuilder build = new SpannableStringBuilder();
                    int textColor = isLocalNight ? Color.parseColor("#CFBD8C") : Color.parseColor("#6E97BC");
                    int txtIndexStart;
                    int txtIndexEnd;

                    //空格
                    txtIndexStart = build.length();
                    build.append(" ");
                    build.setSpan(new DrawableSpan(context, R.drawable.ic_gift_776e97bc,
                                    ScreenUtils2.dpToPxInt(14),
                                    ScreenUtils2.dpToPxInt(14)),
                            txtIndexStart, txtIndexStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //空格
                    build.append(" ");

                    // A second, unspanned space separates the icon from the message; the color
                    // span starts after it, so only the message is recolored.
                    txtIndexStart = build.length();
                    build.append("好友送你编辑精选，" + shareFreeCount + "天免费听");
                    txtIndexEnd = build.length();
                    // Exclusive bounds keep the color from spreading to text later inserted at
                    // either edge.
                    build.setSpan(new ForegroundColorSpan(textColor), txtIndexStart, txtIndexEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return build;
                }

                @Override
                public CharSequence getTitleText(Context context) {
                    return buildText(context, false);
                }

                @Override
                public CharSequence getSubtitleText(Context context) {
                    return buildText(context, true);
                }
            });

            freeTipsLayout.setVisibility(View.GONE);
        } else {
            profileText.setVisibility(View.GONE);
        }
    }

    public final int parseShareFreeCount() {
        // Reads the share-free count as an int, giving 0 for an empty, non-numeric or
        // out-of-int-range value; so "5" yields 5 and "5d" yields 0. data must be non-null here,
        // which both callers check first.
        String shareFreeCountStr = data.getShareFreeCount();
        int shareFreeCount = 0;
        try {
            if (!TextUtils.isEmpty(shareFreeCountStr)) {
                shareFreeCount = Integer.parseInt(shareFreeCountStr);
            }
        } catch (NumberFormatException e) {

        }
        return shareFreeCount;
    }

    @Override
    public void initData() {
    }

    /**
     * isEnabledView, isDismissable and isHorizontal return fixed values; the other flag queries
     * below are answered by DialogViewUtil for this view.
     */
    @Override
    public boolean isEnabledView() {
        return false;
    }

    @Override
    public boolean isCancelableView() {
        return DialogViewUtil.isTransparent(this);
    }

    @Override
    public boolean isDismissable() {
        return true;
    }

    @Override
    public boolean isShowingBar() {
        return DialogViewUtil.isFullScreen(this);
    }

    @Override
    public View getCloseView() {
        // The loading progress view is what the framework receives as the close view.
        return loadingView;
    }

    @Override
    public void attachView(View view) {
        DialogViewUtil.bindClose(this, view);
    }

    @Override
    public int getLayoutId() {
        // Resolves a color resource to an int through headImage's context, so it needs initView to
        // have run.
        return ContextCompat.getColor(headImage.getContext(), R.color.color_A1A8AD_8B8F91);
    }

    @Override
    public int getGravity() {
        return imageSize;
    }

    @Override
    public int getWidthValue() {
        return imageSize;
    }

    @Override
    public boolean hasTitle() {
        return DialogViewUtil.isAnimated(this);
    }

    @Override
    public String getMessage() {
        return DialogViewUtil.getDialogTitle(this);
    }

    @Override
    public boolean isHorizontal() {
        return true;
    }

    @Override
    public String getSubtitle() {
        // Returns one of two hex color strings, chosen by the global SkinActivity.isLocalNight
        // flag.
        return SkinActivity.isLocalNight ? "#A1A8AD" : "#8B8F91";
    }

    @Override
    public int getThemeRes() {
        return ContextCompat.getColor(headImage.getContext(), R.color.color_FBFBFB_1E2023);
    }

    @Override
    public void bindClick(View view) {
        DialogViewUtil.bindView(this, view);
    }

    @Override
    public ImageView getImageView() {
        // The scan-code image is the image view exposed to the framework.
        return scanCodeImage;
    }

    @Override
    public boolean isModal() {
        return DialogViewUtil.isCancelable(this);
    }

}
