/*
 * Tracks the shopper's choice of one spec per spec group for a product. From that choice it
 * derives the matching SKU, the quantity bounds, and the stock and price texts for a spec picker.
 * onSkuAdded copies the SKU list and calls onSkuRemoved, which rebuilds the lookup maps and may
 * seed a default selection. showMessage edits the selection, and both paths end in onDismiss,
 * which scores each spec's clickable state before refreshStock resolves the SKU and stock and
 * hands every field to updateResult. onConfirm and onReset step selectedCount down and up within
 * stock and limitNum, and all results reach the UI through the SpecSizeChangeListener.
 */
package app.ui;

import app.util.ToastUtil;
import app.sku.SkuActionListener;
import app.sku.SpecSizeChangeListener;

import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.ImmutableSet;
import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.GoodsTreeBean;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.SkuBeansData;
import com.elrelor.android.newFramework.model.bean.SpecBean;
import com.elrelor.android.newFramework.model.bean.SpecSizeChangeResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品规格选择逻辑
 */
public class SkuSelector implements SkuActionListener {

    /**
     * Sale price text shown in the picker. onSkuAdded takes it from the first SKU, and
     * updateResult replaces it with selectedSku's price once every group has a spec.
     */
    public String price = "";
    /**
     * Built as the getPromotionLabel text, then Constants.RMBSIGN, then price, so a coupon SKU
     * priced "79.00" reads "券后" + RMBSIGN + "79.00".
     */
    public String redPriceStr = "";
    public String grayPrice = "";
    /**
     * Empty when the original price is empty, "0", "0.00" or the same text as price; otherwise
     * RMBSIGN followed by grayPrice.
     */
    public String grayPriceStr = "";
    /**
     * Filled in refreshStock, either with the total of all SKUs or with selectStock for the
     * current selection.
     */
    public String currentStockStr = "";
    public int currentStock = 0;
    public String currentImg = "";
    /**
     * Number of spec groups in the tree. A selection counts as complete only when
     * selectedSpecs.size() equals this value.
     */
    public int treeCount = 0;
    public String selectedStr = "未选择";
    public String selected = "未选择";
    public String selectedTip = "请选择商品规格";
    /**
     * Whether the minus button may act; true only when selectedCount is above 1 and not above the
     * selected SKU's stock.
     */
    public boolean subEnabled;
    public boolean addEnabled;
    /**
     * Purchase cap set by onQuantityChanged. At 0 or below, onReset and onConfirm bound the count
     * by stock alone.
     */
    public int limitNum = 0;
    /**
     * Sum of getStock() over every SKU, computed in onSkuRemoved and shown while nothing is
     * selected.
     */
    public int totalStockNum = 0;
    /**
     * Stock for the current selection. With a partial selection it is the sum over every SKU
     * containing all selected ids; with a full one it is the stock of the first such SKU.
     */
    public int selectStock = 0;
    /**
     * Set only by refreshStock when every group is selected and a SKU matches; a partial match
     * clears it to null.
     */
    public SkuBean selectedSku;
    public String tag = "";
    public String skuPromotionStr = "";
    public String rangePromotion;
    public String noPromotion;
    public String noPromotionUrl;
    /**
     * Quantity to buy. onConfirm never takes it below 1, and it resets to 1 whenever the selection
     * is incomplete, out of stock, or switches to a different SKU id.
     */
    public int selectedCount = 1;
    /**
     * Android color resource id; refreshStock switches it to the warning color when 1 to 5 items
     * remain.
     */
    public int currentStockColor = R.color.color_28354A_EAECED;

    /**
     * Receives every result. clearAll nulls it, so setSpecSizeListener must be called again after
     * a clear.
     */
    public SpecSizeChangeListener listener;

    /**
     * Own copy of the SKU list, refilled by onSkuAdded; refreshStock and showMessage read it, so
     * the caller's list can change without affecting them.
     */
    public final List<SkuBean> skuList = new ArrayList<>();

    // 规格id及状态映射
    public final LinkedHashMap<String, Integer> specStates = new LinkedHashMap<>();

    // 已选规格
    public final HashMap<String, String> selectedSpecs = new HashMap<>();

    // 规格id与所属组id映射
    public final LinkedHashMap<String, String> specToGroup = new LinkedHashMap<>();

    // 库存为0的组合
    public final HashMap<ImmutableSet<String>, SkuBean> zeroStockCombos = new HashMap<>();

    // 有库存的组合
    public final HashMap<ImmutableSet<String>, SkuBean> inStockCombos = new HashMap<>();

    // 规格id，相关联的规格id映射
    public final HashMap<String, HashSet<String>> specRelatedIds = new HashMap<>();

    // 组id下所有规格id
    public final HashMap<String, LinkedHashSet<String>> groupSpecIds = new HashMap<>();

    // 规格id，规格名称
    public final HashMap<String, String> specNames = new HashMap<>();

    // 搜索路径上的组id与规格id
    public final HashMap<String, String> pathSpecs = new HashMap<>();

    // 当前路径的规格id
    public final HashSet<String> candidateSpecs = new HashSet<>();

    /**
     * Group id to group display name, in tree order. updateResult and getUnselectedNames walk this
     * order, so spec names and missing-group names come out in the order the groups appear in the
     * tree.
     */
    public final LinkedHashMap<String, String> groupKeyNames = new LinkedHashMap<>();

    /**
     * 递归深度优先搜索，生成有效路径下的规格组合
     *
     * @param tree     商品规格分组列表
     * @param skuList  商品所有的规格组合
     * @param path     生成的一种规格组合
     * @param specSize 规格分组位置
     * @return 符合规格组合并且库存充足的组合
     */
    public static SkuBean findMatchingSku(List<GoodsTreeBean> tree,
                                          List<SkuBean> skuList,
                                          List<String> path, int specSize) {

        // 遍历完一个可行解
        if (specSize == tree.size()) {
            // Leaf case: path holds one spec id per group. The first SKU with positive stock whose
            // raw attributes include them all wins. With an empty tree, path is empty and the
            // first in-stock SKU is returned.
            for (SkuBean item : skuList) {
                if (item.getStock() > 0 && item.getRawAttributes().containsAll(path)) {
                    // 包含路径中所有规格且有库存
                    return item;
                }
            }
            // 没有匹配的sku
            return null;
        } else {
            // Tries each spec of group specSize in order. For groups color {r,b} and size {S,M},
            // paths are tried as [r,S], [r,M], [b,S], [b,M]. A group with no specs ends this
            // branch with null.
            for (SpecBean specItem : tree.get(specSize).getSpecBeans()) {
                path.add(specItem.getId());
                // The same path list is shared down the recursion. On success the chosen ids are
                // left in path, and only a failed branch pops its id.
                SkuBean sku = findMatchingSku(tree, skuList, path, specSize + 1);
                if (sku != null) {
                    // 只返回首个可行解，不需要继续搜索
                    return sku;
                }
                // 继续回溯
                path.remove(path.size() - 1);
            }
            return null;
        }
    }

    @Override
    public void setSpecSizeListener(SpecSizeChangeListener listener) {
        // Stored as-is; a null listener silently suppresses every callback below.
        this.listener = listener;
    }

    /**
     * 选择了一个规格尺寸
     * @param specId 规格尺寸id
     */
    @Override
    public void showMessage(String specId) {
        // An empty id returns at once, so neither the selection nor the spec states are refreshed.
        if (TextUtils.isEmpty(specId)) { // 如果规格尺寸id为空
            return;
        }
        // Read once so that the single-SKU shortcut and the deselect guard below see the same
        // size.
        int skuListSize = skuList.size();
        // Null when the id is not part of the current tree. In that case only the single-SKU path
        // below changes anything.
        String specGroupId = specToGroup.get(specId);
        // With one SKU there is nothing to combine. The whole selection is replaced by this spec
        // alone, or emptied if its group is unknown, and then the states are refreshed.
        if (skuListSize == 1) { // 只有一种sku组合
            // 选择规格组合并退出
            selectedSpecs.clear();
            if (!TextUtils.isEmpty(specGroupId)) {
                selectedSpecs.put(specGroupId, specId);
            }
            onDismiss();
            return;
        }
        Log.v("goodSpec", "a0_groupId=" + specGroupId);
        if (!TextUtils.isEmpty(specGroupId)) {
            Log.v("goodSpec", "a1");
            if (selectedSpecs.containsKey(specGroupId)) {
                Log.v("goodSpec", "a2");
                // A different spec in an already chosen group replaces the old one. Tapping the
                // spec that is already selected falls to the else branch and deselects it.
                if (!TextUtils.equals(specId, selectedSpecs.get(specGroupId))) {
                    Log.v("goodSpec", "a3");
                    // 选中当前可点击状态的尺寸
                    selectedSpecs.put(specGroupId, specId);
                } else {
                    Log.v("goodSpec", "a4");
                    // With more than one SKU, a repeat tap removes the group's choice. With an
                    // empty skuList the size is 0, so the selection is kept.
                    if (skuListSize > 1) { //  多于一种sku组合
                        Log.v("goodSpec", "a5_groupId=" + specGroupId);
                        selectedSpecs.remove(specGroupId);
                        Log.v("goodSpec", "a5-1_selectResult=" + selectedSpecs);
                    }
                }
            } else { // 此分组尚未选择
                Log.v("goodSpec", "a6");
                selectedSpecs.put(specGroupId, specId);
                Log.v("goodSpec", "a6-1_selectResult=" + selectedSpecs);
            }
            // Runs only for a known group, so unknown ids never trigger onDismiss or the listener.
            onDismiss();
        }
    }

    /**
     * 点击减号按钮
     */
    @Override
    public void onConfirm() {
        // A fresh result object per call; updateResult fills it and the listener receives it
        // through onSpecSizeChanged.
        SpecSizeChangeResult specSizeChangeResult = new SpecSizeChangeResult();

        int selectNum = selectedSpecs.size();
        // 所有规格未选择完
        if (selectNum < treeCount) {
            addEnabled = false;
            subEnabled = false;
            selectedCount = 1;
            updateResult(specSizeChangeResult, 1, false);
            ToastUtil.showToastReusing("请完成规格选择");

            if (listener != null) {
                specSizeChangeResult.setNameHiatus(getUnselectedNames());
                listener.onSpecSizeChanged(specSizeChangeResult, ImmutableSet.copyOf(selectedSpecs.values()));
            }
            return;
        }

        // A full selection with no matching SKU only disables plus. subEnabled and selectedCount
        // keep their old values.
        if (selectedSku == null) {
            addEnabled = false;
            updateResult(specSizeChangeResult, selectNum, false);
        } else {
            int stock = selectedSku.getStock();
            // Zero or negative stock resets to quantity 1 and disables both buttons, like the
            // incomplete case.
            if (stock <= 0) {
                addEnabled = false;
                subEnabled = false;
                selectedCount = 1;
                updateResult(specSizeChangeResult, 1, false);
                ToastUtil.showToastReusing("库存不足");

                if (listener != null) {
                    specSizeChangeResult.setNameHiatus(getUnselectedNames());
                    listener.onSpecSizeChanged(specSizeChangeResult, ImmutableSet.copyOf(selectedSpecs.values()));
                }
                return;
            }

            // 数量减一，不能少于1
            if (selectedCount - 1 > 0) {
                selectedCount--;
                if (limitNum > 0) {
                    // After the decrement, a count still above the cap raises a toast; for
                    // example, with limit 2, going from 4 to 3 still warns.
                    if (selectedCount > limitNum) {
                        ToastUtil.showToastReusing("已超出限购数量");
                    }
                }
            } else {
                ToastUtil.showToastReusing("不能再减少了");
            }

            // Plus is enabled while below the cap when one is set, otherwise while below stock.
            // For example, count 2, limit 2 and stock 10 gives addEnabled false and subEnabled
            // true.
            if (limitNum > 0) {
                addEnabled = selectedCount < limitNum;
            } else {
                addEnabled = selectedCount < stock;
            }
            subEnabled = selectedCount <= stock && selectedCount > 1;
            // isCallBack is false, so updateResult does not call onSpecSizeDataChanged; the
            // listener is told once below through onSpecSizeChanged.
            updateResult(specSizeChangeResult, selectNum, false);
        }

        // 回调通知外层界面数据刷新
        if (listener != null) {
            specSizeChangeResult.setNameHiatus(getUnselectedNames());
            listener.onSpecSizeChanged(specSizeChangeResult, ImmutableSet.copyOf(selectedSpecs.values()));
        }
    }

    @Override
    public void onSkuAdded(SkuBeansData skuBeans, SkuBean skuBean) {
        // Both lists are required. If either is empty, every field and map keeps its previous
        // content.
        List<GoodsTreeBean> tree = skuBeans.getTree();
        List<SkuBean> skuList = skuBeans.getList();
        if (skuList.isEmpty() || tree.isEmpty()) {
            return;
        }
        // The first SKU supplies the initial price, stock and image until refreshStock or
        // updateResult override them for a full selection.
        SkuBean skuItem = skuList.get(0);
        this.skuList.clear();
        this.skuList.addAll(skuList);

        price = skuItem.getPrice();
        redPriceStr = getPromotionLabel(skuItem) + Constants.RMBSIGN + price;

        grayPrice = skuItem.getOriginalPrice();
        // For example, original "99.00" with price "79.00" gives RMBSIGN + "99.00"; an original of
        // "0.00", or one equal to price, gives an empty string.
        if (TextUtils.isEmpty(grayPrice) || "0".equals(grayPrice) || "0.00".equals(grayPrice)) {
            grayPriceStr = "";
        } else {
            if (TextUtils.equals(grayPrice, price)) {
                grayPriceStr = "";
            } else {
                grayPriceStr = Constants.RMBSIGN + grayPrice;
            }
        }

        // This value comes from the first SKU only. refreshStock reports per-selection stock
        // through selectStock and currentStockStr instead.
        currentStock = skuItem.getStock();
        currentImg = skuItem.getImgUrl();
        treeCount = tree.size();
        selectedStr = "未选择";
        selected = "未选择";
        selectedTip = "请选择商品规格";

        subEnabled = false;
        addEnabled = false;

        // selectedSpecs is not cleared here, so a selection from an earlier load survives unless
        // skuBean or the default logic in onSkuRemoved overwrites it.
        onSkuRemoved(skuBeans, skuBean);
    }

    @Override
    public void clearAll() {
        // Drops the listener along with the data, so callbacks stop until setSpecSizeListener is
        // called again.
        listener = null;
        price = "";
        redPriceStr = "";
        grayPrice = "";
        grayPriceStr = "";
        currentStockStr = "";
        currentStock = 0;
        currentImg = "";
        treeCount = 0;
        selectedStr = "未选择";
        selected = "未选择";
        selectedTip = "请选择商品规格";
        // The three promotion strings reset to "" rather than to their initial null, and
        // updateResult passes them on as-is.
        rangePromotion = "";
        noPromotion = "";
        noPromotionUrl = "";
        subEnabled = false;
        addEnabled = false;
        limitNum = 0;
        totalStockNum = 0;
        selectStock = 0;
        selectedSku = null;
        tag = "";
        skuPromotionStr = "";
        selectedCount = 1;
        currentStockColor = R.color.color_28354A_EAECED;

        skuList.clear();
        specStates.clear();
        selectedSpecs.clear();
        specToGroup.clear();
        zeroStockCombos.clear();
        inStockCombos.clear();
        specRelatedIds.clear();
        groupSpecIds.clear();
        specNames.clear();
        pathSpecs.clear();
        candidateSpecs.clear();
        groupKeyNames.clear();
    }

    /**
     * 用户选择规格后需要刷新规格尺寸点击状态
     */
    @Override
    public void onDismiss() {
        // 判空
        if (specToGroup.isEmpty()) {
            // Both maps are filled by onSkuRemoved. Before the first load, or after clearAll,
            // there is nothing to score and refreshStock is skipped too.
            return;
        }
        if (specStates.isEmpty()) {
            return;
        }

        /*
         * 该类型的商品由tree中的可用规格组合，来生成可能的组合尺码的集合
         */
        Set<String> uniqueAvailableIds = new HashSet<>(); // 所有有效的可选规格尺寸id
        Set<String> hSet;
        // For each selected spec, the ids still reachable are those sharing a SKU with it plus its
        // own group's ids, so the shopper can switch within a group. uniqueAvailableIds becomes
        // the intersection of these sets over all selected specs.
        for (Map.Entry<String, String> entry : selectedSpecs.entrySet()) {
            String specId = entry.getValue();
            String groupId = entry.getKey();

            // Taken from specRelatedIds, built in onSkuRemoved. For example, with SKUs [r,S],
            // [r,M] and [b,S], spec r relates to {r,S,M}.
            HashSet<String> relatedIds = specRelatedIds.get(specId);
            LinkedHashSet<String> skuIds = groupSpecIds.get(groupId);
            if (relatedIds == null) {
                relatedIds = new HashSet<>();
            }
            if (skuIds == null) {
                skuIds = new LinkedHashSet<>();
            }
            relatedIds.addAll(skuIds);
            Set<String> currentIds = relatedIds;

            // The first selected spec seeds the set and later ones narrow it with retainAll. For
            // example, selecting r and then S leaves {r,b,S,M} ∩ {r,S,b,M}.
            if (uniqueAvailableIds.isEmpty()) {
                uniqueAvailableIds.addAll(currentIds);
            } else {
                uniqueAvailableIds.retainAll(currentIds);
            }
        }
        // 已选的规格尺寸id集合
        Collection<String> values = selectedSpecs.values();
        hSet = new HashSet<>(values);
        // 判空
        if (uniqueAvailableIds.isEmpty() || selectedSpecs.isEmpty()) {
            // With no selection, or an empty intersection, every spec is reset to state 0, which
            // is the unselected state.
            for (String key : specStates.keySet()) {
                // 设置为未选状态
                specStates.put(key, 0);
            }
        } else {
            // 重新设置规格尺寸的可点击状态
            for (Map.Entry<String, Integer> entry : specStates.entrySet()) {
                // State codes written below: 1 means selected, -2 means selected but part of a
                // zero-stock combo, 0 means unselected, and -1 means unselected but part of a
                // zero-stock combo.
                String sizeId = entry.getKey(); // 规格尺码id
                if (uniqueAvailableIds.contains(sizeId)) { // 有效规格
                    if (selectedSpecs.containsValue(sizeId)) { // 已选规格
                        // hSet is rebuilt as this spec plus every selected spec. A zero-stock
                        // combo counts if it contains this spec and all of its ids are in hSet.
                        hSet.clear();
                        hSet.add(sizeId);
                        hSet.addAll(values);
                        boolean zeroRelated = false;
                        for (Map.Entry<ImmutableSet<String>, SkuBean> skuBeanEntry : zeroStockCombos.entrySet()) {
                            Set<String> key = skuBeanEntry.getKey();
                            // For example, with r selected and the zero-stock combo {r,M}, spec M
                            // gives hSet {M,r} ⊇ {r,M}, so M is marked -1.
                            if (!key.isEmpty() && key.contains(sizeId) && hSet.containsAll(key)) {
                                zeroRelated = true;
                                break;
                            }
                        }
                        if (zeroRelated) { // 库存为0的组合
                            // 置为已选的选中状态-库存不足
                            specStates.put(sizeId, -2);
                        } else {
                            specStates.put(sizeId, 1); // 选中，有效库存
                        }
                    } else { // 未选
                        hSet.clear();
                        hSet.add(sizeId);
                        hSet.addAll(values);
                        boolean zeroRelated = false;
                        for (Map.Entry<ImmutableSet<String>, SkuBean> skuBeanEntry : zeroStockCombos.entrySet()) {
                            Set<String> key = skuBeanEntry.getKey();
                            if (!key.isEmpty() && key.contains(sizeId) && hSet.containsAll(key)) {
                                zeroRelated = true;
                                break;
                            }
                        }
                        if (zeroRelated) { // 库存为0的组合
                            // 设置未选状态-库存不足
                            specStates.put(sizeId, -1);
                        } else {
                            specStates.put(sizeId, 0); // 未选状态
                        }
                    }
                } else {
                    // Ids outside the intersection are scored exactly like unselected ones, so
                    // they also end up as 0 or -1.
                    hSet.clear();
                    hSet.add(sizeId);
                    hSet.addAll(values);
                    boolean zeroRelated = false;
                    for (Map.Entry<ImmutableSet<String>, SkuBean> skuBeanEntry : zeroStockCombos.entrySet()) {
                        Set<String> key = skuBeanEntry.getKey();
                        if (!key.isEmpty() && key.contains(sizeId) && hSet.containsAll(key)) {
                            zeroRelated = true;
                            break;
                        }
                    }
                    if (zeroRelated) { // 库存为0的组合
                        // 设置未选状态-库存不足
                        specStates.put(sizeId, -1);
                    } else {
                        specStates.put(sizeId, 0); // 未选状态
                    }
                }
            }
        }

        Log.v("goodSpec", "-setInfoBySpecId------------------");
        // Always runs after the states change, so stock, the chosen SKU and the listener callback
        // follow every selection change.
        refreshStock();
    }

    /**
     * 点击加号按钮
     */
    @Override
    public void onReset() {
        // Mirrors onConfirm, but increases the quantity; the incomplete, no-SKU and zero-stock
        // branches behave the same.
        SpecSizeChangeResult specSizeChangeResult = new SpecSizeChangeResult();

        int selectNum = selectedSpecs.size();
        // 所有规格未选择完
        if (selectNum < treeCount) {
            addEnabled = false;
            subEnabled = false;
            selectedCount = 1;
            updateResult(specSizeChangeResult, 1, false);
            ToastUtil.showToastReusing("请完成规格选择");

            if (listener != null) {
                specSizeChangeResult.setNameHiatus(getUnselectedNames());
                listener.onSpecSizeChanged(specSizeChangeResult, ImmutableSet.copyOf(selectedSpecs.values()));
            }
            return;
        }

        if (selectedSku == null) {
            addEnabled = false;
            updateResult(specSizeChangeResult, selectNum, false);
        } else {
            int stock = selectedSku.getStock();
            if (stock <= 0) {
                addEnabled = false;
                subEnabled = false;
                selectedCount = 1;
                updateResult(specSizeChangeResult, 1, false);
                ToastUtil.showToastReusing("库存不足");

                if (listener != null) {
                    specSizeChangeResult.setNameHiatus(getUnselectedNames());
                    listener.onSpecSizeChanged(specSizeChangeResult, ImmutableSet.copyOf(selectedSpecs.values()));
                }
                return;
            }

            // 数量加一，不超过库存和限购数量
            if (selectedCount < stock) {
                if (limitNum > 0) {
                    if (selectedCount < limitNum) {
                        selectedCount++;
                    } else {
                        ToastUtil.showToastReusing("已超出限购数量");
                    }
                } else {
                    selectedCount++;
                }
            } else {
                ToastUtil.showToastReusing("库存不足");
            }

            // Recomputed after the step. For example, going from count 4 to 5 with no limit and
            // stock 5 disables plus, while minus stays enabled.
            if (limitNum > 0) {
                addEnabled = selectedCount < limitNum;
            } else {
                addEnabled = selectedCount < stock;
            }
            subEnabled = selectedCount <= stock && selectedCount > 1;
            updateResult(specSizeChangeResult, selectNum, false);
        }

        // 回调通知外层界面数据刷新
        if (listener != null) {
            specSizeChangeResult.setNameHiatus(getUnselectedNames());
            listener.onSpecSizeChanged(specSizeChangeResult, ImmutableSet.copyOf(selectedSpecs.values()));
        }
    }

    @Override
    public void onSkuRemoved(SkuBeansData skuBeans, SkuBean skuBean) {
        // The derived maps are rebuilt from scratch. specStates is only overwritten per spec id
        // below, so every spec of the new tree starts at state 0.
        specToGroup.clear();
        specNames.clear();
        specRelatedIds.clear();
        groupSpecIds.clear();
        inStockCombos.clear();
        zeroStockCombos.clear();
        groupKeyNames.clear();

        List<GoodsTreeBean> tree = skuBeans.getTree();
        List<SkuBean> skuList = skuBeans.getList();
        if (!tree.isEmpty()) { // 商品列表tree不为空
            for (GoodsTreeBean goodsItem : tree) { // 遍历规格组
                String groupId = goodsItem.getId(); // 分组id
                // Insertion follows tree order, which later sets the order of the selected-name
                // text and of the unselected-name set.
                groupKeyNames.put(groupId, goodsItem.getKeyName());

                List<SpecBean> specBeans = goodsItem.getSpecBeans();
                String specId; // 尺寸id
                LinkedHashSet<String> specIds = new LinkedHashSet<>();
                for (SpecBean sizeItem : specBeans) {
                    specId = sizeItem.getId();
                    specIds.add(sizeItem.getId());

                    specToGroup.put(specId, groupId);
                    specStates.put(specId, 0);
                    specNames.put(specId, sizeItem.getName());

                    // For each spec, the union of the raw attributes of every SKU containing it,
                    // including itself. Null SKUs and SKUs with no attributes are skipped.
                    if (!skuList.isEmpty()) {
                        String sizeId = specId;
                        HashSet<String> currentRelatedIds = new HashSet<>();

                        for (SkuBean skuItem : skuList) {
                            if (skuItem == null) {
                                continue;
                            }
                            List<String> rawAttributes = skuItem.getRawAttributes();
                            if (rawAttributes == null || rawAttributes.isEmpty()) {
                                continue;
                            }
                            if (rawAttributes.contains(sizeId)) {
                                currentRelatedIds.addAll(rawAttributes);
                            }
                        }

                        specRelatedIds.put(sizeId, currentRelatedIds);
                    }
                }
                groupSpecIds.put(groupId, specIds);
            }
        }

        int skuSize = 0;
        if (!skuList.isEmpty()) {
            // Every SKU's stock is added to the total, whatever its attributes, so the total can
            // include SKUs absent from both combo maps.
            for (SkuBean skuItem : skuList) { // 遍历所有sku组合
                int stock = skuItem.getStock();
                skuSize += stock;
                List<String> rawAttributes = skuItem.getRawAttributes();
                if (!rawAttributes.isEmpty()) { // 获取规格尺码id，拼接成key，放入对应map中
                    // Keys are immutable sets, so attribute order does not matter. SKUs with the
                    // same attribute set overwrite each other, and the last one wins.
                    Set<String> keys = new LinkedHashSet<>(rawAttributes);
                    ImmutableSet<String> comboKeys = ImmutableSet.copyOf(keys);

                    // Only stock equal to 0 goes into zeroStockCombos; every other value goes into
                    // inStockCombos.
                    if (stock == 0) {
                        zeroStockCombos.put(comboKeys, skuItem);
                    } else {
                        inStockCombos.put(comboKeys, skuItem);
                    }
                }
            }
        }
        totalStockNum = skuSize;

        if (skuBean != null) { // 已选sku组合
            // A passed-in SKU replaces the selection only if its attribute set is an in-stock
            // combo; see applySkuSelection.
            applySkuSelection(skuBean);
        }

        pathSpecs.clear();
        if (!skuList.isEmpty()) {
            boolean fromSkuAdd = false;
            // Default seeding runs only when nothing is selected yet. Each in-stock SKU writes its
            // ids into their groups in list order, so later SKUs overwrite earlier ones before
            // selectDefault applies its own choice.
            if (selectedSpecs.isEmpty() && !tree.isEmpty()) { // 当前并没有选中规格组合
                for (SkuBean skuItem : skuList) {
                    if (skuItem == null || skuItem.getStock() <= 0) {
                        continue;
                    }
                    List<String> rawAttributes = skuItem.getRawAttributes();
                    if (rawAttributes == null || rawAttributes.isEmpty()) {
                        continue;
                    }
                    fromSkuAdd = true;
                    for (String id : rawAttributes) {
                        String groupId = specToGroup.get(id);
                        if (TextUtils.isEmpty(groupId)) {
                            continue;
                        }
                        selectedSpecs.put(groupId, id);
                    }
                }
                // fromSkuAdd records whether the loop above found any in-stock SKU with
                // attributes, which lets selectDefault keep that seeding when the tree search
                // finds nothing.
                selectDefault(skuBeans.getTree(), skuList, fromSkuAdd);
            }
            // Runs whenever the SKU list is non-empty, even with a kept selection, so states and
            // stock always match the new data.
            onDismiss();
        }
    }

    /**
     * 获取未选中的规格分组名
     *
     * @return 未选中的规格分组名
     */
    public final Set<String> getUnselectedNames() {
        // With no groups loaded, the result is an empty set rather than null.
        if (groupKeyNames.isEmpty()) {
            return new HashSet<>();
        }
        Set<String> selectedGroupIds = selectedSpecs.keySet();
        // Copied so that removing selected groups does not change groupKeyNames. The remaining ids
        // keep tree order.
        Set<String> groupIds = new LinkedHashSet<>(groupKeyNames.keySet());
        groupIds.removeAll(selectedGroupIds);
        groupKeyNames.entrySet();
        Set<String> unselectedNames = new LinkedHashSet<>();
        for (String groupId : groupIds) {
            // Groups with an empty key name are left out, so the set can be smaller than the
            // number of unselected groups.
            if (!TextUtils.isEmpty(groupKeyNames.get(groupId))) {
                unselectedNames.add(groupKeyNames.get(groupId));
            }
        }
        return unselectedNames;
    }

    /**
     * 根据规格进行选择
     * @param skuSelected 已选规格
     */
    public final void applySkuSelection(SkuBean skuSelected) {
        List<String> rawAttributes = skuSelected.getRawAttributes();
        // A null or empty attribute list leaves the current selection unchanged.
        if (rawAttributes != null && !rawAttributes.isEmpty()) {
            Set<String> keys = new LinkedHashSet<>(rawAttributes);
            ImmutableSet<String> comboKeys = ImmutableSet.copyOf(keys);
            // Only an in-stock combo is applied. It then replaces the whole selection with one id
            // per known group, and ids whose group is unknown are skipped.
            if (inStockCombos.containsKey(comboKeys)) {
                selectedSpecs.clear();
                for (String id : rawAttributes) {
                    String groupId = specToGroup.get(id);
                    if (TextUtils.isEmpty(groupId)) {
                        continue;
                    }
                    selectedSpecs.put(groupId, id);
                }
            }
        }
    }

    /**
     * 从库存组合中按照规格选择创建规格组合并进行校验
     *
     * @param tree      商品规格分组列表
     * @param specSize  规格分组数量
     * @param startSize 当前规格分组位置
     * @return 库存组合中是否存在该规格组合
     */
    public final boolean hasMatchingPath(List<GoodsTreeBean> tree, int specSize, int startSize) {
        // With no in-stock combos no path can match, so the search stops early.
        if (inStockCombos.isEmpty()) {
            return false;
        }
        // 已到最后一个分组
        if (startSize + 1 >= specSize) {
            // Searches groups after startSize only. Entries for earlier groups are whatever
            // pathSpecs already holds, and the caller clears pathSpecs first when needed.
            return false;
        }
        GoodsTreeBean dataBean = tree.get(startSize + 1);
        // 空值判断
        if (dataBean == null || dataBean.getSpecBeans().isEmpty()) {
            return false;
        }
        List<SpecBean> specBeans = dataBean.getSpecBeans();

        int sizeSize = specBeans.size();
        for (int i = 0; i < sizeSize; i++) {
            SpecBean size = specBeans.get(i);
            // Each group keeps one entry in pathSpecs, overwritten as its specs are tried, so the
            // values always form one candidate path.
            pathSpecs.put(dataBean.getId(), size.getId());
            // Groups before the last one recurse. For example, with specSize 3 and startSize 0,
            // group 1 recurses into startSize 1, where group 2 is last and gets compared.
            if (startSize + 1 < specSize - 1) {
                if (hasMatchingPath(tree, specSize, startSize + 1)) {
                    // 只要有一个有效规格组合即可
                    return true;
                }
            } else {
                candidateSpecs.clear();
                candidateSpecs.addAll(pathSpecs.values());

                // 判空
                if (!inStockCombos.isEmpty()) {
                    for (Map.Entry<ImmutableSet<String>, SkuBean> entry : inStockCombos.entrySet()) {
                        ImmutableSet<String> stockIds = entry.getKey();
                        if (stockIds.isEmpty()) {
                            continue;
                        }
                        // Exact set equality through the Set contract, so a path matches only a
                        // combo with the same ids and no extras.
                        if (candidateSpecs.equals(stockIds)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 规格默认选择
     *
     * @param tree            商品规格分组列表
     * @param allCombinations 所有规格组合列表
     * @param hasDefaultState 是否已按有库存的组合设置了选择
     */
    public final void selectDefault(List<GoodsTreeBean> tree,
                                    List<SkuBean> allCombinations, boolean hasDefaultState) {
        // 找到有库存的组合
        SkuBean skuItem = findFirstMatch(tree, allCombinations);
        // Without an in-stock path from the tree search, the seeding done in onSkuRemoved is kept
        // when it exists. Otherwise the first SKU is used as a fallback.
        if (skuItem == null) {
            if (hasDefaultState && !selectedSpecs.isEmpty()) {
                return;
            }
            skuItem = allCombinations.get(0);
        }

        // The fallback SKU is applied only if it has stock. A first SKU with no stock leaves the
        // selection as it was.
        if (skuItem != null && skuItem.getStock() > 0) {
            List<String> splitIds = skuItem.getRawAttributes();
            if (splitIds != null) {
                String groupId;
                String specId;
                // Writes each id into its group over any earlier value, so the chosen SKU's ids
                // win over the seeding in onSkuRemoved.
                for (String sizeId : splitIds) {
                    groupId = specToGroup.get(sizeId);
                    if (TextUtils.isEmpty(groupId)) {
                        continue;
                    }
                    specId = sizeId;
                    selectedSpecs.put(groupId, specId);
                }
            }
        }
    }

    /**
     * 获取商品优惠标记
     *
     * @param dataBean 商品
     * @return 优惠标记
     */
    public final String getPromotionLabel(SkuBean dataBean) {
        if (dataBean == null) {
            return "";
        }
        // The coupon flag "1" takes priority over any discount.
        if (TextUtils.equals("1", dataBean.getIsCoupon())) {
            return "券后";
        }
        if (!TextUtils.isEmpty(dataBean.getLightPointDiscount())) {
            try {
                // A discount that parses above zero, such as "0.5", gives "优惠后"; "0" or an
                // unparseable value gives no label.
                if (Double.parseDouble(dataBean.getLightPointDiscount()) > 0.0) {
                    return "优惠后";
                }
            } catch (NumberFormatException e) {
                // 折扣格式不正确时不显示标记
            }
        }
        return "";
    }

    /**
     * 更新规格数据
     *
     * @param specSizeChangeResult 规格参数
     * @param selectNum            已选规格数量
     * @param isCallBack           是否回调
     */
    public final void updateResult(SpecSizeChangeResult specSizeChangeResult,
                                   int selectNum, boolean isCallBack) {
        // Stays false unless every group is selected and selectedSku has coupon flag "1".
        boolean couponCcode = false;
        if (selectedSpecs.isEmpty() || specNames.isEmpty()) {
            selectedStr = "未选择";
            selected = "未选择";
            selectedTip = "请选择商品规格";
        } else {
            Log.v("goodSpec", "initViewForResult3");
            StringBuilder selectedStrBuilder = new StringBuilder();

            boolean isFirst = true;
            LinkedHashMap<String, String> selectedCopied = new LinkedHashMap<>();
            // Reorders the selection by tree group order, since selectedSpecs is a HashMap with no
            // useful order.
            for (Map.Entry<String, String> entry : groupKeyNames.entrySet()) {
                String key = entry.getKey();
                if (selectedSpecs.containsKey(key)) {
                    selectedCopied.put(key, selectedSpecs.get(key));
                }
            }
            // Joins spec names with a full-width comma, so selections of size M and color red in
            // tree order color, size read as red's name, then "，", then "M".
            for (String specId : selectedCopied.values()) {
                String sizeName = specNames.get(specId);
                if (!TextUtils.isEmpty(specId)) {
                    if (isFirst) {
                        selectedStrBuilder.append(sizeName);
                    } else {
                        selectedStrBuilder.append("，").append(sizeName);
                    }
                }
                isFirst = false;
            }

            if (TextUtils.isEmpty(selectedStrBuilder.toString())) { // 如果设置后为空
                selectedStr = "未选择";
                selected = "未选择";
                selectedTip = "请选择商品规格";
            } else {
                Log.v("goodSpec", "initViewForResult4");
                selectedStr = selectedStrBuilder.toString();
                // A complete selection prefixes the quantity, for example "数量x2，" followed by the
                // names. It also refreshes price and original-price texts from selectedSku when
                // one is set.
                if (selectNum == treeCount) {
                    selectedTip = selected = "数量x" + selectedCount + "，" + selectedStr;

                    if (selectedSku != null) {
                        couponCcode = TextUtils.equals("1", selectedSku.getIsCoupon());
                        price = selectedSku.getPrice();
                        redPriceStr = getPromotionLabel(selectedSku) + Constants.RMBSIGN + price;

                        grayPrice = selectedSku.getOriginalPrice();
                        if (TextUtils.isEmpty(grayPrice) || TextUtils.equals("0", grayPrice) ||
                                TextUtils.equals("0.00", grayPrice)) {
                            grayPriceStr = "";
                        } else {
                            if (TextUtils.equals(grayPrice, price)) {
                                grayPriceStr = "";
                            } else {
                                grayPriceStr = Constants.RMBSIGN + grayPrice;
                            }
                        }
                    }
                } else {
                    // A partial selection shows the names without a quantity and keeps the
                    // selection prompt as the tip.
                    selectedTip = "请选择商品规格";
                    selected = "" + selectedStr;
                }
            }
        }

        // Copies every public field into the result, including fields this method did not change,
        // so callers always get a full snapshot.
        specSizeChangeResult.setRedPrice(price)
                .setRedPriceStr(redPriceStr)
                .setGrayPrice(grayPrice)
                .setGrayPriceStr(grayPriceStr)
                .setCurrentStockStr(currentStockStr)
                .setCurrentStock(currentStock)
                .setCurrentImg(currentImg)
                .setTreeCount(treeCount)
                .setSelectedStr(selectedStr)
                .setSelected(selected)
                .setSelectedTip(selectedTip)
                .setSubState(subEnabled)
                .setAddState(addEnabled)
                .setLimitNum(limitNum)
                .setTotalStockNum(totalStockNum)
                .setSelectStock(selectStock)
                .setSelectedSkuItem(selectedSku)
                .setTag(tag)
                .setSkuPromotionStr(skuPromotionStr)
                .setSelectedCount(selectedCount)
                .setCurrentStockColor(currentStockColor)
                .setRangePromotionStr(rangePromotion)
                .setNoPromotionStr(noPromotion)
                .setNoPromotionUrl(noPromotionUrl)
                .setCouponBoolean(couponCcode);

        // Only refreshStock passes true. onConfirm and onReset pass false and notify through
        // onSpecSizeChanged themselves.
        if (isCallBack && listener != null) {
            Log.v("goodSpec", "initViewForResult5");
            specSizeChangeResult.setNameHiatus(getUnselectedNames());
            listener.onSpecSizeDataChanged(specSizeChangeResult, specStates, selectedSpecs,
                    ImmutableSet.copyOf(selectedSpecs.values()));
        }
    }

    /**
     * 库存刷新
     */
    public void refreshStock() {
        // Nothing is reported before a load or after clearAll.
        if (skuList.size() == 0) {
            return;
        }
        if (treeCount == 0) {
            return;
        }
        SpecSizeChangeResult specSizeChangeResult = new SpecSizeChangeResult();

        int selectNum = selectedSpecs.size();
        // An immutable copy of the selected ids, used for the containsAll test against each SKU.
        ImmutableSet<String> selectedCopy = ImmutableSet.copyOf(selectedSpecs.values());
        // With no selection, the total stock across all SKUs is shown and the promotion fields are
        // cleared.
        if (selectNum == 0) {
            currentStockStr = "库存" + totalStockNum + "件";
            selected = "未选择";
            tag = "";
            rangePromotion = "";
            noPromotion = "";
            noPromotionUrl = "";

            Log.v("goodSpec", "initViewForResult1");
            updateResult(specSizeChangeResult, selectNum, true);
        } else {
            HashSet<String> sequence = new HashSet<>();
            Log.v("goodSpec", "initViewForResult2");
            boolean anySameKeys = false;
            // Reset before the scan so that partial sums do not build up across calls.
            selectStock = 0;
            for (int i = 0; i < skuList.size(); i++) {
                sequence.clear();
                SkuBean skuItem = skuList.get(i);
                List<String> splitIds = skuItem.getRawAttributes();

                if (!splitIds.isEmpty()) {
                    sequence.addAll(splitIds);
                }

                // A SKU matches when its attributes include every selected id. Partial selections
                // keep scanning to sum stock, and full ones stop at the first match.
                if (sequence.containsAll(selectedCopy)) {
                    if (selectNum < treeCount) {
                        // 部分选择时累加所有匹配组合的库存
                        selectStock += skuItem.getStock();
                        // A partial match clears the chosen SKU and its promotion data, and resets
                        // the quantity so the buttons stay disabled.
                        selectedCount = 1;
                        subEnabled = false;
                        addEnabled = false;
                        selectedSku = null;
                        tag = "";
                        rangePromotion = "";
                        noPromotion = "";
                        noPromotionUrl = "";
                    } else if (selectNum == treeCount) {
                        selectStock = skuItem.getStock();

                        // 将选中的item与前一次选中的item进行对比
                        String preSkuId = "";
                        if (selectedSku != null) {
                            preSkuId = selectedSku.getSkuId();
                        }
                        String currentSkuId = skuItem.getSkuId();
                        Log.v("goodsCheck", "preSpecId=" + preSkuId + ", currentSpecId=" + currentSkuId);

                        // The quantity is reset only when a previous SKU existed and its id
                        // differs. The first full selection keeps the current count.
                        if (!preSkuId.isEmpty() && !TextUtils.equals(preSkuId, currentSkuId)) {
                            // 选中的具体规格变化，设置添加数量重设为1
                            selectedCount = 1;
                        }
                        // 更新当前选中的规格数据
                        selectedSku = skuItem;

                        currentImg = skuItem.getImgUrl();
                        tag = skuItem.getTag();
                        rangePromotion = TextUtils.isEmpty(skuItem.getRangePromotionStr()) ? "" : skuItem.getRangePromotionStr();
                        noPromotion = TextUtils.isEmpty(skuItem.getNoPromotionStr()) ? "" : skuItem.getNoPromotionStr();
                        noPromotionUrl = TextUtils.isEmpty(skuItem.getNoPromotionUrl()) ? "" : skuItem.getNoPromotionUrl();

                        // This ignores limitNum; onReset and onConfirm apply the cap on the next
                        // button press.
                        int stock = skuItem.getStock();
                        addEnabled = selectedCount < stock;
                        subEnabled = selectedCount <= stock && selectedCount > 1;

                        anySameKeys = true;
                        break;
                    }
                }
            }
            // The low-stock warning needs a full-selection match and 1 to 5 items left, for
            // example "库存紧张，剩3件". Partial sums always use the plain text.
            if (anySameKeys && selectStock > 0 && selectStock < 6) {
                currentStockStr = "库存紧张，剩" + selectStock + "件";
                currentStockColor = R.color.color_D87534_EC6B59;
            } else {
                currentStockStr = "库存" + selectStock + "件";
                currentStockColor = R.color.color_txt_A1A8AD;
            }

            updateResult(specSizeChangeResult, selectNum, true);
        }
    }

    /**
     * 获取所有规格组合中第一个匹配的组合
     *
     * @param tree     商品规格分组列表
     * @param skuList  所有规格组合列表
     * @return 第一个匹配的规格组合
     */
    public static SkuBean findFirstMatch(List<GoodsTreeBean> tree, List<SkuBean> skuList) {
        // Starts the depth-first search at group 0 with an empty path.
        return findMatchingSku(tree, skuList, new ArrayList<String>(), 0);
    }

    @Override
    public void onQuantityChanged(int limit) {
        // Used by the next onReset or onConfirm; the current button states are not recomputed
        // here.
        limitNum = limit;
    }
}
