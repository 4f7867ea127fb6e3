/*
 * Declares the view holder for x_rv_web: one LinearLayout root field and a bindable webItem.
 * Unlike the other holders, webItem is typed as a WebRecyclerFragment. The factories bind or
 * inflate that layout through ViewDataBinding, the non-deprecated ones supplying
 * DataBindingUtil.getDefaultComponent(). setWebItem is abstract and is provided by a concrete
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.bramevio.WebRecyclerFragment;

public abstract class WebRvBinding extends ViewDataBinding {

    public static WebRvBinding bindView(@NonNull View v) {
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebRvBinding bindWithComponent(@NonNull View v, @Nullable Object component) {
        // The view must come from x_rv_web, since bind resolves the binding by that layout id
        // before the cast.
        return (WebRvBinding) ViewDataBinding.bind(component, v, R.layout.x_rv_web);
    }

    @NonNull
    public static WebRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebRvBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view gets root's layout params but is not added. With true
        // it is added immediately.
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebRvBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.x_rv_web, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WebRvBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached root built with a null parent. The caller attaches it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.x_rv_web, null, false, component);
    }

    /**
     * A subclass implements this. Writing the public webItem field directly does not call it.
     */
    public abstract void setWebItem(@Nullable WebRecyclerFragment webItem);

    @Nullable
    public WebRecyclerFragment getWebItem() {
        return webItem;
    }

    @Bindable
    public WebRecyclerFragment webItem;

    @NonNull
    public final LinearLayout rootWeb;

    public WebRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           LinearLayout rootWeb) {
        // _localFieldCount sizes the superclass's observed-field table, and rootWeb is stored as
        // passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootWeb = rootWeb;
    }
}
