/*
 * Ties the layout R.layout.item_mine_header to a MineProfile model through AndroidX data binding.
 * The inflate and bind factories either inflate that layout or attach to an existing view of it.
 * The ones without a component argument forward with DataBindingUtil's default component. The
 * constructor stores the avatar, root, icon and title views as final fields, and the model lives
 * in a @Bindable field whose setter is abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.viewmodel.MineProfile;

public abstract class MineHeaderBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    /**
     * Named root, but it is one of the views handed to the constructor and is a separate field
     * from getRoot(), which returns the _root given to ViewDataBinding.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SerifBoldTextView title;
    @Bindable
    public MineProfile mineProfile;

    /**
     * _bindingComponent and _localFieldCount go to ViewDataBinding unchanged; the four views are
     * stored exactly as given, with no lookup or null check here.
     */
    public MineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar, RelativeLayout root, ImageView icon,
                                SerifBoldTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the result, and the layout's root
        // layout_ attributes are not applied.
        return ViewDataBinding.<MineHeaderBinding>inflateInternal(inflater, R.layout.item_mine_header, null, false, component);
    }

    @NonNull
    public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                       boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MineHeaderBinding>inflateInternal(inflater, R.layout.item_mine_header, root, attachToRoot, component);
    }

    public static MineHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (MineHeaderBinding)bind(component, view, R.layout.item_mine_header);
    }

    @Nullable
    public MineProfile getMineProfile() {
        // Returns the stored model, which is null until one is set.
        return mineProfile;
    }

    public abstract void setMineProfile(@Nullable MineProfile mineProfile);
}
