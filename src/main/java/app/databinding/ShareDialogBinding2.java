/*
 * Binds a layout whose root is a LinearLayout to a ReadBookShareDialog2 item. The constructor
 * casts 52 id'd views into the inherited fields and keeps the root privately as mboundView0, since
 * no super argument carries it. setItem stores the item, sets dirty bit 0x1 and schedules a
 * rebind, and invalidateAll sets 0x2. executeBindings only consumes those bits and sets no view
 * from the item, so the views keep what the layout inflated or what other code gives them through
 * the inherited fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.share2.ReadBookShareDialog2;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.NineGridImgLayout;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class ShareDialogBinding2 extends ReadBookShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 52 each hold one id'd view and slot 0 is the root, so mapBindings is asked
        // for 53 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view1, 1);
        sViewsWithIds.put(R.id.frame_layout1, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.group1, 4);
        sViewsWithIds.put(R.id.group2, 5);
        sViewsWithIds.put(R.id.group3, 6);
        sViewsWithIds.put(R.id.group4, 7);
        sViewsWithIds.put(R.id.group5, 8);
        sViewsWithIds.put(R.id.group6, 9);
        sViewsWithIds.put(R.id.image_view2, 10);
        sViewsWithIds.put(R.id.image_view3, 11);
        sViewsWithIds.put(R.id.image_view4, 12);
        sViewsWithIds.put(R.id.image_view5, 13);
        sViewsWithIds.put(R.id.image_view6, 14);
        sViewsWithIds.put(R.id.image_view7, 15);
        sViewsWithIds.put(R.id.image_view8, 16);
        sViewsWithIds.put(R.id.image_view9, 17);
        sViewsWithIds.put(R.id.image_view10, 18);
        sViewsWithIds.put(R.id.linear_layout1, 19);
        sViewsWithIds.put(R.id.linear_layout2, 20);
        sViewsWithIds.put(R.id.linear_layout3, 21);
        sViewsWithIds.put(R.id.linear_layout4, 22);
        sViewsWithIds.put(R.id.progress_bar, 23);
        sViewsWithIds.put(R.id.image_view11, 24);
        sViewsWithIds.put(R.id.nine_grid_image_layout, 25);
        sViewsWithIds.put(R.id.radio_button1, 26);
        sViewsWithIds.put(R.id.radio_button2, 27);
        sViewsWithIds.put(R.id.radio_group, 28);
        sViewsWithIds.put(R.id.constraint_layout1, 29);
        sViewsWithIds.put(R.id.constraint_layout2, 30);
        sViewsWithIds.put(R.id.scroll_view, 31);
        sViewsWithIds.put(R.id.view1, 32);
        sViewsWithIds.put(R.id.frame_layout2, 33);
        sViewsWithIds.put(R.id.text_view1, 34);
        sViewsWithIds.put(R.id.bold_text_view1, 35);
        sViewsWithIds.put(R.id.text_view2, 36);
        sViewsWithIds.put(R.id.text_view3, 37);
        sViewsWithIds.put(R.id.text_view4, 38);
        sViewsWithIds.put(R.id.text_view5, 39);
        sViewsWithIds.put(R.id.text_view6, 40);
        sViewsWithIds.put(R.id.regular_text_view1, 41);
        sViewsWithIds.put(R.id.text_view7, 42);
        sViewsWithIds.put(R.id.regular_text_view2, 43);
        sViewsWithIds.put(R.id.text_view8, 44);
        sViewsWithIds.put(R.id.text_view9, 45);
        sViewsWithIds.put(R.id.text_view10, 46);
        sViewsWithIds.put(R.id.bold_text_view2, 47);
        sViewsWithIds.put(R.id.text_view11, 48);
        sViewsWithIds.put(R.id.text_view12, 49);
        sViewsWithIds.put(R.id.view2, 50);
        sViewsWithIds.put(R.id.view3, 51);
        sViewsWithIds.put(R.id.view4, 52);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShareDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    private ShareDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding registers no observable slots, which is why onFieldChange never
        // has anything to handle. The casts must match the layout's view types in slot order, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[2]
            , (Guideline) bindings[3]
            , (Group) bindings[4]
            , (Group) bindings[5]
            , (Group) bindings[6]
            , (Group) bindings[7]
            , (Group) bindings[8]
            , (Group) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (MaterialProgressBar) bindings[23]
            , (ImageView) bindings[24]
            , (NineGridImgLayout) bindings[25]
            , (RadioButton) bindings[26]
            , (RadioButton) bindings[27]
            , (RadioGroup) bindings[28]
            , (ConstraintLayout) bindings[29]
            , (ConstraintLayout) bindings[30]
            , (ScrollView) bindings[31]
            , (View) bindings[32]
            , (FrameLayout) bindings[33]
            , (TextView) bindings[34]
            , (SerifBoldTextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (SerifRegularTextView) bindings[41]
            , (TextView) bindings[42]
            , (SerifRegularTextView) bindings[43]
            , (TextView) bindings[44]
            , (TextView) bindings[45]
            , (TextView) bindings[46]
            , (SerifBoldTextView) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (View) bindings[50]
            , (View) bindings[51]
            , (View) bindings[52]
            );
        // Slot 0 is the LinearLayout root. Its tag is cleared and this binding is stored on the
        // root view before the first invalidateAll, so the library can map the view back to this
        // binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the mask with 0x2 and drops any earlier bits; hasPendingBindings
            // then reports true until the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable handled here; any other id returns false and leaves mItem
        // unchanged. A wrong type for id 2 throws ClassCastException.
        if (2 == variableId) {
            setItem((ReadBookShareDialog2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ReadBookShareDialog2 item) {
        // The item is kept on the inherited mItem field; the pass below reads nothing from it.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 2 changed, then a rebind is scheduled.
        // That rebind runs executeBindings, which clears bit 0x1.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observable slots, no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask is the whole pass. Afterwards hasPendingBindings returns
        // false until setItem or invalidateAll sets a bit again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
