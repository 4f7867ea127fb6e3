/*
 * Abstract binding for the frame title layout, holding its frame container and title bar views.
 * The inflate overloads all lead to DataBindingUtil.inflate with this layout. Overloads without a
 * component use the library default, and the one-argument form inflates detached with no parent.
 * The bind overloads attach a binding to a view inflated elsewhere from the same layout, and the
 * library creates the matching subclass.
 */
package binding;

import android.view.View;

import com.elrelor.android.R;

public abstract class FrameTitleBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameLayout;
    @androidx.annotation.NonNull
    public final com.aries.ui.view.title.TitleBarView titleBar;
    /**
     * The view references are final and are assigned once from views the subclass found while
     * mapping the layout.
     */
    public FrameTitleBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout, com.aries.ui.view.title.TitleBarView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
    }
    @androidx.annotation.NonNull
    public static FrameTitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static FrameTitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent and no attaching leaves the root's XML layout parameters unused
        // until the caller adds the view somewhere.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.frame_title, null, false, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static FrameTitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The default component is added here, and the call is otherwise the same as the full
        // overload.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static FrameTitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent,
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.frame_title, parent, attachToParent, bindingComponent);
    }
    public static FrameTitleBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FrameTitleBinding bind(@androidx.annotation.NonNull View view,
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The layout id lets the library pick the binding class for this view.
        return (FrameTitleBinding) bind(bindingComponent, view, R.layout.frame_title);
    }
}
