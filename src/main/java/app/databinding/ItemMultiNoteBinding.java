/*
 * Connects the item_multi_note layout, a CardView with a title and a subtitle text view, to one
 * NoteItemViewModel. A caller obtains an instance from inflateFrom or bindFrom, supplies the model
 * through setData and reads it back with getData. The view fields never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.book.viewmodel.NoteItemViewModel;

public abstract class ItemMultiNoteBinding extends ViewDataBinding{
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Stays null until a model is set; getData returns it as is, so callers must handle null.
     */
    @Bindable
    public NoteItemViewModel mData;

    /**
     * The super call must come first, as Java requires, so ViewDataBinding is set up before any
     * field is assigned.
     */
    public ItemMultiNoteBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cardView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The implementation must write the argument to mData for getData to return it.
     */
    public abstract void setData(@Nullable NoteItemViewModel data);

    @Nullable
    public NoteItemViewModel getData() {
        return mData;
    }

    /**
     * Parameters follow LayoutInflater.inflate: pass the parent as root with attachToRoot false to
     * get its layout parameters without adding the view.
     */
    @NonNull
    public static ItemMultiNoteBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultiNoteBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMultiNoteBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_multi_note, root, attachToRoot, bindingComponent);
    }

    /**
     * Deprecated; inflates with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemMultiNoteBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_multi_note, null, false, bindingComponent);
    }

    public static ItemMultiNoteBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMultiNoteBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id passed to bind must match the tree the view came from, or the result is
        // not this binding type.
        return (ItemMultiNoteBinding)bind(bindingComponent, view, R.layout.item_multi_note);
    }
}
