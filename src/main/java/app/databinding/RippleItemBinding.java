/*
 * Keeps a header row in step with a BookClubTitleViewModel. The name text and its color follow the
 * model's title and titleColor fields, and the avatar and icon images follow backIcon and
 * shareIcon. Both images get a ripple background chosen by isNight and click listeners from the
 * model, while iconColor colors an inner layout and the divider. Each of seven observable slots
 * has its own dirty bit. Because bits 0x8 (model replaced) and 0x80 (invalidate all) sit in every
 * mask, executeBindings rewrites only the views a changed slot touches, or all of them.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.book.viewmodel.BookClubTitleViewModel;

import io.galvafen.library.R;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Binding whose one variable, id 2, is the model stored in the parent's title field. The setters
 * and change callbacks only mark bits; views are written only in executeBindings.
 */
public class RippleItemBinding extends ReadBookClubTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all six come from mapBindings by index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView2;

    public RippleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 6 view slots, matching indices 0 to 5 read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RippleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        this.avatar.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Starts with everything pending, so the first pass writes each view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone is enough, because every mask tested in executeBindings includes
                // it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding variable id of vm
        if (2 == variableId) {
            setTitle((BookClubTitleViewModel) variable);
        }
        else {
            // Any other id is reported as not set. A wrong object type for id 2 fails on the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable BookClubTitleViewModel Vm) {
        // Slot 3 watches the model itself. A change it reports with field id 0 sets the same 0x8
        // bit through onChangeVm.
        updateRegistration(3, Vm);
        this.title = Vm;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new model rereads all six fields and both listeners,
            // and moves slots 0, 1, 2, 4, 5 and 6 onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map as 0 title, 1 isNight, 2 backIcon, 3 the model, 4 shareIcon, 5 titleColor, 6
        // iconColor. Each handler ORs that slot's bit (0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40) only
        // for field id 0, the whole-value change id. It then returns true so the base class
        // schedules a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmIsNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmLeftIcon((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeVm((BookClubTitleViewModel) object, fieldId);
            case 4 :
                return onChangeVmRightIcon((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangeVmTextColor((ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmBackgroundColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmTextColor(ObservableInt VmTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmLeftIcon(ObservableField<Drawable> VmLeftIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmIsNight(ObservableBoolean VmIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVm(BookClubTitleViewModel Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmRightIcon(ObservableField<Drawable> VmRightIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmBackgroundColor(ObservableInt VmBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmTitle(ObservableField<String> VmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookClubTitleViewModel vm = title;
        boolean vmIsNightGet = false;
        ObservableField<Drawable> vmRightIcon = null;
        ObservableBoolean vmIsNight = null;
        int vmTextColor = 0;
        int vmBackgroundColor = 0;
        Drawable vmIsNightIvBackIconRippleDefaultLightIvBackIconRippleDefault = null;
        Drawable vmIsNightIvRightIconRippleDefaultLightIvRightIconRippleDefault = null;
        ObservableField<Drawable> vmLeftIcon = null;
        String vmTitleGet = null;
        Drawable vmRightIconGet = null;
        Drawable vmLeftIconGet = null;
        View.OnClickListener vmBackClickListener = null;
        View.OnClickListener vmRightClickListener = null;
        ObservableField<String> vmTitle = null;
        ObservableInt vmTextColor1 = null;
        ObservableInt vmBackgroundColor1 = null;

        // 0xff covers the seven slot bits plus invalidate-all, so any pending change enters the
        // read phase.
        if ((dirtyFlags & 0xffL) != 0) {



                // Example: titleColor alone changed, giving dirtyFlags 0x20. 0x20 & 0xa8 is
                // nonzero, so the text color is reread and set. 0x20 & 0x89, 0x8a, 0x8c, 0x88,
                // 0x98 and 0xc8 are all zero, leaving text, ripples, listeners, images and
                // background colors untouched.
                if ((dirtyFlags & 0x89L) != 0) {
                        if (vm != null) {
                            // read vm.title
                            vmTitle = vm.title;
                        }
                    // Points slot 0 at the current title field, or at null when there is no model,
                    // so a replaced field stops marking this binding. The same pattern repeats for
                    // slots 1, 2, 4, 5 and 6 below.
                    updateRegistration(0, vmTitle);
                        if (vmTitle != null) {
                            // read vm.title.get()
                            vmTitleGet = vmTitle.get();
                        }
                }
                // 0x8a is the invalidate-all, model and isNight bits. The isNight value defaults
                // to false when the model or field is null.
                if ((dirtyFlags & 0x8aL) != 0) {
                        if (vm != null) {
                            // read vm.isNight
                            vmIsNight = vm.isNight;
                        }
                    updateRegistration(1, vmIsNight);


                        // Example: isNight true picks ripple_default_light for both the avatar and
                        // icon backgrounds; false, or no model, picks ripple_default.
                        if (vmIsNight != null) {
                            // read vm.isNight.get()
                            vmIsNightGet = vmIsNight.get();
                        }
                        if((dirtyFlags & 0x8aL) != 0) {
                            if(vmIsNightGet) {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read AppCompatResources.getDrawable(avatar.getContext(), vm.isNight ? R.drawable.ripple_default_light : R.drawable.ripple_default)
                        vmIsNightIvBackIconRippleDefaultLightIvBackIconRippleDefault = AppCompatResources.getDrawable(avatar.getContext(), vmIsNightGet ? R.drawable.ripple_default_light : R.drawable.ripple_default);
                        // read AppCompatResources.getDrawable(icon.getContext(), vm.isNight ? R.drawable.ripple_default_light : R.drawable.ripple_default)
                        vmIsNightIvRightIconRippleDefaultLightIvRightIconRippleDefault = AppCompatResources.getDrawable(icon.getContext(), vmIsNightGet ? R.drawable.ripple_default_light : R.drawable.ripple_default);
                }
                // backIcon feeds the avatar image. A null model or field leaves the drawable null,
                // which clears the image.
                if ((dirtyFlags & 0x8cL) != 0) {
                        if (vm != null) {
                            // read vm.backIcon
                            vmLeftIcon = vm.backIcon;
                        }
                    updateRegistration(2, vmLeftIcon);
                        if (vmLeftIcon != null) {
                            // read vm.backIcon.get()
                            vmLeftIconGet = vmLeftIcon.get();
                        }
                }
                // Both listeners are read together. With no model both stay null, and the click
                // listeners on avatar and icon are removed below.
                if (((dirtyFlags & 0x88L) != 0) && (vm != null)) {
                            // read vm.getShareClickListener()
                            vmRightClickListener = vm.getShareClickListener();
                            // read vm.getBackClickListener()
                            vmBackClickListener = vm.getBackClickListener();
                }
                // shareIcon feeds the icon image under mask 0x98, which adds its own bit 0x10 to
                // the model and invalidate-all bits.
                if ((dirtyFlags & 0x98L) != 0) {
                        if (vm != null) {
                            // read vm.shareIcon
                            vmRightIcon = vm.shareIcon;
                        }
                    updateRegistration(4, vmRightIcon);
                        if (vmRightIcon != null) {
                            // read vm.shareIcon.get()
                            vmRightIconGet = vmRightIcon.get();
                        }
                }
                // When the model or field is null the color stays 0, and setTextColor(0) makes the
                // text fully transparent.
                if ((dirtyFlags & 0xa8L) != 0) {
                        if (vm != null) {
                            // read vm.titleColor
                            vmTextColor1 = vm.titleColor;
                        }
                    updateRegistration(5, vmTextColor1);
                        if (vmTextColor1 != null) {
                            // read vm.titleColor.get()
                            vmTextColor = vmTextColor1.get();
                        }
                }
                // iconColor is applied below as the background color of both the inner layout and
                // the divider, with 0 when the model or field is null.
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (vm != null) {
                            // read vm.iconColor
                            vmBackgroundColor1 = vm.iconColor;
                        }
                    updateRegistration(6, vmBackgroundColor1);
                        if (vmBackgroundColor1 != null) {
                            // read vm.iconColor.get()
                            vmBackgroundColor = vmBackgroundColor1.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8aL) != 0) {

            // Ripple backgrounds change only on isNight, model or invalidate-all bits, so an image
            // change alone keeps the current background.
            ViewBindingAdapter.setBackground(this.avatar, vmIsNightIvBackIconRippleDefaultLightIvBackIconRippleDefault);
            ViewBindingAdapter.setBackground(this.icon, vmIsNightIvRightIconRippleDefaultLightIvRightIconRippleDefault);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.avatar.setOnClickListener(vmBackClickListener);
            this.icon.setOnClickListener(vmRightClickListener);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.avatar, vmLeftIconGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, vmRightIconGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // One color value drives both views, so they always change together.
            BaseBindingAdapter.backgroundColor(this.mboundView2, vmBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.divider, vmBackgroundColor);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.name, vmTitleGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.name.setTextColor(vmTextColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.isNight
        flag 2 (0x4L): vm.leftIcon
        flag 3 (0x8L): vm
        flag 4 (0x10L): vm.rightIcon
        flag 5 (0x20L): vm.textColor
        flag 6 (0x40L): vm.backgroundColor
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): vm.isNight is false
        flag 9 (0x200L): vm.isNight is true
        flag 10 (0x400L): vm.isNight is false
        flag 11 (0x800L): vm.isNight is true
    flag mapping end*/
}
