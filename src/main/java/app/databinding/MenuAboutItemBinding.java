/*
 * Binds a ChapterHeaderViewModel to a header row: a linear-layout root, an image, an author and a
 * title text, a dot view and a count text. Each observable the model exposes is registered under a
 * small local id. A change to it comes back through onFieldChange, which sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes the bits and re-reads and
 * re-applies only the views that depend on them. A click on the root goes through a
 * PositionClickListener to onItemClick, which opens the chapter of the current item.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.image.ImageBindingAdapter;
import app.listener.PositionClickListener;
import app.viewmodel.ChapterHeaderViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Holds the shared dirty-bit state. Bits 0x1 to 0x40 follow the local observable ids 0 to 6, bit
 * 0x80 means "bind everything", and each view block in executeBindings is keyed by a mask that
 * combines its own bit with 0x20 (the item itself) and 0x80.
 */
public class MenuAboutItemBinding extends ItemBookChapterHeaderBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content, 6);
    }
    /**
     * Starts at -1 so every bit is set before the constructor's invalidateAll narrows it to 0x80.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView5;
    @Nullable
    public final View.OnClickListener mCallback1;

    public MenuAboutItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indices 0 to 5 are tagged views in the layout, and index 6 is the
        // ll_content layout found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MenuAboutItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the image, the content layout, the dot view, the author text and
        // the title text from fixed slots; the root and count text stay in this class.
        super(bindingComponent, root, 7
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[4]
            , (SerifBoldTextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate each view.
        this.imageView1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.view1.setTag(null);
        this.boldTextView1.setTag(null);
        this.textView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any other bits with 0x80, which every mask in executeBindings includes,
                // so the next pass re-reads everything and also attaches the click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 (the item) is accepted; any other id leaves the binding unchanged and
        // reports false to the caller.
        if (2 == variableId) {
            setItem((ChapterHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ChapterHeaderViewModel ViewModel) {
        // Registers the model under local id 5, so its own property changes arrive as
        // onViewModelChange and mark bit 0x20.
        updateRegistration(5, ViewModel);
        this.mItem = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every data mask, so a new item makes all of its fields be
            // re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local id used in updateRegistration; the handlers are picked by
        // that id, whatever name each one carries.
        switch (localFieldId) {
            case 0 :
                return onTitleChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onPlaceholderChange((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onCountChange((ObservableInt) object, fieldId);
            case 3 :
                return onSubtitleChange((ObservableField<String>) object, fieldId);
            case 4 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelChange((ChapterHeaderViewModel) object, fieldId);
            case 6 :
                return onDescriptionChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChange(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the view dirty; any other field id returns
        // false and leaves the flags untouched. The same rule holds in every handler below.
        if (fieldId == com.elrelor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPlaceholderChange(ObservableField<Drawable> ViewModelPlaceholder, int fieldId) {
        if (fieldId == com.elrelor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountChange(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == com.elrelor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChange(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == com.elrelor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChange(ObservableBoolean ViewModelNight, int fieldId) {
        if (fieldId == com.elrelor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(ChapterHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == com.elrelor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 is the image-url field registered in executeBindings, so its bit 0x40 re-runs the
     * image block (mask 0xe2).
     */
    public final boolean onDescriptionChange(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == com.elrelor.android.BR._all) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // is in progress sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ViewModelTitleGet = null;
        ChapterHeaderViewModel viewModel = this.mItem;
        int ViewModelCountGetView = 0;
        String viewModelAuthor = null;
        Drawable androidxAppcompatContentResResourcesGetDrawableViewView11 = null;
        boolean viewModelCountInt0 = false;
        String viewModelImageUrl = null;
        int viewViewModelNight0Color0 = 0;
        boolean viewModelNight = false;
        int colorColor_txt_A1A8AD1 = 0;
        ObservableField<String> viewModelTitle = null;
        ObservableField<Drawable> ViewModelPlaceholder = null;
        Drawable ViewModelPlaceholderGetMBoundView30 = null;
        ObservableField<String> viewModelImageUrl1 = null;
        ObservableInt viewModelCount1 = null;
        String androidxDatabindingObservableFieldToString = null;
        ObservableField<String> viewModelAuthor1 = null;
        ObservableBoolean viewModelNight1 = null;

        // 0xff covers the 0x80 "all" bit and every per-observable bit; if none are set, no values
        // are read.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xa1 is 0x80, 0x20 and 0x1: a full rebind, a new item or a title change.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering the observable each time it is re-read keeps the title listener on
                // the object the current item holds.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read ViewModel.title.get()
                    ViewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xe2 combines the placeholder bit 0x2 with the image-url bit 0x40, because the image
            // binding needs both values together.
            if ((dirtyFlags & 0xe2L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.placeholder
                        ViewModelPlaceholder = viewModel.getPlaceHolderDrawable();
                        // read ViewModel.imageUrl
                        viewModelImageUrl1 = viewModel.imageUrl;
                    }
                    updateRegistration(1, ViewModelPlaceholder);
                    updateRegistration(6, viewModelImageUrl1);

                    if (ViewModelPlaceholder != null) {
                        // read ViewModel.placeholder.get()
                        ViewModelPlaceholderGetMBoundView30 = ViewModelPlaceholder.get();
                    }
                    if (viewModelImageUrl1 != null) {
                        // read ViewModel.imageUrl.get()
                        viewModelImageUrl = viewModelImageUrl1.get();
                    }
            }
            // 0xa4 adds the count bit 0x4.
            if ((dirtyFlags & 0xa4L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.count
                        viewModelCount1 = viewModel.matchCount;
                    }
                    updateRegistration(2, viewModelCount1);


                    if (viewModelCount1 != null) {
                        // read ViewModel.count.get()
                        ViewModelCountGetView = viewModelCount1.get();
                    }

                    // read (ViewModel.count.get()) + (@string/menu_about_minutia)
                    androidxDatabindingObservableFieldToString = (ViewModelCountGetView) + (mboundView5.getResources().getString(R.string.menu_about_minutia));
                // read ViewModel.count.get() > 0
                viewModelCountInt0 = (ViewModelCountGetView) > (0);
            }
            // 0xa8 adds the bit 0x8 of local id 3, which is registered to the author field, so it
            // drives the author text.
            if ((dirtyFlags & 0xa8L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.author
                        viewModelAuthor1 = viewModel.author;
                    }
                    updateRegistration(3, viewModelAuthor1);


                    if (viewModelAuthor1 != null) {
                        // read ViewModel.author.get()
                        viewModelAuthor = viewModelAuthor1.get();
                    }
            }
            // 0xb0 adds the night bit 0x10 to the common bits.
            if ((dirtyFlags & 0xb0L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.night
                        viewModelNight1 = viewModel.isNight;
                    }
                    updateRegistration(4, viewModelNight1);


                    if (viewModelNight1 != null) {
                        // read ViewModel.night.get()
                        viewModelNight = viewModelNight1.get();
                    }
                if ((dirtyFlags & 0xb0L) != 0) {
                    if(viewModelNight) {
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


                    // The title color, the dot drawable and the author color are read from
                    // resources whenever this block runs, using the context of the view each one
                    // is applied to.
                    viewViewModelNight0Color0 = getColorFromResource(textView1, R.color.color_txt_333333);
                    androidxAppcompatContentResResourcesGetDrawableViewView11 = AppCompatResources.getDrawable(view1.getContext(), R.drawable.shape_dot_d8d8d8);
                    colorColor_txt_A1A8AD1 = getColorFromResource(boldTextView1, R.color.color_txt_A1A8AD);
            }
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            // Passes the url and the placeholder drawable together; either may be null when the
            // item or its field is null.
            ImageBindingAdapter.bindImageLink(this.imageView1, viewModelImageUrl, ViewModelPlaceholderGetMBoundView30);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Set only on a full rebind, since the listener never changes after construction.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingObservableFieldToString);
            // The same count flag drives both views, so the count text and the dot are given the
            // same flag.
            BaseBindingAdapter.visible(this.mboundView5, viewModelCountInt0);
            BaseBindingAdapter.visible(this.view1, viewModelCountInt0);
        }
        // Applies the values read in the 0xb0 block: the dot background and the two text colors.
        if ((dirtyFlags & 0xb0L) != 0) {

            ViewBindingAdapter.setBackground(this.view1, androidxAppcompatContentResResourcesGetDrawableViewView11);
            this.boldTextView1.setTextColor(colorColor_txt_A1A8AD1);
            this.textView1.setTextColor(viewViewModelNight0Color0);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            TextViewBindingAdapter.setText(this.boldTextView1, viewModelAuthor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.textView1, ViewModelTitleGet);
        }
    }

    @Override
    public final void onItemClick(int num, View callbackArg_0) {
        ChapterHeaderViewModel viewModel = this.mItem;
        boolean viewModelJavaLangObjectNull = false;


        // Without a bound item, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openChapter();
        }
    }
}
