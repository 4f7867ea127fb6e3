/*
 * Builds a share dialog for an image. Each constructor stores the share parameters and flags, then
 * adds one ShareImgViewModel row that can close the dialog through hideAndDismiss. The three
 * constructors differ only in which flags they set; the rest keep their false defaults.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import app.share2.ShareImgViewModel;

/**
 * 分享弹框
 */

public class ImageShareDialog extends BaseCommonDialog {
    public ShareParams shareParams;
    public boolean showWatermark = false;
    public boolean showQrCode = false;
    public boolean saveEnabled;

    public ImageShareDialog(@NonNull Context context, ShareParams shareParams, boolean saveEnabled) {
        // shareParams is dereferenced before it is stored, so a null value fails construction here
        // with a NullPointerException.
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.saveEnabled = saveEnabled;
        initContent(context);
    }

    public ImageShareDialog(@NonNull Context context, ShareParams shareParams, boolean saveEnabled, boolean showWatermark) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.saveEnabled = saveEnabled;
        this.showWatermark = showWatermark;
        initContent(context);
    }

    public ImageShareDialog(@NonNull Context context, ShareParams shareParams, boolean saveEnabled, boolean showWatermark, boolean showQrCode) {
        super(context, shareParams.isSupportNightMode());
        this.shareParams = shareParams;
        this.saveEnabled = saveEnabled;
        this.showWatermark = showWatermark;
        this.showQrCode = showQrCode;
        initContent(context);
    }

    public void initContent(Context context) {
        ImageShareDialog dialog = this;
        // Flags map onto the row as written: saveEnabled to setCloseOnShare, showWatermark to
        // setCancelable and showQrCode to setDismissOnClick. The constructor's context is handed
        // over as the row's activity.
        getAdapter().add(new ShareImgViewModel(shareParams)
                .setActivity(context)
                .setCallback(() -> dialog.hideAndDismiss())
                .setCloseOnShare(saveEnabled)
                .setCancelable(showWatermark)
                .setDismissOnClick(showQrCode));
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Hides the window first and then dismisses it; the row's callback reaches this through the
     * captured dialog reference.
     */
    private void hideAndDismiss() {
        hide();
        dismiss();
    }

    @Override
    public int getRecyclerBackgroundRes() {
        // Keeps the base class background unchanged.
        return super.getRecyclerBackgroundRes();
    }
}
