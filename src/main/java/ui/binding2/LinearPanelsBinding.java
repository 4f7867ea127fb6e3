/*
 * Abstract binding for the include_header layout that exposes three LinearLayout panels and a
 * bindable SectionViewModel field. Each inflate overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling, which calls inflateInternal with
 * include_header. bind works the same way through ViewDataBinding.bind and casts the result.
 * getViewModel only returns the field, so a subclass's setViewModel has to assign viewModel
 * itself, as RelativePanelsBinding does.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.widget.SectionViewModel;

/**
 * Abstract base for layout include_header with header, content and footer panels. Subclasses supply
 * setViewModel and the rebind logic.
 */
public abstract class LinearPanelsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerPanel;
    @NonNull
    public final LinearLayout contentPanel;
    @NonNull
    public final LinearLayout footerPanel;
    /**
     * _localFieldCount sizes the table of observable slots that the subclass registers with
     * updateRegistration; RelativePanelsBinding passes 2, one for isNight and one for the view
     * model.
     */
    public LinearPanelsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerPanel
        , LinearLayout contentPanel
        , LinearLayout footerPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerPanel = headerPanel;
        this.contentPanel = contentPanel;
        this.footerPanel = footerPanel;
    }

    @Nullable
    public SectionViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SectionViewModel viewModel);

    /**
     * Public and writable, so assigning it directly skips the listener registration, dirty flag
     * and rebind request that RelativePanelsBinding.setViewModel performs.
     */
    @Bindable
    public SectionViewModel viewModel;

    @NonNull
    public static LinearPanelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LinearPanelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false yields a detached view tree whose layout params are
        // not taken from any parent.
        return (LinearPanelsBinding) inflateInternal(inflater, io.galvafen.library.R.layout.include_header, null, false, bindingComponent);
    }

    @NonNull
    public static LinearPanelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LinearPanelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LinearPanelsBinding) inflateInternal(inflater, io.galvafen.library.R.layout.include_header, root, attachToRoot, bindingComponent);
    }

    public static LinearPanelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinearPanelsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view must be the root of an include_header
        // layout.
        return (LinearPanelsBinding)bind(bindingComponent, view, io.galvafen.library.R.layout.include_header);
    }
}
