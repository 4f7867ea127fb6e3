/*
 * A "see more" row with a title that opens linkUrl when tapped. fromEntity copies the title and
 * link. onViewAttached fixes the bottom margin at 20 dp, where the result rows use 15 dp. openLink
 * opens the URL in the Activity that AppManager reports as current. No highlighting is applied.
 */
package search.item;

import app.databinding.SearchMoreBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchMoreItem extends HighlightViewModel<ViewInterface<SearchMoreBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> linkUrl = new ObservableField<>();

    public static SearchMoreItem fromEntity(SearchResultsEntity entity) {
        SearchMoreItem vm = new SearchMoreItem();
        // Concatenating with "" means a null title is stored as the text "null".
        vm.title.set(entity.getTitle() + "");
        vm.linkUrl.set(entity.getLinkUrl());
        return vm;
    }

    /**
     * Stops on a null or empty URL, or when there is no current Activity or it is destroyed. The
     * tapped view and its context are not consulted.
     */
    private void openLink(View v) {
        String url = linkUrl.get();
        if (url == null || url.equals(""))
            return;
        Activity currentActivity = AppManager.currentActivity();
        if (currentActivity == null || currentActivity.isDestroyed())
            return;
        WebViewHelper.openNativeUrl(currentActivity, url);
    }

    @Override
    public void onViewAttached(View view) {
        //防止因为复用重置了之前的margin值
        View container = getView().getBinding().getRoot();
        // The cast needs the row's root to sit directly in a RecyclerView. setLayoutParams runs
        // only when the margin changes.
        RecyclerView.LayoutParams ps = (RecyclerView.LayoutParams) container.getLayoutParams();
        if (ps != null) {
            if (ps.bottomMargin != DIMEN_DP_20) {
                ps.bottomMargin = DIMEN_DP_20;
                container.setLayoutParams(ps);
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_more;
    }

    public View.OnClickListener getClickListener() {
        return v -> openLink(v);
    }
}
