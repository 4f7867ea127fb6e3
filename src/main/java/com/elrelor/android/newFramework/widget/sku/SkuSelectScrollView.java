/*
 * Shows one SkuItemLayout per spec group in a vertical container and keeps the current choice for
 * each group in selected, indexed like treeList and the container's children. setSkuData rebuilds
 * the groups and drops any choice. setSelectedSku and taps routed through onItemSelect change
 * selected and then call refreshStates, which uses findSku to work out, for each option, which
 * in-stock SKU it would form with the other choices. After a tap, notifySelection reports either
 * the first empty group or the chosen SKU. Until setSkuData runs, selected has no slots and the
 * other calls do nothing.
 */
package com.elrelor.android.newFramework.widget.sku;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elrelor.android.newFramework.model.bean.SkuAttribute;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.TreeBean;

import java.util.ArrayList;
import java.util.List;

import app.sku.callback.SkuSelectionListener;

/**
 * 商品规格选择: 每个规格 (TreeBean) 一组 SkuItemLayout. 点一个值选中它, 再点一次取消;
 * 只能选和其他已选值一起还有库存的 SKU 的值, 没有这样的 SKU 的值显示为不可选.
 * 每组都选定后回调 onSkuSelected, 否则用 onSkuMessage 提示还要选哪一组.
 */
public class SkuSelectScrollView extends ScrollView {

    /**
     * Holds the group layouts; child i belongs to treeList entry i and to selected slot i.
     */
    public final LinearLayout container;
    public List<SkuBean> skuList = new ArrayList<>();
    public List<TreeBean> treeList = new ArrayList<>();
    /**
     * One slot per group, null when nothing is chosen in that group; only setSkuData sets its
     * length.
     */
    public SkuAttribute[] selected = new SkuAttribute[0];
    public SkuSelectionListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSkuListener(SkuSelectionListener listener) {
        this.listener = listener;
    }

    public void setSkuData(List<SkuBean> skuList, List<TreeBean> treeList) {
        // Null lists become empty lists, so the view shows no groups and findSku matches nothing.
        this.skuList = skuList == null ? new ArrayList<>() : skuList;
        this.treeList = treeList == null ? new ArrayList<>() : treeList;
        // A fresh array drops every earlier choice, because the same position may now belong to a
        // different group.
        selected = new SkuAttribute[this.treeList.size()];
        container.removeAllViews();
        for (int i = 0; i < this.treeList.size(); i++) {
            TreeBean tree = this.treeList.get(i);
            List<String> values = new ArrayList<>();
            if (tree.getOptionList() != null) {
                for (TreeBean.Option option : tree.getOptionList()) {
                    values.add(option.getName());
                }
            }
            SkuItemLayout itemLayout = new SkuItemLayout(getContext());
            itemLayout.bind(i, tree.getName(), values);
            itemLayout.setOnSkuItemSelectListener(this::onItemSelect);
            container.addView(itemLayout);
        }
        // Works out every option's availability before the first tap.
        refreshStates();
    }

    /**
     * Selects the SKU's value in every group; null clears every group.
     */
    public void setSelectedSku(SkuBean sku) {
        // Matches SKU attributes to groups by key against the group name. If several attributes
        // share that key, the last one wins, and a group the SKU has no attribute for stays
        // cleared.
        for (int i = 0; i < selected.length; i++) {
            selected[i] = null;
            if (sku != null && sku.getAttributes() != null) {
                for (SkuAttribute attribute : sku.getAttributes()) {
                    if (TextUtils.equals(attribute.getKey(), treeList.get(i).getName())) {
                        selected[i] = attribute;
                    }
                }
            }
        }
        // No listener is called here; only taps report changes.
        refreshStates();
    }

    /**
     * One entry per group, in group order: the group name as key and the chosen value, or "" when
     * nothing is chosen in that group.
     */
    public List<SkuAttribute> getSelectedAttributeList() {
        List<SkuAttribute> list = new ArrayList<>();
        // Example: groups color and size with only red chosen give [color=red, size=""].
        for (int i = 0; i < selected.length; i++) {
            SkuAttribute attribute = new SkuAttribute();
            attribute.setKey(treeList.get(i).getName());
            attribute.setValue(selected[i] == null ? "" : selected[i].getValue());
            list.add(attribute);
        }
        return list;
    }

    /**
     * Tapping the chosen value again clears it and returns false. Tapping any other value chooses
     * it only when findSku finds an in-stock SKU with that value and the other choices; the method
     * returns true only for such a new choice. isSelected, currAttribute and currPosition are not
     * read.
     */
    public final boolean onItemSelect(int position, boolean isSelected, SkuAttribute attribute, SkuAttribute currAttribute, int currPosition) {
        SkuAttribute current = selected[position];
        if (current != null && TextUtils.equals(current.getValue(), attribute.getValue())) {
            selected[position] = null;
            refreshStates();
            if (listener != null) {
                listener.onAttributeCleared(attribute);
            }
            notifySelection();
            return false;
        }
        // A rejected tap leaves selected and the views as they were and tells the listener
        // nothing.
        if (findSku(position, attribute.getValue(), true) == null) {
            return false;
        }
        // The state is stored and redrawn before the listener hears of it, so a listener reading
        // getSelectedAttributeList already sees the new choice.
        selected[position] = attribute;
        refreshStates();
        if (listener != null) {
            listener.onAttributeSelected(attribute);
        }
        notifySelection();
        return true;
    }

    /**
     * Reports only the first empty group in group order; the SKU lookup runs only once every group
     * is filled.
     */
    public final void notifySelection() {
        if (listener == null) {
            return;
        }
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] == null) {
                listener.onSkuMessage("请选择 " + treeList.get(i).getName());
                return;
            }
        }
        // This lookup ignores stock, so it may pass a SKU with no stock, or null when no SKU has
        // all the chosen values.
        listener.onSkuSelected(findSku(-1, null, false));
    }

    /**
     * A SKU that has every selected value (with group position taking value instead of its
     * selection when position is not -1), in stock when inStock is set; null when there is none.
     */
    public final SkuBean findSku(int position, String value, boolean inStock) {
        // Returns the first match in skuList order.
        for (SkuBean sku : skuList) {
            if (inStock && sku.getStock() <= 0) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < selected.length && matches; i++) {
                // A group with nothing chosen puts no limit on the SKU, and neither does the
                // position group when value is null. Example: selected [red, null], position 1 and
                // value L let a SKU pass only if its color is red and its size is L.
                String wanted = i == position ? value : (selected[i] == null ? null : selected[i].getValue());
                if (wanted != null) {
                    // valueOf returns null for a missing key, so a SKU without the group's key
                    // fails any chosen value in that group.
                    matches = TextUtils.equals(wanted, valueOf(sku, treeList.get(i).getName()));
                }
            }
            if (matches) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Returns the value of the first attribute whose key equals key, or null when there is none or
     * the SKU has no attributes.
     */
    public static String valueOf(SkuBean sku, String key) {
        if (sku.getAttributes() != null) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (TextUtils.equals(key, attribute.getKey())) {
                    return attribute.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Each group is first reset. Every option is then given the in-stock SKU it would form with
     * the other groups' choices, or null when there is none. Last, the chosen value is marked
     * together with the SKU it forms, in stock or not. The loop stops at the shorter of the
     * container's children and treeList.
     */
    public final void refreshStates() {
        for (int i = 0; i < container.getChildCount() && i < treeList.size(); i++) {
            SkuItemLayout itemLayout = (SkuItemLayout) container.getChildAt(i);
            itemLayout.resetAll();
            List<TreeBean.Option> options = treeList.get(i).getOptionList();
            if (options != null) {
                for (TreeBean.Option option : options) {
                    itemLayout.updateStock(option.getName(), findSku(i, option.getName(), true));
                }
            }
            if (selected[i] != null) {
                itemLayout.markSelectedWithStock(selected[i], findSku(i, selected[i].getValue(), false));
            }
        }
    }
}
