/*
 * A "more authors" row that holds the authors left over from a result and passes them to a
 * callback supplied by the caller when tapped. fromEntity fills the list from the entity's
 * leftover authors. setCallback must be called before the tap, or the tap does nothing. The row
 * binds no fields and does nothing on attach.
 */
package search.item;

import app.databinding.SearchMoreAuthorBinding;
import app.search.HighlightViewModel;

import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchMoreAuthorItem extends HighlightViewModel<ViewInterface<SearchMoreAuthorBinding>> {
    public Action1<List<SearchResultsEntity>> callback;
    public List<SearchResultsEntity> authors = new ArrayList<>();

    /**
     * The hand-off happens once. Afterwards the list is emptied and set to null, so further taps
     * do nothing until setAuthors supplies a new list.
     */
    private void submitAuthors(View view) {
        if (callback != null && authors != null && !authors.isEmpty()) {
            callback.call(authors);
            authors.clear();
            authors = null;
        }
    }

    /**
     * A null or empty argument leaves the current list as it is. Otherwise the new contents
     * replace the old ones, and the list is recreated if an earlier submit set it to null.
     */
    public SearchMoreAuthorItem setAuthors(List<SearchResultsEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            if (authors == null) {
                authors = new ArrayList<>();
            }
            authors.clear();
            authors.addAll(entities);
        }
        return this;
    }

    public static SearchMoreAuthorItem fromEntity(SearchResultsEntity entity) {
        return new SearchMoreAuthorItem().setAuthors(entity.getLeftAuthors());
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_more_author;
    }

    public View.OnClickListener getClickListener() {
        return v -> submitAuthors(v);
    }

    public SearchMoreAuthorItem setCallback(Action1<List<SearchResultsEntity>> callback) {
        this.callback = callback;
        return this;
    }
}
