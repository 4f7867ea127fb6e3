/*
 * Binds a frame's selection background, plus the margins and background of an inner view, to a
 * SquareSelectorViewModel. Seven listener slots feed onFieldChange, and each sets its own bit in
 * mDirtyFlags. invalidateAll uses 0x80. executeBindings sorts those bits into three groups:
 * margins, selection and background. It rebinds only the groups whose mask matches, so a margin
 * change leaves both backgrounds alone. setData and the model's own whole-object notification set
 * 0x20, which every group mask includes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel2.SquareSelectorViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class MarginFrameBinding extends IncludeCommonSquareBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; both slots of the 2-entry array are filled by mapBindings on its
     * own, slot 0 being the frame and slot 1 the inner view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final FrameLayout backgroundView;
    @NonNull
    public final View marginView;

    /**
     * Inflation entry point; the three-argument constructor unpacks the 2-slot array from
     * mapBindings.
     */
    public MarginFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Masks: 0xaf is the four margin bits (0x1 to 0x8) plus the model and invalidate bits. 0xb0 is
     * the selected bit plus model and invalidate. 0xe0 is the background bit plus model and
     * invalidate. 0xff covers every bit.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Take and clear the bits under the lock; changes during the pass then mark bits for a
        // later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SquareSelectorViewModel data = mData;
        int dataMarginBottomGet;
        int dataMarginTopGet;
        Drawable dataBackgroundGet;
        int dataMarginStartGet;
        int dataMarginEndGet;
        boolean dataIsSelectedGet;

        if ((dirtyFlags & 0xffL) != 0) {

            // Example: after marginTop.set(8) only 0x8 is dirty. 0x8 & 0xaf is nonzero, so the
            // margins are re-read, while 0x8 & 0xb0 and 0x8 & 0xe0 are zero and neither background
            // is touched.
            if ((dirtyFlags & 0xafL) != 0) {
                ObservableInt dataMarginStart;
                ObservableInt dataMarginEnd;
                ObservableInt dataMarginBottom;
                ObservableInt dataMarginTop;
                if (data != null) {
                    // read data.marginStart
                    dataMarginStart = data.marginStart;
                    // read data.marginEnd
                    dataMarginEnd = data.marginEnd;
                    // read data.marginBottom
                    dataMarginBottom = data.marginBottom;
                    // read data.marginTop
                    dataMarginTop = data.marginTop;
                } else {
                    dataMarginStart = null;
                    dataMarginEnd = null;
                    dataMarginBottom = null;
                    dataMarginTop = null;
                }
                // All four slots are refreshed together, so replacing the model moves every margin
                // listener off the old ObservableInts.
                updateRegistration(0, dataMarginStart);
                updateRegistration(1, dataMarginEnd);
                updateRegistration(2, dataMarginBottom);
                updateRegistration(3, dataMarginTop);

                // A missing model or field reads as a margin of 0.
                if (dataMarginStart != null) {
                    // read data.marginStart.get()
                    dataMarginStartGet = dataMarginStart.get();
                } else {
                    dataMarginStartGet = 0;
                }
                if (dataMarginEnd != null) {
                    // read data.marginEnd.get()
                    dataMarginEndGet = dataMarginEnd.get();
                } else {
                    dataMarginEndGet = 0;
                }
                // read data.marginBottom.get()
                dataMarginBottomGet = dataMarginBottom != null ? dataMarginBottom.get() : 0;
                if (dataMarginTop != null) {
                    // read data.marginTop.get()
                    dataMarginTopGet = dataMarginTop.get();
                } else {
                    dataMarginTopGet = 0;
                }
            } else {
                dataMarginStartGet = 0;
                dataMarginEndGet = 0;
                dataMarginBottomGet = 0;
                dataMarginTopGet = 0;
            }
            long selectedChanged = dirtyFlags & 0xb0L;
            if (selectedChanged != 0) {
                ObservableBoolean dataIsSelected;
                if (data != null) {
                    // read data.isSelected()
                    dataIsSelected = data.getNightState();
                } else {
                    dataIsSelected = null;
                }
                updateRegistration(4, dataIsSelected);

                if (dataIsSelected != null) {
                    dataIsSelectedGet = dataIsSelected.get();
                } else {
                    dataIsSelectedGet = false;
                }
                // 0x200 and 0x100 exist only in the local copy; they choose which drawable is
                // fetched below.
                if (selectedChanged != 0) {
                    if (dataIsSelectedGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                dataIsSelectedGet = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Drawable> dataBackground;
                if (data != null) {
                    // read data.background
                    dataBackground = data.drawable;
                } else {
                    dataBackground = null;
                }
                // Slot 6 follows the model's drawable field; a null model or field gives a null
                // background for marginView.
                updateRegistration(6, dataBackground);

                if (dataBackground != null) {
                    dataBackgroundGet = dataBackground.get();
                } else {
                    dataBackgroundGet = null;
                }
            } else {
                dataBackgroundGet = null;
            }
        } else {
            dataMarginEndGet = 0;
            dataIsSelectedGet = false;
            dataMarginBottomGet = 0;
            dataMarginStartGet = 0;
            dataBackgroundGet = null;
            dataMarginTopGet = 0;
        }
        // read data.getShowSelector()
        Drawable dataShowSelector = (dirtyFlags & 0x200L) != 0 && data != null ? data.getStrokeDrawable() : null;
        // read data.getHideSelector()
        Drawable dataHideSelector = (dirtyFlags & 0x100L) != 0 && data != null ? data.getFillDrawable() : null;
        // When selected, getStrokeDrawable() wins, otherwise getFillDrawable(); with a null model
        // both are null. Example: isSelected true sets 0x200, so the stroke drawable overwrites
        // the fill choice and goes to backgroundView.
        long selectedFlags = dirtyFlags & 0xb0L;
        if (selectedFlags != 0) {
            if (dataIsSelectedGet) {
                dataHideSelector = dataShowSelector;
            }
        } else {
            // Without a selection-group bit the frame background is not applied, so this null
            // never reaches the view.
            dataHideSelector = null;
        }
        if (selectedFlags != 0) {
            ViewBindingAdapter.setBackground(backgroundView, dataHideSelector);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBindingAdapter.setBackground(marginView, dataBackgroundGet);
        }
        if ((dirtyFlags & 0xafL) != 0) {
            // Values go to setMargin in bottom, end, start, top order, so reordering them here
            // changes which side each value lands on.
            BaseBindingAdapter.setMargin(marginView, dataMarginBottomGet, dataMarginEndGet, dataMarginStartGet, dataMarginTopGet);
        }
    }

    /**
     * True while any group bit waits for executeBindings.
     */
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
            // 0x80 is in all three group masks, so this one bit rebinds margins, selection and
            // both backgrounds. It also replaces the -1L start value during construction.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (2 == variableId) {
            setData((SquareSelectorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable SquareSelectorViewModel Data) {
        // Slot 5 moves to the new model. Because 0x20 is in every group mask, the next pass
        // re-registers slots 0 to 4 and 6 on the new model's fields.
        updateRegistration(5, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onChangeData(SquareSelectorViewModel Data, int fieldId) {
        // Only a whole-object notification (fieldId 0) from the model counts; it refreshes every
        // group because 0x20 is in each mask.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, which only the selection mask 0xb0 includes, so just backgroundView is redone.
     */
    public final boolean onChangeDataIsSelected(ObservableBoolean IsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDataMarginTop(ObservableInt MarginTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slots follow the updateRegistration calls: 0 start, 1 end, 2 bottom, 3 top, 4 selected, 5
     * model, 6 background. An unknown slot is ignored and returns false.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataMarginStart((ObservableInt) object, fieldId);
            case 1 :
                return onChangeDataMarginEnd((ObservableInt) object, fieldId);
            case 2 :
                return onChangeDataMarginBottom((ObservableInt) object, fieldId);
            case 3 :
                return onChangeDataMarginTop((ObservableInt) object, fieldId);
            case 4 :
                return onChangeDataIsSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeData((SquareSelectorViewModel) object, fieldId);
            case 6 :
                return onChangeDataBackground((ObservableField<Drawable>) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeDataMarginBottom(ObservableInt MarginBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDataMarginStart(ObservableInt MarginStart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDataMarginEnd(ObservableInt MarginEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDataBackground(ObservableField<Drawable> Background, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public MarginFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of listener slots registered in executeBindings and setData.
        super(bindingComponent, root, 7);
        backgroundView = (FrameLayout) bindings[0];
        // Clearing the binding tags stops mapBindings from matching these views again;
        // invalidateAll then leaves 0x80, so the first pass binds every group.
        backgroundView.setTag(null);
        marginView = (View) bindings[1];
        marginView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
