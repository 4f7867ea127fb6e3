/*
 * Shows a search result row with icon, title, share description and link, highlights the keyword
 * in its texts, and opens the link natively on click. create copies the entity's fields and uses
 * the entity's index as the highlight keyword. onViewAttached resets margins so that only a
 * first-head item keeps a top margin, then highlights the title in authorText and the share
 * description in titleText.
 */
package search.item;

import app.util.ClickDebouncer;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemSearchBramevioBinding;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchBramevioViewModel extends HighlightViewModel<ViewInterface<ItemSearchBramevioBinding>> {
    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> shareDesc = new ObservableField<>();
    public ObservableField<String> linkUrl = new ObservableField<>();
    public ObservableField<Boolean> firstHead = new ObservableField<>();

    public static SearchBramevioViewModel create(SearchResultsEntity entity) {
        SearchBramevioViewModel item = new SearchBramevioViewModel();
        item.setKeyword(entity.getIndex());
        item.icon.set(entity.getIcon());
        item.title.set(entity.getTitle());
        item.shareDesc.set(entity.getShareDesc());
        item.linkUrl.set(entity.getLinkUrl());
        item.firstHead.set(entity.isFirstHead());
        return item;
    }

    private void onLinkClick(View view) {
        // Rapid repeat taps are ignored by the debouncer.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (linkUrl == null || TextUtils.isEmpty(linkUrl.get())) {
            return;
        }

        // The binding must be valid before coverImage is read for its context.
        if (!isViewBindingValid()) return;

        Context context = getView().getBinding().coverImage.getContext();
        // openNativeUrl needs an Activity, so a row whose context is any other kind of Context
        // makes the click a no-op.
        if (!(context instanceof Activity)) {
            return;
        }

        WebViewHelper.openNativeUrl((Activity) context, linkUrl.get());
    }

    @Override
    public void onViewAttached(View view) {
        // 设置间距：底部间距固定，首项额外设置顶部间距
        View root = getView().getBinding().getRoot();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        boolean isFirstHead = false;
        // A null flag is treated as false; unboxing it directly would throw.
        if (firstHead == null || (firstHead.get()) == null) {
            isFirstHead = false;
        } else {
            isFirstHead = firstHead.get();
        }
        if (layoutParams != null) {
            // setLayoutParams runs only when something may need to change. A plain row already at
            // 15 dp bottom and 0 top skips it, but a first-head row always enters.
            if (layoutParams.bottomMargin != DIMEN_DP_15 || isFirstHead || layoutParams.topMargin != 0) {

                if (isFirstHead) {
                    if (layoutParams.topMargin != DIMEN_DP_15) {

                        layoutParams.topMargin = DIMEN_DP_15;
                    }
                } else {
                    // A recycled holder that last showed a first-head item gets its top margin
                    // cleared here.
                    layoutParams.topMargin = 0;
                }

                if (layoutParams.bottomMargin != DIMEN_DP_15) {

                    layoutParams.bottomMargin = DIMEN_DP_15;
                }
                root.setLayoutParams(layoutParams);
            }
        }

        applyHighlight(getView().getBinding().authorText, title.get());
        applyHighlight(getView().getBinding().titleText, shareDesc.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_bramevio;
    }

    public View.OnClickListener getClickListener() {
        return this::onLinkClick;
    }
}
