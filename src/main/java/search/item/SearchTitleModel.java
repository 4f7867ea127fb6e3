/*
 * Header row for one section of mixed search results: create copies the title and two display
 * flags from the entity, and onViewAttached gives the container the shared bottom margin.
 */
package search.item;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemSearchTitleBinding;
import app.search.HighlightViewModel;

/**
 * 图文混搜搜索页面Title item
 */
public class SearchTitleModel extends HighlightViewModel<ViewInterface<ItemSearchTitleBinding>> {
    /**
     * 标题1
     */
    public ObservableField<String> title = new ObservableField<>();
    /**
     * 副标题2
     */
    public ObservableField<String> subtitle = new ObservableField<>();
    /**
     * 标签
     */
    public ObservableField<String> caption = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    /**
     * Filled from the entity in create, as is isFirstHead; create does not set description.
     */
    public ObservableField<Boolean> notShowLine = new ObservableField<>();

    public ObservableField<Boolean> isFirstHead = new ObservableField<>();


    /**
     * create {@link SearchTitleModel}
     *
     * @param entity {@link SearchResultsEntity}
     * @return {@link SearchTitleModel}
     */
    public static SearchTitleModel create(SearchResultsEntity entity) {
        SearchTitleModel vm = new SearchTitleModel();
        // The entity title is the section's name, which the row shows as its title.
        vm.title.set(entity.getTitle());
        vm.notShowLine.set(entity.isNotShowLine());
        vm.isFirstHead.set(entity.isFirstHead());
        return vm;
    }

    @Override
    public void onViewAttached(View view) {
        boolean isFirst = isFirstHead != null && isFirstHead.get() != null && isFirstHead.get();
        // The cast expects the container to sit in a RecyclerView. The margin is written only when
        // it differs from ITEM_BOTTOM_MARGIN, which avoids a layout request on every attach.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getView().getBinding().container
                .getLayoutParams();
        if (layoutParams.bottomMargin != ITEM_BOTTOM_MARGIN) {
            layoutParams.bottomMargin = ITEM_BOTTOM_MARGIN;
            getView().getBinding().container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_title;
    }
}
