/*
 * Holds the views of the R.layout.dialog_notes_detail layout together with a
 * NoteDetailDialogViewModel as its data. An instance comes from the static inflate methods, which
 * build that layout, or from bind, which wraps a view already built from it. Each overload without
 * a component argument fills in DataBindingUtil.getDefaultComponent() and ends in inflateInternal
 * or the superclass bind. Callers then pass the model to setData, whose body lives in a concrete
 * subclass, and read it back through getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.share2.NoteDetailDialogViewModel;

public abstract class DialogNotesDetailBinding extends ViewDataBinding {

    /**
     * The first three fields hold binding objects rather than views, so the views inside those
     * parts of the layout are reached through these nested bindings.
     */
    @NonNull
    public final NotesDetailBottomBinding notesDetailBottom;

    @NonNull
    public final ReaderNotesDetailOriginalBinding readerNotesDetailOriginal;

    @NonNull
    public final CommonTextBinding commonText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final PercentFrameLayout percentFrameLayout;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @Bindable
    public NoteDetailDialogViewModel mData;

    @Nullable
    public NoteDetailDialogViewModel getData() {
        return mData;
    }

    public abstract void setData(@Nullable NoteDetailDialogViewModel item);

    /**
     * Each argument after _localFieldCount is stored in the field of the same name, so any
     * reordering of the parameters would wire views to the wrong fields.
     */
    public DialogNotesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NotesDetailBottomBinding notesDetailBottom, ReaderNotesDetailOriginalBinding readerNotesDetailOriginal,
        CommonTextBinding commonText, LinearLayout linearLayout, PercentFrameLayout percentFrameLayout,
        MaterialProgressBar progressBar, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notesDetailBottom = notesDetailBottom;
        this.readerNotesDetailOriginal = readerNotesDetailOriginal;
        this.commonText = commonText;
        this.linearLayout = linearLayout;
        this.percentFrameLayout = percentFrameLayout;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
    }

    @NonNull
    public static DialogNotesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (DialogNotesDetailBinding)inflateInternal(inflater, R.layout.dialog_notes_detail, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a parent itself.
        return (DialogNotesDetailBinding)inflateInternal(inflater, R.layout.dialog_notes_detail, null, false, component);
    }

    public static DialogNotesDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNotesDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes R.layout.dialog_notes_detail so the superclass bind works against this layout,
        // and casts the result back to this type.
        return (DialogNotesDetailBinding)bind(component, view, R.layout.dialog_notes_detail);
    }
}
