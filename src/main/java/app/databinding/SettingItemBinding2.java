/*
 * Keeps a title bar in step with a TitleBarViewModel by observing the model and six of its
 * observable fields through seven registration slots. Each change marks one bit of mDirtyFlags and
 * schedules a rebind. executeBindings takes and clears the bits under the lock, re-reads and
 * re-registers only the fields whose mask matched, and then writes the matching view properties.
 * Every mask contains 0x80 (invalidate all) and 0x20 (the model), so either bit refreshes every
 * view, while a single field change touches one view property.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.idle.TitleBarViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Binds a TitleBarViewModel to the title bar. Height and background color go to divider. The icon
 * and back click go to icon. The left drawable, text count, text color and comment click go to
 * title.
 */
public class SettingItemBinding2 extends IdleTitleBinding  {

    /**
     * Both tables are null, so mapBindings finds every view only through its binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The 4 sizes the view array, and the other constructor reads slots 0 to 3 of it.
     */
    public SettingItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SettingItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 observable slots are 0 statusBarHeight, 1 tintColor, 2 commentIcon, 3
        // commentCount, 4 backIcon, 5 the model and 6 backgroundColor. updateRegistration and
        // onFieldChange must use the same numbers.
        super(bindingComponent, root, 7
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[1]
            );
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        // The root is tagged with this binding, and invalidateAll then queues a first pass that
        // writes every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only 0x80 is set, and every mask below contains it, so all six reads and all seven writes
     * run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, and executeBindings zeroes the field at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it is cast to TitleBarViewModel. Any other id returns
     * false with no side effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((TitleBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is registered in slot 5 before it is stored, and bit 0x20 is marked. Since every
     * mask contains that bit, a new model, or null, rewrites every title bar view on the next
     * pass.
     */
    @Override
    public void setData(@Nullable TitleBarViewModel ViewModel) {
        updateRegistration(5, ViewModel);
        this.mData = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The slot number picks the handler that marks a bit. An unknown slot returns false, so no
     * rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeightChanged((ObservableInt) object, fieldId);
            case 1 :
                return onTextColorChanged((ObservableInt) object, fieldId);
            case 2 :
                return onLeftDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onTextCountChanged((ObservableInt) object, fieldId);
            case 4 :
                return onLeftIconChanged((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onViewModelChanged((TitleBarViewModel) object, fieldId);
            case 6 :
                return onBackgroundColorChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only 0xa4, which resets the left drawable of title.
     */
    public final boolean onLeftDrawableChanged(ObservableField<Drawable> ViewModelLeftDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches only 0xa8, which rebuilds the count text of title.
     */
    public final boolean onTextCountChanged(ObservableInt ViewModelTextCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches only 0xb0, which swaps the image of icon.
     */
    public final boolean onLeftIconChanged(ObservableField<Drawable> ViewModelLeftIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object notification (fieldId 0) marks 0x20, which reruns every block. Notifications
     * with other field ids are ignored.
     */
    public final boolean onViewModelChanged(TitleBarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches only 0xe0, which repaints the background of divider.
     */
    public final boolean onBackgroundColorChanged(ObservableInt ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 reaches only 0xa1, which resizes the height of divider.
     */
    public final boolean onHeightChanged(ObservableInt ViewModelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only 0xa2, which recolors the text of title.
     */
    public final boolean onTextColorChanged(ObservableInt ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The copy of the bits drives the whole pass, and clearing the field under the lock lets
     * changes made during the pass queue another one. A null model leaves ints at 0 and drawables
     * and listeners at null.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHeightGet = 0;
        String textViewTextCountAndroidStringEmptyViewModelTextCount = null;
        View.OnClickListener viewModelCreateBackClickListener = null;
        Drawable viewModelLeftIconGet = null;
        int viewModelTextColorGet = 0;
        Drawable viewModelLeftDrawableGet = null;
        int viewModelBackgroundColorGet = 0;
        ObservableField<Drawable> viewModelLeftIcon = null;
        TitleBarViewModel viewModel = this.mData;
        ObservableField<Drawable> viewModelLeftDrawable = null;
        ObservableInt viewModelHeight = null;
        ObservableInt viewModelBackgroundColor = null;
        ObservableInt viewModelTextColor = null;
        ObservableInt viewModelTextCount = null;
        int viewModelTextCountInt0 = 0;
        View.OnClickListener viewModelCreateCommentClickListener = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // A null model or null statusBarHeight field leaves the height at 0, and setViewHeight
            // receives that 0.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.statusBarHeight
                        viewModelHeight = viewModel.statusBarHeight;
                    }
                    updateRegistration(0, viewModelHeight);


                    if (viewModelHeight != null) {
                        // read viewModel.statusBarHeight.get()
                        viewModelHeightGet = viewModelHeight.get();
                    }
            }
            // A null model or null tintColor field leaves the color at 0, which is then passed to
            // setTextColor.
            if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tintColor
                        viewModelTextColor = viewModel.tintColor;
                    }
                    updateRegistration(1, viewModelTextColor);


                    if (viewModelTextColor != null) {
                        // read viewModel.tintColor.get()
                        viewModelTextColorGet = viewModelTextColor.get();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.commentIcon
                            viewModelLeftDrawable = viewModel.commentIcon;
                        }
                        updateRegistration(2, viewModelLeftDrawable);


                        if (viewModelLeftDrawable != null) {
                            // read viewModel.commentIcon.get()
                            viewModelLeftDrawableGet = viewModelLeftDrawable.get();
                        }
            }
            // Concatenating with an empty string turns the int into decimal text: commentCount 12
            // gives "12". A null model or null field gives "0" rather than empty text.
            if ((dirtyFlags & 0xa8L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.commentCount
                            viewModelTextCount = viewModel.commentCount;
                        }
                        updateRegistration(3, viewModelTextCount);


                        if (viewModelTextCount != null) {
                            // read viewModel.commentCount.get()
                            viewModelTextCountInt0 = viewModelTextCount.get();
                        }


                        // read ("") + (viewModel.commentCount.get())
                        textViewTextCountAndroidStringEmptyViewModelTextCount = ("") + (viewModelTextCountInt0);
            }
            // A null model or null backIcon field gives a null drawable for icon.
            if ((dirtyFlags & 0xb0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backIcon
                            viewModelLeftIcon = viewModel.backIcon;
                        }
                        updateRegistration(4, viewModelLeftIcon);


                        if (viewModelLeftIcon != null) {
                            // read viewModel.backIcon.get()
                            viewModelLeftIconGet = viewModelLeftIcon.get();
                        }
            }
            // 0xe0 is the background bit 0x40 plus the model and invalidate-all bits. A null model
            // or null field gives color 0.
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backgroundColor
                            viewModelBackgroundColor = viewModel.backgroundColor;
                        }
                        updateRegistration(6, viewModelBackgroundColor);


                        if (viewModelBackgroundColor != null) {
                            // read viewModel.backgroundColor.get()
                            viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                        }
            }
            // The listeners are fetched only on a model change or invalidate-all (0xa0), and a
            // null model gives null for both.
            if ((dirtyFlags & 0xa0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.createBackClickListener()
                            viewModelCreateBackClickListener = viewModel.createBackClickListener();
                        }

                        if (viewModel != null) {
                            // read viewModel.createCommentClickListener()
                            viewModelCreateCommentClickListener = viewModel.createCommentClickListener();
                        }
            }
        }
        // title receives four separate writes, namely listener, left drawable, count text and text
        // color, each under its own mask. A count change, for instance, leaves the drawable and
        // color untouched.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.icon.setOnClickListener(viewModelCreateBackClickListener);
            this.title.setOnClickListener(viewModelCreateCommentClickListener);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelLeftIconGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.title, viewModelLeftDrawableGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.title, textViewTextCountAndroidStringEmptyViewModelTextCount);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.title.setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BaseBindingAdapter.backgroundColor(this.divider, viewModelBackgroundColorGet);
        }
        // The two divider writes are independent: color runs under 0xe0 and height under 0xa1, so
        // each changes without the other.
        if ((dirtyFlags & 0xa1L) != 0) {
            BaseBindingAdapter.setViewHeight(this.divider, viewModelHeightGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.height
        flag 1 (0x2L): viewModel.textColor
        flag 2 (0x4L): viewModel.leftDrawable
        flag 3 (0x8L): viewModel.textCount
        flag 4 (0x10L): viewModel.leftIcon
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.backgroundColor
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
