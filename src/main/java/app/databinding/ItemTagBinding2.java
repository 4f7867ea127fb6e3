/*
 * Binds a SearchRecommendHintModel to a row of an icon ImageView, a title TextView and a badge
 * ImageView. The model's observable title fills the text; after a read of its isNight flag,
 * background colors for the two images and a text color for the title are loaded. dirtyFlags bit
 * 0x1 tracks the title, 0x2 isNight, 0x4 the item and 0x8 a full refresh. executeBindings takes
 * and clears the bits under lock and applies only the update groups whose masks overlap them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.SearchRecommendHintModel;

public class ItemTagBinding2 extends SearchRecommendHintBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ImageView imageBadge;
    public long dirtyFlags = -1;

    public ItemTagBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Four bound views, found by tag: index 0 the root LinearLayout, then the icon, title and
        // badge.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, includedLayouts, viewIds));
    }

    public ItemTagBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the title, 1 for isNight and 2 for the item.
        super(dataBindingComponent, root, 3);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageIcon = (ImageView) bindings[1];
        this.imageIcon.setTag(null);
        this.textTitle = (TextView) bindings[2];
        this.textTitle.setTag(null);
        this.imageBadge = (ImageView) bindings[3];
        this.imageBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SearchRecommendHintModel itemViewModel = item;
        int iconBackgroundColor = 0;
        int titleColor = 0;
        java.lang.String itemTitleGet = null;
        int badgeBackgroundColor = 0;

        // 0xf is the union of all four bits, so any pending change enters here.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is full refresh, item or title; a change to isNight alone (0x2) skips this
            // block.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> itemTitle = null;
                // read item.title
                if (itemViewModel != null) {
                    itemTitle = itemViewModel.title;
                }
                // Re-registering moves the title listener to the current item's field and drops it
                // when the item is null.
                updateRegistration(0, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean itemIsNight = null;
                // read item.isNight
                if (itemViewModel != null) {
                    itemIsNight = itemViewModel.isNight;
                }
                updateRegistration(1, itemIsNight);
                // A null item or a null isNight field reads as false.
                boolean itemIsNightGet = itemIsNight != null ? itemIsNight.get() : false;

                if (itemIsNightGet) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                // The colors are loaded whenever the night group (0xe) is dirty: both images use
                // the EDEDED resource and the title uses A1A8AD.
                iconBackgroundColor = ViewDataBinding.getColorFromResource(imageIcon, R.color.color_bg_EDEDED);
                titleColor = ViewDataBinding.getColorFromResource(textTitle, R.color.color_txt_A1A8AD);
                badgeBackgroundColor = ViewDataBinding.getColorFromResource(imageBadge, R.color.color_bg_EDEDED);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Image backgrounds go through BaseBindingAdapter.backgroundColor, while the title's
            // text color is set directly on the TextView.
            BaseBindingAdapter.backgroundColor(this.imageIcon, iconBackgroundColor);
            this.textTitle.setTextColor(titleColor);
            BaseBindingAdapter.backgroundColor(this.imageBadge, badgeBackgroundColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null item or null title passes null text to TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.textTitle, itemTitleGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 appears in both update masks, so it alone reruns every read and update.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((SearchRecommendHintModel) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchRecommendHintModel item) {
        // Slot 2 observes the model itself; its all-properties notice sets bit 0x4 through
        // onViewModelChanged.
        updateRegistration(2, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (title) sets 0x1, slot 1 (isNight) sets 0x2 and slot 2 (item) sets 0x4; unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChanged((SearchRecommendHintModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(SearchRecommendHintModel item, int fieldId) {
        // Only fieldId 0 marks the item dirty; a single-property notice returns false and leaves
        // the flags alone.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onNightChanged(ObservableBoolean item, int fieldId) {
        // Only fieldId 0 marks bit 0x2, which reloads the three colors on the next pass.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onTextChanged(ObservableField<String> item, int fieldId) {
        // Only fieldId 0 marks bit 0x1, which resets the title text on the next pass.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
