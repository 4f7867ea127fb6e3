/*
 * Binds a book-club section layout to a BookClubPartViewModel. A bit mask in mDirtyFlags records
 * which inputs changed, and executeBindings later reads only the affected values and pushes them
 * to the views. Bits are set in three ways: setData marks the view model bit, the onChange
 * handlers reached through onFieldChange mark the bits of the observed moreVisible and isNight
 * booleans, and invalidateAll marks the rebind-everything bit. setData and invalidateAll then
 * request a rebind. executeBindings takes and clears the mask under the same lock the writers use.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.book.viewmodel.BookClubPartViewModel;

public class BookListBinding  extends BookClubPartBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings place the view with id class_book_author_rv in slot 5 of the bindings
     * array, which the three-argument constructor hands to the base class as the RecyclerView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.class_book_author_rv, 5);
    }

    // 0x1: viewModel.moreVisible, 0x2: viewModel.isNight, 0x4: viewModel, 0x8: rebind everything
    public long mDirtyFlags = -1;
    /**
     * Root LinearLayout, taken from slot 0 of the bindings array; its background color follows the
     * night flag.
     */
    @NonNull
    public final android.widget.LinearLayout container4;
    /**
     * mapBindings collects the layout's 6 views into an array indexed 0 to 5, which the
     * three-argument constructor unpacks.
     */
    public BookListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the pending mask atomically, so a bit set while the views are being
        // updated survives for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // With a null view model these defaults flow through: visibility false, listener null, and
        // a false night test, which selects the daytime colors.
        boolean visibleGet = false;
        androidx.databinding.ObservableBoolean viewModelMoreVisible = null;
        BookClubPartViewModel viewModel = mData;
        int colorFromResourceViewModelIsNightBindIntColorColorBgEEEEEE1colorColorBgFBFBFB = 0;
        int colorFromResourceViewModelIsNightBindIntColorColorTxt333333colorColorTxt6666662 = 0;
        androidx.databinding.ObservableBoolean viewModelIsNight = null;
        int colorFromResourceViewModelIsNightBindIntColorColorTxtA1A8ADColorColorTxt3333333 = 0;
        android.view.View.OnClickListener viewModelMoreClickListener = null;
        android.graphics.drawable.Drawable moreIconDrawable = null;

        // 0xf covers all four bits, so every read is skipped when nothing is pending.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is moreVisible 0x1, viewModel 0x4 or rebind 0x8; the visibility value is re-read
            // only when one of those is set.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.moreVisible
                        viewModelMoreVisible = viewModel.moreVisible;
                    }
                // Registers moreVisible as local observer 0, so a later change to it comes back
                // through onFieldChange case 0 and sets bit 0x1.
                updateRegistration(0, viewModelMoreVisible);


                if ((dirtyFlags & 0xdL) != 0) {

                            if (viewModelMoreVisible != null) {
                                // read ViewModel.moreVisible.get()
                                visibleGet = viewModelMoreVisible.get();
                            }
                }
            }
            // 0xc is only viewModel or rebind, because the listener comes from a plain getter with
            // nothing to observe.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreClickListener
                        viewModelMoreClickListener = viewModel.getMoreClickListener();
                    }
            }
            // 0xe is isNight 0x2, viewModel or rebind. For example, a night toggle alone gives
            // dirtyFlags 0x2, which passes this test but fails 0xd and 0xc, so only the colors and
            // the icon are refreshed.
            if ((dirtyFlags & 0xeL) != 0) {


                // read viewModel.isNight
                if (viewModel != null) {
                    viewModelIsNight = viewModel.isNight;
                }
                // Registers isNight as local observer 1, matching case 1 in onFieldChange.
                updateRegistration(1, viewModelIsNight);

                boolean viewModelIsNightGet = false;
                if (viewModelIsNight != null) {
                    viewModelIsNightGet = viewModelIsNight.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsNightGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    if(viewModelIsNightGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // Night picks color_bg_EEEEEE and day picks color_bg_FBFBFB, resolved through
                    // container4.
                    colorFromResourceViewModelIsNightBindIntColorColorBgEEEEEE1colorColorBgFBFBFB = androidx.databinding.ViewDataBinding.getColorFromResource(container4, viewModelIsNightGet ? R.color.color_bg_EEEEEE : R.color.color_bg_FBFBFB);
                    // The subtitle gets 333333 at night and 666666 by day; the next line gives the
                    // title A1A8AD at night and 333333 by day.
                    colorFromResourceViewModelIsNightBindIntColorColorTxt333333colorColorTxt6666662 = androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitle, viewModelIsNightGet ? R.color.color_txt_333333 : R.color.color_txt_666666);
                    colorFromResourceViewModelIsNightBindIntColorColorTxtA1A8ADColorColorTxt3333333 = androidx.databinding.ViewDataBinding.getColorFromResource(this.title, viewModelIsNightGet ? R.color.color_txt_A1A8AD : R.color.color_txt_333333);
                    // The icon does not depend on the night value; it is loaded each time this
                    // block runs, using the cover view's context.
                    moreIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cover.getContext(), R.drawable.ic_new_home_more);
            }
        }

        // Views are written only after all values are read, each behind the same mask that guarded
        // its read, so a skipped read never pushes a default onto a view.
        if ((dirtyFlags & 0xcL) != 0) {

            this.container.setOnClickListener(viewModelMoreClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Shows or hides the container through the library adapter, driven by the moreVisible
            // value read above.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.container, visibleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.title.setTextColor(colorFromResourceViewModelIsNightBindIntColorColorTxtA1A8ADColorColorTxt3333333);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cover, moreIconDrawable);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.container4, colorFromResourceViewModelIsNightBindIntColorColorBgEEEEEE1colorColorBgFBFBFB);
            this.subtitle.setTextColor(colorFromResourceViewModelIsNightBindIntColorColorTxt333333colorColorTxt6666662);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1 before the constructor's
        // invalidateAll replaces it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the mask; 0x8 alone is enough because every guard mask in
        // executeBindings contains it.
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setData((BookClubPartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable BookClubPartViewModel ViewModel) {
        // Registers the view model as local observer 2 before storing it, so its own notifications
        // set 0x4 through onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mData = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces variable 2 as changed, then schedules executeBindings to apply the 0x4 bit.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Handles only fieldId 0, marking the whole view model dirty with 0x4, which every guard mask
     * except 0xf's subsets contains; other field ids return false and record nothing.
     */
    public final boolean onChangeViewModel(BookClubPartViewModel ViewModel, int fieldId) {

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
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateRegistration: 0 is moreVisible, 1 is isNight
        // and 2 is the view model; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((BookClubPartViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x2, which only mask 0xe tests, so the next pass refreshes just the colors and the
     * icon.
     */
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean Night, int fieldId) {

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
    /**
     * Sets 0x1, which only mask 0xd tests, so the next pass refreshes just the container
     * visibility.
     */
    public final boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {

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

    /**
     * Passes 3 as the count of observable slots, matching local ids 0 to 2, and gives the base
     * class its views from slots 2, 3, 5, 4 and 1 in that order.
     */
    public BookListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
        // Resets the tags left on the bound views by layout mapping.
        this.container.setTag(null);
        this.title.setTag(null);
        this.cover.setTag(null);
        this.container4 = (android.widget.LinearLayout) bindings[0];
        this.container4.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

}
