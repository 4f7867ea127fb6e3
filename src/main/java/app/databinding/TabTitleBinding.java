/*
 * Shows a SearchTopTabViewModel's title and text color in a single SearchTopTabTextView.
 * setSearchTab and the observable callbacks mark bits in mDirtyFlags: 0x1 for the title field in
 * slot 0, 0x2 for isNight in slot 1, 0x4 for the view model in slot 2 and 0x8 for a full refresh.
 * executeBindings snapshots the bits and re-registers the observables it reads. It then rewrites
 * the text only when a bit in 0xd is set and the color only when a bit in 0xe is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SearchTopTabTextView;

import app.viewmodel2.SearchTopTabViewModel;

public class TabTitleBinding extends IncludeSearchTopTabBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public TabTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, sIncludes, sViewsWithIds));
    }

    public TabTitleBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Three local slots, matching the three cases in onFieldChange.
        super(bindingComponent, root_, 3
                , (SearchTopTabTextView) bindings[0]
        );
        this.searchTabView.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 belongs to both masks in executeBindings, so a full refresh sets both text and
            // color.
            mDirtyFlags = 0x8L;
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
        if (2 == variableId) {
            setSearchTab((SearchTopTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchTab(@Nullable SearchTopTabViewModel SearchTab) {
        // Registering at slot 2 makes whole-object notices from the view model reach
        // onChangeViewModel.
        updateRegistration(2, SearchTab);
        this.mSearchTab = SearchTab;
        synchronized (this) {
            // 0x4 is in both 0xd and 0xe, so swapping the view model refreshes the title and the
            // color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow executeBindings: 0 is the field returned by getTitle, 1 is isNight, 2 is
        // the view model.
        switch (localFieldId) {
            case 0:
                return onChangeTextTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeNight((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((SearchTopTabViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(SearchTopTabViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNight(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTextTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any change that arrives during the update
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean nightGet = false;
        String t0StringTitle = null;
        SearchTopTabViewModel searchTabViewModel = this.mSearchTab;
        ObservableBoolean nightObservableBoolean = null;
        int viewNightColor = 0;
        ObservableField<String> t0Title = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: setting a new title on the field fires slot 0, giving 0x1. 0x1 & 0xd is
            // nonzero but 0x1 & 0xe is zero, so only the text is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                t0Title = searchTabViewModel != null ? searchTabViewModel.getTitle() : null;
                // Moves the slot 0 listener onto the title field that getTitle now returns, or
                // drops it when the view model or title is null.
                updateRegistration(0, t0Title);

                if (t0Title != null) {
                    t0StringTitle = t0Title.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                nightObservableBoolean = searchTabViewModel != null ? searchTabViewModel.isNight : null;
                // Listening on isNight at slot 1 means a day or night switch sets 0x2 and brings
                // the color branch back.
                updateRegistration(1, nightObservableBoolean);

                if (nightObservableBoolean != null) {
                    nightGet = nightObservableBoolean.get();
                }
                if (nightGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                // The color is read through searchTabView's resources on each pass that reaches
                // this branch.
                viewNightColor = getColorFromResource(searchTabView, R.color.color_28354A_EAECED);
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            this.searchTabView.setTextColor(viewNightColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null title, from a missing view model or field, clears the tab text.
            TextViewBindingAdapter.setText(this.searchTabView, t0StringTitle);
        }
    }

}
