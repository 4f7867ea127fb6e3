/*
 * Carries the state produced after a spec or size selection changes: prices, stock count, stock
 * text and colour, the chosen SKU, selection labels, quantity, plus/minus states, promotion texts
 * and a set of names. Most setters return this, so one chain of calls can fill an instance.
 * setCouponBoolean and setNameHiatus return void and need separate statements. Apart from the null
 * handling of nameHiatus and toString, the class holds no logic. Defaults are empty strings, the
 * Chinese placeholder labels, a quantity of 1 and a colour resource id.
 */
package com.elrelor.android.newFramework.model.bean;

import com.elrelor.android.R;

import java.util.HashSet;
import java.util.Set;

public class SpecSizeChangeResult
{
    /**
     * String fields with a "" default return non-null from their getters until a setter stores
     * null.
     */
    private String redPrice = "";
    private String redPriceStr = "";
    private String grayPrice = "";
    private String grayPriceStr = "";
    private String currentStockStr = "";
    /**
     * The numeric stock and its display text are set independently, so nothing keeps currentStock
     * and currentStockStr in step.
     */
    private int currentStock = 0;
    private String currentImg = "";
    private int treeCount = 0;
    private String selectedStr = "未选择";//最终已选
    private String selected = "未选择";//最后一个标题
    private String selectedTip = "请选择商品规格";//最后的文字tip
    private boolean subState;
    private boolean addState;
    private int limitNum = 0;// 限购数量
    private int totalStockNum = 0;//sku总共有多少件库存
    private int selectStock = 0;

    /**
     * Null until setSelectedSkuItem is called.
     */
    private SkuBean selectedSkuItem;

    private String tag = "";
    private String skuPromotionStr = "";//有活动时候活动的文字描述
    /**
     * Starts at 1 rather than 0, so a freshly built result already counts one unit as chosen.
     */
    private int selectedCount = 1;//已选购数量
    /**
     * Holds an Android colour resource id, not an ARGB value, so it must be resolved through the
     * app resources before it is drawn.
     */
    private int currentStockColor = R.color.color_28354A_EAECED;

    /**
     * Unlike the fields above, these three strings have no default and stay null unless set.
     */
    private String rangePromotionStr;
    private String noPromotionStr;
    private String noPromotionUrl;//活动不存在，要显示的文案和地址
    private boolean isCouponBoolean;//是否有优惠券
    /**
     * Stays null until setNameHiatus is called.
     */
    private Set<String> nameHiatus;//点击之后的不可点击文字


    public String getCurrentImg()
    {
        return currentImg;
    }

    public int getCurrentStock()
    {
        return currentStock;
    }

    public int getCurrentStockColor()
    {
        return currentStockColor;
    }

    public String getCurrentStockStr()
    {
        return currentStockStr;
    }

    public String getGrayPrice()
    {
        return grayPrice;
    }

    public String getGrayPriceStr()
    {
        return grayPriceStr;
    }

    public int getLimitNum()
    {
        return limitNum;
    }

    /**
     * When the field is null, each call returns a new empty HashSet that is not stored, so
     * additions to it are not kept. Once a set has been stored, the same instance is returned and
     * changes to it are shared.
     */
    public Set<String> getNameHiatus()
    {
        Set<String> nameHiatus = this.nameHiatus;
        return nameHiatus == null ? new HashSet<>() : nameHiatus;
    }

    public String getNoPromotionStr()
    {
        return noPromotionStr;
    }

    public String getNoPromotionUrl()
    {
        return noPromotionUrl;
    }

    public String getRangePromotionStr()
    {
        return rangePromotionStr;
    }

    public String getRedPrice()
    {
        return redPrice;
    }

    public String getRedPriceStr()
    {
        return redPriceStr;
    }

    public int getSelectStock()
    {
        return selectStock;
    }

    public String getSelected()
    {
        return selected;
    }

    public int getSelectedCount()
    {
        return selectedCount;
    }

    public SkuBean getSelectedSkuItem()
    {
        return selectedSkuItem;
    }

    public String getSelectedStr()
    {
        return selectedStr;
    }

    public String getSelectedTip()
    {
        return selectedTip;
    }

    public String getSkuPromotionStr()
    {
        return skuPromotionStr;
    }

    public String getTag()
    {
        return tag;
    }

    public int getTotalStockNum()
    {
        return totalStockNum;
    }

    public int getTreeCount()
    {
        return treeCount;
    }

    public boolean isAddState()
    {
        return addState;
    }

    public boolean isCouponBoolean()
    {
        return isCouponBoolean;
    }

    public boolean isSubState()
    {
        return subState;
    }

    /**
     * Returning this allows chaining, for example new
     * SpecSizeChangeResult().setRedPrice(p).setCurrentStock(5).setAddState(true).
     */
    public SpecSizeChangeResult setAddState(boolean addState)
    {
        this.addState = addState;
        return this;
    }

    /**
     * Returns void, unlike most setters, so it cannot appear in the middle of a setter chain.
     */
    public void setCouponBoolean(boolean couponBoolean)
    {
        isCouponBoolean = couponBoolean;
    }

    public SpecSizeChangeResult setCurrentImg(String currentImg)
    {
        this.currentImg = currentImg;
        return this;
    }

    public SpecSizeChangeResult setCurrentStock(int currentStock)
    {
        this.currentStock = currentStock;
        return this;
    }

    public SpecSizeChangeResult setCurrentStockColor(int currentStockColor)
    {
        this.currentStockColor = currentStockColor;
        return this;
    }

    public SpecSizeChangeResult setCurrentStockStr(String currentStockStr)
    {
        this.currentStockStr = currentStockStr;
        return this;
    }

    public SpecSizeChangeResult setGrayPrice(String grayPrice)
    {
        this.grayPrice = grayPrice;
        return this;
    }

    public SpecSizeChangeResult setGrayPriceStr(String grayPriceStr)
    {
        this.grayPriceStr = grayPriceStr;
        return this;
    }

    public SpecSizeChangeResult setLimitNum(int limitNum)
    {
        this.limitNum = limitNum;
        return this;
    }

    /**
     * Stores an empty set in place of null, so after any call getNameHiatus returns the stored
     * instance.
     */
    public void setNameHiatus(Set<String> nameHiatus)
    {
        if (nameHiatus == null)
            nameHiatus = new HashSet<>();
        this.nameHiatus = nameHiatus;
    }

    public SpecSizeChangeResult setNoPromotionStr(String noPromotionStr)
    {
        this.noPromotionStr = noPromotionStr;
        return this;
    }

    public SpecSizeChangeResult setNoPromotionUrl(String noPromotionUrl)
    {
        this.noPromotionUrl = noPromotionUrl;
        return this;
    }

    public SpecSizeChangeResult setRangePromotionStr(String rangePromotionStr)
    {
        this.rangePromotionStr = rangePromotionStr;
        return this;
    }

    public SpecSizeChangeResult setRedPrice(String redPrice)
    {
        this.redPrice = redPrice;
        return this;
    }

    public SpecSizeChangeResult setRedPriceStr(String redPriceStr)
    {
        this.redPriceStr = redPriceStr;
        return this;
    }

    public SpecSizeChangeResult setSelectStock(int selectStock)
    {
        this.selectStock = selectStock;
        return this;
    }

    public SpecSizeChangeResult setSelected(String selected)
    {
        this.selected = selected;
        return this;
    }

    /**
     * No range check is made, so 0 or a negative count is stored as given.
     */
    public SpecSizeChangeResult setSelectedCount(int selectedCount)
    {
        this.selectedCount = selectedCount;
        return this;
    }

    public SpecSizeChangeResult setSelectedSkuItem(SkuBean selectedSkuItem)
    {
        this.selectedSkuItem = selectedSkuItem;
        return this;
    }

    public SpecSizeChangeResult setSelectedStr(String selectedStr)
    {
        this.selectedStr = selectedStr;
        return this;
    }

    public SpecSizeChangeResult setSelectedTip(String selectedTip)
    {
        this.selectedTip = selectedTip;
        return this;
    }

    public SpecSizeChangeResult setSkuPromotionStr(String skuPromotionStr)
    {
        this.skuPromotionStr = skuPromotionStr;
        return this;
    }

    public SpecSizeChangeResult setSubState(boolean subState)
    {
        this.subState = subState;
        return this;
    }

    public SpecSizeChangeResult setTag(String tag)
    {
        this.tag = tag;
        return this;
    }

    public SpecSizeChangeResult setTotalStockNum(int totalStockNum)
    {
        this.totalStockNum = totalStockNum;
        return this;
    }

    public SpecSizeChangeResult setTreeCount(int treeCount)
    {
        this.treeCount = treeCount;
        return this;
    }

    /**
     * Prints every field. nameHiatus is read straight from the field, so it shows "null" where
     * getNameHiatus would return an empty set, and selectedSkuItem relies on its own toString.
     */
    @Override
    public String toString()
    {
        return "SpecSizeChangeResult{" +
                "redPrice='" + redPrice + '\'' +
                ", redPriceStr='" + redPriceStr + '\'' +
                ", grayPrice='" + grayPrice + '\'' +
                ", grayPriceStr='" + grayPriceStr + '\'' +
                ", currentStockStr='" + currentStockStr + '\'' +
                ", currentStock=" + currentStock +
                ", currentImg='" + currentImg + '\'' +
                ", treeCount=" + treeCount +
                ", selectedStr='" + selectedStr + '\'' +
                ", selected='" + selected + '\'' +
                ", selectedTip='" + selectedTip + '\'' +
                ", subState=" + subState +
                ", addState=" + addState +
                ", limitNum=" + limitNum +
                ", totalStockNum=" + totalStockNum +
                ", selectStock=" + selectStock +
                ", selectedSkuItem=" + selectedSkuItem +
                ", tag='" + tag + '\'' +
                ", skuPromotionStr='" + skuPromotionStr + '\'' +
                ", selectedCount=" + selectedCount +
                ", currentStockColor=" + currentStockColor +
                ", rangePromotionStr='" + rangePromotionStr + '\'' +
                ", noPromotionStr='" + noPromotionStr + '\'' +
                ", noPromotionUrl='" + noPromotionUrl + '\'' +
                ", nameHiatus=" + nameHiatus +
                '}';
    }
}
