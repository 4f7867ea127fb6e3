/*
 * Wraps the dialog_reader_text_common layout so callers get its card container and content text
 * view as fields and can attach a ReaderTextDialogViewModel. Every bind and inflate overload ends
 * in the data binding library with this layout id and casts the result. The shorter overloads only
 * add the default binding component or a null, unattached parent.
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

import app.share2.ReaderTextDialogViewModel;

public abstract class DialogReaderTextCommonBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so a newly inflated view tree needs a new binding
     * object rather than a reassigned field.
     */
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final TextView contentText;
    @Bindable
    public ReaderTextDialogViewModel viewModel;

    public DialogReaderTextCommonBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cardContainer, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.contentText = contentText;
    }

    /**
     * Abstract: getViewModel reads the field directly, so it reflects only what the concrete
     * binding has stored.
     */
    public abstract void setViewModel(@Nullable ReaderTextDialogViewModel viewModel);

    @Nullable
    public ReaderTextDialogViewModel getViewModel() {
        return viewModel;
    }

    public static DialogReaderTextCommonBinding bind(@NonNull View view) {
        // Binds an existing root view with the default component; the view must come from
        // dialog_reader_text_common or the cast below has nothing valid to work on.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReaderTextCommonBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogReaderTextCommonBinding)bind(component, view, R.layout.dialog_reader_text_common);
    }

    @NonNull
    public static DialogReaderTextCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller decides where the root view ends up.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReaderTextCommonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogReaderTextCommonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only while this layout id maps to a subclass of this type.
        return (DialogReaderTextCommonBinding)inflateInternal(inflater, R.layout.dialog_reader_text_common, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogReaderTextCommonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (DialogReaderTextCommonBinding)inflateInternal(inflater, R.layout.dialog_reader_text_common, null, false, component);
    }
}
