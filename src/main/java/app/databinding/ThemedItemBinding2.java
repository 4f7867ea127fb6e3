/*
 * Binds an album item layout to a BigAlbumViewModel. It loads the cover image from bigBackground
 * with a placeholder, writes the author and title strings into the two text views and applies
 * night-mode colors. It also sets an open click listener on the root and shows or hides a second
 * image from mediaType. Each observable the view model exposes is registered under its own local
 * id from 0 to 6 and has its own dirty bit. Notifications arrive through onFieldChange and set
 * that bit. executeBindings then refreshes only the views whose guard mask shares a bit with the
 * pending set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.banner.BigAlbumViewModel;
import app.image.ImageBindingAdapter;

public class ThemedItemBinding2  extends ItemAlbumChildBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // 0x1: bigBackground, 0x2: title, 0x4: placeHolderDrawable, 0x8: isNight,
    // 0x10: viewModel, 0x20: author, 0x40: mediaType, 0x80: rebind everything
    public long mDirtyFlags = -1;
    /**
     * Root LinearLayout from slot 0; it receives the open listener and the night background color.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * ImageView taken from slot 2 of the bindings array; it is shown or hidden by mediaType.
     */
    @NonNull
    public final android.widget.ImageView mboundView3;
    /**
     * mapBindings gathers 5 views into slots 0 to 4, with no includes and no id-only views.
     */
    public ThemedItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the pending mask atomically, so changes flagged during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each local starts null, 0 or false, and that default is what gets pushed when the view
        // model or one of its fields is null.
        androidx.databinding.ObservableField<java.lang.String> viewModelBigBackground = null;
        java.lang.String viewModelAuthorGet = null;
        BigAlbumViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelPlaceHolderDrawable = null;
        android.graphics.drawable.Drawable viewModelPlaceHolderDrawableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int colorFromResourceViewModelIsNightBindIntColorColorBgFFFFFF3colorColorBgEEEEEE1 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAuthor = null;
        int colorFromResourceViewModelIsNightBindIntColorColorTxt333333colorColorTxt6666662 = 0;
        int colorFromResourceViewModelIsNightBindIntColorColorTxtA1A8ADColorColorTxt333333 = 0;
        android.view.View.OnClickListener viewModelOpenListener = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMediaType = null;
        java.lang.String viewModelBigBackgroundGet = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMediaTypeGet = false;

        // 0xff is all eight named bits; any of them enables the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x95 = bigBackground 0x1 + placeHolderDrawable 0x4 + viewModel 0x10 + rebind 0x80,
            // so a change to either image input reloads the cover with both values.
            if ((dirtyFlags & 0x95L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bigBackground
                        viewModelBigBackground = viewModel.bigBackground;
                        // read viewModel.placeHolderDrawable
                        viewModelPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                    }
                // Local ids 0 and 2 match the onFieldChange cases that set bits 0x1 and 0x4.
                updateRegistration(0, viewModelBigBackground);
                updateRegistration(2, viewModelPlaceHolderDrawable);


                if ((dirtyFlags & 0x95L) != 0) {

                            if (viewModelBigBackground != null) {
                                // read ViewModel.bigBackground.get()
                                viewModelBigBackgroundGet = viewModelBigBackground.get();
                            }
                }
                if ((dirtyFlags & 0x95L) != 0) {

                            if (viewModelPlaceHolderDrawable != null) {
                                // read ViewModel.placeHolderDrawable.get()
                                viewModelPlaceHolderDrawableGet = viewModelPlaceHolderDrawable.get();
                            }
                }
            }
            // 0x92 = title 0x2 + viewModel + rebind; the title string is later written into
            // subtitleText.
            if ((dirtyFlags & 0x92L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                // Local id 1; its change reaches onChangeSubtitle, which sets 0x2.
                updateRegistration(1, viewModelTitle);


                if ((dirtyFlags & 0x92L) != 0) {

                            if (viewModelTitle != null) {
                                // read ViewModel.title.get()
                                androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGet = viewModelTitle.get();
                            }
                }
            }
            // 0x98 = isNight 0x8 + viewModel + rebind. For example, a pending 0x8 alone passes
            // only this test and its matching write, so text and images stay as they are.
            if ((dirtyFlags & 0x98L) != 0) {


                // read viewModel.isNight
                androidx.databinding.ObservableBoolean viewModelIsNight = null;
                if (viewModel != null) {
                    viewModelIsNight = viewModel.isNight;
                }
                // Local id 3, routed to onChangeNight.
                updateRegistration(3, viewModelIsNight);

                boolean viewModelIsNightGet = false;
                if (viewModelIsNight != null) {
                    viewModelIsNightGet = viewModelIsNight.get();
                }
                if((dirtyFlags & 0x98L) != 0) {
                    if(viewModelIsNightGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // Night gives the background color_bg_FFFFFF and day gives color_bg_EEEEEE,
                    // both resolved through the root view.
                    colorFromResourceViewModelIsNightBindIntColorColorBgFFFFFF3colorColorBgEEEEEE1 = ((viewModelIsNightGet) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView0, R.color.color_bg_FFFFFF)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView0, R.color.color_bg_EEEEEE)));
                    // The subtitle gets 333333 at night and 666666 by day; the next line gives the
                    // title A1A8AD at night and 333333 by day.
                    colorFromResourceViewModelIsNightBindIntColorColorTxt333333colorColorTxt6666662 = ((viewModelIsNightGet) ? (androidx.databinding.ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_333333)) : (androidx.databinding.ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_666666)));
                    colorFromResourceViewModelIsNightBindIntColorColorTxtA1A8ADColorColorTxt333333 = ((viewModelIsNightGet) ? (androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD)) : (androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333)));
            }
            // 0xb0 = author 0x20 + viewModel + rebind; the author string is later written into
            // titleText.
            if ((dirtyFlags & 0xb0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.author
                        viewModelAuthor = viewModel.author;
                    }
                // Local id 5; onChangeLabel handles it and sets 0x20.
                updateRegistration(5, viewModelAuthor);


                if ((dirtyFlags & 0xb0L) != 0) {

                            if (viewModelAuthor != null) {
                                // read ViewModel.author.get()
                                viewModelAuthorGet = viewModelAuthor.get();
                            }
                }
            }
            // 0x90 has no field bit, so the open listener, a plain getter, is re-read only when
            // the view model is replaced or everything is rebound.
            if ((dirtyFlags & 0x90L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openListener
                        viewModelOpenListener = viewModel.getOpenListener();
                    }
            }
            // 0xd0 = mediaType 0x40 + viewModel + rebind.
            if ((dirtyFlags & 0xd0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.mediaType
                        viewModelMediaType = viewModel.mediaType;
                    }
                // Local id 6; onChangeVisible handles it and sets 0x40.
                updateRegistration(6, viewModelMediaType);


                // read ViewModel.mediaType.get()
                java.lang.Boolean viewModelMediaTypeGet = null;
                // The safeUnbox call below turns a null Boolean into false, so a missing mediaType
                // value hides mboundView3.
                if (viewModelMediaType != null) {
                    viewModelMediaTypeGet = viewModelMediaType.get();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.mediaType.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMediaTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMediaTypeGet);
            }
        }
        // Writes run after all reads, each behind the same mask as its read, so only refreshed
        // values reach the views.
        if ((dirtyFlags & 0xb0L) != 0) {

                    // The author value goes into titleText, not the title value.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAuthorGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            this.titleText.setTextColor(colorFromResourceViewModelIsNightBindIntColorColorTxtA1A8ADColorColorTxt333333);
            this.subtitleText.setTextColor(colorFromResourceViewModelIsNightBindIntColorColorTxt333333colorColorTxt6666662);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.mboundView0, colorFromResourceViewModelIsNightBindIntColorColorBgFFFFFF3colorColorBgEEEEEE1);
        }
        if ((dirtyFlags & 0x95L) != 0) {

                    // Both the link and the placeholder may be null here; they are passed to the
                    // image adapter as they are.
                    ImageBindingAdapter.bindImageLink(this.coverImage, viewModelBigBackgroundGet, viewModelPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x92L) != 0) {

                    // The title value goes into subtitleText.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGet);
        }
        if ((dirtyFlags & 0x90L) != 0) {

                    this.mboundView0.setOnClickListener(viewModelOpenListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                    // Visibility of mboundView3 follows the unboxed mediaType value.
                    io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelMediaTypeGet);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x80 is in every guard mask, so setting it alone forces a full refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is recognised; any other id returns false.
        if (2 == variableId) {
            setViewModel((BigAlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BigAlbumViewModel ViewModel) {
        // Local id 4; replacing the view model moves this registration, and its own notifications
        // set 0x10 through onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * fieldId 0 sets 0x10, which every guard mask contains, so all fields are re-read; other field
     * ids return false.
     */
    public final boolean onChangeViewModel(BigAlbumViewModel ViewModel, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    /**
     * Sets 0x20, the author bit, for the field registered at local id 5.
     */
    public final boolean onChangeLabel(androidx.databinding.ObservableField<java.lang.String> Label, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    /**
     * Sets 0x1, the bigBackground bit, for local id 0; only the cover-image mask 0x95 tests it.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local id to the handler that sets its bit: 0 is bigBackground, 1 title, 2
        // placeHolderDrawable, 3 isNight, 4 the view model, 5 author and 6 mediaType; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePlaceholder((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((BigAlbumViewModel) object, fieldId);
            case 5 :
                return onChangeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x8, which only the color block's mask 0x98 tests.
     */
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean Night, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    /**
     * Sets 0x40 for the mediaType field at local id 6.
     */
    public final boolean onChangeVisible(androidx.databinding.ObservableField<java.lang.Boolean> Visible, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    /**
     * Sets 0x4 for the placeholder at local id 2, so the cover is re-bound with the new
     * placeholder.
     */
    public final boolean onChangePlaceholder(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Placeholder, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    /**
     * Sets 0x2 for the title field at local id 1, which refreshes the text of subtitleText.
     */
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    public ThemedItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots match local ids 0 to 6; the base class gets its text and image views
        // from slots 4, 1 and 3.
        super(bindingComponent, root, 7
        , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[2];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass fills every view.
        invalidateAll();
    }

}
