/*
 * Binds a gift-receive view model to a card row: createdAt and username fill two text views, and
 * an image view loads the avatar URL with the model's placeholder drawable. A night-mode change
 * re-colours the name, time, title and divider views. Notifications and setModel only OR bits into
 * dirtyFlags. executeBindings later snapshots the bits, re-reads and re-registers the touched
 * observables, and updates only the views whose masks match. Local observer ids 0 to 5 each own
 * one bit from 0x1 to 0x20, and 0x40 means rebind everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.GiftReceiveViewModel;

import com.elrelor.android.R;

/**
 * The superclass supplies the model field and the avatar, timeText and nameText views; this class
 * adds the root, titleView and dividerView.
 */
public class ImageTextCardBinding extends MyGiftReceiveBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final View dividerView;

    // one bit per observed field (0x1 - 0x20), 0x40 requests a full rebind
    public long dirtyFlags = -1;

    public ImageTextCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the view array; slots 0 to 5 are the root, avatar, nameText, timeText,
        // titleView and dividerView, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ImageTextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the count of local observer slots, ids 0 through 5.
        super(bindingComponent, root, 6
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.dividerView = (View) bindings[5];
        // Each view's binding tag is cleared once mapBindings has used it to find the view and the
        // view is stored in a field.
        this.dividerView.setTag(null);
        this.avatar.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x40, which every section mask includes, so the first
        // pass reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough: 0x40 alone reruns every section, so finer bits would
            // be redundant.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true before the first executeBindings, because the constructor leaves 0x40 set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the binding variable id of the view model
        if (2 == variableId) {
            // Variable id 2 is the only id handled; other ids return false, and a value that is
            // not a GiftReceiveViewModel fails the cast.
            setModel((GiftReceiveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable GiftReceiveViewModel Model) {
        // The model is watched under local id 4 (bit 0x10), so its own notifications arrive in
        // onFieldChange case 4; null drops the old registration.
        updateRegistration(4, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers follow the updateRegistration ids in executeBindings: 0 createdAt, 1
        // placeholder drawable, 2 username, 3 isNight, 4 the model, 5 avatar URL.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onPlaceholderChanged((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2:
                return onSubtitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onViewModelChanged((GiftReceiveViewModel) object, fieldId);
            case 5:
                return onImageUrlChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means every property of the observable changed
    public final boolean onTitleChanged(ObservableField<java.lang.String> TitleObservableField, int fieldId) {
        // Slot 0 holds model.createdAt, not a title; the handler name does not match the field it
        // tracks.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // True makes the framework request a rebind. A notification for a specific non-zero
            // property id returns false and is ignored.
            return true;
        }
        return false;
    }

    public final boolean onPlaceholderChanged(ObservableField<android.graphics.drawable.Drawable> PlaceholderObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<java.lang.String> SubtitleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNightModeChanged(ObservableBoolean NightModeObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(GiftReceiveViewModel ViewModelModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onImageUrlChanged(ObservableField<java.lang.String> ImageUrlObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags inside one lock lets a change during binding set new bits
        // for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String avatar = null;
        java.lang.String username = null;
        boolean nightMode = false;
        GiftReceiveViewModel model = this.model;
        android.graphics.drawable.Drawable placeHolderDrawable = null;
        java.lang.String createdAt = null;
        int nameColor = 0;
        int timeColor = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatar = null;
        int dividerColor = 0;
        androidx.databinding.ObservableField<java.lang.String> modelCreatedAt = null;
        androidx.databinding.ObservableField<java.lang.String> modelUsername = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> placeHolderDrawableJavaLangObjectNull = null;
        int titleColor = 0;
        androidx.databinding.ObservableBoolean modelIsNight = null;

        // 0x7f spans every bit a notification, setModel or invalidateAll can set. With none set,
        // the method touches no view.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 is 0x40, 0x10 and 0x1: a full rebind, a new model, or createdAt changing.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.createdAt
                        modelCreatedAt = model.createdAt;
                    }
                    updateRegistration(0, modelCreatedAt);


                    if (modelCreatedAt != null) {
                        // read model.createdAt.get()
                        createdAt = modelCreatedAt.get();
                    }
            }
            // 0x72 groups the placeholder bit 0x2 and the avatar bit 0x20 with 0x40 and 0x10. A
            // change to either re-reads both, so the image load below always gets the current URL
            // and placeholder together. For example, flags 0x20 give 0x20 & 0x72 = 0x20, so this
            // block runs, while 0x20 & 0x51 = 0, so createdAt is left alone.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (model != null) {
                        // read model.getPlaceHolderDrawable()
                        placeHolderDrawableJavaLangObjectNull = model.getPlaceHolderDrawable();
                        // read model.avatar
                        viewModelAvatar = model.avatar;
                    }
                    // Both observables are re-registered under their own slots, 1 and 5, even
                    // though they share one section.
                    updateRegistration(1, placeHolderDrawableJavaLangObjectNull);
                    updateRegistration(5, viewModelAvatar);


                    if (placeHolderDrawableJavaLangObjectNull != null) {
                        // read model.getPlaceHolderDrawable().get()
                        placeHolderDrawable = placeHolderDrawableJavaLangObjectNull.get();
                    }
                    if (viewModelAvatar != null) {
                        // read model.avatar.get()
                        avatar = viewModelAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (model != null) {
                        // read model.username
                        modelUsername = model.username;
                    }
                    updateRegistration(2, modelUsername);


                    if (modelUsername != null) {
                        // read model.username.get()
                        username = modelUsername.get();
                    }
            }
            // 0x58 is 0x40, 0x10 and the isNight bit 0x8. Any of them re-reads isNight and
            // re-fetches all four colours.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (model != null) {
                        // read model.isNight
                        modelIsNight = model.isNight;
                    }
                    updateRegistration(3, modelIsNight);


                    if (modelIsNight != null) {
                        // read model.isNight.get()
                        nightMode = modelIsNight.get();
                    }
                if((dirtyFlags & 0x58L) != 0) {
                    if(nightMode) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // Each colour is resolved through the view it is later applied to, from a
                    // fixed resource id.
                    timeColor = ViewDataBinding.getColorFromResource(timeText, R.color.color_txt_A1A8AD);
                    nameColor = ViewDataBinding.getColorFromResource(nameText, R.color.color_txt_333333);
                    dividerColor = ViewDataBinding.getColorFromResource(dividerView, R.color.color_bg_EDEDED);
                    titleColor = ViewDataBinding.getColorFromResource(titleView, R.color.color_txt_A1A8AD);
            }
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // this.avatar is the image view and avatar is the URL string read above. A null URL or
            // placeholder is passed through when the model or field is missing.
            io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter.loadImageUrl(this.avatar, avatar, placeHolderDrawable);
        }
        // Applies the four colours under the same 0x58 mask that computed them, so none is written
        // as the zero default.
        if ((dirtyFlags & 0x58L) != 0) {
            this.titleView.setTextColor(titleColor);
            // The divider is coloured through its background rather than a text colour.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.dividerView, dividerColor);
            this.timeText.setTextColor(timeColor);
            this.nameText.setTextColor(nameColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // createdAt goes to timeText; a null model or field yields null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, createdAt);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // username goes to nameText under mask 0x54, so only 0x40, 0x10 or the username bit
            // 0x4 rewrite it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, username);
        }
    }
}
