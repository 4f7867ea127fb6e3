/*
 * Binds a CommonBottomDialogViewModel to one root TextView. The model's title becomes the text,
 * its onCloseClick() listener handles clicks, its getIcon() drawable becomes the background, and a
 * color resource sets the text color. Setting the model, or changing its title or isNight
 * observable, ORs a bit into mDirtyFlags. executeBindings takes a snapshot of those bits and
 * clears them under the lock, rereads only the values whose bits are set, and writes only the
 * matching view properties. The flag mapping at the end of the class lists what each bit means.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.share2.CommonBottomDialogViewModel;

/**
 * The view model goes into the inherited viewModel field. The super constructor receives 3 as the
 * count of observed local fields, which matches ids 0 to 2 in onFieldChange.
 */
public class ActionItemBinding extends ItemDialogSelectCommonBottomBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings fills just slot 0,
        // the root TextView.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView0;


    public ActionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a one-slot bindings array from the inflated root and passes it to the
        // three-argument constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ActionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            );
        // Slot 0 is the root TextView that every write in executeBindings targets; invalidateAll
        // then schedules the first pass.
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones field initializer with bit 3 alone. Bit 3 is in every
                // top-level mask (0xf, 0xc, 0xd, 0xe), so the first pass writes the listener, the
                // text, the background and the color.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a bit an observer ORed in after the last snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id leaves all state unchanged and returns
        // false.
        if (2 == variableId) {
            setViewModel((CommonBottomDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonBottomDialogViewModel ViewModel) {
        // Registering at local id 2 routes the model's own notifications through onFieldChange to
        // observeActionModel, and passing null drops the earlier registration. Bit 0x4 is in the
        // 0xc, 0xd and 0xe masks, so a new model rereads every derived value.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 for the title field,
        // 1 for isNight, 2 for the model. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return observeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return observeNightFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return observeActionModel((CommonBottomDialogViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean observeActionModel(CommonBottomDialogViewModel ActionModel, int fieldId) {
        // Only field id 0 marks the model dirty; any other field id returns false and leaves the
        // bits alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean observeLabel(androidx.databinding.ObservableField<java.lang.String> label, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean observeNightFlag(androidx.databinding.ObservableBoolean isNight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a bit set by an observer during this pass
        // stays in mDirtyFlags for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelOnCloseClick = null;
        android.graphics.drawable.Drawable viewModelGetIcon = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelIsNightBoolean2 = 0;
        boolean actionModelIsNightGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        // The pass works on a local copy of the model, so every read below sees the same
        // reference.
        CommonBottomDialogViewModel actionModel = viewModel;
        androidx.databinding.ObservableBoolean isNight = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0xc is bit 2 (model) or bit 3 (invalidate); the listener depends only on
                // the model reference.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (actionModel != null) {
                            // read ActionModel.onCloseClick()
                            viewModelOnCloseClick = actionModel.onCloseClick();
                        }
                }
                // Mask 0xd adds bit 0, so a title change alone rereads just the title. The field
                // is registered again each time, so a replaced ObservableField is the one
                // observed.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (actionModel != null) {
                            // read ActionModel.title
                            viewModelTitle = actionModel.getTitle();
                        }
                        updateRegistration(0, viewModelTitle);
                        if (viewModelTitle != null) {
                            // read ActionModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                // Mask 0xe covers isNight (bit 1), the model and invalidate; a null model or field
                // leaves actionModelIsNightGet false.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (actionModel != null) {
                            // read ActionModel.isNight
                            isNight = actionModel.isNight;
                        }
                        updateRegistration(1, isNight);
                        if (isNight != null) {
                            // read ActionModel.isNight.get()
                            actionModelIsNightGet = isNight.get();
                        }


                    // Adds branch bits from isNight: 0x20 and 0x80 when true, 0x10 and 0x40 when
                    // false. Either way one of 0x40 or 0x80 is set, so the 0xc0 check below passes
                    // whenever this block ran. For example, isNight false gives 0x40, and 0x40 &
                    // 0xc0 is nonzero.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(actionModelIsNightGet) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // The same color resource is resolved against the TextView's context
                        // whichever branch was taken.
                        viewModelIsNightBoolean2 = ViewDataBinding.getColorFromResource(this.mboundView0, R.color.color_txt_A1A8AD);
                }
        }
        // This check is reached only through the branch bits above, so getIcon() is reread under
        // the same conditions as the color.
        if ((dirtyFlags & 0xc0L) != 0) {

            if (actionModel != null) {
                // read ActionModel.getIcon()
                viewModelGetIcon = actionModel.getIcon();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // Background and text color share the 0xe mask. With a null model the background is
            // set to null and the color still comes from the resource.
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelGetIcon);

            this.mboundView0.setTextColor(viewModelIsNightBoolean2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null model sets a null listener, which clears any earlier one.
            this.mboundView0.setOnClickListener(viewModelOnCloseClick);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or a null title field writes null text.
            TextViewBindingAdapter.setText(this.mboundView0, viewModelTitleGet);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ActionModel.title
        flag 1 (0x2L): ActionModel.isNight
        flag 2 (0x4L): ActionModel
        flag 3 (0x8L): null
        flags 4 (0x10L), 6 (0x40L): !ActionModel.isNight
        flags 5 (0x20L), 7 (0x80L): ActionModel.isNight
    flag mapping end*/
}
