/*
 * Shows a promotional dialog after an order, built from an OrderOkEntity and sized from the screen
 * width. onCreate makes the window transparent and centred, then picks a layout: the text layout
 * when the order's type equals "3", and the image layout otherwise, including when order is null.
 * Click handlers open the order's URLs through WebViewHelper, dismiss the dialog and report a
 * "PayAPopupClick" event. Every dismissal then reaches onDismiss, which can chain a
 * MemberJoinDialog built from the order's first VIP pop entry. wrapText and wrapTextOnLayout add
 * manual, width-based line breaks to a TextView.
 */
package com.elrelor.android.util;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.OrderOkEntity;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.newFramework.ui.dialog.MemberJoinDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import com.bumptech.glide.request.transition.Transition;

import com.zzhoujay.richtext.LinkHolder;

import io.galvafen.library.BaseApp;
import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import app.common.EmptyUtils;


public class PayActivityDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {

    /**
     * The order every layout and handler reads. onCreate, showImageLayout, showTextLayout, the two
     * button handlers and onDismiss check it for null or emptiness; the two image-click handlers
     * read it directly.
     */
    public OrderOkEntity order;

    /**
     * Fixed at construction from the screen width minus 70 dp; the image layout later sizes its
     * picture to this width.
     */
    public final int dialogWidth;
    public final int dialogHeight;

    /**
     * Read from the application context rather than the dialog's context, so it is the full screen
     * width.
     */
    public int screenWidth;

    public PayActivityDialog(Context context, OrderOkEntity order) {
        super(context);
        this.order = order;
        // 屏幕宽度
        screenWidth = ScreenUtils2.getScreenWidth(AppContext.getApp());

        // 活动弹窗宽高（UI）
        dialogWidth = screenWidth - ScreenUtils2.dpToPxInt(70);
        // Keeps the 306:365 width-to-height ratio; with dialogWidth 870 px the height is 870 × 365
        // / 306 = 1037.7, truncated to 1037.
        dialogHeight = (int) (dialogWidth * 1.0f * 365f / 306f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) return;
        // Clearing both backgrounds leaves only the layout's own drawables visible, so transparent
        // corners of the content show the screen behind.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setBackground(null);

        // Width is MATCH_PARENT, but the content inside still uses dialogWidth or the layout's own
        // sizes; height wraps the content and the window is centred.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // Only the exact string "3" selects the text layout; a null or any other type falls back
        // to the image layout.
        if (order != null) {
            final String type = order.getType();
            if (TextUtils.equals("3", type)){
                showTextLayout();
            } else {
                showImageLayout();
            }
        } else {
            showImageLayout();
        }
        // Registering itself here replaces any dismiss listener set on this dialog before it was
        // first shown.
        setOnDismissListener(this);
    }

    public final void showImageLayout() {
        setContentView(R.layout.dialog_pay_activity);
        View closeButton = findViewById(R.id.iv_close);
        // Both views are looked up with null checks, so a layout without a close button or image
        // still opens without crashing.
        if (closeButton != null) closeButton.setOnClickListener(this::onCloseClicked);
        if (!EmptyUtils.isEmptyObject(order)) {
            ImageView ivActivity = findViewById(R.id.iv_activity);
            if (ivActivity != null) {
                final String fallbackUrl = order.getImage();
                // In night mode the black image is used only when it is non-empty; otherwise the
                // regular image URL is loaded.
                final String url = (BaseViewModel.isBooleanNight
                        && !TextUtils.isEmpty(order.getBlackImage())) ? order.getBlackImage() : fallbackUrl ;
                // Integer.MIN_VALUE in override is Glide's original-size marker, so the bitmap is
                // decoded at its full size and the callback can read its real aspect ratio.
                GlideHelper.displayBitmap(
                        getContext(),
                        ivActivity,
                        url,
                        new RequestOptions()
                                // 原图尺寸
                                .override(Integer.MIN_VALUE)
                                .dontAnimate()
                                .centerCrop()
                                .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)),
                        new GlideHelper.BitmapViewTarget<ImageView>(ivActivity) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The target's view may already be gone, so each guard returns
                                // without touching layout; the zero-size check also keeps the
                                // ratio below from dividing by zero.
                                if (getViewRef() == null || getViewRef().get() == null) return;
                                View view = getViewRef().get();
                                if (EmptyUtils.isEmptyObject(resource)) return;

                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                if (height == 0 || width == 0) return;

                                if (resource.isRecycled()) return;
                                if (view instanceof ImageView) {
                                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                    layoutParams.width = dialogWidth;
                                    // Height follows the bitmap's aspect ratio at the fixed dialog
                                    // width: an 600 × 800 bitmap at width 870 gives 870 × (800 /
                                    // 600) = 1160 px.
                                    layoutParams.height = (int) (dialogWidth * (height * 1.0f / width));
                                    view.setLayoutParams(layoutParams);
                                    ((ImageView) view).setImageBitmap(resource);
                                }
                            }
                        });
                ivActivity.setOnClickListener(this::onImageClicked);
            }
        }
    }

    /**
     * Any exception from dismiss is printed and swallowed so the click cannot crash the app.
     */
    private void onCloseClicked(View v) {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a URL exists but the current activity is null or destroyed, the method returns early:
     * the dialog stays open and no event is tracked. With an empty URL it still dismisses and
     * tracks.
     */
    private void onImageClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        final String url = order.getUrl();
        if (!TextUtils.isEmpty(url)) {
            final Activity currentActivity = AppManager.currentActivity();
            if (currentActivity == null || currentActivity.isDestroyed()) {
                return;
            }
            WebViewHelper.openNativeUrl(currentActivity, url);
        }
        dismiss();
        EventTracker.getInstance().trackNamedEvent("PayAPopupClick", "ConID", order.getUrl());
    }

    /**
     * Views are fetched before the order check so the close button works even when the order is
     * empty.
     */
    public final void showTextLayout() {
        setContentView(R.layout.dialog_pay_text_activity);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvExplain = findViewById(R.id.tv_explain);
        TextView btn1 = findViewById(R.id.btn1);
        TextView btn2 = findViewById(R.id.btn2);
        View closeButton = findViewById(R.id.iv_close);
        if (closeButton != null) closeButton.setOnClickListener(this::onTextCloseClicked);
        if (!EmptyUtils.isEmptyObject(order)) {
            if (tvTitle != null) tvTitle.setText(order.getTitle());
            if (tvExplain != null) {
                Activity currentActivity = AppManager.currentActivity();
                if (currentActivity != null && !currentActivity.isDestroyed()) {
                    // With a live activity the HTML goes through RichText, which styles each link
                    // and routes link clicks; otherwise it falls back to plain Html.fromHtml
                    // without click handling.
                    com.zzhoujay.richtext.RichText.fromHtml(order.getText())
                            .linkFix(PayActivityDialog::applyRichTextStyle)
                            .urlClick(url -> onRichTextImageClicked(currentActivity, url))
                            .into(tvExplain);
                } else {
                    tvExplain.setText(Html.fromHtml(order.getText()));
                }
            }
            if (btn1 != null) {
                btn1.setText(order.getBtn1Title());
                btn1.setOnClickListener(this::onButton1Clicked);
            }
            if (btn2 != null) {
                btn2.setText(order.getBtn2Title());
                btn2.setOnClickListener(this::onButton2Clicked);
            }
            ImageView ivActivity = findViewById(R.id.iv_activity);
            if (ivActivity != null) {
                PhotoLoader.displayImage(ivActivity.getContext(), ivActivity, order.getImage(),
                        BaseApp.me().getResources().getDrawable(R.drawable.image_place_holder), 1f);
                ivActivity.setOnClickListener(this::onTextImageClicked);
            }
            NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
            if (nestedScrollView != null) {
                // The 200 ms delay lets the scroll view and its child finish measuring first;
                // before that both heights can be zero and the arrow would stay hidden.
                nestedScrollView.postDelayed(()-> updateArrowVisibility(nestedScrollView), 200);
            }
        }
    }

    /**
     * Unlike onImageClicked this does not check the current activity before opening the URL, and
     * the tracking in finally runs even when dismiss throws.
     */
    private void onTextImageClicked(View view) {
        if (ClickDebouncer.isFastClick()) return;
        final String url = order.getUrl();
        if (!TextUtils.isEmpty(url)) {
            WebViewHelper.openNativeUrl(AppManager.currentActivity(), url);
        }
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            EventTracker.getInstance().trackNamedEvent("PayAPopupClick", "ConID", order.getUrl());
        }
    }


    /**
     * Gives every link in the rich text the same fixed colour and an underline.
     */
    public static void applyRichTextStyle(LinkHolder richTextBuilder) {
        richTextBuilder.setColor(Color.parseColor("#080303"));
        richTextBuilder.setUnderline(true);
    }

    /**
     * Returns true in every case, including a debounced click, so RichText treats the click as
     * handled.
     */
    public static boolean onRichTextImageClicked(Activity activity, String url) {
        if (ClickDebouncer.isFastClick()) return true;
        if (!TextUtils.isEmpty(url)) {
            WebViewHelper.openNativeUrl(activity, url);
        }
        return true;
    }

    /**
     * An empty button URL only closes the dialog and records no event. With a URL, a missing or
     * destroyed activity leaves the dialog open; if openNativeUrl throws, dismiss is skipped, but
     * finally still tracks the event.
     */
    private void onButton1Clicked(View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (order == null) return;

        if (TextUtils.isEmpty(order.getBtn1Url())) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final Activity currentActivity = AppManager.currentActivity();
            if (currentActivity == null || currentActivity.isDestroyed()) return;
            try {
                WebViewHelper.openNativeUrl(currentActivity, order.getBtn1Url());
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                EventTracker.getInstance().trackNamedEvent("PayAPopupClick", "ConID", order.getBtn1Url());
            }
        }
    }

    /**
     * Mirrors onButton1Clicked for the second button's URL and event.
     */
    private void onButton2Clicked(View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (order == null) return;

        if (TextUtils.isEmpty(order.getBtn2Url())) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final Activity currentActivity = AppManager.currentActivity();
            if (currentActivity == null || currentActivity.isDestroyed()) return;
            try {
                WebViewHelper.openNativeUrl(currentActivity, order.getBtn2Url());
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                EventTracker.getInstance().trackNamedEvent("PayAPopupClick", "ConID", order.getBtn2Url());
            }

        }
    }

    /**
     * Unlike the image layout's close handler, this dismiss is not wrapped in a try.
     */
    private void onTextCloseClicked(View view) {
        this.dismiss();
    }

    /**
     * The view's context may be a chain of ContextWrappers, so it is unwrapped until an Activity
     * is found; without one, or with a destroyed one, the arrow is left unchanged.
     */
    private void updateArrowVisibility(NestedScrollView nestedScrollView) {
        boolean overflowing = isContentOverflowing(nestedScrollView);
        final View ivArrow = findViewById(R.id.iv_arrow);
        if (ivArrow != null) {
            Context context = ivArrow.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity)) return;
            if (((Activity) context).isDestroyed()) return;

            // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift
            // when it toggles.
            if (overflowing) ivArrow.setVisibility(View.VISIBLE);
            else ivArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Compares the first child's measured height with the scroll view's visible height: content
     * 1200 px in an 800 px view returns true. A null view or one with no child returns false.
     */
    public final boolean isContentOverflowing(NestedScrollView nestedScrollView) {
        if (nestedScrollView == null) return false;

        // 获取 NestedScrollView 的内容子视图
        View contentView = nestedScrollView.getChildAt(0);

        if (contentView != null) {
            // 获取子视图的实际高度
            int contentHeight = contentView.getMeasuredHeight();

            // 获取 NestedScrollView 可视区域的高度
            int viewHeight = nestedScrollView.getHeight();

            // 判断内容高度是否超过可视区域高度
            return viewHeight < contentHeight;
        }

        return false;
    }



    /**
     * Splits the text on newlines after removing carriage returns, then measures each character
     * and adds its own newline wherever the running width would pass the text area's width.
     */
    public final CharSequence wrapText(TextView textView) {
        CharSequence strPro = textView.getText();
        String tvStr = textView.getText().toString();
        Paint paint = textView.getPaint();
        float width = textView.getWidth() - textView.getPaddingLeft()
                - textView.getPaddingRight();

        String[] lines = tvStr.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            float lineWidth = 0;
            if (paint.measureText(line) <= width) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sb.append(line);
            } else {
                // Example with width 100 and 30 px characters: three fit (90), the fourth reaches
                // 120, so a newline is added and j-- repeats that character on the new line,
                // starting again from zero width.
                for (int j = 0; j != line.length(); ++j) {
                    String subLine = String.valueOf(line.charAt(j));
                    lineWidth += paint.measureText(subLine);
                    if (lineWidth <= width) {
                        sb.append(subLine);
                    } else {
                        sb.append("\n");
                        // 这里如果换行别忘了将上一个字符添加进来
                        j--;
                        lineWidth = 0;
                    }
                }
            }
            // A newline goes after every source line, including the last; it is removed below
            // unless the source itself ended with one.
            sb.append("\n");
        }

        if (!tvStr.endsWith("\n")) {
            // 消除长字符串在末尾添加的换行符,但如果源字符串就以换行符结尾,不处理
            sb.deleteCharAt(sb.length() - 1);
        }

        // For styled text the new breaks are inserted into a copy of the original text so its
        // spans survive. Each offset adds the piece's length plus one for the newline already
        // inserted: pieces "abc", "de", "f" insert at 3 and then 6, giving "abc\nde\nf".
        if (strPro instanceof Spanned){
            SpannableStringBuilder ssb = new SpannableStringBuilder(strPro);
            if (sb.toString().contains("\n")){
                String[] newArray = sb.toString().split("\n");
                int con = 0;
                for (int i = 0; i < newArray.length; i++) {
                    if (i != newArray.length-1){
                        con = con + newArray[i].length() + (i == 0 ? 0 : 1);
                        ssb.insert(con, "\n");
                    }
                }
            }
            return ssb;
        }
        return sb;
    }

    // 布局完成后按控件可用宽度手动换行（只处理一次）
    public final void wrapTextOnLayout(TextView textView) {
        // When the context is not a live Activity the listener is not removed, so the checks run
        // again on the next layout pass.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (textView == null) return;
                if (textView.getParent() == null) return;
                Context context = textView.getContext();
                if (!(context instanceof Activity)) return;
                if (((Activity) context).isDestroyed()) return;

                // Removing the listener before setText stops the relayout that setText causes from
                // wrapping the text a second time.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CharSequence wrapped = wrapText(textView);
                if (!TextUtils.isEmpty(wrapped)) {
                    textView.setText(wrapped);
                }
            }
        });
    }

    /**
     * Runs after every dismissal, since onCreate registers the dialog as its own dismiss listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (order == null) {return;}
        List<VipPopEntity> vipPop = order.getVipPopData();
        if (vipPop != null && !vipPop.isEmpty()) {
            //实体只取第一位数据
            VipPopEntity vipPopEntity = vipPop.get(0);
            if (vipPopEntity == null) return;
            // The first entry goes through Gsons.toJson and fromJson, and the result is what
            // MemberJoinDialog receives.
            String json = Gsons.toJson(vipPopEntity);
            VipPopEntity vipPopData = Gsons.fromJson(json, VipPopEntity.class);
            Activity activity = AppManager.currentActivity();
            if (activity == null) return;
            // A follow-up dialog needs a live window, so nothing is shown while the current
            // activity is finishing or destroyed.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            new MemberJoinDialog(activity, vipPopData).show();
        }
    }
}
