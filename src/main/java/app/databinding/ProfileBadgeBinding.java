/*
 * Binds a message title row to a MessageTitleViewModel. The title string is written into both the
 * title and subtitle text views, the view model's enabled flag is passed to a visibility adapter
 * for the divider, and the divider gets a background drawable when isNight is rebound. Observer
 * slots are title (0, bit 0x1), isNight (1, 0x2), enabled (2, 0x4) and the view model (3, 0x8);
 * 0x10 is a full rebind. Handlers set bits under the object's lock and executeBindings consumes
 * them, updating only the views whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ProfileBadgeBinding extends ItemMessageTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public ProfileBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views: the RelativeLayout container at 0 (the root), the divider at 1, the
        // title at 2 and the subtitle at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the observer slot count, slots 0 to 3 as used by onFieldChange.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        this.divider.setTag("false");
        this.title.setTag("false");
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is part of every mask in executeBindings, so this bit alone redraws the
                // whole row.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((app.viewmodel4.MessageTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel4.MessageTitleViewModel viewModel) {
        // Places the view model in observer slot 3; its change notices set bit 0x8.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 holds viewModel.enabled although its handler is onChangeVisible; slot 0 holds
        // viewModel.title and goes to onChangeText.
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((app.viewmodel4.MessageTitleViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel4.MessageTitleViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNight(androidx.databinding.ObservableBoolean IsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock so bits set during the pass start a new one.
            mDirtyFlags = 0;
        }
        java.lang.String textViewModelTitleGet = null;
        android.graphics.drawable.Drawable backgroundRoot = null;
        app.viewmodel4.MessageTitleViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean isNightViewModelIsNight = null;
        androidx.databinding.ObservableBoolean visibleViewModelVisible = null;
        boolean isNightViewModelIsNightGet = false;
        androidx.databinding.ObservableField<java.lang.String> textViewModelTitle = null;
        boolean visibleViewModelVisibleGet = false;

        // 0x1f covers all five bits; inner masks are one field bit plus 0x8 and 0x10, for example
        // 0x19 for title.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.title
                    textViewModelTitle = (viewModel != null) ? viewModel.title : null;
                    // read viewModel.title.get()
                    textViewModelTitleGet = (textViewModelTitle != null) ? textViewModelTitle.get() : null;
                    // viewModel.title
                    updateRegistration(0, textViewModelTitle);
            }
            // Mask 0x1a tracks isNight; a missing view model or field reads as false.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.isNight
                    isNightViewModelIsNight = (viewModel != null) ? viewModel.isNight : null;
                    // viewModel.isNight
                    updateRegistration(1, isNightViewModelIsNight);
                    // read viewModel.isNight.get()
                    isNightViewModelIsNightGet = (isNightViewModelIsNight != null) ? isNightViewModelIsNight.get() : false;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(isNightViewModelIsNightGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // Loaded from the divider's context and applied to the divider under the same
                    // 0x1a mask.
                    backgroundRoot = AppCompatResources.getDrawable(this.divider.getContext(), R.drawable.shape_oval_cfbd8c);
            }
            // The value read is viewModel.enabled, so slot 2 and bit 0x4 follow that field.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.visible
                    visibleViewModelVisible = (viewModel != null) ? viewModel.enabled : null;
                    // viewModel.visible
                    updateRegistration(2, visibleViewModelVisible);
                    // read viewModel.visible.get()
                    visibleViewModelVisibleGet = (visibleViewModelVisible != null) ? visibleViewModelVisible.get() : false;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives false when there is no view model or no enabled field.
            BaseBindingAdapter.visible(this.divider, visibleViewModelVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, backgroundRoot);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: title.set(...) sets only 0x1; 0x1 & 0x19 is nonzero while 0x1a and 0x1c
            // give 0, so only the two text views change, both to the same string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textViewModelTitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, textViewModelTitleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
