/*
 * Connects the item_note_extract_share_modelc layout to a NoteShareModelCViewModel. It holds
 * nineteen of the layout's views as final fields: two FrameLayouts, a Guideline, several images, a
 * progress bar, two ConstraintLayouts, text views, and divider and spacer views. inflate builds
 * the tree and bind wraps an already inflated root. Every overload ends in ViewDataBinding with
 * the same layout id and either the default component or a given one. setData is left to a
 * subclass, and getData returns mData. Since the fields are public, callers reach each view
 * directly rather than looking it up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.NoteShareModelCViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class NoteExtractShareModelcBinding extends ViewDataBinding {

    /**
     * The outer FrameLayout held from the layout.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * A second FrameLayout, kept separate from container.
     */
    @NonNull
    public final FrameLayout shareContainer;

    /**
     * A ConstraintLayout Guideline is a positioning helper and draws nothing; it is held so its
     * position can be read or changed in code.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final ImageView shadowImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Typed as ShadowImageView, unlike the plain ImageView fields around it.
     */
    @NonNull
    public final ShadowImageView shadowView;

    @NonNull
    public final ImageView closeImage;

    /**
     * Held as a MaterialProgressBar, separate from the image fields.
     */
    @NonNull
    public final MaterialProgressBar loadingBar;

    @NonNull
    public final View divider;

    /**
     * This field and rightLayout are the two ConstraintLayout containers held from the layout.
     */
    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final View spacer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final GothamMediumTextView authorText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final SerifBoldTextView bodyText;

    @NonNull
    public final View bottomDivider;

    /**
     * Null until setData stores a model, so getData may return null on a new binding.
     */
    @Bindable
    public NoteShareModelCViewModel mData;

    /**
     * Each of the nineteen view arguments is stored in the field with the same name, and all must
     * come from one inflated tree. _localFieldCount is passed unchanged to ViewDataBinding.
     */
    public NoteExtractShareModelcBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, FrameLayout shareContainer, Guideline guideline, ImageView coverImage, ImageView frameImage, ImageView shadowImage, ImageView badgeImage, ShadowImageView shadowView, ImageView closeImage, MaterialProgressBar loadingBar, View divider, ConstraintLayout leftLayout, ConstraintLayout rightLayout, View spacer, TextView titleText, GothamMediumTextView authorText, TextView dateText, SerifBoldTextView bodyText, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.shareContainer = shareContainer;
        this.guideline = guideline;
        this.coverImage = coverImage;
        this.frameImage = frameImage;
        this.shadowImage = shadowImage;
        this.badgeImage = badgeImage;
        this.shadowView = shadowView;
        this.closeImage = closeImage;
        this.loadingBar = loadingBar;
        this.divider = divider;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.spacer = spacer;
        this.titleText = titleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.bodyText = bodyText;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setData(@Nullable NoteShareModelCViewModel data);

    @Nullable
    public NoteShareModelCViewModel getData() {
        return mData;
    }

    @NonNull
    public static NoteExtractShareModelcBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the returned root is not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoteExtractShareModelcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; root and attachToRoot pass unchanged to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoteExtractShareModelcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoteExtractShareModelcBinding>inflateInternal(inflater, R.layout.item_note_extract_share_modelc, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NoteExtractShareModelcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves attaching, and applying the root's layout
        // parameters, to the caller.
        return ViewDataBinding.<NoteExtractShareModelcBinding>inflateInternal(inflater, R.layout.item_note_extract_share_modelc, null, false, component);
    }

    public static NoteExtractShareModelcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoteExtractShareModelcBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of item_note_extract_share_modelc.
        return (NoteExtractShareModelcBinding)bind(component, view, R.layout.item_note_extract_share_modelc);
    }
}
