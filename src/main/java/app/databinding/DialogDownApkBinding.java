/*
 * Gives typed access to the dialog_down_apk layout. Each static inflate or bind overload reaches
 * the Android data binding library with this layout id and casts the result to this type. The
 * binding of the included recycler layout is exposed as a field, and an UpdateDialogViewModel2 is
 * held as the bindable variable.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.UpdateDialogViewModel2;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class DialogDownApkBinding extends ViewDataBinding {
    @NonNull
    public final IncludeRecyclerBinding recyclerInclude;
    @Bindable
    public UpdateDialogViewModel2 viewModel;

    public DialogDownApkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeRecyclerBinding recyclerInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerInclude = recyclerInclude;
    }

    /**
     * Abstract: getViewModel only returns the field, so a value shows there once the concrete
     * binding has stored it.
     */
    public abstract void setViewModel(@Nullable UpdateDialogViewModel2 viewModel);

    @Nullable
    public UpdateDialogViewModel2 getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DialogDownApkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component; with attachToRoot true the inflated tree is added
        // to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDownApkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so parent layout params apply only once
        // the caller adds the root view somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDownApkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast holds only while dialog_down_apk maps to a subclass of this type.
        return (DialogDownApkBinding)inflateInternal(inflater, R.layout.dialog_down_apk, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogDownApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogDownApkBinding)inflateInternal(inflater, R.layout.dialog_down_apk, null, false, component);
    }

    public static DialogDownApkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDownApkBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree already built from dialog_down_apk; nothing is
        // inflated here.
        return (DialogDownApkBinding)bind(component, view, R.layout.dialog_down_apk);
    }
}
