/*
 * Article share sheet: a common dialog holding a single ArticleShareViewModel2 row, set up from
 * share parameters and three option flags. Each constructor stores its arguments and then calls
 * setupItems, which reads the fields as they are at that moment. Night mode follows the share
 * parameters passed to the base dialog.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import app.card.ShareCallback;

import app.share2.ArticleShareViewModel2;

public class ArticleShareDialog extends BaseCommonDialog {

    public ShareParams shareParams;
    public ShareCallback shareListener;
    public boolean showCopyLink;
    /**
     * These flags default to false for constructors that do not take them.
     */
    public boolean showSaveImage = false;
    public boolean showReport = false;

    /**
     * shareParams must be non-null, because isSupportNightMode is called on it before anything is
     * stored.
     */
    public ArticleShareDialog(@NonNull Context context, ShareParams shareParams, boolean showCopyLink) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showCopyLink = showCopyLink;
        setupItems();
    }

    public ArticleShareDialog(@NonNull Context context, ShareParams shareParams, boolean showCopyLink, boolean showSaveImage) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showCopyLink = showCopyLink;
        this.showSaveImage = showSaveImage;
        setupItems();
    }

    public ArticleShareDialog(@NonNull Context context, ShareParams shareParams, boolean showCopyLink, boolean showSaveImage, boolean showReport) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showCopyLink = showCopyLink;
        this.showReport = showReport;
        this.showSaveImage = showSaveImage;
        setupItems();
    }

    public ArticleShareDialog(@NonNull Context context, ShareParams shareParams, boolean showCopyLink, boolean showSaveImage, boolean showReport, ShareCallback shareListener2) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showCopyLink = showCopyLink;
        this.showReport = showReport;
        this.showSaveImage = showSaveImage;
        this.shareListener = shareListener2;
        setupItems();
    }

    /**
     * Builds the row from the current field values; the poster option reads showReport. A listener
     * passed later through setShareListener does not reach this row.
     */
    public void setupItems() {
        getAdapter().add(new ArticleShareViewModel2(shareParams)
                .setCopyLinkEnabled(showCopyLink)
                .setPosterEnabled(showReport)
                .setSavePhotoEnabled(showSaveImage)
                .setCallback(shareListener)
                .setOnShare(() -> {
                    // After a share action the dialog is hidden and then dismissed.
                    hideAndDismiss();
                }));
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getRecyclerBackgroundRes() {
        return super.getRecyclerBackgroundRes();
    }

    private void hideAndDismiss() {
        hide();
        dismiss();
    }

    public ShareCallback getShareListener() {
        return shareListener;
    }

    /**
     * Returns this for chaining. It only updates the field, so the row built in the constructor
     * keeps its earlier callback.
     */
    public ArticleShareDialog setShareListener(ShareCallback shareListener2) {
        this.shareListener = shareListener2;
        return this;
    }

    /**
     * Lets content lay out under the status bar and makes the bar transparent; does nothing when
     * there is no window. Returns this for chaining.
     */
    public ArticleShareDialog makeStatusBarTransparent() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        return this;
    }

}
