/*
 * Provides an empty search row: fromEntity ignores its entity and returns a new instance, and
 * attaching the view changes nothing, so the row shows only what its layout declares.
 */
package search.item;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.SearchBlankBinding;

import app.search.HighlightViewModel;

public class SearchBlankItem extends HighlightViewModel<ViewInterface<SearchBlankBinding>> {
        public ObservableField<String> text = new ObservableField<>();

        public int index;

        public static SearchBlankItem fromEntity(SearchResultsEntity entity) {
            return new SearchBlankItem();
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_search_blank;
        }

        /**
         * Nothing here reads text or index.
         */
        @Override
        public void onViewAttached(View view) {

        }
    }
