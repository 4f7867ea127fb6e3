/*
 * A heading row for the hot-content section of search. Its title starts as a fixed Chinese label,
 * and setTitle can replace it. Attaching the view needs no extra work.
 */
package search.item;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import app.databinding.ItemSearchHotContentTitleBinding;
import app.search.HighlightViewModel;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class HotContentTitleViewModel extends HighlightViewModel<ViewInterface<ItemSearchHotContentTitleBinding>> {
    public ObservableField<String> title = new ObservableField<>("热门节目");

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_hot_content_title;
    }

    /**
     * Replaces the heading text and returns this, so the call can be chained after construction.
     */
    public HotContentTitleViewModel setTitle(String item) {
        title.set(item);
        return this;
    }
}
