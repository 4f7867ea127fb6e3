/*
 * Shows one book-club entry: a cover image resized to the content width, a status badge and a
 * sign-up button, with margins set from the entry's group position. The spacing values and content
 * width are computed once in the constructor and reused on every bind. Tapping the cover opens the
 * entry's link. Tapping sign-up sends a ClubTipReportBean on the RxBus under
 * EVENT_VIP_BOOK_CLUB_TIP_REPORT, with the report flag chosen from the status codes. Both tap
 * paths run a debounce check and an alive-Activity check first.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import app.router.WebViewHelper;
import app.util.ScreenUtils2;
import app.common.ResourceUtils;
import app.user.UserSession;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.ClubTipReportBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableTextView;

import io.galvafen.library.rx.bus.RxBus;

public class BookClubViewHolder2 extends RecyclerView.ViewHolder {
    public Context context;

    public View itemRoot;
    public ImageView coverImage;
    public TextView statusText;
    public TextView signUpText;

    /**
     * Screen width minus the dp_20 offset on each side. For example, if that offset is 60px on a
     * 1080px-wide screen, the width is 1080 - 120 = 960.
     */
    public final int contentWidth;
    /**
     * topSpacing applies to the first entry of a group, middleSpacing to later entries, and
     * bottomSpacing to the entry flagged as the end.
     */
    public int topSpacing;
    public int middleSpacing;
    public int bottomSpacing;

    public BookClubViewHolder2(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        itemRoot = itemView.findViewById(R.id.book_club_item_root);
        coverImage = itemView.findViewById(R.id.iv_book_club);
        statusText = itemView.findViewById(R.id.tv_status);
        signUpText = itemView.findViewById(R.id.tv_sign_up);
        topSpacing = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_8);
        middleSpacing = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_15);
        bottomSpacing = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_25);

        contentWidth = ScreenUtils2.getScreenWidth(context) - ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20) * 2;
    }

    /**
     * 跳转链接查看详情
     */
    private void openLink(String linkUrl, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        //linkUrl为null或者空不支持跳转
        if (TextUtils.isEmpty(linkUrl))
            return;
        //Context不为Activity不支持跳转, isDestroyed()表示当前Activity页面是否已经被销毁
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed())
            return;
        // Reached only after passing the debounce check, having a non-empty link, and having a
        // live Activity context.
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 发送书会上报事件给RxBus
     */
    private void sendTipReport(String status, String isSubscription, int hashCode, boolean vipState, int bookId, int item, int position, int feedbackStatus, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        //Context不为Activity不支持跳转, isDestroyed()表示当前Activity页面是否已经被销毁
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed())
            return;

        //未登录跳转
        if (UserSession.getInstance().showLoginIfNeeded())
            return;

        // Only two cases send an event. Status "1" with isSubscription "0" sends report=false.
        // Status "2" or "3" with feedbackStatus 0 sends report=true. Anything else does nothing;
        // for example, status "2" with feedbackStatus 1 sends nothing.
        if (TextUtils.equals("1", status)) {
            if (TextUtils.equals("0", isSubscription))
                RxBus.getDefault().send(new ClubTipReportBean().setCode(hashCode).setBuyStyle(vipState).setBookClubId(bookId).setGroupPosition(item).setListPosition(position).setReport(false), EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT);
        } else if (TextUtils.equals("2", status) || TextUtils.equals("3", status)) {
            if (feedbackStatus == 0)
                RxBus.getDefault().send(new ClubTipReportBean().setCode(hashCode).setBuyStyle(vipState).setBookClubId(bookId).setGroupPosition(item).setListPosition(position).setReport(true), EventConstants.EVENT_VIP_BOOK_CLUB_TIP_REPORT);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean bramevioBean, int position) {
        BookClubListItem bookClubListItem = bramevioBean.getBookClubListItem();
        // Clears both listeners so a recycled holder can't act on the previous entry. The other
        // views keep their old content.
        if (bookClubListItem == null) {
            coverImage.setOnClickListener(null);
            signUpText.setOnClickListener(null);
            return;
        }

        boolean vipState = bookClubListItem.isBuyStyle();
        int bookId = bookClubListItem.getBookclubId();
        int item = bookClubListItem.getGroupPosition();
        bookClubListItem.getCanJoin();

        //空白填充
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
        if (layoutParams != null) {
            // For the first entry of a group, the top margin is topSpacing when isBuyStyle is true
            // or the entry's isVipState is false, and 0 otherwise.
            if (item == 0) {
                if (vipState || !bookClubListItem.isVipState()) {
                    layoutParams.topMargin = topSpacing;
                } else {
                    layoutParams.topMargin = 0;
                }

                // The bottom margin changes only when the outer bean's isVipState is false;
                // otherwise it keeps whatever value the params already had.
                if (!bramevioBean.isVipState()) {
                    if (bramevioBean.isEnd()) {
                        layoutParams.bottomMargin = bottomSpacing;//结束
                    } else {
                        layoutParams.bottomMargin = 0;
                    }
                }
                // The params are mutated in place, so they are set again to apply the new margins.
                itemRoot.setLayoutParams(layoutParams);
            } else {
                // Later entries in a group always get middleSpacing on top, whatever the VIP
                // flags.
                if (layoutParams.topMargin != middleSpacing) {
                    layoutParams.topMargin = middleSpacing;
                }

                if (!bramevioBean.isVipState()) {
                    if (bramevioBean.isEnd()) {
                        layoutParams.bottomMargin = bottomSpacing;//结束
                    } else {
                        layoutParams.bottomMargin = 0;
                    }
                }
                itemRoot.setLayoutParams(layoutParams);
            }
        }

        GlideHelper.displayBitmap(context, coverImage, bookClubListItem.getImage(), new RequestOptions().override(Integer.MIN_VALUE)
                .dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(coverImage) {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The target holds the view through a reference that may already be cleared, and a
                // recycled bitmap cannot be drawn, so both cases return early.
                if (getViewRef() == null || getViewRef().get() == null) {
                    return;
                }
                View view = getViewRef().get();
                if (resource.isRecycled()) {
                    return;
                }
                if (view instanceof ImageView) {
                    int width = resource.getWidth();

                    // Multiplying by 1.0f makes this a float division. For a 600x300 bitmap the
                    // scale is 0.5, so with contentWidth 960 the view becomes 960 wide and 480
                    // tall.
                    float scale = 1.0f * resource.getHeight() / width;

                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = contentWidth;
                    params.height = (int) (contentWidth * scale);

                    view.setLayoutParams(params);
                    ((ImageView) view).setImageBitmap(resource);
                }
            }
        });

        // These values are copied into locals so the click lambdas below capture this bind's data.
        String status = bookClubListItem.getStatus();
        int userReportStatus = bookClubListItem.getUserReportStatus();
        String isSubscription = bookClubListItem.getIsSubscription();
        int hashCode = bookClubListItem.getHashCode();
        String btnGray = bookClubListItem.getBtnGray();
        String text = bookClubListItem.getBtnText();
        String textBlack = bookClubListItem.getBtnTextBlack();
        String linkUrl = bookClubListItem.getLinkUrl();

        // The badge shows only when the status text is non-empty and the status is "1", "2" or
        // "3".
        if (TextUtils.isEmpty(bookClubListItem.getStatusText()) || !(TextUtils.equals("1", status) || TextUtils.equals("2", status) || TextUtils.equals("3", status))) {
            statusText.setVisibility(View.GONE);
        } else {
            statusText.setText(bookClubListItem.getStatusText());
            // Status "1" and "2" share one colour pair; status "3" uses the other.
            if (TextUtils.equals("1", status) || TextUtils.equals("2", status)) {
                statusText.setTextColor(Color.parseColor("#FFFFFF"));
                statusText.setBackgroundColor(Color.parseColor("#CFBD8C"));
            } else {
                statusText.setTextColor(Color.parseColor("#505D66"));
                statusText.setBackgroundColor(Color.parseColor("#D3E1F0"));
            }
            statusText.setVisibility(View.VISIBLE);
        }

        // Only the exact value "0" enables the button. A null or any other value disables it.
        if (TextUtils.equals("0", btnGray)) {
            signUpText.setEnabled(true);
        } else {
            signUpText.setEnabled(false);
        }

        // A skinnable view receives separate day and night HTML. A plain TextView parses only the
        // day HTML.
        if (!TextUtils.isEmpty(text)) {
            if (signUpText instanceof SkinnableTextView) {
                ((SkinnableTextView) signUpText).setDayHtml(text).setNightHtml(textBlack).setTextForDayNight(text);
            } else {
                signUpText.setText(Html.fromHtml(text));
            }
            signUpText.setVisibility(View.VISIBLE);
        } else {
            signUpText.setVisibility(View.GONE);
        }

        coverImage.setOnClickListener(v -> {
            openLink(linkUrl, v);
        });

        signUpText.setOnClickListener(v -> {
            // The sign-up tap passes the values captured here, plus this bind's position, to
            // sendTipReport.
            sendTipReport(status, isSubscription, hashCode, vipState, bookId, item, position, userReportStatus, v);
        });
    }

    public Context getContext() {
        return context;
    }
}
