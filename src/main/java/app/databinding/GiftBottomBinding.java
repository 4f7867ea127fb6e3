/*
 * Shows an AlbumDetailViewModel2 in a bottom purchase panel: price, discount and tip texts, the
 * visibility of the status text, tips row and top layout, a click listener on the gift row, and
 * theme colours and drawables. setItem stores and observes the item. Each observable field that
 * executeBindings reads is registered in one of slots 0–9. onFieldChange routes a change in slot n
 * to a handler that ORs one bit into mDirtyFlags. executeBindings then takes and clears those
 * bits, recomputes only the groups whose masks overlap them, and writes only the matching views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import app.viewmodel3.AlbumDetailViewModel2;

public class GiftBottomBinding extends AlbumDetailOutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits 0–10 mark pending changes. Higher bits are set only on the local copy inside
     * executeBindings. The initial all-ones value is replaced by 0x400 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    // views

    @NonNull
    public final RelativeLayout panelRoot;

    @NonNull
    public final ImageView deltaIcon;

    @NonNull
    public final LinearLayout tipsLayout;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView giftLabel;

    @NonNull
    public final LinearLayout giftLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView subtitleText;

    static {
        // includedLayouts
        sIncludes = null;
        // Maps ids of views with no binding expressions to slots 13–16 of the bindings array, so
        // mapBindings can store them there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_give_gift, 13);
        sViewsWithIds.put(io.galvafen.utils.R.id.content, 14);
        sViewsWithIds.put(R.id.ll_tips_vip_free, 15);
        sViewsWithIds.put(R.id.titleMasker, 16);
    }

    public GiftBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, slots 0 to 16, which the other constructor
        // indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes,
              sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and resetting under the same lock the change handlers use means a bit set during
        // this pass is never lost; it stays set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AlbumDetailViewModel2 viewModel = mItem;
        CharSequence tipsValue;
        boolean statusShown;
        boolean tipsLayoutVisible;
        int giftLabelColor;
        String statusValue;
        String valueString;
        CharSequence subtitleValue;
        String titleValue;
        View.OnClickListener clickListener;
        int valueTextColor;
        Drawable deltaIconDrawable;
        boolean notHidden;
        int contentLayoutColor;
        Drawable giftLabelDrawable;
        int giftLayoutColor;
        int labelTextColor;
        int subtitleTextColor;
        // 0x7ff covers bits 0–10. With none set, every later mask test also fails and no view is
        // written.
        if ((0x7ffL & dirtyFlags) != 0L) {
            // 0x445 is isPurchased (0x1), item (0x4), showPackBuy (0x40) and invalidateAll
            // (0x400). showPackBuy is in this group because topLayout visibility combines it with
            // isPurchased.
            long hiddenFlags = dirtyFlags & 0x445L;
            if (hiddenFlags != 0L) {
                ObservableBoolean isHidden;
                if (viewModel != null) {
                    isHidden = viewModel.isPurchased;
                } else {
                    isHidden = null;
                }
                // Points slot 0 at the current item's field, so later changes reach
                // onChangeItemIsHidden; a null argument leaves the slot with no field.
                updateRegistration(0, isHidden);
                // A null item or field counts as not purchased. For example, with no item,
                // notHidden is true.
                notHidden = !(isHidden != null ? isHidden.get() : false);
                if (hiddenFlags != 0L) {
                    // marks whether the isShown value has to be read below
                    if (notHidden) {
                        // 0x100000 and 0x80000 are local markers. Only 0x100000 lets the
                        // showPackBuy read below run; with 0x80000, shown stays false.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                notHidden = false;
            }
            // A null item yields a null listener, which clears the gift row's click handler when
            // it is written below.
            if ((dirtyFlags & 0x404L) != 0L && viewModel != null) {
                clickListener = viewModel.getClickListener();
            } else {
                clickListener = null;
            }
            // 0x406 is isNight (0x2), item and invalidateAll.
            long nightFlags = dirtyFlags & 0x406L;
            if (nightFlags != 0L) {
                ObservableBoolean isNight;
                if (viewModel != null) {
                    isNight = viewModel.isNight;
                } else {
                    isNight = null;
                }
                updateRegistration(1, isNight);
                boolean night = isNight != null ? isNight.get() : false;
                if (nightFlags != 0L) {
                    long themeFlags;
                    long backgroundFlag;
                    if (night) {
                        // Either branch sets one of 0x10000000 or 0x8000000, and both fall inside
                        // the 0x18000000 test below. So the item's background drawable is fetched
                        // whenever this group is dirty, whatever night is.
                        themeFlags = dirtyFlags | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x400000L | 0x1000000L | 0x4000000L
                                | 0x10000000L;
                        backgroundFlag = 1073741824L;
                    } else {
                        themeFlags = dirtyFlags | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L;
                        backgroundFlag = 536870912L;
                    }
                    dirtyFlags = themeFlags | backgroundFlag;
                }
                // These resource ids are the same whichever value night has. The group's dirtiness
                // decides when they are re-read, not which resources are used.
                subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_FFFFFF);
                giftLabelDrawable = AppCompatResources.getDrawable(giftLabel.getContext(), R.drawable.ic_give_gift_bottom);
                labelTextColor = ViewDataBinding.getColorFromResource(labelText, R.color.color_txt_FFFFFF);
                giftLayoutColor = ViewDataBinding.getColorFromResource(giftLayout, R.color.color_bg_28354A);
                contentLayoutColor = ViewDataBinding.getColorFromResource(contentLayout, R.color.color_bg_FFFFFF);
                valueTextColor = ViewDataBinding.getColorFromResource(valueText, R.color.color_txt_FFFFFF);
                deltaIconDrawable = AppCompatResources.getDrawable(this.deltaIcon.getContext(), R.drawable.ic_delta_down);
                giftLabelColor = ViewDataBinding.getColorFromResource(giftLabel, R.color.color_txt_333333);
            } else {
                // These zero defaults never reach a view, because the theme writes below test the
                // same 0x406 mask.
                deltaIconDrawable = null;
                giftLabelColor = 0;
                valueTextColor = 0;
                giftLabelDrawable = null;
                labelTextColor = 0;
                subtitleTextColor = 0;
                giftLayoutColor = 0;
                contentLayoutColor = 0;
            }
            // Each text block's mask is its own bit plus item and invalidateAll. For example, a
            // priceText change sets 0x8, and 0x8 & 0x40c is nonzero, so only this block and the
            // subtitleText write run.
            if ((dirtyFlags & 0x40cL) != 0L) {
                ObservableField<CharSequence> subtitle;
                if (viewModel != null) {
                    subtitle = viewModel.priceText;
                } else {
                    subtitle = null;
                }
                // Slot 3 ties priceText changes to onChangeItemSubtitle.
                updateRegistration(3, subtitle);
                if (subtitle != null) {
                    subtitleValue = subtitle.get();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 0x414L) != 0L) {
                ObservableField<String> value;
                if (viewModel != null) {
                    value = viewModel.originalPriceLabel;
                } else {
                    value = null;
                }
                // Slot 4 ties originalPriceLabel to onChangeItemValue, which sets 0x10.
                updateRegistration(4, value);
                if (value != null) {
                    valueString = value.get();
                } else {
                    valueString = null;
                }
            } else {
                valueString = null;
            }
            if ((dirtyFlags & 0x424L) != 0L) {
                ObservableField<String> status;
                if (viewModel != null) {
                    status = viewModel.discountLabel;
                } else {
                    status = null;
                }
                // Slot 5 ties discountLabel to onChangeItemStatus, which sets 0x20.
                updateRegistration(5, status);
                if (status != null) {
                    statusValue = status.get();
                } else {
                    statusValue = null;
                }
            } else {
                statusValue = null;
            }
            if ((dirtyFlags & 0x484L) != 0L) {
                ObservableField<String> title;
                if (viewModel != null) {
                    title = viewModel.originalPrice;
                } else {
                    title = null;
                }
                // Slot 7 ties originalPrice to onChangeItemTitle, which sets 0x80.
                updateRegistration(7, title);
                if (title != null) {
                    titleValue = title.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // isSamePrice drives two views in opposite directions.
            if ((dirtyFlags & 0x504L) != 0L) {
                ObservableBoolean isStatusShown;
                if (viewModel != null) {
                    isStatusShown = viewModel.isSamePrice;
                } else {
                    isStatusShown = null;
                }
                updateRegistration(8, isStatusShown);
                if (isStatusShown != null) {
                    statusShown = isStatusShown.get();
                } else {
                    statusShown = false;
                }
                // For example, isSamePrice true shows statusText and hides tipsLayout, and false
                // does the reverse. A null field behaves like false.
                tipsLayoutVisible = !statusShown;
            } else {
                statusShown = false;
                tipsLayoutVisible = false;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableField<CharSequence> tips;
                if (viewModel != null) {
                    tips = viewModel.packPriceText;
                } else {
                    tips = null;
                }
                // Slot 9 ties packPriceText to onChangeItemTips, which sets 0x200.
                updateRegistration(9, tips);
                if (tips != null) {
                    tipsValue = tips.get();
                } else {
                    tipsValue = null;
                }
            } else {
                tipsValue = null;
            }
        } else {
            tipsLayoutVisible = false;
            statusValue = null;
            statusShown = false;
            titleValue = null;
            deltaIconDrawable = null;
            giftLayoutColor = 0;
            giftLabelColor = 0;
            contentLayoutColor = 0;
            subtitleTextColor = 0;
            valueTextColor = 0;
            giftLabelDrawable = null;
            labelTextColor = 0;
            notHidden = false;
            subtitleValue = null;
            valueString = null;
            clickListener = null;
            tipsValue = null;
        }
        boolean shown;
        // Runs only when the hidden group was dirty and the item is not purchased. When purchased,
        // slot 6 is not re-registered in this pass.
        if ((dirtyFlags & 0x100000L) != 0L) {
            ObservableBoolean isShown;
            if (viewModel != null) {
                isShown = viewModel.showPackBuy;
            } else {
                isShown = null;
            }
            updateRegistration(6, isShown);
            if (isShown != null) {
                shown = isShown.get();
            } else {
                shown = false;
            }
        } else {
            shown = false;
        }
        // The item supplies the panel background only when a theme bit was set, that is, when the
        // night group was dirty.
        Drawable rootBackground = (dirtyFlags & 0x18000000L) != 0L && viewModel != null ? viewModel.getBackgroundDrawable() : null;
        long hiddenDirty = dirtyFlags & 0x445L;
        // For example, not purchased with showPackBuy true gives visible. Purchased gives hidden,
        // whatever showPackBuy holds.
        boolean topLayoutVisible = hiddenDirty != 0L ? notHidden ? shown : false : false;
        long nightDirty = dirtyFlags & 0x406L;
        // Nulling here has no effect on the view unless nightDirty is set, because the
        // setBackground call is gated on the same value.
        if (nightDirty == 0L) {
            rootBackground = null;
        }
        if (hiddenDirty != 0L) {
            BaseBindingAdapter.visible(topLayout, topLayoutVisible);
        }
        if ((dirtyFlags & 0x424L) != 0L) {
            TextViewBindingAdapter.setText(statusText, statusValue);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            BaseBindingAdapter.visible(statusText, statusShown);
            BaseBindingAdapter.visible(this.tipsLayout, tipsLayoutVisible);
        }
        if ((0x484L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(titleText, titleValue);
        }
        // All theme-dependent writes happen together, so colours and drawables always change as
        // one set.
        if (nightDirty != 0L) {
            ViewBindingAdapter.setBackground(this.panelRoot, rootBackground);
            ViewBindingAdapter.setBackground(this.deltaIcon, deltaIconDrawable);
            BaseBindingAdapter.backgroundColor(contentLayout, contentLayoutColor);
            TextViewBindingAdapter.setDrawableLeft(giftLabel, giftLabelDrawable);
            giftLabel.setTextColor(giftLabelColor);
            BaseBindingAdapter.backgroundColor(giftLayout, giftLayoutColor);
            valueText.setTextColor(valueTextColor);
            subtitleText.setTextColor(subtitleTextColor);
            labelText.setTextColor(labelTextColor);
        }
        if ((0x604L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tipsText, tipsValue);
        }
        if ((dirtyFlags & 0x404L) != 0L) {
            // A null listener removes the click handler, so the row stops responding once the item
            // is cleared.
            giftLayout.setOnClickListener(clickListener);
        }
        if ((0x414L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(valueText, valueString);
        }
        if ((dirtyFlags & 0x40cL) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x400 from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. That is enough, because 0x400 is in every group mask,
                // so the next pass rewrites every bound view.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public void setItem(@Nullable AlbumDetailViewModel2 Item) {
        // Slot 2 observes the item object itself, and re-registering moves the observer from the
        // old item to the new one.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is in every group mask, so a new item refreshes every value and every view.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that variable id 2, the item, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only fieldId 0 marks the item dirty. Any other id returns false and schedules nothing.
     */
    public final boolean onChangeItem(AlbumDetailViewModel2 item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemStatus(ObservableField<String> itemStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemTitle(ObservableField<String> itemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings. An unknown slot
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsHidden((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemIsNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItem((AlbumDetailViewModel2) object, fieldId);
            case 3 :
                return onChangeItemSubtitle((ObservableField<CharSequence>) object, fieldId);
            case 4 :
                return onChangeItemValue((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeItemStatus((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeItemIsShown((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeItemIsStatusShown((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeItemTips((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets 0x200, which only the 0x604 mask covers, so only tipsText is rewritten.
     */
    public final boolean onChangeItemTips(ObservableField<CharSequence> itemTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x100, which reaches the 0x504 group and toggles statusText and tipsLayout together.
     */
    public final boolean onChangeItemIsStatusShown(ObservableBoolean itemIsStatusShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which re-runs the whole theme group, including the background.
     */
    public final boolean onChangeItemIsNight(ObservableBoolean itemIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x40, which falls in the 0x445 mask, so topLayout visibility is recomputed together
     * with isPurchased.
     */
    public final boolean onChangeItemIsShown(ObservableBoolean itemIsShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x1, which re-reads isPurchased and, when not purchased, also showPackBuy.
     */
    public final boolean onChangeItemIsHidden(ObservableBoolean itemIsHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, which reaches only the 0x40c group and the subtitleText write.
     */
    public final boolean onChangeItemSubtitle(ObservableField<CharSequence> itemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, which reaches only the 0x414 group and the valueText write.
     */
    public final boolean onChangeItemValue(ObservableField<String> itemValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public GiftBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor takes views from slots 1, 10, 14, 3, 13, 15, 16 and 11 in
        // this positional order. The 10 is the number of observable slots, 0 to 9.
        super(bindingComponent, root, 10, (LinearLayout) bindings[1], (TextView) bindings[10], (LinearLayout) bindings[14], (TextView) bindings[3],
                (RelativeLayout) bindings[13], (LinearLayout) bindings[15], (FrameLayout) bindings[16], (TextView) bindings[11]);
        // Clears the tags that mapBindings used to locate these views in the layout.
        topLayout.setTag(null);
        statusText.setTag(null);
        titleText.setTag(null);
        panelRoot = (RelativeLayout) bindings[0];
        panelRoot.setTag(null);
        deltaIcon = (ImageView) bindings[12];
        deltaIcon.setTag(null);
        tipsLayout = (LinearLayout) bindings[2];
        tipsLayout.setTag(null);
        tipsText = (TextView) bindings[4];
        tipsText.setTag(null);
        contentLayout = (LinearLayout) bindings[5];
        contentLayout.setTag(null);
        giftLabel = (TextView) bindings[6];
        giftLabel.setTag(null);
        giftLayout = (LinearLayout) bindings[7];
        giftLayout.setTag(null);
        valueText = (TextView) bindings[8];
        valueText.setTag(null);
        subtitleText = (TextView) bindings[9];
        subtitleText.setTag(null);
        labelText.setTag(null);
        setRootTag(root);
        // Sets 0x400 and requests the first bind, so every view is written once before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2, the item, is accepted. Any other id returns false and leaves the
        // binding unchanged.
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((AlbumDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
