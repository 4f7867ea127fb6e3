/*
 * Binds an author-list view model to a layout holding a linear container, a bold serif text view,
 * an inherited name text and a recycler view, and applies their colors whenever the model or its
 * isNight flag changes. Changes are kept as bits in dirtyFlags: 0x1 when the isNight observable
 * fires, 0x2 when the model is set or notifies, and 0x4 for a full invalidation. setProfile and
 * the change callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the bits under the lock and re-applies the views. Observable slot 0 tracks isNight and slot 1
 * tracks the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.book.viewmodel.AuthorListViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;

public class BookAuthorBinding extends ClassBookProfileAvatarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.class_book_author_rv, 3);
    }

    /**
     * Starts with every bit set; the constructor then replaces it with 0x4 through invalidateAll.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout authorLayout;
    @NonNull
    public final SerifBoldTextView authorView;

    public BookAuthorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers four views into an array: indices 0 to 2 come from the layout's binding tags and
        // index 3 comes through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public BookAuthorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers, one for isNight and one
        // for the model.
        super(bindingComponent, root, 2, (RecyclerView) bindings[3], (SerifBoldTextView) bindings[1]);
        this.authorLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker data binding used to find the view.
        this.authorLayout.setTag(null);
        this.authorView = (SerifBoldTextView) bindings[2];
        this.authorView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies all three colors.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the pending bits in one locked step, so a change that arrives later in
        // this method sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BaseViewModel localViewModel = this.mProfile;
        boolean isNight = false;
        int backgroundColor = 0;
        int authorTextColor = 0;
        int nameTextColor = 0;
        ObservableBoolean localViewModelIsNight = null;

        // Runs on any of the three low bits. For example, setProfile leaves 0x2, and 0x2 & 7 is
        // nonzero, so isNight is read again and the colors are re-applied.
        if ((dirtyFlags & 7L) != 0) {
            if (localViewModel != null) {
                // read viewModel.isNight
                localViewModelIsNight = localViewModel.isNight;
            }
            // Re-registers slot 0 on the current isNight observable; with a null model the slot
            // receives null, which drops any listener on a previous observable.
            updateRegistration(0, localViewModelIsNight);

            if (localViewModelIsNight != null) {
                // isNight stays false when the model or its observable is null.
                isNight = localViewModelIsNight.get();
            }
            if (isNight) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            }
            // Each color comes from a fixed resource resolved against that view's context.
            backgroundColor = ViewDataBinding.getColorFromResource(authorLayout, R.color.color_bg_FBFBFB);
            authorTextColor = ViewDataBinding.getColorFromResource(authorView, R.color.color_txt_333333);
            nameTextColor = ViewDataBinding.getColorFromResource(nameText, R.color.color_txt_333333);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BaseBindingAdapter.backgroundColor(this.authorLayout, backgroundColor);
            this.authorView.setTextColor(authorTextColor);
            this.nameText.setTextColor(nameTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set by a callback after the last pass, means the
            // views are out of date.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so 0x4 alone stands for everything dirty.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is handled and any other id returns false; a value of the wrong
            // type for id 2 throws ClassCastException.
            if (2 == variableId) {
                setProfile((AuthorListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        @Override
    public void setProfile(@Nullable AuthorListViewModel mProfile) {
        // Registers the new model in slot 1 so that its notifications reach onFieldChange with
        // local id 1.
        updateRegistration(1, mProfile);
        this.mProfile = mProfile;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onViewModelChanged(AuthorListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change notification; any other field id is ignored
            // and returns false.
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    public final boolean onIsNightChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 for isNight and 1 for
        // the model.
        switch (localFieldId) {
            case 0: {
                return onIsNightChanged((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onViewModelChanged((AuthorListViewModel) object, fieldId);
            }
        }
        return false;
    }
}
