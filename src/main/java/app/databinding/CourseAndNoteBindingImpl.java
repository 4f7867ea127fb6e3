/*
 * Binds a course-and-note row to a CourseNoteViewModel set as variable 2. The root LinearLayout,
 * an included cover layout and fourteen id-tagged views are mapped once. Each binding pass then
 * sets the row's click and long-click listeners, the left column's click listener, and the title
 * and author text. A lock-guarded bitmask records why a pass is due (0x1 new view model, 0x2 full
 * invalidation, 0x4 an observed text changed), so only the affected parts are redone. The included
 * cover binding is invalidated, queried and run together with this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.CourseNoteViewModel;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SpectralBoldTextView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class CourseAndNoteBindingImpl extends CourseAndNoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 contains one included layout, kept at index 1 as its own binding; 16
        // is the length of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"include_common_courses_cover"}, new int[] {1}, new int[] {R.layout.include_common_courses_cover});
        // Slots 2 to 15 line up with the casts handed to the parent constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.left_column, 3);
        sViewsWithIds.put(R.id.right_column, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.author_text, 7);
        sViewsWithIds.put(R.id.serif_text, 8);
        sViewsWithIds.put(R.id.spectral_text, 9);
        sViewsWithIds.put(R.id.count_text, 10);
        sViewsWithIds.put(R.id.date_text, 11);
        sViewsWithIds.put(R.id.status_text, 12);
        sViewsWithIds.put(R.id.tag_text, 13);
        sViewsWithIds.put(R.id.top_divider, 14);
        sViewsWithIds.put(R.id.bottom_divider, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CourseAndNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CourseAndNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches: title as slot 0 and author
        // as slot 1.
        super(bindingComponent, root, 2
            , (CoursesCoverBinding) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (SpectralBoldTextView) bindings[6]
            , (TextView) bindings[7]
            , (SerifBoldTextView) bindings[8]
            , (SpectralBoldTextView) bindings[9]
            , (SpectralBoldTextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag served only to find the root during mapping, so it is cleared here.
        this.mboundView0.setTag(null);
        // Makes the cover binding a child of this one, so a rebind it requests goes through this
        // binding.
        setContainedBinding(this.includedHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops 0x1 and 0x4, because 0x2 alone already selects
            // both blocks in executeBindings.
            mDirtyFlags = 0x2L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included cover counts too, because this binding runs it at the end
        // of its own pass.
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is taken; any other id returns false so the caller knows the value
        // was not used.
        if (2 == variableId) {
            setData((CourseNoteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable CourseNoteViewModel data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-value change (field id 0) from the title or author slot sets 0x4. Because 0x4
        // lies outside the 0x3 listener mask, only the texts are refreshed.
        if (localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a bit set by another thread during
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseNoteViewModel mData = this.mData;
        String titleGet = null;
        String authorGet = null;
        // The row hands a tap and a long press to its callbacks; the cover column opens the course or tag list.
        View.OnClickListener courseClick = null;
        View.OnClickListener courseLongClick = null;
        View.OnClickListener bookClick = null;
        // Example: setData gives 0x1, and 0x1 & 0x3 is nonzero, so the listeners are rebuilt. A
        // lone text change gives 0x4, and 0x4 & 0x3 is 0, so they stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mData != null) {
                courseClick = mData.createCourseClickListener();
                courseLongClick = mData.createCourseLongClickListener();
                bookClick = mData.createBookClickListener();
            }
            this.mboundView0.setOnClickListener(courseClick);
            // This local is never reassigned, so the lambda can capture it. The wrapper returns
            // true, so the long press counts as handled and releasing the finger does not also
            // fire the click.
            View.OnClickListener longClick = courseLongClick;
            this.mboundView0.setOnLongClickListener(longClick == null ? null : v -> {
                longClick.onClick(v);
                return true;
            });
            this.leftColumn.setOnClickListener(bookClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> titleObservable = mData != null ? mData.title : null;
            // Registering again on each pass moves slot 0 to the current view model's title, so
            // the old view model no longer triggers updates.
            updateRegistration(0, titleObservable);
            if (titleObservable != null) {
                titleGet = titleObservable.get();
            }
            androidx.databinding.ObservableField<String> authorObservable = mData != null ? mData.author : null;
            updateRegistration(1, authorObservable);
            if (authorObservable != null) {
                authorGet = authorObservable.get();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorGet);
        }
        // The cover binding's pending work runs after this binding's own updates, whatever bits
        // were set here.
        executeBindingsOn(includedHeader);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
