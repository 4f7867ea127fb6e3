/*
 * Declares the view holder for item_reader_notes_detail_original, with four views and one bindable
 * detailItem of type NotesDetailViewModel. The bind and inflate factories all resolve that one
 * layout id through ViewDataBinding. The non-deprecated ones just add
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract, setDetailItem and any
 * refresh of the three text views come from a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.reader.NotesDetailViewModel;

public abstract class ReaderNotesDetailOriginalBinding extends ViewDataBinding {

    public static ReaderNotesDetailOriginalBinding bindView(@NonNull View v) {
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReaderNotesDetailOriginalBinding bindWithComponent(@NonNull View v, @Nullable Object component) {
        // The cast holds only if the view was inflated from item_reader_notes_detail_original,
        // since bind picks the binding by that id.
        return (ReaderNotesDetailOriginalBinding) ViewDataBinding.bind(component, v, R.layout.item_reader_notes_detail_original);
    }

    @NonNull
    public static ReaderNotesDetailOriginalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaderNotesDetailOriginalBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false applies its layout params without adding the
        // view. Passing true adds it at once.
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReaderNotesDetailOriginalBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_notes_detail_original, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ReaderNotesDetailOriginalBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root has no parent, and parent-dependent layout attributes are not applied
        // until it is attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_notes_detail_original, null, false, component);
    }

    /**
     * Left to a subclass. An assignment to the public detailItem field bypasses it and raises no
     * change notice.
     */
    public abstract void setDetailItem(@Nullable NotesDetailViewModel detailItem);

    @Nullable
    public NotesDetailViewModel getDetailItem() {
        // Returns the current field value, null if nothing has set it.
        return detailItem;
    }

    @Bindable
    public NotesDetailViewModel detailItem;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final SerifBoldTextView textPrimary;

    @NonNull
    public final SerifBoldTextView textSecondary;

    @NonNull
    public final TextView textTertiary;

    public ReaderNotesDetailOriginalBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ConstraintLayout layoutRoot, SerifBoldTextView textPrimary,
                                               SerifBoldTextView textSecondary, TextView textTertiary) {
        // _localFieldCount sizes the superclass's observed-field table. Each view argument is
        // stored in the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
    }
}
