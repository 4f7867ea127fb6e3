/*
 * An empty-result message row whose height the entity can fix. fromEntity stores the title and the
 * extra-bottom height. onViewAttached then sizes the row and sets the message margins from that
 * height. The row has no click handling or highlighting.
 */
package search.item;

import app.databinding.SearchNoneContentBinding;
import app.search.HighlightViewModel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchNoneContentItem extends HighlightViewModel<ViewInterface<SearchNoneContentBinding>> {
    public ObservableField<String> title = new ObservableField<>();

    /**
     * Used directly as a pixel height; zero or a negative value means the row wraps its content.
     */
    public int extraBottomHeight;

    public static SearchNoneContentItem fromEntity(SearchResultsEntity entity) {
        SearchNoneContentItem vm = new SearchNoneContentItem();
        vm.title.set(entity.getTitle());
        vm.extraBottomHeight = entity.getExtraBottom();
        return vm;
    }

    @Override
    public void onViewAttached(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // A positive height such as 300 makes the row exactly 300 px tall and gives the
            // message no vertical margins. Otherwise the row wraps its content and the message
            // gets 20 dp above and 25 dp below. Both branches assign every value, so a reused view
            // never keeps the other mode's settings.
            layoutParams.height = extraBottomHeight > 0 ? extraBottomHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
        }
        // The cast needs the message's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) getView().getBinding().message.getLayoutParams();
        if (extraBottomHeight > 0) {
            containerLayoutParams.topMargin = 0;
            containerLayoutParams.bottomMargin = 0;
        } else {
            containerLayoutParams.topMargin = DIMEN_DP_20;
            containerLayoutParams.bottomMargin = DIMEN_DP_25;
        }

        getView().getBinding().message.setLayoutParams(containerLayoutParams);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_none_content;
    }
}
