/*
 * Binds a help row where a HelpItemViewModel supplies a title and its colour, and a nested
 * CommonTextBinding from an included layout fills the rest. The nested binding is attached as a
 * child, so invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to it.
 * executeBindings runs the child's pass after this row's own views are set. Changes to this row's
 * own fields set dirty bits under the lock, and the pass re-reads only the fields whose bits, or
 * the item or full-refresh bits, are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

public class NightTextBinding3 extends ItemCommonHelpBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The root, slot 0, holds one include: the common text layout, mapped into slot 2 of the
        // bindings array, which becomes the helpView passed to the parent constructor.
        INCLUDES.setIncludes(0, new String[]{"include_common_text"}, new int[]{2}, new int[]{com.elrelor.android.R.layout.include_common_text});
        VIEW_IDS = null;
    }

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView titleView;
    // bit set of bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    public NightTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    public NightTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the observable slot count, 0 include, 1 night, 2 item and 3 title, while
        // mapBindings above filled three view slots; the two counts are separate.
        super(bindingComponent, root, 4
                , (CommonTextBinding) bindings[2]
        );
        // Making this binding the child's container routes the child's rebind requests through
        // this binding, so both run in the same pass.
        this.setContainedBinding(this.helpView);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit legend: 0x1 include, 0x2 night, 0x4 item, 0x8 title, 0x10 full refresh.
            dirtyFlags = 0x10L;
        }
        helpView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, since its pass runs inside this one.
        if (helpView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2 : {
                setItem((app.viewmodel2.HelpItemViewModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable app.viewmodel2.HelpItemViewModel Item) {
        updateRegistration(2, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so that it observes with this row's lifecycle.
        this.helpView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((CommonTextBinding) object, fieldId);
            case 1 :
                return onChangeIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((app.viewmodel2.HelpItemViewModel) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeInclude(CommonTextBinding includeBinding1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel2.HelpItemViewModel ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeIsNight(androidx.databinding.ObservableBoolean IsNightObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> TitleObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isNightViewModelIsNightGet = false;
        app.viewmodel2.HelpItemViewModel viewModel = this.item;
        androidx.databinding.ObservableField<java.lang.String> titleObj = null;
        java.lang.String titleObjGet = null;
        androidx.databinding.ObservableBoolean viewModelIsNight = null;
        int titleTextColor = 0;

        // Mask 0x1e leaves out the include bit: when only 0x1 is set, none of the blocks below run
        // and the pass only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x1eL) != 0) {
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight = viewModel.isNight;
                }
                // A null item registers null in slot 1, which drops the earlier night listener and
                // leaves the flag false.
                updateRegistration(1, viewModelIsNight);


                if (viewModelIsNight != null) {
                    // read viewModel.isNight.get()
                    isNightViewModelIsNightGet = viewModelIsNight.get();
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(isNightViewModelIsNightGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // The colour is looked up on every night, item or full-refresh pass and written
                // below under the same 0x16 mask.
                titleTextColor = getColorFromResource(titleView, R.color.color_txt_333333);
            }
            // Example: a title change alone gives 0x8; 0x8 & 0x16 is zero and 0x8 & 0x1c is 0x8,
            // so only the text is re-read and the colour is left alone.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    titleObj = viewModel.title;
                }
                updateRegistration(3, titleObj);


                if (titleObj != null) {
                    // read viewModel.title.get()
                    titleObjGet = titleObj.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleObjGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.titleView.setTextColor(titleTextColor);
        }
        // The child is run last on every pass, after this row's own views are written.
        executeBindingsOn(helpView);
    }
}
