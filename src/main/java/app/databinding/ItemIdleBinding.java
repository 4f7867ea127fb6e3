/*
 * Binds the item_idle layout to an IdleItemViewModel and exposes its header, cover image, text
 * views, serif-styled text views and three plain divider-like views. Instances come from inflate
 * or from, and each path ends in a ViewDataBinding helper keyed by item_idle. The twelve view
 * references are fixed at construction, while the view model sits in a public @Bindable field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.banner.IdleItemViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

public abstract class ItemIdleBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final ImageView ivCover;

    /**
     * Typed as the concrete serif view class rather than TextView, so its own members are
     * reachable without a cast.
     */
    @NonNull
    public final SerifRegularTextView tvSerifRegular;

    /**
     * Held as a plain View, like viewDivider and viewBottom, so only generic View methods are
     * available without a cast.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * The second serif-typed view, of the bold variant; it is not interchangeable with
     * tvSerifRegular at the type level.
     */
    @NonNull
    public final SerifBoldTextView tvSerifBold;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final View viewBottom;

    /**
     * The order differs from the field list, for example tvCount is declared second but passed
     * eleventh; there are three View and four TextView parameters, so a subclass that swaps
     * same-typed arguments would compile but bind the wrong views.
     */
    public ItemIdleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ImageView ivCover,
                           LinearLayout llContent,
                           RelativeLayout rlHeader,
                           SerifRegularTextView tvSerifRegular,
                           View viewLine,
                           View viewDivider,
                           TextView tvLabel,
                           TextView tvSubtitle,
                           SerifBoldTextView tvSerifBold,
                           TextView tvPrice,
                           TextView tvCount,
                           View viewBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.llContent = llContent;
        this.rlHeader = rlHeader;
        this.tvSerifRegular = tvSerifRegular;
        this.viewLine = viewLine;
        this.viewDivider = viewDivider;
        this.tvLabel = tvLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvSerifBold = tvSerifBold;
        this.tvPrice = tvPrice;
        this.tvCount = tvCount;
        this.viewBottom = viewBottom;
    }

    public static ItemIdleBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIdleBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast assumes the library's binding for item_idle subclasses this type and otherwise
        // fails with ClassCastException.
        return (ItemIdleBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_idle);
    }

    @NonNull
    public static ItemIdleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIdleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIdleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ItemIdleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_idle, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemIdleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's XML layout params are left
        // unresolved until it is added to a parent.
        return (ItemIdleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_idle, null, false, _bindingComponent);
    }

    public abstract void setViewModel(@Nullable IdleItemViewModel viewModel);

    @Nullable
    public IdleItemViewModel getViewModel() {
        return viewModel;
    }

    @Bindable
    public IdleItemViewModel viewModel;
}
