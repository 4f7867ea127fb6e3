/*
 * Shows a home-screen ad image from a HomeDialogContentEntity, with a fixed width and a height
 * taken from the entity's aspect ratio. Tapping the image opens the entity's jump target in the
 * current activity, records the jump and dismisses the dialog; the close button only dismisses.
 * initViews must find both image views before onStartBefore attaches listeners to them.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.HomeDialogContentEntity;
import com.elrelor.android.newFramework.base.BaseDialog;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.helper.AppManager;

public class HomeAdDialog extends BaseDialog {

    public ImageView adCover;
    public ImageView closeButton;

    public HomeDialogContentEntity entity;

    public Context context;

    public HomeAdDialog(Context context, HomeDialogContentEntity entity) {
        super(context, R.style.customDialog);
        this.context = context;
        this.entity = entity;
    }

    private void onAdClick(View view) {
        if(ClickDebouncer.isFastClick()){
            return;
        }
        // A null or empty target is ignored, and the dialog stays open.
        String jumpUrl = entity.getJumpTo();
        if(jumpUrl == null || jumpUrl.equals("")) {return;}
        // Uses AppManager's current activity, not the dialog's context. If there is none or it is
        // destroyed, nothing is tracked and the dialog stays open.
        Activity activity = AppManager.currentActivity();
        if(activity != null && !activity.isDestroyed()){
            // A failure to open the target is printed and swallowed, so tracking and dismissal
            // still happen.
            try {
                WebViewHelper.openNativeUrl(activity, jumpUrl);
            } catch (Exception e){
                e.printStackTrace();
            }
            EventTracker.getInstance().trackPlugDisplayJump(entity.getId(), entity.getJumpTo());
            this.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_home_ad;
    }

    @Override public void onStartBefore() {
        super.onStartBefore();
        adCover.setOnClickListener(this::onAdClick);
        // The close button is not debounced and records nothing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String  imageScale = entity.getImageScale();
        float scale;
        // Example: scale "1.5" gives 285 by 190 dp, and "0.75" gives 285 by 380 dp. A null or
        // unparsable value falls back to 1.0, a 285 dp square. A scale of 0 divides to infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        try {
            scale = Float.parseFloat(imageScale);
        } catch (NumberFormatException | NullPointerException e){
            e.printStackTrace();
            scale = 1.0f;
        }
        int defaultWidth = 285;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils2.dpToPxInt(defaultWidth), ScreenUtils2.dpToPxInt((int) ((float)defaultWidth / scale)));
        adCover.setLayoutParams(layoutParams);
        GlideHelper.displayDrawable(context, adCover, entity.getImage(), new RequestOptions().dontAnimate().centerCrop());
    }

    @Override public void initViews() {
        super.initViews();
        this.adCover = findViewById(R.id.ad_cover);
        this.closeButton = findViewById(R.id.ad_close);
    }
}
