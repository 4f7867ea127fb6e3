/*
 * Binds the item_article_web_view layout to a WebPageViewModel from the reader package and exposes
 * the layout's WebView. The static inflate and bind methods build the concrete binding for that
 * layout. The view model is supplied through setModel and can be read back with getModel or the
 * public field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import reader.web.WebPageViewModel;

public abstract class ItemArticleWebViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    @Bindable
    public WebPageViewModel model;

    /**
     * Stores the WebView that the subclass found in the inflated tree, after the base class has
     * been set up with the root and observable count.
     */
    public ItemArticleWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    /**
     * Implemented by the generated subclass, which owns the binding expressions for the layout.
     */
    public abstract void setModel(@Nullable WebPageViewModel model);

    @Nullable
    public WebPageViewModel getModel() {
        // Returns the current model, which is null if none has been assigned.
        return model;
    }

    @NonNull
    public static ItemArticleWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemArticleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemArticleWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns an unattached root; the caller adds it to a container, for example in a list
        // adapter.
        return (ItemArticleWebViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_article_web_view, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemArticleWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes the caller's parent and attach flag unchanged to the internal inflate.
        return (ItemArticleWebViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_article_web_view, root, attachToRoot, bindingComponent);
    }
    public static ItemArticleWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemArticleWebViewBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Fails the cast unless the view came from item_article_web_view.
        return (ItemArticleWebViewBinding)bind(bindingComponent, view, R.layout.item_article_web_view);
    }
}
