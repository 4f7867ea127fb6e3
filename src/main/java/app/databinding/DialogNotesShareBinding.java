/*
 * Declares the typed binding for the dialog_notes_share layout. It holds ten view references,
 * among them an image, a progress bar, a scroll container, a vertical text view and several text
 * lines, plus a bindable NoteShareDialogViewModel. Static factories inflate the layout or bind an
 * existing view. Overloads without a component use DataBindingUtil's default component and pass on
 * to the deprecated ones, which resolve through this layout's id. A subclass must supply
 * setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.verticallayouttextviewlib.VerticalLayoutTextView;
import com.elrelor.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.share2.NoteShareDialogViewModel;

public abstract class DialogNotesShareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final VerticalLayoutTextView contentText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView footerText;
    @Bindable
    public NoteShareDialogViewModel mViewModel;

    /**
     * Views are passed positionally, and each parameter fills the field of the same name, so a
     * subclass must pass them in exactly this order.
     */
    public DialogNotesShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView shareImage, LinearLayout contentLayout, MaterialProgressBar progressBar, ScrollView scrollContainer, TextView titleText, VerticalLayoutTextView contentText, TextView authorText, TextView dateText, TextView countText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareImage = shareImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.contentText = contentText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.countText = countText;
        this.footerText = footerText;
    }

    /**
     * getViewModel below only returns mViewModel, so it reflects whatever the implementation
     * stores there.
     */
    public abstract void setViewModel(@Nullable NoteShareDialogViewModel viewModel);

    @Nullable
    public NoteShareDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogNotesShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, as does every overload here without a
        // component parameter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNotesShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToParent false inflates the view without attaching it.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static DialogNotesShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNotesShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // inflateInternal inflates dialog_notes_share and returns the binding created for it.
        return inflateInternal(inflater, R.layout.dialog_notes_share, parent, attachToParent, component);
    }

    public static DialogNotesShareBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNotesShareBinding bind(@NonNull View view,
            @Nullable Object component) {
        // bind returns the general binding for the view under this layout id; the cast narrows it
        // to this type.
        return (DialogNotesShareBinding)bind(component, view, R.layout.dialog_notes_share);
    }
}
