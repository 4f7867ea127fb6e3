/*
 * Binds a ReaderUnderlineItem to a tab row. leftText shows the item's duration and rightText its
 * title, both take the item's text size, an underline view and leftText's color switch on the
 * item's night-state flag, and a RelativeLayout gets the item's click listener. setUnderline
 * registers the item under local id 4 and marks bit 0x10. Observables read during executeBindings
 * are registered under ids 0 to 3, and their changes set bits 0x1 to 0x8 through onFieldChange.
 * executeBindings takes and clears the bits, re-reads the groups they hit and writes only those
 * views. Bit 0x20 is the full rebind from invalidateAll, and every group mask includes both it and
 * 0x10.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter;

public class LineTabBinding extends ReaderUnderlineBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Receives the item's click listener.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView2;
    /**
     * The underline, whose background is the line drawable chosen by night state.
     */
    @NonNull
    public final android.view.View mboundView4;

    /**
     * mapBindings collects five bound views into indexes 0 to 4.
     */
    public LineTabBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass receives the TextViews at indexes 3 and 1; a view of another type at any
     * index throws ClassCastException.
     */
    public LineTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x20. Every mask in executeBindings contains it, so the next pass re-reads all
     * groups.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setUnderline((app.reader.ReaderUnderlineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the listener to the new item under local id 4, then sets 0x10, which every group mask
     * contains, so a new item rebinds all views. A null item leads to null texts, size 0, the
     * false-state drawable and color, and a null click listener.
     */
    @Override
    public void setUnderline(@Nullable app.reader.ReaderUnderlineItem Underline) {
        updateRegistration(4, Underline);
        this.mUnderline = Underline;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextSize((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((app.reader.ReaderUnderlineItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for fieldId 0, the notification the Observable types send
     * when their value is set; other ids return false.
     */
    public final boolean onChangeTextSize(androidx.databinding.ObservableInt TextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabel(androidx.databinding.ObservableField<java.lang.String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.reader.ReaderUnderlineItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and clearing under the lock means changes that arrive during the pass queue a new
     * pass instead of being dropped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.reader.ReaderUnderlineItem underline = mUnderline;
        androidx.databinding.ObservableInt textSize = null;
        int textSizeGet = 0;
        androidx.databinding.ObservableField<java.lang.String> label = null;
        java.lang.String labelGet = null;
        androidx.databinding.ObservableField<java.lang.String> subtitle = null;
        java.lang.String subtitleGet = null;
        androidx.databinding.ObservableBoolean selected = null;
        boolean selectedGet = false;
        android.graphics.drawable.Drawable drawableLine = null;
        int colorText = 0;
        android.view.View.OnClickListener actionCommand = null;

        if ((dirtyFlags & 0x3fL) != 0) {

                // Text size group (0x1): the value is read once here and later applied to both
                // text views.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (underline != null) {
                            // read underline.textSize
                            textSize = underline.textSize;
                        }
                        updateRegistration(0, textSize);

                        if (textSize != null) {
                            // read underline.textSize.get()
                            textSizeGet = textSize.get();
                        }
                }
                // The item's title is held in label and shown by rightText.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (underline != null) {
                            // read underline.title
                            label = underline.title;
                        }
                        updateRegistration(1, label);

                        if (label != null) {
                            // read underline.title.get()
                            labelGet = label.get();
                        }
                }
                // subtitle holds the item's duration, which leftText shows.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (underline != null) {
                            // read underline.duration
                            subtitle = underline.duration;
                        }
                        updateRegistration(2, subtitle);

                        if (subtitle != null) {
                            // read underline.duration.get()
                            subtitleGet = subtitle.get();
                        }
                }
                // selected holds the observable returned by getNightState(). Example: a change to
                // true arrives as onChangeSelected(obs, 0) and sets 0x8, which hits only the 0x38
                // group. That gives shape_line_9b8500_dp2_h for the underline and color_bg_A1A8AD
                // for leftText, while false gives shape_line_f0dd71_dp2_h and color_txt_333333.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (underline != null) {
                            // read underline.selected
                            selected = underline.getNightState();
                        }
                        updateRegistration(3, selected);

                        if (selected != null) {
                            // read underline.selected.get()
                            selectedGet = selected.get();
                        }
                        if ((dirtyFlags & 0x38L) != 0) {
                            if(selectedGet) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                            }
                        }
                        // read selected ? @drawable/shape_line_9b8500_dp2_h : @drawable/shape_line_f0dd71_dp2_h
                        drawableLine = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), selectedGet ? R.drawable.shape_line_9b8500_dp2_h : R.drawable.shape_line_f0dd71_dp2_h);
                        // read selected ? @color/color_bg_A1A8AD : @color/color_txt_333333
                        colorText = ((selectedGet ? (getColorFromResource(leftText, R.color.color_bg_A1A8AD)) : (getColorFromResource(leftText, R.color.color_txt_333333))));
                }
                // Mask 0x30 holds only the item and full-rebind bits, so createClickListener runs
                // only when the item is set, changes as a whole, or everything is invalidated.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (underline != null) {
                            // read underline.clickListener
                            actionCommand = underline.createClickListener();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

                // A null listener clears any earlier one on mboundView2.
                this.mboundView2.setOnClickListener(actionCommand);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // The drawable and the color are written together because both come from the same
                // night-state value.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, drawableLine);
                this.leftText.setTextColor(colorText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, subtitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // The same textSizeGet goes to both views; it is 0 when the item or its textSize
                // is null.
                BaseBindingAdapter.setTextSize(this.leftText, 0, textSizeGet);
                BaseBindingAdapter.setTextSize(this.rightText, 0, textSizeGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, labelGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
