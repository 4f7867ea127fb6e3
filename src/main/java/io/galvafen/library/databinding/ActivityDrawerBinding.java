/*
 * Gives typed access to the three views of the activity_drawer layout: a drawer list, the drawer
 * container and a content frame. Its static methods either inflate that layout or attach to a view
 * tree already built from it. The plain inflate and bind overloads fill in DataBindingUtil's
 * default component and pass the call to the deprecated overloads. Those overloads go through
 * ViewDataBinding with the fixed layout id. Subclasses find the views and hand them to the
 * constructor.
 */
package io.galvafen.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.R;

@SuppressWarnings("all")
public abstract class ActivityDrawerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView drawer;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout flyContent;

    /**
     * The views must already have been found in the inflated tree. They are stored once and, being
     * final, stay the same for the whole life of this binding.
     */
    public ActivityDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView drawer,
        DrawerLayout drawerLayout,
        FrameLayout flyContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawer = drawer;
        this.drawerLayout = drawerLayout;
        this.flyContent = flyContent;
    }

    //region inflate and bind

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers never have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root gets no layout params
        // from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to come from activity_drawer, because the overload below binds against
     * that layout id.
     */
    public static ActivityDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    //endregion

    // region deprecated method
    @Deprecated
    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates the fixed activity_drawer layout through ViewDataBinding and casts the result
        // to this type.
        return (ActivityDrawerBinding) ViewDataBinding
            .<ActivityDrawerBinding>inflateInternal(inflater, R.layout.activity_drawer, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActivityDrawerBinding) ViewDataBinding
            .<ActivityDrawerBinding>inflateInternal(inflater, R.layout.activity_drawer, null, false,
                bindingComponent);
    }

    @Deprecated
    public static ActivityDrawerBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Calls ViewDataBinding's static bind, which takes the component first; this is a
        // different overload from this class's own bind(View, Object).
        return (ActivityDrawerBinding) bind(bindingComponent, view, R.layout.activity_drawer);
    }
    //endregion
}
