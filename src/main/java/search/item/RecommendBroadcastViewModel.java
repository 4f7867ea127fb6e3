/*
 * A search result row for a broadcast with a title, subtitle, up to three covers and an episode
 * count. fromEntity builds the row from a search result entity: it sets the highlight keyword from
 * the entity's index and fills the cover and text fields. When the view attaches, onViewAttached
 * sets the bottom margin and highlights the title and subtitle in two text views. getClickListener
 * hands the link URL to WebViewHelper, but only while the context is a live Activity.
 */
package search.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import app.databinding.SearchRecommendBroadcastBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;

import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

public class RecommendBroadcastViewModel extends HighlightViewModel<ViewInterface<SearchRecommendBroadcastBinding>> {
    /**
     * The number of cover slots, which is stored in columnCount whenever at least one image
     * exists.
     */
    private static final int columnItemCount = 3;
    public ObservableField<Integer> columnCount = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> cover1 = new ObservableField<>();
    public ObservableField<String> cover2 = new ObservableField<>();
    public ObservableField<String> cover3 = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> episodeText = new ObservableField<>();
    public ObservableField<String> linkUrl = new ObservableField<>();

    public ObservableField<List<String>> covers = new ObservableField<List<String>>();

    public static RecommendBroadcastViewModel fromEntity(SearchResultsEntity newItem) {
        RecommendBroadcastViewModel item = new RecommendBroadcastViewModel();
        item.setKeyword(newItem.getIndex());

        item.linkUrl.set(newItem.getLinkUrl());
        item.title.set(newItem.getTitle());
        item.subtitle.set(newItem.getSubtitle());
        item.covers.set(newItem.getCovers());
        List<String> images = item.covers.get();

        // Fills all three cover slots by repeating the last image available. With two images,
        // cover1 gets the first, and cover2 and cover3 both get the second. With five images, only
        // the first three are used. With no images, the covers and columnCount stay unset.
        if (images != null && !images.isEmpty()) {
            int imgSize = images.size();
            item.columnCount.set(columnItemCount);
            if (imgSize == 1) {
                item.cover1.set(images.get(0));
                item.cover2.set(images.get(0));
                item.cover3.set(images.get(0));
            } else if (imgSize == 2) {
                item.cover1.set(images.get(0));
                item.cover2.set(images.get(1));
                item.cover3.set(images.get(1));
            } else {
                item.cover1.set(images.get(0));
                item.cover2.set(images.get(1));
                item.cover3.set(images.get(2));
            }
        }

        String total = newItem.getTotalSet();
        // A missing total leaves episodeText null. A total of "12" becomes the text 共12集.
        item.episodeText.set(total == null ? null : "共" + total + "集");
        return item;
    }

    @Override
    public void onViewAttached(View view) {
        View root = getView().getBinding().getRoot();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
        // The margin is only reset when it differs, so attaching the same row again does not
        // request another layout.
        if (params != null && params.bottomMargin != DIMEN_DP_15) {
            params.bottomMargin = DIMEN_DP_15;
            root.setLayoutParams(params);
        }
        applyHighlight(getView().getBinding().detailText, title.get());
        // The subtitle is highlighted in titleText and the title in detailText.
        applyHighlight(getView().getBinding().titleText, subtitle.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_recommend_broadcast;
    }

    private void openLink(View v) {
        String url = linkUrl.get();
        // Does nothing for a null or empty link, a context that is not an Activity, or an activity
        // that is finishing or destroyed. Exceptions from opening the URL are printed and go no
        // further.
        if (url != null && !url.equals("")) {
            Context context = getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                WebViewHelper.openNativeUrl((Activity) context, linkUrl.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public View.OnClickListener getClickListener() {
        return this::openLink;
    }

}
