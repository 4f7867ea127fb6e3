/*
 * Holds direct references to the views of the reader bottom-menu layout plus one bindable
 * ReaderBottomMenuViewModel2, so callers reach each view through a field instead of a lookup. The
 * static inflateFrom overloads build the view tree from R.layout.item_lib_reader_bottom_menu, and
 * bindFrom wraps a tree that already exists. The shorter overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated ones that take it explicitly. After creation a
 * caller hands in data through setData and reads it back through getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import app.reader.ReaderBottomMenuViewModel2;

/**
 * Abstract: the view fields are fixed at construction, and the work of pushing mData into those
 * views belongs to the concrete class that implements setData.
 */
public abstract class ItemLibReaderBottomMenuBinding extends ViewDataBinding{
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout menuTop;
    @NonNull
    public final ConstraintLayout menuMiddle;
    @NonNull
    public final ConstraintLayout menuBottom;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final FrameLayout frameThree;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final SerifRegularTextView titleText;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final SerifRegularTextView subtitleText;
    @NonNull
    public final SerifRegularTextView footerText;
    @Bindable
    public ReaderBottomMenuViewModel2 mData;

    /**
     * Receives every view already resolved; each is stored once in a final field, so a binding
     * stays tied to the views it was built with.
     */
    public ItemLibReaderBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, ConstraintLayout menuTop, ConstraintLayout menuMiddle,
        ConstraintLayout menuBottom, EditText searchInput, FrameLayout frameOne,
        FrameLayout frameTwo, FrameLayout frameThree, ImageView iconOne, ImageView iconTwo,
        ImageView iconThree, LinearLayout actionRow, TextView labelOne, TextView labelTwo,
        SerifRegularTextView titleText, TextView labelThree, TextView labelFour,
        SerifRegularTextView subtitleText, SerifRegularTextView footerText) {
        // The root view, the binding component and the count of locally observed fields go to
        // ViewDataBinding, which keeps them for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.menuTop = menuTop;
        this.menuMiddle = menuMiddle;
        this.menuBottom = menuBottom;
        this.searchInput = searchInput;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.actionRow = actionRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleText = titleText;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Null is accepted; getData returns mData, so the implementation must store the argument there
     * for the two to agree.
     */
    public abstract void setData(@Nullable ReaderBottomMenuViewModel2 data);

    @Nullable
    public ReaderBottomMenuViewModel2 getData() {
        return mData;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root supplies only layout
     * parameters, as in LayoutInflater.inflate.
     */
    @NonNull
    public static ItemLibReaderBottomMenuBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view has no parent layout
     * parameters until it is added somewhere.
     */
    @NonNull
    public static ItemLibReaderBottomMenuBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet the three-argument overload routes through it; bindingComponent may be null.
     */
    @Deprecated
    @NonNull
    public static ItemLibReaderBottomMenuBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_lib_reader_bottom_menu, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemLibReaderBottomMenuBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_lib_reader_bottom_menu, null, false, bindingComponent);
    }

    public static ItemLibReaderBottomMenuBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLibReaderBottomMenuBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on bind being asked for this layout's binding, so the view must come
        // from item_lib_reader_bottom_menu.
        return (ItemLibReaderBottomMenuBinding)bind(bindingComponent, view, R.layout.item_lib_reader_bottom_menu);
    }
}
