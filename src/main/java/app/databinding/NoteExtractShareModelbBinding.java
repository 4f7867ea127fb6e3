/*
 * Declares the view holder for the item_note_extract_share_modelb layout: nineteen views kept as
 * final fields, plus one bindable item of type NoteShareModelBViewModel. Every static factory ends
 * in ViewDataBinding.bind or inflateInternal with that same layout id. The non-deprecated
 * factories differ only in supplying DataBindingUtil.getDefaultComponent() as the component. The
 * class is abstract, so setItem and any view updates belong to a concrete subclass, which the data
 * binding runtime picks for this layout id.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.share2.NoteShareModelBViewModel;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class NoteExtractShareModelbBinding extends ViewDataBinding {

    public static NoteExtractShareModelbBinding bindView(@NonNull View v) {
        // The view must have been inflated from item_note_extract_share_modelb. bind looks the
        // binding up by that layout id, and the result is cast to this type.
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoteExtractShareModelbBinding bindWithComponent(@NonNull View v, @Nullable Object component) {
        // The component is typed Object here and passed through as given, so a null simply means
        // no custom binding adapters component.
        return (NoteExtractShareModelbBinding) ViewDataBinding.bind(component, v, R.layout.item_note_extract_share_modelb);
    }

    @NonNull
    public static NoteExtractShareModelbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoteExtractShareModelbBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters, as with LayoutInflater.inflate.
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoteExtractShareModelbBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_note_extract_share_modelb, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NoteExtractShareModelbBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root is detached, and XML layout attributes
        // that need a parent's LayoutParams are not applied until the caller adds the view
        // somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_note_extract_share_modelb, null, false, component);
    }

    /**
     * Storing the model and refreshing the views is left to a subclass. Assigning the public item
     * field directly does not go through this method, so no change notice is raised that way.
     */
    public abstract void setItem(@Nullable NoteShareModelBViewModel item);

    @Nullable
    public NoteShareModelBViewModel getItem() {
        // Returns the field as it stands, which is null until something assigns it.
        return item;
    }

    @Bindable
    public NoteShareModelBViewModel item;

    @NonNull
    public final FrameLayout containerTop;

    @NonNull
    public final FrameLayout containerBottom;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageCover;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final ImageView imageShare;

    @NonNull
    public final ImageView imageBadge;

    /**
     * A project widget rather than a plain ImageView, so code that needs its extra behaviour must
     * use this field's declared type.
     */
    @NonNull
    public final ShadowImageView shadowImage;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ConstraintLayout layoutFooter;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final GothamMediumTextView subtitleText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final SerifBoldTextView captionText;

    @NonNull
    public final View dividerBase;

    public NoteExtractShareModelbBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            FrameLayout containerTop, FrameLayout containerBottom, Guideline guideline,
                                            ImageView imageCover, ImageView imageAvatar, ImageView imageShare,
                                            ImageView imageBadge, ShadowImageView shadowImage, ImageView imageArrow,
                                            MaterialProgressBar progressBar, View dividerTop, ConstraintLayout layoutContent,
                                            ConstraintLayout layoutFooter, View dividerBottom, TextView titleText,
                                            GothamMediumTextView subtitleText, TextView bodyText, SerifBoldTextView captionText,
                                            View dividerBase) {
        // _localFieldCount sizes the superclass's table of observed fields. The views that follow
        // are stored one for one, in the order the caller mapped them.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.guideline = guideline;
        this.imageCover = imageCover;
        this.imageAvatar = imageAvatar;
        this.imageShare = imageShare;
        this.imageBadge = imageBadge;
        this.shadowImage = shadowImage;
        this.imageArrow = imageArrow;
        this.progressBar = progressBar;
        this.dividerTop = dividerTop;
        this.layoutContent = layoutContent;
        this.layoutFooter = layoutFooter;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.dividerBase = dividerBase;
    }
}
