/*
 * Binds an AudioInfoViewModel to a RelativeLayout item holding a cover image, title and subtitle
 * text views and a video view found by id. Seven observables are watched, each with its own
 * listener slot and dirty bit: title, subtitle, label, placeholder drawable, isNight, the model
 * and count. setViewModel and the onChange callbacks set bits under the lock; executeBindings
 * takes them and, group by group, reads values and updates the cover image and its click listener,
 * the root height, the texts and the text colors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.ImageBindingAdapter;
import ui.binding.ViewBindingAdapters;

import com.elrelor.android.R;

public class ItemVideoBinding extends IncludeBookAudioInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // video_view has no binding expression, so it is found by id and placed in slot 4.
        sViewsWithIds.put(com.elrelor.android.R.id.video_view, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 the cover image, 2 the title, 3 the subtitle and 4 the video
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, 0 to 6, in the order of the flag map at the end of the class.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit; every mask in executeBindings contains it, so this
                // one bit refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means executeBindings has not run since the last change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the viewModel variable id; any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((app.audio.AudioInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.audio.AudioInfoViewModel ViewModel) {
        // Slot 5 holds the model; its bit 0x20 is in every section mask, so a new model refreshes
        // all views.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding with the same id 2 that setVariable uses.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is the slot that executeBindings or setViewModel passed to updateRegistration
        // for that observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPlaceHolderDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((app.audio.AudioInfoViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method maps its slot to one bit, from 0x1 for title up to 0x40 for count, and
     * reacts only to property id 0, the whole-value change; other ids return false.
     */
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPlaceHolderDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelPlaceHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNight(androidx.databinding.ObservableBoolean IsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.audio.AudioInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read lets a change during the view writes set
            // fresh bits and schedule another pass.
            mDirtyFlags = 0;
        }
        app.audio.AudioInfoViewModel viewModel = this.viewModel;
        java.lang.String viewModelLabelGet = null;
        java.lang.String viewModelTitleGet = null;
        boolean isNightGet = false;
        int viewModelCountGet = 0;
        int viewModelTitleTextGetColor = 0;
        java.lang.String viewModelSubtitleGet = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelSubtitleTextGetColor = 0;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelPlaceHolderDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        androidx.databinding.ObservableBoolean isNight = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        androidx.databinding.ObservableInt viewModelCount = null;
        android.graphics.drawable.Drawable viewModelPlaceHolderDrawableGet = null;

        // 0xff covers all eight stored bits: the seven observables and the full-rebind bit.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xa0 is the model plus the full-rebind bit; the click listener comes from a plain
            // getter with no observable, so only those two bits reread it.
            if ((dirtyFlags & 0xa0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListener();
                    }
            }


                // The title and subtitle fields are read whenever any bit is set, but they are
                // registered and unwrapped only when their own masks below match.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                }
                // 0xac is label (0x4) plus placeholder (0x8) plus the model and the full-rebind
                // bit; both are read together because both feed the single image load.
                if ((dirtyFlags & 0xacL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.label
                            viewModelLabel = viewModel.label;
                            // read viewModel.placeHolderDrawable
                            viewModelPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                        }

                        // Registering here, even with null, moves the listeners from a previous
                        // model's observables to the current ones.
                        updateRegistration(2, viewModelLabel);
                        updateRegistration(3, viewModelPlaceHolderDrawable);


                        if (viewModelLabel != null) {
                            // read viewModel.label.get()
                            viewModelLabelGet = viewModelLabel.get();
                        }
                        if (viewModelPlaceHolderDrawable != null) {
                            // read viewModel.placeHolderDrawable.get()
                            viewModelPlaceHolderDrawableGet = viewModelPlaceHolderDrawable.get();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {

                        // 0xa1 is title plus the model and the full-rebind bit.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0xa2L) != 0) {

                        // 0xa2 is subtitle plus the model and the full-rebind bit.
                        updateRegistration(1, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
                }
                // 0xb0 is isNight (0x10) plus the model and the full-rebind bit.
                if ((dirtyFlags & 0xb0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isNight
                            isNight = viewModel.isNight;
                        }

                        updateRegistration(4, isNight);


                        if (isNight != null) {
                            // read viewModel.isNight.get()
                            isNightGet = isNight.get();
                        }
                    // Branch bits 0x100 to 0x800 record the isNight outcome in the local copy
                    // only; they lie above 0xff and never reach mDirtyFlags.
                    if((dirtyFlags & 0xb0L) != 0) {
                        if(isNightGet) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read @color/color_txt_333333
                        viewModelTitleTextGetColor = getColorFromResource(this.titleText, R.color.color_txt_333333);
                        // read @color/color_txt_333333
                        viewModelSubtitleTextGetColor = getColorFromResource(this.subtitleText, R.color.color_txt_333333);
                }
                // 0xe0 is count (0x40) plus the model and the full-rebind bit.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.count
                            viewModelCount = viewModel.count;
                        }

                        updateRegistration(6, viewModelCount);


                        if (viewModelCount != null) {
                            // read viewModel.count.get()
                            viewModelCountGet = viewModelCount.get();
                        }
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.coverImage.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xacL) != 0) {

            // The label string and the placeholder drawable go into one call, so a change to
            // either reloads the cover image.
            ImageBindingAdapter.bindImageLink(this.coverImage, viewModelLabelGet, viewModelPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The count value is passed to setLayoutHeight for the root; with a null model or null
            // count it is 0.
            ViewBindingAdapters.setLayoutHeight(this.mboundView0, viewModelCountGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        // Example: isNight flipping sets only 0x10; 0x10 & 0xb0 is nonzero, so both colors are set
        // again, while 0x10 fails 0xa0, 0xa1, 0xa2, 0xac and 0xe0, leaving the texts, image,
        // listener and height alone.
        if ((dirtyFlags & 0xb0L) != 0) {

            this.titleText.setTextColor(viewModelTitleTextGetColor);
            this.subtitleText.setTextColor(viewModelSubtitleTextGetColor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Runs after the color update in the same pass, so the title gets both its text and
            // its color when the model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.label
        flag 3 (0x8L): viewModel.placeHolderDrawable
        flag 4 (0x10L): viewModel.isNight
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.count
        flag 7 (0x80L): null
        flag 8 (0x100L): !viewModel.isNight.get()
        flag 9 (0x200L): viewModel.isNight.get()
        flag 10 (0x400L): !viewModel.isNight.get()
        flag 11 (0x800L): viewModel.isNight.get()
    flag mapping end*/
}
