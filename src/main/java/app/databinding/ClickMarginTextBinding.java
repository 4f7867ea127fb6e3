/*
 * Binds a FrameLayout holding one TextView to a ClassViewAllViewModel. The view model's two
 * ObservableInt values become the text's margins, its click listener is set on the text, and a
 * color resource becomes the text color. Setting the view model, or a change to any watched
 * observable, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and writes only the view properties those bits cover. Bit 0x10
 * means a full refresh, so the invalidateAll call in the constructor makes the first pass write
 * every property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.viewmodel2.ClassViewAllViewModel;

public class ClickMarginTextBinding extends ViewAllClassBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView textView;

    // bits of the bindings that still have to be re-evaluated
    public long mDirtyFlags = -1;

    public ClickMarginTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up two views under the root: index 0 is the FrameLayout and index 1 is the
        // TextView. No view is found by id, because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ClickMarginTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: 0 and 1 hold the two ints, 2 holds isNight and 3
        // holds the view model.
        super(bindingComponent, root, 4);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough here. 0x10 falls inside every mask
            // executeBindings tests (0x1f, 0x1b, 0x1c, 0x18), so the listener, the color and the
            // margins are all rewritten.
            mDirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean onTopChange(ObservableInt TopObservableInt, int fieldId) {
        // Field id 0 is the whole-value notification that ObservableInt sends on set. Any other id
        // is not counted as a change, and the method returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBottomChange(ObservableInt BottomObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChange(ObservableBoolean NightObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(ClassViewAllViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under, so each cast matches what
        // executeBindings or setClassInfo put into that slot. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTopChange((ObservableInt) object, fieldId);
            case 1 :
                return onBottomChange((ObservableInt) object, fieldId);
            case 2 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChange((ClassViewAllViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setClassInfo((ClassViewAllViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setClassInfo(@Nullable ClassViewAllViewModel ClassInfo) {
        // Registering in slot 3 first moves the listener from the old view model to the new one.
        // When the argument is null, the listener is simply dropped.
        updateRegistration(3, ClassInfo);
        this.mClassInfo = ClassInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassViewAllViewModel viewModel = mClassInfo;
        int viewModelTopMarginGet;
        int colorTxtC6b178;
        View.OnClickListener viewModelClickListener;
        int viewModelBottomMarginGet;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x1b covers the two ints, the view model and the full-refresh bit. When only
                // isNight changed (0x4), the margins are neither read nor rewritten.
                if ((dirtyFlags & 0x1bL) != 0) {
                        ObservableInt viewModelTopMargin;
                        ObservableInt viewModelBottomMargin;
                        if (viewModel != null) {
                            // read viewModel.topMargin
                            viewModelTopMargin = viewModel.getHeight();
                            // read viewModel.bottomMargin
                            viewModelBottomMargin = viewModel.getWidth();
                        }
                        else {
                            viewModelTopMargin = null;
                            viewModelBottomMargin = null;
                        }
                        // Re-registering on each pass keeps slots 0 and 1 on the objects the
                        // current view model returns. A null view model makes both margins fall
                        // back to 0.
                        updateRegistration(0, viewModelTopMargin);
                        updateRegistration(1, viewModelBottomMargin);

                        viewModelTopMarginGet = viewModelTopMargin != null ? viewModelTopMargin.get() : 0;
                        viewModelBottomMarginGet = viewModelBottomMargin != null ? viewModelBottomMargin.get() : 0;
                }
                else {
                        viewModelTopMarginGet = 0;
                        viewModelBottomMarginGet = 0;
                }

                // Example: a change to isNight sets 0x4. That bit passes 0x1f and 0x1c but not
                // 0x1b or 0x18, so only the text color is applied again.
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableBoolean viewModelIsNight;
                        if (viewModel != null) {
                            // read viewModel.isNight
                            viewModelIsNight = viewModel.isNight;
                        }
                        else {
                            viewModelIsNight = null;
                        }
                        updateRegistration(2, viewModelIsNight);

                        // read viewModel.isNight.get()
                        boolean viewModelIsNightGet = viewModelIsNight != null ? viewModelIsNight.get() : false;

                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelIsNightGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // The color is read from one resource whether isNight holds true or false.
                        colorTxtC6b178 = getColorFromResource(textView, R.color.color_txt_C6B178);
                }
                else {
                        colorTxtC6b178 = 0;
                }

                // The listener is read again only when the view model itself changed or a full
                // refresh is pending. With a null view model, the listener is cleared to null.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListener();
                }
                else {
                        viewModelClickListener = null;
                }
        }
        else {
                viewModelBottomMarginGet = 0;
                viewModelTopMarginGet = 0;
                colorTxtC6b178 = 0;
                viewModelClickListener = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.textView.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                this.textView.setTextColor(colorTxtC6b178);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                // BaseBindingAdapter.setMargin gets 0, 0, then the value from getWidth, then the
                // value from getHeight, in that order. With a null view model, the last two are
                // both 0.
                BaseBindingAdapter.setMargin(this.textView, 0, 0, viewModelBottomMarginGet, viewModelTopMarginGet);
        }
    }
}
