/*
 * Binds a ProfileTextViewModel to a layout whose only bound view is the root HtmlTextView, setting
 * its HTML text, four paddings and its text and background colours. Setters and observable
 * callbacks set bits in mDirtyFlags under a lock and request a rebind. executeBindings snapshots
 * and clears those bits and reads only values whose own bit, the view-model bit 0x40 or the
 * full-rebind bit 0x80 is set. It re-registers those observables in slots 0-6, then writes the
 * matching properties of the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.book.viewmodel.ProfileTextViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HtmlTextViewBinding extends ItemClassBookProfileTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no view needs an id-only slot; the bindings array holds just the root at
        // index 0.
        sViewsWithIds = null;
    }
    // One bit per observed field (0x1 - 0x40), plus 0x80 for a full rebind
    public long mDirtyFlags = -1L;

    public HtmlTextViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 1: index 0 is the root HtmlTextView passed to the base constructor as text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public HtmlTextViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, 0-6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[0]
            );
        // The tag is cleared once the view is captured, so the marker tag used to locate it does
        // not remain.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so this one bit forces a full
                // read and write.
                mDirtyFlags = 0x80L;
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

    @Override
    public void setViewModel(@Nullable ProfileTextViewModel viewModel) {
        // Slot 6 observes the view model itself; a new one replaces the listener on the old, and
        // null leaves the slot empty.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((app.book.viewmodel.ProfileTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 left, 1 bottom, 2 right, 3 top, 4
        // isNight, 5 text, 6 view model. An unknown slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangePaddingLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangePaddingBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePaddingRight((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangePaddingTop((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModel((app.book.viewmodel.ProfileTextViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePaddingLeft(androidx.databinding.ObservableInt PaddingLeft, int fieldId) {
        // Only fieldId 0, the all-properties id reported when an observable is set, marks the bit;
        // each handler below works the same way with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePaddingBottom(androidx.databinding.ObservableInt PaddingBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.book.viewmodel.ProfileTextViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePaddingRight(androidx.databinding.ObservableInt PaddingRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePaddingTop(androidx.databinding.ObservableInt PaddingTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear together under the lock, so a change during the rest of the pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileTextViewModel viewModel = this.viewModel;
        String viewModelTextGet = null;
        int viewModelPaddingLeftGet;
        int viewModelPaddingRightGet;
        int viewModelPaddingTopGet;
        int textColor;
        int viewModelPaddingBottomGet;
        int backgroundColor;

        // 0xff covers all eight stored bits; with none set, every value defaults and nothing is
        // written.
        if (((dirtyFlags & 0xffL) != 0)) {
            // e.g. 0xc1 = left (0x1) + view model (0x40) + full (0x80). The value from
            // getLeftMargin is applied as left padding, and a null item or field gives 0.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableInt viewModelPaddingLeft;
                if (viewModel != null) {
                    viewModelPaddingLeft = viewModel.getLeftMargin();
                } else {
                    viewModelPaddingLeft = null;
                }
                updateRegistration(0, viewModelPaddingLeft);
                if (viewModelPaddingLeft != null) {
                    viewModelPaddingLeftGet = viewModelPaddingLeft.get();
                } else {
                    viewModelPaddingLeftGet = 0;
                }
            } else {
                viewModelPaddingLeftGet = 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableInt viewModelPaddingBottom;
                if (viewModel != null) {
                    viewModelPaddingBottom = viewModel.getBottomMargin();
                } else {
                    viewModelPaddingBottom = null;
                }
                updateRegistration(1, viewModelPaddingBottom);
                if (viewModelPaddingBottom != null) {
                    viewModelPaddingBottomGet = viewModelPaddingBottom.get();
                } else {
                    viewModelPaddingBottomGet = 0;
                }
            } else {
                viewModelPaddingBottomGet = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableInt viewModelPaddingRight;
                if (viewModel != null) {
                    viewModelPaddingRight = viewModel.getRightMargin();
                } else {
                    viewModelPaddingRight = null;
                }
                updateRegistration(2, viewModelPaddingRight);
                if (viewModelPaddingRight != null) {
                    viewModelPaddingRightGet = viewModelPaddingRight.get();
                } else {
                    viewModelPaddingRightGet = 0;
                }
            } else {
                viewModelPaddingRightGet = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt viewModelPaddingTop;
                if (viewModel != null) {
                    viewModelPaddingTop = viewModel.getTopMargin();
                } else {
                    viewModelPaddingTop = null;
                }
                updateRegistration(3, viewModelPaddingTop);
                if (viewModelPaddingTop != null) {
                    viewModelPaddingTopGet = viewModelPaddingTop.get();
                } else {
                    viewModelPaddingTopGet = 0;
                }
            } else {
                viewModelPaddingTopGet = 0;
            }
            // The 0x100-0x800 bits ORed in here stay in the local copy and are not tested later.
            long isNightDirtyFlags = dirtyFlags & 0xd0L;
            if (isNightDirtyFlags != 0) {
                ObservableBoolean viewModelIsNight;
                if (viewModel != null) {
                    viewModelIsNight = viewModel.isNight;
                } else {
                    viewModelIsNight = null;
                }
                updateRegistration(4, viewModelIsNight);
                boolean viewModelIsNightGet = viewModelIsNight != null ? viewModelIsNight.get() : false;
                if (isNightDirtyFlags != 0) {
                    if (viewModelIsNightGet) {
                        dirtyFlags |= 0x200L | 0x800L;
                    } else {
                        dirtyFlags |= 0x100L | 0x400L;
                    }
                }
                // Both colours are resolved whenever isNight or the item is dirty, and are written
                // together in the 0xd0 step below.
                textColor = ViewDataBinding.getColorFromResource(this.text, R.color.color_txt_333333);
                backgroundColor = ViewDataBinding.getColorFromResource(this.text, R.color.color_bg_FFFFFF);
            } else {
                textColor = 0;
                backgroundColor = 0;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> viewModelText;
                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                } else {
                    viewModelText = null;
                }
                updateRegistration(5, viewModelText);
                if (viewModelText != null) {
                    // When the item or the field is null, viewModelTextGet keeps its initial null,
                    // so bindHtml receives null.
                    viewModelTextGet = viewModelText.get();
                }
            }
        } else {
            viewModelTextGet = null;
            viewModelPaddingBottomGet = 0;
            viewModelPaddingLeftGet = 0;
            backgroundColor = 0;
            viewModelPaddingRightGet = 0;
            textColor = 0;
            viewModelPaddingTopGet = 0;
        }
        // Background and text colour share mask 0xd0, so they always change together.
        if ((dirtyFlags & 0xd0L) != 0) {
            BaseBindingAdapter.backgroundColor(this.text, backgroundColor);
            this.text.setTextColor(textColor);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Each padding has its own mask, and each setter replaces only its own side, so one
            // side can update without touching the others.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.text, (viewModelPaddingBottomGet));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.text, (viewModelPaddingLeftGet));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.text, (viewModelPaddingRightGet));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.text, (viewModelPaddingTopGet));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // HTML text is rendered through the static ProfileTextViewModel.bindHtml on a text
            // change, an item change or a full rebind.
            ProfileTextViewModel.bindHtml(this.text, viewModelTextGet);
        }

    }
}
