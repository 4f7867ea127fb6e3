/*
 * Book share sheet with a single ShareDialogViewModel3 row. The seven constructors differ only in
 * which option flags, book title and picture callback they accept. Each stores its arguments and
 * then calls setupItems, which reads the fields once to set up the row. Night mode follows the
 * share parameters.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import rx.functions.Action0;

import app.share2.ShareDialogViewModel3;

public class BookShareDialog extends BaseCommonDialog {

    public ShareParams shareParams;
    /**
     * Anything a constructor does not set keeps its default: false for the flags, null for
     * bookTitle and callback.
     */
    public boolean showCopyLink = false;
    public boolean showSaveImage = false;
    public boolean showReport;
    public Action0 callback;
    public String bookTitle;

    /**
     * shareParams must be non-null, because the base constructor call uses it before anything is
     * stored.
     */
    public BookShareDialog(@NonNull Context context, ShareParams shareParams, boolean showReport) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showReport = showReport;
        setupItems();
    }

    public BookShareDialog(@NonNull Context context, ShareParams shareParams, boolean showReport, String bookTitle) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showReport = showReport;
        this.bookTitle = bookTitle;
        setupItems();
    }

    public BookShareDialog(@NonNull Context context, ShareParams shareParams, boolean showReport, boolean showCopyLink) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showReport = showReport;
        this.showCopyLink = showCopyLink;
        setupItems();
    }

    public BookShareDialog(@NonNull Context context, ShareParams shareParams, boolean showReport, boolean showCopyLink, boolean showSaveImage) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showReport = showReport;
        this.showCopyLink = showCopyLink;
        this.showSaveImage = showSaveImage;
        setupItems();
    }

    public BookShareDialog(@NonNull Context context, ShareParams shareParams, boolean showReport, boolean showCopyLink, boolean showSaveImage, Action0 callback) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showReport = showReport;
        this.showCopyLink = showCopyLink;
        this.showSaveImage = showSaveImage;
        this.callback = callback;
        setupItems();
    }

    public BookShareDialog(@NonNull Context context, ShareParams shareParams, boolean showReport, boolean showCopyLink, boolean showSaveImage, String bookTitle) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showReport = showReport;
        this.showCopyLink = showCopyLink;
        this.showSaveImage = showSaveImage;
        this.bookTitle = bookTitle;
        setupItems();
    }

    public BookShareDialog(@NonNull Context context, ShareParams shareParams, boolean showReport, boolean showCopyLink, boolean showSaveImage, String bookTitle, Action0 callback) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.showReport = showReport;
        this.showCopyLink = showCopyLink;
        this.showSaveImage = showSaveImage;
        this.bookTitle = bookTitle;
        this.callback = callback;
        setupItems();
    }

    /**
     * Sets up the row from the fields as they are at this moment. The dismiss action hides the
     * dialog before dismissing it.
     */
    public void setupItems() {
        getAdapter().add(new ShareDialogViewModel3(shareParams)
                .setShareUrl(bookTitle)
                .setPictureCallback(callback)
                .setDismissAction(this::hideAndDismiss)
                .setCopyLinkEnabled(showReport)
                .setSavePhotoEnabled(showCopyLink)
                .setCreatePictureEnabled(showSaveImage));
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

    /**
     * Only changes the field, so the row built by the constructor keeps the callback it was given.
     * Returns this for chaining.
     */
    public BookShareDialog setCallback(Action0 callback) {
        this.callback = callback;
        return this;
    }
}
