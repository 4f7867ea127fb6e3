/*
 * Binds a video child item to a row made of a poster image, a container, two text views, an icon
 * and a footer. Nine observables read from the item get ids 0 to 8 and set bits 0x1 to 0x100 when
 * they change. Setting the item sets 0x40, and invalidateAll sets 0x200. executeBindings takes and
 * clears the flags, re-reads and re-registers only the fields whose masks match, and writes them
 * to views. The isNight block produces bits 0x4000 or 0x8000, and those bits alone gate the
 * isCurrent read and the footer text color.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import app.reader.VideoChildItem;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ItemSelectBinding extends ItemVideoChildBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final TextView footerView;

    // dirty bits 0x1..0x100 follow the registration ids, 0x200 is a full rebind
    public long mDirtyFlags = -1L;

    public ItemSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped, filling bindings slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observables. Slot 1 goes to the base as image, and the other
        // slots are held here.
        super(bindingComponent, root, 9
                , (ImageView) bindings[1]
        );
        this.image.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.footerContainer = (LinearLayout) bindings[4];
        this.footerContainer.setTag(null);
        this.footerView = (TextView) bindings[5];
        this.footerView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment. Every mask that reads a field directly contains 0x200,
                // and the isCurrent gate bits follow from 0x2e0, so any other bits set so far add
                // nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first pass, since the flags start at -1 and
            // the constructor then sets 0x200.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false.
        if (2 == variableId) {
            setVideoModel((VideoChildItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoModel(@Nullable VideoChildItem videoModel) {
        // Registers the item itself under id 6, so a whole-object change on it sets 0x40 through
        // onChangeViewModel.
        updateRegistration(6, videoModel);
        this.videoModel = videoModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered under that id in executeBindings, so a field must
        // keep its id. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSelected((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFooterText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangeNight((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((VideoChildItem) object, fieldId);
            case 7 :
                return onChangeFooterColor((ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeIconVisible((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0. Registration 0 is poster, and bit 0x1 is in
     * 0x251, which reloads the image.
     */
    public final boolean onChangeTitle(ObservableField<java.lang.String> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 1, title. Bit 0x2 is in 0x242, which drives footerView's text.
     */
    public final boolean onChangeSubtitle(ObservableField<java.lang.String> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 2, isLocked. Bit 0x4 is in 0x244, which drives footerContainer's
     * visibility.
     */
    public final boolean onChangeSelected(ObservableField<java.lang.Boolean> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 3, duration. Bit 0x8 is in 0x248, which drives titleView's text.
     */
    public final boolean onChangeFooterText(ObservableField<java.lang.String> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 4, placeHolderDrawable. Bit 0x10 shares 0x251 with poster, so both
     * are re-read together.
     */
    public final boolean onChangeIcon(ObservableField<Drawable> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 5, isNight. Bit 0x20 is in 0x260 and 0x2e0, so both the background
     * and the footer color are redone.
     */
    public final boolean onChangeNight(ObservableBoolean ObservableBooleanisNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is in every mask that reads an item field. Together with 0x200 it alone forms
     * 0x240, which gates the click listener.
     */
    public final boolean onChangeViewModel(VideoChildItem ViewModelitem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 7, isCurrent. Bit 0x80 is in 0x2e0 but not in 0x260, so it changes
     * the footer color and leaves the background as it is.
     */
    public final boolean onChangeFooterColor(ObservableField<java.lang.Boolean> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 8, mediaType. Bit 0x100 is in 0x340, which drives iconView's
     * visibility.
     */
    public final boolean onChangeIconVisible(ObservableField<java.lang.Boolean> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep 0, false or null when a field is skipped or when the item or field is
        // null.
        boolean isNightGet = false;
        int footerColorFooterColor = 0;
        View.OnClickListener videoModelCreateClickListener = null;
        Drawable placeHolderDrawableInItemGet = null;
        VideoChildItem videoModel = null;
        java.lang.String posterUrl = null;
        boolean safeUnboxMediaTypeGet = false;
        java.lang.String titleGet = null;
        java.lang.String durationGet = null;
        int isNightViewerBgFFFFFFViewerBgFFFFFFGetInt = 0;
        boolean safeUnboxSelectedGet = false;

            // The item is read once, so every branch uses the same object.
            videoModel = this.videoModel;
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Poster and placeholder are read together because bindImageLink takes both. A change
            // to either one reloads the image with both current values.
            if ((dirtyFlags & 0x251L) != 0) {
                    ObservableField<java.lang.String> posterInItem = null;
                    ObservableField<Drawable> placeHolderDrawableInItem = null;

                    if (videoModel != null) {
                        // read item.poster
                        posterInItem = videoModel.poster;
                        // read item.placeHolderDrawable
                        placeHolderDrawableInItem = videoModel.getPlaceHolderDrawable();
                    }
                    updateRegistration(0, posterInItem);
                    updateRegistration(4, placeHolderDrawableInItem);


                    if (posterInItem != null) {
                        // read item.poster.get()
                        posterUrl = posterInItem.get();
                    }
                    if (placeHolderDrawableInItem != null) {
                        // read item.placeHolderDrawable.get()
                        placeHolderDrawableInItemGet = placeHolderDrawableInItem.get();
                    }
            }
            // title is read here and later becomes footerView's text.
            if ((dirtyFlags & 0x242L) != 0) {
                    ObservableField<java.lang.String> titleInItem = null;

                    if (videoModel != null) {
                        // read item.title
                        titleInItem = videoModel.title;
                    }
                    updateRegistration(1, titleInItem);


                    if (titleInItem != null) {
                        // read item.title.get()
                        titleGet = titleInItem.get();
                    }
            }
            // safeUnbox turns a null field or null value into false, and false is then passed to
            // visible for footerContainer.
            if ((dirtyFlags & 0x244L) != 0) {
                    ObservableField<java.lang.Boolean> flagInItem = null;

                    if (videoModel != null) {
                        // read item.isLocked
                        flagInItem = videoModel.isLocked;
                    }
                    updateRegistration(2, flagInItem);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.isLocked.get())
                    safeUnboxSelectedGet = ViewDataBinding.safeUnbox(flagInItem != null ? flagInItem.get() : null);
            }
            // duration is read here and later becomes titleView's text.
            if ((dirtyFlags & 0x248L) != 0) {
                    ObservableField<java.lang.String> durationInItem = null;

                    if (videoModel != null) {
                        // read item.duration
                        durationInItem = videoModel.duration;
                    }
                    updateRegistration(3, durationInItem);


                    if (durationInItem != null) {
                        // read item.duration.get()
                        durationGet = durationInItem.get();
                    }
            }
            // 0x2e0 adds isCurrent's bit 0x80 to the night, model and full-rebind bits. An
            // isCurrent change therefore re-reads isNight too, and that is what opens the footer
            // color path below.
            if ((dirtyFlags & 0x2e0L) != 0) {
                    ObservableBoolean isNight = null;

                    if (videoModel != null) {
                        // read item.isNight
                        isNight = videoModel.isNight;
                    }
                    updateRegistration(5, isNight);


                    if (isNight != null) {
                        // read item.isNight.get()
                        isNightGet = isNight.get();
                    }
                // 0x260 leaves out 0x80, so the background color is recomputed only for night,
                // model or full-rebind changes.
                if((dirtyFlags & 0x260L) != 0) {
                    if(isNightGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // This test uses the same mask as its enclosing block, so it always matches here.
                // Either 0x8000 or 0x4000 lands in 0xc000, which gates the isCurrent read.
                if((dirtyFlags & 0x2e0L) != 0) {
                    if(isNightGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x260L) != 0) {
                    // The same resource is looked up whether isNight is true or false, and it is
                    // resolved against container.
                    isNightViewerBgFFFFFFViewerBgFFFFFFGetInt = ViewDataBinding.getColorFromResource(this.container, R.color.color_bg_FFFFFF);
                }
            }
            // A null field or value unboxes to false, and that false is what goes to visible for
            // iconView.
            if ((dirtyFlags & 0x340L) != 0) {
                    ObservableField<java.lang.Boolean> mediaTypeInItem = null;

                    if (videoModel != null) {
                        // read item.mediaType
                        mediaTypeInItem = videoModel.mediaType;
                    }
                    updateRegistration(8, mediaTypeInItem);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.mediaType.get())
                    safeUnboxMediaTypeGet = ViewDataBinding.safeUnbox(mediaTypeInItem != null ? mediaTypeInItem.get() : null);
            }
            // createClickListener is called on each pass where 0x240 matched. With a null item the
            // listener stays null and container gets a null listener.
            if ((dirtyFlags & 0x240L) != 0) {

                    if (videoModel != null) {
                        // read item.createClickListener()
                        videoModelCreateClickListener = videoModel.createClickListener();
                    }
            }
        }

        // Example: isCurrent changing alone sets 0x80. 0x3ff and 0x2e0 match, isNight is re-read
        // and adds 0x4000 or 0x8000, and this block then re-reads isCurrent and registers it under
        // id 7. Because isCurrent is registered only here, a full rebind reaches it through the
        // night block first.
        if ((dirtyFlags & 0xc000L) != 0) {
                ObservableField<java.lang.Boolean> isCurrent = null;

                if (videoModel != null) {
                    // read item.isCurrent
                    isCurrent = videoModel.isCurrent;
                }
                updateRegistration(7, isCurrent);


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.isCurrent.get())
                boolean footerColorFlagGetLangObject = ViewDataBinding.safeUnbox(isCurrent != null ? isCurrent.get() : null);
            // Records which isCurrent branch was taken as 0x800 or 0x400 in the local copy.
            if((dirtyFlags & 0xc000L) != 0) {
                if(footerColorFlagGetLangObject) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // true picks R.color.color_txt_C6B178. false, or a null field or value, picks
                // R.color.color_txt_333333. The color is resolved against footerView.
                footerColorFooterColor = ViewDataBinding.getColorFromResource(this.footerView,
                        footerColorFlagGetLangObject ? R.color.color_txt_C6B178 : R.color.color_txt_333333);
        }
        // The color resets to 0 when 0x2e0 did not match. setTextColor below uses the same mask,
        // so the reset value is never written.
        if ((dirtyFlags & 0x2e0L) == 0) {
            footerColorFooterColor = 0;
        }
        if ((dirtyFlags & 0x251L) != 0) {

            // The image takes the poster link, with the placeholder drawable as the second
            // argument.
            ImageBindingAdapter.bindImageLink(this.image, posterUrl, placeHolderDrawableInItemGet);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            // The container background takes the resolved resource color.
            BaseBindingAdapter.backgroundColor(this.container, isNightViewerBgFFFFFFViewerBgFFFFFFGetInt);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // The container click listener changes only when the item changes or on a full rebind.
            this.container.setOnClickListener(videoModelCreateClickListener);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            // titleView shows duration, while footerView further down shows title.
            TextViewBindingAdapter.setText(this.titleView, durationGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // iconView visibility follows mediaType.
            BaseBindingAdapter.visible(this.iconView, safeUnboxMediaTypeGet);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            // footerContainer visibility follows isLocked.
            BaseBindingAdapter.visible(this.footerContainer, safeUnboxSelectedGet);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            TextViewBindingAdapter.setText(this.footerView, titleGet);
        }
        if ((dirtyFlags & 0x2e0L) != 0) {

            // footerView color follows isCurrent, re-evaluated whenever night, isCurrent, the item
            // or the full-rebind bit changed.
            this.footerView.setTextColor(footerColorFooterColor);
        }
    }
}
