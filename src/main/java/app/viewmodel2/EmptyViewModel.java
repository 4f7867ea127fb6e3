/*
 * Backs the empty-data placeholder. It shows a text from a string resource on a background
 * resolved from a colour resource, and a click runs the optional retry action. The constructor
 * sets defaults, which the fluent setters can override before binding.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.IncludeEmptyBinding;

/**
 * Description：空数据填充
 */

public class EmptyViewModel extends BaseViewModel<ViewInterface<IncludeEmptyBinding>> {
    public int marginTop;
    public @ColorRes
    int backgroundColor;
    public @StringRes
    int textRes;
    public Action0 retryAction;

    public EmptyViewModel(@StringRes int textRes) {
        // marginTop stays at -1 until setMarginTop supplies a value.
        marginTop=-1;
        backgroundColor=R.color.color_bg_F3F4F6;
        this.textRes = textRes;
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * Passes the colour resource id to getDrawables, which turns it into the Drawable used for the
     * bound background.
     */
    public Drawable getBackgroundDrawable() {
        return getDrawables(backgroundColor);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_empty;
    }

    public String getText() {
        return getStrings(textRes);
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a retry action a tap does nothing.
                if (retryAction != null) {
                    retryAction.call();
                }
            }
        };
    }

    public EmptyViewModel setRetryAction(Action0 retryAction) {
        this.retryAction = retryAction;
        return this;
    }

    public EmptyViewModel setBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public EmptyViewModel setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

}
