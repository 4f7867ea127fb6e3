/*
 * Builds a topic search row from a result entity. fromEntity sets the highlight keyword from the
 * entity's index and copies the title, page URL, presell flag, description, icon and creation
 * time. onViewAttached sets the bottom margin and highlights the title and summary. A tap either
 * shows a toast for presell items or opens pageUrl from the hosting activity.
 */
package search.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import app.databinding.SearchZhuanTiBinding;

import app.router.WebViewHelper;

import app.search.HighlightViewModel;

public class SearchTopicItem extends HighlightViewModel<ViewInterface<SearchZhuanTiBinding>> {

    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> shareDesc = new ObservableField<>();
    public ObservableField<String> createdAt = new ObservableField<>();
    public ObservableField<String> pageUrl = new ObservableField<>();
    public ObservableField<String> isPresell = new ObservableField<>();

    public static SearchTopicItem fromEntity(SearchResultsEntity entity) {
        SearchTopicItem item = new SearchTopicItem();
        item.setKeyword(entity.getIndex());
        item.title.set(entity.getTitle());
        item.pageUrl.set(entity.getPageUrl());
        item.isPresell.set(entity.getIsPresell());
        item.shareDesc.set(entity.getShareDesc());
        item.icon.set(entity.getIcon());
        item.createdAt.set(entity.getCreatedAt());
        return item;
    }

    private void onItemClicked(View view) {
        // A presell flag of "1" shows a toast and returns, so the page is never opened for such
        // items.
        if (Strings.isEquals("1", isPresell.get())) {
            ToastHelper.showMessage(getContext(), "内容即将上线");
            return;
        }
        // Unlike the book row, this uses getContext(), which must be an Activity that is not
        // destroyed. Otherwise the click is dropped without a message.
        Context context = getContext();
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) return;

        // Any exception from WebViewHelper is printed and swallowed, so it does not escape the
        // click handler.
        try {
            WebViewHelper.openNativeUrl(activity, pageUrl.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAttached(View view) {
        View itemView = getView().getBinding().getRoot();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Written back only when the margin differs from DIMEN_DP_20, which avoids an extra layout
        // request on each rebind.
        if (layoutParams != null && layoutParams.bottomMargin != DIMEN_DP_20) {
            layoutParams.bottomMargin = DIMEN_DP_20;
            itemView.setLayoutParams(layoutParams);
        }

        applyHighlight(getView().getBinding().titleText, title.get());
        applyHighlight(getView().getBinding().summaryText, shareDesc.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_zhuan_ti;
    }

    public View.OnClickListener getClickListener() {
        return this::onItemClicked;
    }
}
