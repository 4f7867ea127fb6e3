/*
 * Keeps a checkbox row in step with the NoCouponViewModel in mCoupon, in both directions.
 * setCoupon, onFieldChange and invalidateAll only raise bits in mDirtyFlags and call
 * requestRebind. executeBindings later takes those bits under the lock, rereads just the values
 * whose masks match, and writes them to the views. The checkbox's checked state flows back into
 * coupon.checked through checkBoxandroidCheckedAttrChanged, which is attached on passes that carry
 * 0x8. A change to coupon.isNight reapplies the title color, the background color and the checkbox
 * drawable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class AddressItemBinding extends ItemChooseNoCouponBinding {
    /**
     * null: this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * null: every bound view is found through its binding tag, none through its id alone.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // writes the check box state back into coupon.checked
    public InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes from the view side. The new value is
        // written only when both the coupon and its checked field are non-null; otherwise the view
        // alone keeps the toggle.
        @Override
        public void onChange() {
            boolean checkBoxBool = checkBox.isChecked();
            app.viewmodel.NoCouponViewModel oldCoupon = mCoupon;
            boolean oldCouponJavaLangObjectNull = false;
            androidx.databinding.ObservableField couponCheckedGet = null;
            oldCouponJavaLangObjectNull = (oldCoupon) != (null);
            if (oldCouponJavaLangObjectNull) {
                couponCheckedGet = oldCoupon.checked;
            }
            boolean oldCouponJavaLangObjectNullCouponCheckedGetJavaLangObjectNull = false;
            oldCouponJavaLangObjectNullCouponCheckedGetJavaLangObjectNull = (couponCheckedGet) != (null);
            if (oldCouponJavaLangObjectNullCouponCheckedGetJavaLangObjectNull) {



                // A notification from this set reaches slot 0 and raises 0x1, so the next pass
                // writes the value back to checkBox through the 0xd block.
                couponCheckedGet.set(((boolean) (checkBoxBool)));
            }
        }
    };
    // views
    @NonNull
    public final LinearLayout clickableLayout;
    @NonNull
    public final LinearLayout backgroundLayout;
    @NonNull
    public final TextView titleText;

    @Override
    public void executeBindings() {
        // The pending bits are taken and cleared under the lock, so a change that arrives during
        // this pass raises fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> couponCheckedGet = null;
        int titleTextColor = 0;
        int backgroundLayoutColor = 0;
        boolean isNight = false;
        androidx.databinding.ObservableBoolean isNight1 = null;
        // The coupon is read once, so the whole pass works from one object.
        app.viewmodel.NoCouponViewModel coupon = this.mCoupon;
        android.view.View.OnClickListener couponCreateNoCouponListener = null;
        boolean couponCheckedGetJavaLangBooleanUnboxed = false;
        android.graphics.drawable.Drawable checkBoxDrawableBottom = null;

        // 0xf covers bits 0-3; when none is set, all value reads are skipped.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc is a new coupon (0x4) or a full invalidate (0x8). The listener is null when
            // coupon is null.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read coupon.createNoCouponListener()
                    couponCreateNoCouponListener = (coupon != null) ? coupon.createNoCouponListener() : null;
            }
            // 0xd adds 0x1, so a set on coupon.checked alone rereads it. For example, with dirty
            // 0x1 the 0xc and 0xe masks miss and only checkBox's checked state is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                if (coupon != null) {
                    // read coupon.checked
                    couponCheckedGet = coupon.checked;
                }


                // Slot 0 now follows the current checked field; passing null drops the old
                // registration, so a replaced coupon's field stops triggering rebinds. safeUnbox
                // below turns a missing value into false.
                updateRegistration(0, couponCheckedGet);


                // read coupon.checked.get()
                couponCheckedGetJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(couponCheckedGet != null ? couponCheckedGet.get() : null);
            }
            // 0xe means isNight changed (0x2), a new coupon arrived, or a full invalidate
            // happened.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (coupon != null) {
                        // read coupon.isNight
                        isNight1 = coupon.isNight;
                    }
                    // Slot 1 follows coupon.isNight, so a set on it raises 0x2.
                    updateRegistration(1, isNight1);


                    if (isNight1 != null) {
                        // read coupon.isNight.get()
                        isNight = isNight1.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(isNight) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // These are loaded on every 0xe pass and applied by the block with the same
                    // mask below.
                    titleTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_28354A);
                    backgroundLayoutColor = androidx.databinding.ViewDataBinding.getColorFromResource(backgroundLayout, R.color.color_bg_FFFFFF);
                    checkBoxDrawableBottom = androidx.appcompat.content.res.AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.address_selector_checked);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is false when coupon or checked is null, so the box is then unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, couponCheckedGetJavaLangBooleanUnboxed);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableBottom(this.checkBox, checkBoxDrawableBottom);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.backgroundLayout, backgroundLayoutColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same listener goes on both checkBox and clickableLayout, so a tap on either runs
            // it; null removes it from both.
            this.checkBox.setOnClickListener(couponCreateNoCouponListener);
            this.clickableLayout.setOnClickListener(couponCreateNoCouponListener);
        }
        // Only invalidateAll raises 0x8, so the two-way listener is attached on the first pass and
        // after a full invalidate, not on every coupon change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): coupon.checked
        flag 1 (0x2L): coupon.isNight
        flag 2 (0x4L): coupon
        flag 3 (0x8L): null
    flag mapping end*/

    public AddressItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the array mapBindings fills, indices 0-3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AddressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for checked, 1 for isNight, 2 for the coupon
        // itself, matching the updateRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[3]
            );
        // Clears the tag that mapBindings used to find this view.
        this.checkBox.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[0];
        this.clickableLayout.setTag(null);
        this.backgroundLayout = (android.widget.LinearLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        // setRootTag ties this binding to root. invalidateAll then replaces the all-ones starting
        // flags with 0x8 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x8 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or a field change means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the coupon variable
        if (2 == variableId) {
            setCoupon((app.viewmodel.NoCouponViewModel) variable);
        }
        else {
            // Other ids return false, so the caller can tell the variable is not handled here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(@Nullable app.viewmodel.NoCouponViewModel Coupon) {
        // Slot 2 watches the coupon as a whole; its whole-object change raises 0x4, the same bit a
        // new coupon raises.
        updateRegistration(2, Coupon);
        this.mCoupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 2 is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCouponChecked((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeCouponIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeCoupon((app.viewmodel.NoCouponViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCouponChecked(androidx.databinding.ObservableField CouponChecked, int fieldId) {
        // fieldId 0 is the whole-object id; a change to any single property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCouponIsNight(androidx.databinding.ObservableBoolean CouponIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCoupon(app.viewmodel.NoCouponViewModel Coupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
