/*
 * Tracks which search tab is selected and reports tab taps. The select methods only pass a tab
 * name to the callback and leave tabType as it is. The selected state changes only when setTabType
 * is called, which also notifies bindings so the is-methods are read again.
 */
package search.item;

import android.text.TextUtils;
import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;

import app.databinding.ItemSearchTabsBinding;
import app.search.HighlightViewModel;

/**
 * 用于展示搜索页中的tabs控制器
 */
public class SearchTabsModel extends HighlightViewModel<ViewInterface<ItemSearchTabsBinding>> {
    /**
     * Tab key compared by the is-methods. "all" is both the default and the value stored when
     * setTabType gets a null or empty argument.
     */
    public String tabType = "all";
    public Action1<String> callback;

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * Does nothing when no callback has been set.
     */
    public final void dispatchTab(String tab) {
        if (callback != null) {
            callback.call(tab);
        }
    }

    public SearchTabsModel setTabType(String tabType) {
        this.tabType = TextUtils.isEmpty(tabType) ? "all" : tabType;
        notifyChange();
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_tabs;
    }

    public boolean isAll() {
        return TextUtils.equals(tabType, "all");
    }

    public boolean isContent() {
        return TextUtils.equals(tabType, "content");
    }

    public boolean isLibrary() {
        return TextUtils.equals(tabType, "library");
    }

    public boolean isGoods() {
        return TextUtils.equals(tabType, "goods");
    }

    public boolean isBroadcast() {
        return TextUtils.equals(tabType, "broadcast");
    }

    public boolean isArticle() {
        return TextUtils.equals(tabType, "article");
    }

    public void selectAll() {
        dispatchTab("all");
    }

    public void selectContent() {
        dispatchTab("content");
    }

    public void selectLibrary() {
        dispatchTab("library");
    }

    public void selectGoods() {
        dispatchTab("goods");
    }

    public void selectBroadcast() {
        dispatchTab("broadcast");
    }

    public void selectArticle() {
        dispatchTab("article");
    }

    public SearchTabsModel setCallback(Action1<String> callback) {
        this.callback = callback;
        return this;
    }
}
