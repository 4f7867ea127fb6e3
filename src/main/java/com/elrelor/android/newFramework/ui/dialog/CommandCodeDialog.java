/*
 * Dialog showing a command code's cover image, loaded from the bean's background image. Tapping
 * the cover opens the bean's URL and closes the dialog; the close icon only closes it. initViews
 * binds the two images that initData and onStartBefore use, and initData also logs a tracking
 * event with the code id.
 */
package com.elrelor.android.newFramework.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseDialog;
import com.elrelor.android.newFramework.model.bean.CommandCodeBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.util.ClickDebouncer;
import app.util.EventTracker;

public class CommandCodeDialog extends BaseDialog {
    /**
     * The construction context, used for image loading; the click handler checks getContext()
     * separately.
     */
    public Context context;

    public ImageView coverImage;

    public ImageView closeImage;

    public CommandCodeBean bean;

    public CommandCodeDialog(Context context, CommandCodeBean b) {
        super(context, R.style.customDialog);
        this.context = context;
        bean = b;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_command_code;
    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()){
                    return;
                }

                // With a null or empty URL, a cover tap does nothing and the dialog stays open.
                if (bean.getUrl() == null || bean.getUrl().equals("")) {

                } else {
                    Context context = getContext();
                    // Navigation needs a live Activity. Otherwise it returns without dismissing;
                    // if opening the URL throws, the error is printed and the dialog still closes.
                    if (!(context instanceof Activity)) return;
                    if (((Activity) context).isDestroyed()) return;
                    try {
                        WebViewHelper.openNativeUrl(((Activity) context), bean.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        GlideHelper.displayDrawable(context, coverImage, bean.getBgImg(), new RequestOptions().dontAnimate().centerCrop());
        // The code id is concatenated with "" so it is sent as a string property.
        EventTracker.getInstance().trackNamedEvent("PassCPop", "PID", bean.getCodeId()+"");
    }

    @Override
    public void initViews() {
        super.initViews();
        coverImage = findViewById(R.id.command_code_cover);
        closeImage = findViewById(R.id.command_code_close);
    }

}
