/*
 * Shows a completion certificate for one content item. start passes a contentId, which initData
 * reads; initWidget then sizes the status bar spacer, picks the wide or the phone layout, and
 * requests the certificate if the id is not empty. showCertData keeps the result and either binds
 * it with bindCert or shows the empty layout. The share button and the "start new" button both
 * read the stored certData. adjustLayoutForScreen runs again on each configuration change.
 * updateEndWord moves the avatar and date margins depending on whether the closing text fits on
 * one line, which it measures in a posted call.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import com.gyf.immersionbar.ImmersionBar;
import app.contract.CertDataContract;
import app.presenter.CertDataPresenter;
import app.router.WebViewHelper;
import app.share3.CertShareView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.entity.CertContentDataBean;
import com.elrelor.android.entity.CertDataBean;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

@SuppressLint("NonConstantResourceId")
public class CertPageActivity extends BaseMVPActivity<CertDataContract.Presenter> implements CertDataContract.View2 {
    /**
     * Read from the "contentId" extra. If it is empty, no request is sent and the screen keeps its
     * layout defaults.
     */
    public String contentId;

    public View systemBar;
    public ImageView backBtn;
    public View viewTop;

    public View contentLayout;

    public ImageView avatarView;
    public TextView nameView;
    public ImageView vipFlagView;
    public TextView tipView;

    public ImageView finishContentView;
    public ImageView coverView;

    public ImageView videoIcon;
    public TextView contentTitleView;
    public TextView countView;

    public ImageView specFlagView;
    public ImageView normalFlagView;

    public TextView finishWordView;
    public TextView authorView;
    public TextView dateView;

    public View shareFinishView;
    public View startNewView;
    public ImageView unlockBgView;

    public View emptyLayout;
    public ScrollView scrollView;

    /**
     * Set by showCertData, even when the result is null. The share and more handlers do nothing
     * while it is null.
     */
    public CertDataBean certData;
    public CommonBottomShareDialog shareDialog;

    public static void start(Context context, String contentId) {
        Intent starter = new Intent(context, CertPageActivity.class);
        starter.putExtra("contentId", contentId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_page;
    }


    @SuppressLint("SetTextI18n")
    public final void bindCert(CertDataBean certData) {
        if (certData == null) {
            return;
        }
        UserDataBean userData = certData.getUserData();
        CertContentDataBean contentData = certData.getContentData();

        if (userData != null) {
            // With no avatar URL, the bundled default image is loaded with center crop. Remote
            // avatars are cropped to a circle instead.
            if (TextUtils.isEmpty(userData.getAvatarUrl())) {
                Glide.with(this)
                        .load(R.drawable.ic_default_avatar)
                        .apply(new RequestOptions().centerCrop())
                        .into(avatarView);
            } else {
                GlideHelper.displayDrawable(this, avatarView, userData.getAvatarUrl(),
                        RequestOptions.bitmapTransform(new CircleCrop()));
            }

            nameView.setText(userData.getName());

            // Only the two listed VIP types choose a flag image. Any other non-empty type still
            // shows the flag with its current image, and an empty type hides it.
            if (TextUtils.equals("lixiangjia", userData.getVipType())) {
                vipFlagView.setImageResource(R.drawable.ic_vip_flag_total);
            } else if (TextUtils.equals("lixiangjia_trial", userData.getVipType())) {
                vipFlagView.setImageResource(R.drawable.ic_vip_flag_not_total);
            }
            vipFlagView.setVisibility(TextUtils.isEmpty(userData.getVipType()) ? View.GONE : View.VISIBLE);
        }

        tipView.setText(certData.getText());

        if (contentData != null) {
            contentTitleView.setText(contentData.getTitle());
            // The cover gets 3 dp rounded corners and a flat colour placeholder while it loads.
            GlideHelper.displayDrawable(this, coverView, contentData.getImage(),
                    new RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
                            .transform(new RoundedCorners(ScreenUtils2.dpToPxInt(3))));
            // A mark image replaces the standard stamp. The branches keep exactly one of the two
            // flag views visible.
            if (!TextUtils.isEmpty(contentData.getMarkImage())) {
                normalFlagView.setVisibility(View.GONE);
                GlideHelper.displayDrawable(this, specFlagView, contentData.getMarkImage(),
                        new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
                specFlagView.setVisibility(View.VISIBLE);
            } else {
                specFlagView.setVisibility(View.GONE);
                normalFlagView.setImageResource(R.drawable.ic_cert_normal_stamp);
                normalFlagView.setVisibility(View.VISIBLE);
            }
            authorView.setText("主讲人 " + contentData.getAuthor());
            // The video icon is shown only when the media type is "2".
            videoIcon.setVisibility(TextUtils.equals("2", contentData.getMediaType()) ? View.VISIBLE : View.GONE);
        }

        countView.setText("共" + certData.getPartNum() + "集");

        // The text is cleared when hidden, so a later rebind without closing text leaves nothing
        // behind.
        if (!TextUtils.isEmpty(certData.getEndText())) {
            finishWordView.setText(certData.getEndText());
            finishWordView.setVisibility(View.VISIBLE);
        } else {
            finishWordView.setVisibility(View.GONE);
            finishWordView.setText("");
        }
        dateView.setText(certData.getDate());

        updateEndWord(finishWordView, certData.getEndText());
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backBtn = findViewById(R.id.back_btn);
        viewTop = findViewById(R.id.view_top);
        contentLayout = findViewById(R.id.cl_content);
        avatarView = findViewById(R.id.iv_user_avatar);
        nameView = findViewById(R.id.tv_name);
        vipFlagView = findViewById(R.id.iv_vip_flag);
        tipView = findViewById(R.id.tv_tip);
        finishContentView = findViewById(R.id.finish_content);
        coverView = findViewById(R.id.iv_cover);
        videoIcon = findViewById(R.id.video_ic);
        contentTitleView = findViewById(R.id.tv_content_title);
        countView = findViewById(R.id.tv_count);
        specFlagView = findViewById(R.id.iv_spec_flag);
        normalFlagView = findViewById(R.id.iv_normal_flag);
        finishWordView = findViewById(R.id.tv_finish_word);
        authorView = findViewById(R.id.tv_author);
        dateView = findViewById(R.id.tv_date);
        shareFinishView = findViewById(R.id.iv_share_finish);
        startNewView = findViewById(R.id.iv_start_new);
        unlockBgView = findViewById(R.id.iv_unlock_finish_bg);

        emptyLayout = findViewById(R.id.cl_empty);
        scrollView = findViewById(R.id.scroll);


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        contentId = getIntent().getStringExtra("contentId");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        systemBar.getLayoutParams().height = getStatusBarHeight();

        // Runs before any data arrives, so margins and the background are right even if the load
        // fails.
        adjustLayoutForScreen();

        if (TextUtils.isEmpty(contentId)) {
            return;
        }

        mPresenter.loadCertData(contentId);
    }

    @Override
    public void initClick() {
        super.initClick();
        backBtn.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            finish();
        });

        // Sharing needs certData, because the share view is built from it.
        shareFinishView.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            if (certData == null) {
                return;
            }

            showShareDialog();
        });

        startNewView.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            if (certData == null) {
                return;
            }

            // The "start new" tap does nothing without a more URL, and it opens the URL only while
            // the activity is still active.
            if (TextUtils.isEmpty(certData.getMoreUrl())) {
                return;
            }

            if (!isFinishing() && !isDestroyed()) {
                WebViewHelper.openNativeUrl(this, certData.getMoreUrl());
            }
        });
    }

    public final void showShareDialog() {
        if (certData == null) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A dialog that is already showing is dismissed and given a new CertShareView built from
        // the current certData, then shown again. If there is no dialog, or it is hidden, a new
        // dialog replaces the stored reference.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog.setShareText("").setContent(new CertShareView(this, certData, ""));
        } else {
            shareDialog = new CommonBottomShareDialog(this, new CertShareView(this, certData, ""));
            shareDialog.setShareText("");
        }
        shareDialog.show();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The real display size changes with rotation or folding, so the layout is chosen again.
        adjustLayoutForScreen();
    }

    /**
     * Chooses the wide layout for tablets and folds. getRealSize reports the current orientation,
     * so the shorter of realW and realH is used. Example: 1080 px / 2.75 density gives about 393 dp,
     * which fails the 600 dp test.
     */
    public void adjustLayoutForScreen() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Configuration config = getResources().getConfiguration();
        Point point = new Point();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        int realW = point.x;
        int realH = point.y;
        // This is height divided by width in the current orientation, so landscape gives less than
        // 1. Example: 1080x2400 gives 2.22, and 1800x2000 gives 1.11.
        float aspectRatioPortrait = (float) realH / realW;
        float fontScale = config.fontScale;

        float minPhysicalDp = Math.min(realW, realH) / displayMetrics.density;
        boolean isTabletOrFold = false;

        // The wide layout is chosen if either the configuration's smallest width or the smaller
        // physical side is at least 600 dp.
        if (config.smallestScreenWidthDp >= 600 || minPhysicalDp >= 600) {
            //平板触发
            Log.v("AnchorAdjust", "config1");
            isTabletOrFold = true;
        } else {
            Log.v("AnchorAdjust", "config2");
            float xdpi = displayMetrics.xdpi;
            // A reported dpi of 0 is replaced by DENSITY_DEFAULT, which is 160. Dividing by 0
            // would give an infinite size.
            if (xdpi == 0) xdpi = DisplayMetrics.DENSITY_DEFAULT;
            float ydpi = displayMetrics.ydpi;
            if (ydpi == 0) ydpi = DisplayMetrics.DENSITY_DEFAULT;

            double realWInc = (double) realW / xdpi;
            double realHInc = (double) realH / ydpi;

            // Computes the diagonal in inches from pixels and dpi. Example: 1080x2400 at 400 dpi
            // gives 2.7 by 6.0 inches, about 6.58, which is below 7.
            double diagonalInches = Math.sqrt(realWInc * realWInc + realHInc * realHInc);
            boolean condition1 = diagonalInches >= 7.0;
            // Screens close to square, from 1.0 up to but not including 1.5, count as wide even if
            // they are small. Landscape ratios below 1 never meet this test.
            boolean condition2 = aspectRatioPortrait < 1.5f && aspectRatioPortrait >= 1.0f;
            isTabletOrFold = condition1 || condition2;

            Log.v("AnchorAdjust", "config2-diagonalInches=" + diagonalInches + ", aspectRatioPortrait=" + aspectRatioPortrait);
        }

        Log.v("AnchorAdjust", "realW=" + realW + ", realH=" + realH + ", aspectRatio=" + aspectRatioPortrait + ", fontScale=" + fontScale + ", minPhysicalDp=" + minPhysicalDp + ", isTabletOrFold=" + isTabletOrFold);
        Log.v("AnchorAdjust", "config.smallestScreenWidthDp = " + config.smallestScreenWidthDp);

        // The wide layout uses a taller top spacer, larger side margins and the unrotated
        // five-corner background.
        if (isTabletOrFold) {
            ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
            layoutParams.height = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_100);
            viewTop.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            lp2.setMarginStart(app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_40));
            avatarView.setLayoutParams(lp2);

            ConstraintLayout.LayoutParams lp3 = (ConstraintLayout.LayoutParams) finishContentView.getLayoutParams();
            lp3.setMarginStart(app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_83));
            lp3.setMarginEnd(app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_40));
            finishContentView.setLayoutParams(lp3);

            unlockBgView.setRotation(0);
            unlockBgView.setImageResource(R.drawable.cab_stationery_five_conner);
            ConstraintLayout.LayoutParams lp4 = (ConstraintLayout.LayoutParams) unlockBgView.getLayoutParams();
            lp4.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_14);
            lp4.bottomMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_14);
            unlockBgView.setLayoutParams(lp4);
        } else {
            // The phone layout sets again every property the wide branch changes, so switching
            // back on a configuration change fully reverts it. This includes the tilted paper
            // background and the 1 px spacer.
            unlockBgView.setRotation(-1.48f);
            unlockBgView.setImageResource(R.drawable.ic_unlock_bg_paper);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) unlockBgView.getLayoutParams();
            lp.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_61);
            lp.bottomMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_74);
            unlockBgView.setLayoutParams(lp);

            //恢复原来的
            ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
            layoutParams.height = 1;
            viewTop.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            lp2.setMarginStart(app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_30));
            avatarView.setLayoutParams(lp2);

            ConstraintLayout.LayoutParams lp3 = (ConstraintLayout.LayoutParams) finishContentView.getLayoutParams();
            lp3.setMarginStart(app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_24));
            lp3.setMarginEnd(app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_26));
            finishContentView.setLayoutParams(lp3);
        }
    }

    /**
     * With no closing text, fixed margins of 128 dp above the avatar and 220 dp below the date are
     * applied at once. Otherwise the text is measured in a posted call.
     */
    public void updateEndWord(TextView tv, CharSequence word) {
        if (tv == null) return;
        // These layout params objects are kept here and changed inside the posted call. topMargin
        // is not touched by adjustLayoutForScreen, which sets only the side margins of the avatar.
        ConstraintLayout.LayoutParams iv_layoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
        ConstraintLayout.LayoutParams date_layoutParams = (ConstraintLayout.LayoutParams) dateView.getLayoutParams();

        if (word == null || TextUtils.isEmpty(word)) {
            iv_layoutParams.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_128);
            avatarView.setLayoutParams(iv_layoutParams);

            date_layoutParams.bottomMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_220);
            dateView.setLayoutParams(date_layoutParams);
            return;
        }

        int width = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_196);
        // The width is fixed at 196 dp, and measurement is posted to run later on the UI thread.
        tv.post(() -> fitTitleLayout(tv, width, word, iv_layoutParams, date_layoutParams));
    }

    /**
     * Sets the view to the given width and measures the text with StaticLayout using the view's
     * own paint, line spacing and padding. The line count therefore matches what the view will
     * draw.
     */
    private void fitTitleLayout(TextView tv, int width, CharSequence word, ConstraintLayout.LayoutParams iv_layoutParams, ConstraintLayout.LayoutParams date_lp) {
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        layoutParams.width = width;
        tv.setLayoutParams(layoutParams);
        tv.setText(word);

        TextPaint paint = tv.getPaint();
        // StaticLayout.Builder exists only from API 23.
        StaticLayout layoutSample = StaticLayout.Builder.obtain(word, 0, word.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .build();
        try {
            if (layoutSample.getLineCount() == 1) {
                // bindCert passes finishWordView as tv, so this gravity applies to the measured
                // view. One line is right-aligned with the avatar 98 dp down; more lines are
                // start-aligned with the avatar 62 dp down.
                finishWordView.setGravity(Gravity.END);
                iv_layoutParams.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_98);
            } else {
                finishWordView.setGravity(Gravity.START);
                iv_layoutParams.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_62);
            }
            avatarView.setLayoutParams(iv_layoutParams);

            // When closing text is present, the date's bottom margin is 200 dp for any line count,
            // against 220 dp when there is none.
            date_lp.bottomMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_200);
            dateView.setLayoutParams(date_lp);

        } catch (Exception e) {
        }
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public CertDataContract.Presenter bindPresenter() {
        return new CertDataPresenter();
    }

    @Override
    public void showError() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCertData(CertDataBean certData) {
        // certData is stored before the null check, so a null result clears earlier data and turns
        // the share and more actions into no-ops.
        this.certData = certData;
        if (certData == null) {
            return;
        }
        // Only an isCert value of "1" binds and shows the certificate. Any other value shows the
        // empty layout and leaves the views unbound.
        if (TextUtils.equals("1", certData.getIsCert())) {
            bindCert(certData);
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCertError(Throwable e) {

    }

    @Override
    public void complete() {

    }
}
