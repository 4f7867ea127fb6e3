/*
 * Holds the title of a search hint row, copied from the entity by create; the row uses the
 * item_search_recommend_hint layout and does nothing extra when its view is attached.
 */
package search.item;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.SearchRecommendHintBinding;
import app.search.HighlightViewModel;

public class SearchRecommendHintModel extends HighlightViewModel<ViewInterface<SearchRecommendHintBinding>> {

    /**
     * Set once in create.
     */
    public ObservableField<String> title = new ObservableField<>();


    /**
     * create {@link SearchRecommendHintModel}
     *
     * @param entity {@link SearchResultsEntity}
     * @return {@link SearchRecommendHintModel}
     */
    public static SearchRecommendHintModel create(SearchResultsEntity entity) {
        SearchRecommendHintModel vm = new SearchRecommendHintModel();
        vm.title.set(entity.getTitle());
        return vm;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_recommend_hint;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
