/*
 * Builds and drives a product's spec and size picker inside a given LinearLayout. setData stores
 * the SKU data and goes through select and refresh. Together they clear the container, inflate one
 * group per tree entry with one SpecItemHolder per spec, and then give the SkuSelector presenter
 * the quantity limit and the starting SKU. The presenter reports back through the
 * SpecSizeChangeListener methods, which redraw every item view and forward to the outer listener.
 * The enabled flag gates all callbacks, and ON_DESTROY of the hosting activity triggers release.
 */
package com.elrelor.android.newFramework.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.GoodsTreeBean;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.SkuBeansData;
import com.elrelor.android.newFramework.model.bean.SpecBean;
import com.elrelor.android.newFramework.model.bean.SpecSizeChangeResult;
import com.elrelor.android.newFramework.widget.FlowBoxLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.SkuSelector;
import app.ui.SpecItemHolder;



import app.sku.SpecSizeChangeListener;
import app.sku.SpecSizeView;
import app.sku.ItemActionListener;
import app.sku.SkuActionListener;

/**
 * 规格尺码选择控制器.
 */
public class SpecsChoiceController implements LifecycleEventObserver, ItemActionListener, SpecSizeChangeListener {
    public final SkuActionListener presenter;
    /**
     * Keyed by spec name. A later spec with the same name replaces the earlier view, which is then
     * no longer refreshed or updated.
     */
    public final HashMap<String, SpecSizeView> itemViews;
    public SpecSizeChangeListener listener;
    /**
     * Weak, so the controller does not keep the activity alive. getActivity also treats a
     * finishing or destroyed activity as gone.
     */
    public final WeakReference<Activity> activityRef;

    public LinearLayout parentLayout;
    /**
     * Set true only when buildSpecViews completes. Every early exit and release set it false.
     */
    public boolean enabled;        // 是否可用
    public SkuBeansData skuData;   // 规格数据
    public CommodityBean commodity;

    /**
     * 构造方法
     *
     * @param activity     activity
     * @param parentLayout 规格尺码选择布局的 parent
     * @param commodity    商品对象，用于给 onQuantityChanged 传递 SkuLimitNum.
     */
    public SpecsChoiceController(Activity activity, LinearLayout parentLayout, CommodityBean commodity) {
        // A null parent is rejected up front. release later sets it to null, and after that select
        // only disables the controller.
        if (parentLayout == null) {
            throw new RuntimeException("the parent is null, this is an error!");
        }
        activityRef = new WeakReference<>(activity);
        this.parentLayout = parentLayout;
        this.commodity = commodity;
        presenter = new SkuSelector();
        itemViews = new HashMap<>();

        // Registration only happens for a FragmentActivity that getActivity still treats as alive.
        // Otherwise ON_DESTROY does not reach release through this observer.
        registerLifecycle();
    }

    public void setListener(SpecSizeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param skuData    规格数据
     * @param targetInfo 选择的 SKU
     */
    public void setData(SkuBeansData skuData, SkuBean targetInfo) {
        // Null data is ignored, which leaves the current views and state as they were.
        if (skuData == null) return;
        this.skuData = skuData;
        select(targetInfo);
    }

    public void pause() {
        if (presenter != null) {
            presenter.onConfirm();
        }
    }

    public void reset() {
        if (presenter != null) {
            presenter.onReset();
        }
    }

    /**
     * 选择规格
     *
     * @param stockInfoSku 指定的 SKU
     */
    public void select(SkuBean stockInfoSku) {
        if (parentLayout == null) {
            enabled = false;
            return;
        }
        // Re-attaches this controller as the presenter's listener, because release clears it.
        presenter.setSpecSizeListener(this);
        refresh(stockInfoSku);
    }

    /**
     * 注册生命周期的监听
     */
    public final void registerLifecycle() {
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            if (!activity.isFinishing() || !activity.isDestroyed()) {
                ((FragmentActivity) activity).getLifecycle().addObserver(this);
            }
        }
    }

    public final void unregisterLifecycle() {
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            if (!activity.isFinishing() || !activity.isDestroyed()) {
                ((FragmentActivity) activity).getLifecycle().removeObserver(this);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is handled, and the controller stays registered through all other
        // events.
        if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }

    @Override
    public void onSpecSizeChanged(SpecSizeChangeResult result, Set<String> stockInfoSkuInfoList) {
        // Forwarded only when an outer listener is set and the views have been built.
        if (listener == null) return;
        if (!enabled) return;

        Log.v("goodSpec", "onNumChangeComplete-result=" + result.toString());

        listener.onSpecSizeChanged(result, stockInfoSkuInfoList);
    }

    @Override
    public void onSpecSizeDataChanged(SpecSizeChangeResult result, Map<String, Integer> stockMap, Map<String, String> stockName, Set<String> stockInfoSkuInfoList) {
        // Every item view gets the result before the outer listener runs. Nothing is forwarded
        // while the map is empty or the controller is disabled.
        if (itemViews.isEmpty()) return;
        if (!enabled) return;

        Log.v("goodSpec", "onCalculateComplete-result=" + result.toString());
        for (Map.Entry<String, SpecSizeView> itemView : itemViews.entrySet()) {
            SpecSizeView view = itemView.getValue();
            if (view != null) {
                view.showSpecSizeResult(result, stockMap, stockName, stockInfoSkuInfoList);
            }
        }

        if (listener == null) return;
        listener.onSpecSizeDataChanged(result, stockMap, stockName, stockInfoSkuInfoList);
    }

    /**
     * 释放全部的生命周期对象
     */
    public void release() {
        // Unregisters first. The container is cleared before parentLayout is set to null, because
        // clearContainer needs it.
        unregisterLifecycle();

        presenter.setSpecSizeListener(null);
        listener = null;
        enabled = false;
        clearContainer();
        clearItems();
        parentLayout = null;
        skuData = null;
    }

    @Override
    public void onItemAction(View item, String action) {
        // Item actions are dropped until the views are built.
        if (!enabled) return;

        presenter.showMessage(action);
    }

    public Activity getActivity() {
        Activity activity = activityRef.get();
        if (activity == null) return null;

        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * 清除规格视图的 item 项
     */
    public final void clearItems() {
        // Each view is refreshed before the map drops it.
        for (Map.Entry<String, SpecSizeView> itemView : itemViews.entrySet()) {
            SpecSizeView view = itemView.getValue();
            if (view != null) {
                view.refresh();
            }
        }
        itemViews.clear();
    }

    /**
     * 清除容器内的视图
     */
    public final void clearContainer() {
        if (parentLayout == null) return;
        // Nested ViewGroups are emptied first, and then the container's own children are removed.
        int childCount = parentLayout.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = parentLayout.getChildAt(i);
                if (child instanceof ViewGroup) {
                    ((ViewGroup) child).removeAllViews();
                }
            }
            parentLayout.removeAllViews();
        }
    }

    /**
     * 刷新数据
     *
     * @param stockInfoSku 指定的尺码
     */
    public final void refresh(SkuBean stockInfoSku) {
        // Old views are removed first, so a refresh with no data leaves an empty container and a
        // disabled controller.
        clearContainer();
        clearItems();
        SkuBeansData data = skuData;
        if (data == null) {
            enabled = false;
            return;
        }
        buildSpecViews(data, stockInfoSku);
    }

    /**
     * 构建规格视图
     *
     * @param data          数据
     * @param stockInfoSku  指定的尺码
     */
    @SuppressLint("InflateParams")
    public final void buildSpecViews(SkuBeansData data, SkuBean stockInfoSku) {
        // 检验库存信息是否可用
        List<GoodsTreeBean> treeList = data.getTree();
        // A missing tree or an empty SKU list disables the controller and leaves the container
        // empty.
        List<SkuBean> stockList = data.getList();
        if (treeList == null) {
            enabled = false;
            return;
        }
        if (stockList == null || stockList.isEmpty()) {
            enabled = false;
            return;
        }

        // Inflating needs a live activity, and without one the controller stays disabled.
        Activity context = getActivity();
        if (context == null) {
            enabled = false;
            return;
        }

        // 构建规格视图
        parentLayout.removeAllViews();
        int index = 0;
        for (GoodsTreeBean kindSpec : treeList) {
            // Inflated with no root and added to parentLayout right after.
            View specLayout = LayoutInflater.from(context).inflate(R.layout.layout_specs_view, null);
            FlowBoxLayout specContainer = (FlowBoxLayout) specLayout.findViewById(R.id.fl_specs);
            specContainer.removeAllViews();
            parentLayout.addView(specLayout);
            TextView tvKindName = (TextView) specLayout.findViewById(R.id.tv_kind_name);
            List<SpecBean> specList = kindSpec.getSpecBeans();
            tvKindName.setText(kindSpec.getKeyName());
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) tvKindName.getLayoutParams());
            // index counts spec items added so far, not groups. The first group gets no top
            // margin, and a later group gets dp_15 only if an earlier group had items. For
            // example, an empty first group leaves the second group's margin at 0 too.
            if (index > 0) {
                layoutParams.topMargin = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);
            } else {
                layoutParams.topMargin = 0;
            }
            tvKindName.setLayoutParams(layoutParams);
            for (SpecBean specBean : specList) {
                SpecSizeView specView = new SpecItemHolder(context, this, specBean);
                View specItem = specView.getContentView();
                specContainer.addView(specItem);
                itemViews.put(specView.getSpecName(), specView);
                index++;
            }
        }
        enabled = true;

        // commodity must not be null here. Its SKU limit reaches the presenter before the starting
        // SKU does. enabled is already true, so any callbacks fired during these calls reach the
        // views.
        presenter.onQuantityChanged(commodity.getSkuLimitNum());

        presenter.onSkuAdded(data, stockInfoSku);
    }
}
