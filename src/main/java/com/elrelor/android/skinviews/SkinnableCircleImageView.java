/*
 * A CircleImageView that reapplies its image and background on a skin change, either from saved
 * resources or from a day or night URL. The constructor saves the L2 layout resources, and
 * setImageResource and setBackgroundResource overwrite the L2[1] and L2[0] entries. With urlMode
 * off, skinnableView shows the L2[1] drawable. With urlMode on, SkinActivity.isLocalNight picks
 * nightUrl or dayUrl, Glide loads it, and loadedUrl remembers the last choice. The background
 * always comes from L2[0]. Call setUrlMode(true) before setDayUrl and setNightUrl, since both
 * ignore values while it is off.
 */
package com.elrelor.android.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircleImageView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.model.AttrsBean;

import resource.ResourceIdCheck;



public class SkinnableCircleImageView extends CircleImageView implements ViewsMatch {
    public AttrsBean attrs;
    /**
     * When true, the image comes from dayUrl or nightUrl instead of the L2[1] resource.
     */
    public boolean urlMode;
    public String dayUrl;
    public String nightUrl;

    public SkinnableCircleImageView(Context context) {
        this(context, null);
    }

    public SkinnableCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new AttrsBean();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.L2, defStyleAttr, 0);
        this.attrs.saveViewResource(typedArray, R.styleable.L2);
        typedArray.recycle();
    }

    private void setImgDrawable(int imgResource) {
        if (ResourceIdCheck.isValid(imgResource)) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), imgResource);
            // animation drawables are left untouched
            if (!(drawable instanceof AnimationDrawable)) {
                setImageDrawable(drawable);
            }
        }
    }

    @Override
    public void skinnableView() {
        int resId = R.styleable.L2[1];
        int viewResource = this.attrs.getViewResource(resId);
        if (!urlMode) {
            setImgDrawable(viewResource);
        } else {
            String url = null;
            if (SkinActivity.isLocalNight) {
                url = nightUrl;
            } else {
                url = dayUrl;
            }
            // Glide loads only a non-empty URL that differs from loadedUrl; an empty URL sets the
            // L2[1] resource instead and a repeat keeps the current image. Example: loadedUrl equals
            // dayUrl and the skin stays day, so no network load happens.
            if (TextUtils.isEmpty(url)) {
                setImgDrawable(viewResource);
            } else if (!TextUtils.equals(loadedUrl, url)) {
                GlideHelper.displayDrawable(getContext(), this, url, new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
                );
            }
            // Saved even when url is empty, so a later non-empty URL counts as new. Example:
            // dayUrl is shown and loadedUrl equals it; switching to night with nightUrl set loads
            // nightUrl and stores it, and switching back loads dayUrl again.
            loadedUrl = url;
        }

        resId = R.styleable.L2[0];
        viewResource = this.attrs.getViewResource(resId);
        // The background is applied in both modes, after the image has been chosen.
        if (ResourceIdCheck.isValid(viewResource)) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), viewResource);
            // animation drawables are left untouched
            if (!(drawable instanceof AnimationDrawable)) {
                setBackground(drawable);
            }
        }

    }

    /**
     * The URL chosen by the last skinnableView in URL mode, or set directly through setLoadedUrl.
     * It is compared with the next choice so that repeat loads are skipped.
     */
    public String loadedUrl;


    public boolean isUrlMode() {
        return urlMode;
    }

    /**
     * Setting this to the URL already on screen stops the next skinnableView from loading it
     * again; setting null forces a load of any non-empty URL.
     */
    public SkinnableCircleImageView setLoadedUrl(String loadedUrl) {
        this.loadedUrl = loadedUrl;
        return this;
    }

    public SkinnableCircleImageView setUrlMode(boolean urlMode) {
        this.urlMode = urlMode;
        return this;
    }

    public String getDayUrl() {
        return dayUrl;
    }

    public SkinnableCircleImageView setDayUrl(String dayUrl) {
        // Ignored unless urlMode is already true, so order matters in a chain: setUrlMode(true)
        // must come before setDayUrl.
        if (!urlMode) return this;
        this.dayUrl = dayUrl;
        return this;
    }

    public String getNightUrl() {
        return nightUrl;
    }

    public SkinnableCircleImageView setNightUrl(String nightUrl) {
        if (!urlMode) return this;
        this.nightUrl = nightUrl;
        return this;
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        if (!ResourceIdCheck.isValid(resourceId))
            return;
        if (this.attrs != null)
            attrs.putViewResource(R.styleable.L2[0], resourceId);
        super.setBackgroundResource(resourceId);
    }


    @Override
    public void setImageResource(int resourceId) {
        // Invalid ids are dropped; a valid one is saved under L2[1], which skinnableView reapplies
        // when urlMode is off or the URL is empty.
        if (!ResourceIdCheck.isValid(resourceId))
            return;
        if (this.attrs != null)
            attrs.putViewResource(R.styleable.L2[1], resourceId);
        super.setImageResource(resourceId);
    }
}
