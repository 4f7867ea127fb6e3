/*
 * Shows a topic search row: create copies the entity's icon and author, and onViewAttached loads
 * the icon into arrowImage with Glide, circle-cropped, without animation, and with a flat color
 * placeholder while it loads.
 */
package search.item;

import android.view.View;

import androidx.databinding.ObservableField;

import app.databinding.SearchTopicBinding;
import app.search.HighlightViewModel;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchTopicViewModel extends HighlightViewModel<ViewInterface<SearchTopicBinding>> {
    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> tagText = new ObservableField<>();

    public static SearchTopicViewModel create(SearchResultsEntity entity) {
        SearchTopicViewModel item = new SearchTopicViewModel();
        item.icon.set(entity.getIcon());
        item.author.set(entity.getAuthor());
        return item;
    }

    @Override
    public void onViewAttached(View view) {
        // The load repeats on every attach, so a recycled row's image is replaced by this item's
        // icon.
        GlideHelper.displayDrawable(getContext(), getView().getBinding().arrowImage, icon.get(),
                new RequestOptions().dontAnimate().circleCrop().placeholder(R.color.color_bg_EDEDED));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_topic;
    }
}
