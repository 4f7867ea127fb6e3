/*
 * Binds the item_reader_list_title layout, which holds a cover image, four icons, a
 * CircularProgressView, three row layouts and four text views, to one ReaderTitleViewModel.
 * Creation goes through inflateFrom for a new tree or bindFrom for an existing one, each ending in
 * a ViewDataBinding call with R.layout.item_reader_list_title. The convenience overloads delegate
 * with DataBindingUtil's default component. The caller then drives the binding through setData and
 * getData.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import app.reader.ReaderTitleViewModel;

public abstract class ItemReaderListTitleBinding extends ViewDataBinding{
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * Typed as CircularProgressView, so that widget's own methods can be called without a cast.
     */
    @NonNull
    public final CircularProgressView progressView;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView statusText;
    /**
     * Holds the last model stored; null before any model is set.
     */
    @Bindable
    public ReaderTitleViewModel mData;

    /**
     * Fourteen views arrive here, one for each final field, and each is assigned exactly once.
     */
    public ItemReaderListTitleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView coverImage, ImageView iconOne, ImageView iconTwo,
        RelativeLayout contentLayout, CircularProgressView progressView, ImageView iconThree,
        ImageView iconFour, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
        TextView titleText, TextView authorText, TextView detailText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.contentLayout = contentLayout;
        this.progressView = progressView;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.titleText = titleText;
        this.authorText = authorText;
        this.detailText = detailText;
        this.statusText = statusText;
    }

    /**
     * The implementation decides how the model reaches the views and must store the argument in
     * mData for getData to agree.
     */
    public abstract void setData(@Nullable ReaderTitleViewModel data);

    @Nullable
    public ReaderTitleViewModel getData() {
        return mData;
    }

    /**
     * Default-component shortcut for the deprecated four-argument overload.
     */
    @NonNull
    public static ItemReaderListTitleBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReaderListTitleBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the layout id to ViewDataBinding.inflateInternal, which inflates the layout and builds
     * the binding for it.
     */
    @Deprecated
    @NonNull
    public static ItemReaderListTitleBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_reader_list_title, root, attachToRoot, bindingComponent);
    }

    /**
     * Deprecated; inflates with no parent and without attaching.
     */
    @Deprecated
    @NonNull
    public static ItemReaderListTitleBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_reader_list_title, null, false, bindingComponent);
    }

    /**
     * For a tree already inflated from item_reader_list_title.
     */
    public static ItemReaderListTitleBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReaderListTitleBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on bind being asked for this layout's binding.
        return (ItemReaderListTitleBinding)bind(bindingComponent, view, R.layout.item_reader_list_title);
    }
}
