/*
 * Skins an AppCompatImageView's image and background. The constructor stores the R.styleable.a3
 * attributes from XML in an AttrsBean, with index 0 as the background and index 1 as the image.
 * setBackgroundResource and setImageResource keep that record current. skinnableView reapplies
 * both; when skinEnabled is set, it may instead load dayUrl or nightUrl through GlideHelper,
 * chosen by SkinActivity.isLocalNight, and it uses loadedUrl to avoid reloading the same URL.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;



public class SkinnableImageView extends AppCompatImageView implements ViewsMatch {

    public AttrsBean attrs;
    public String dayUrl;
    public String nightUrl;
    public boolean skinEnabled;
    /**
     * URL of the last image picked by skinnableView. It is compared against the current mode's URL
     * to decide whether to load again.
     */
    public String loadedUrl;

    public SkinnableImageView(Context context) {
        this(context, null);
    }

    public SkinnableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.a3, defStyleAttr, 0);
        this.attrs.saveViewResource(ta, R.styleable.a3);
        ta.recycle();
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (!ResourceIdCheck.isValid(resid)) {
            return;
        }

        if (attrs != null){
            // Recording the id lets later skinnableView calls reapply this background instead of
            // the XML one.
            attrs.putViewResource(R.styleable.a3[0], resid);
        }
        super.setBackgroundResource(resid);
    }

    @Override
    public void setImageResource(int resId) {
        if (!ResourceIdCheck.isValid(resId)) {
            return;
        }

        if (attrs != null) {
            // Likewise for the image. An invalid id returns early and leaves the current image
            // unchanged.
            attrs.putViewResource(R.styleable.a3[1],resId);
        }
        super.setImageResource(resId);
    }

    private void setImgDrawable(int drawableId) {
        if (ResourceIdCheck.isValid(drawableId)) {
            Drawable drawable = ContextCompat.getDrawable(getContext(),drawableId);
            // An AnimationDrawable is not applied, and the current image stays.
            if (drawable instanceof AnimationDrawable){
                return;
            }
            setImageDrawable(drawable);
        }
    }

    @Override
    public void skinnableView() {
        int imgResId = attrs.getViewResource(R.styleable.a3[1]);
        // Without a valid stored image id the image step is skipped, but the background is
        // still refreshed.
        if (!ResourceIdCheck.isValid(imgResId)) {
            // no image to reapply
        } else if (!skinEnabled) {
            setImgDrawable(imgResId);
        } else {
            // only load day/night image url when skin is enabled
            String localLoadingUrl = SkinActivity.isLocalNight ? nightUrl : dayUrl;
            // A network load happens only when the current mode's URL is non-empty and differs
            // from loadedUrl; a repeat keeps the current image. setLoadedUrl(null) forces the next
            // call to load again.
            if (TextUtils.isEmpty(localLoadingUrl)) {
                setImgDrawable(imgResId);
            } else if (!TextUtils.equals(loadedUrl, localLoadingUrl)) {
                GlideHelper.displayDrawable(getContext(),this,localLoadingUrl,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            }
            // Set even when the URL is empty. For example, if day has URL a and night has none,
            // switching to night stores the empty value here, so returning to day loads a again.
            loadedUrl = localLoadingUrl;
        }
        // set imgbg
        int bgResId = attrs.getViewResource(R.styleable.a3[0]);
        if (ResourceIdCheck.isValid(bgResId)) {
            Drawable drawable = ContextCompat.getDrawable(getContext(),bgResId);
            // The background likewise skips animation drawables and leaves the current background
            // in place.
            if (!(drawable instanceof AnimationDrawable)){
                setBackground(drawable);
            }
        }
    }

    public boolean isSkinEnabled() {
        return skinEnabled;
    }

    public SkinnableImageView setSkinEnabled(boolean skinEnabled) {
        this.skinEnabled = skinEnabled;
        return this;
    }

    public String getDayUrl() {
        return dayUrl;
    }

    public SkinnableImageView setDayUrl(String dayUrl) {
        // Ignored until setSkinEnabled(true) has been called, so that call must come first in a
        // chain.
        if (!skinEnabled) {
            return this;
        }
        this.dayUrl = dayUrl;
        return this;
    }

    public String getNightUrl() {
        return nightUrl;
    }

    public SkinnableImageView setNightUrl(String nightUrl) {
        if (!skinEnabled) {
            return this;
        }
        this.nightUrl = nightUrl;
        return this;
    }

    /**
     * Passing null makes the next skinnableView load the current mode's URL even if it was loaded
     * before.
     */
    public SkinnableImageView setLoadedUrl(String loadedUrl) {
        this.loadedUrl = loadedUrl;
        return this;
    }
}
