/*
 * Turns one search result entity into an author row and fills that row's views each time it
 * attaches. fromEntity copies the id, icon, title, share description and subtitle into fields.
 * onViewAttached reads those fields back to set the bottom margin, load a circular avatar,
 * highlight the texts and show or hide the optional parts, so fromEntity has to run before the
 * view binds. A debounced click opens the speaker detail screen for the stored authorId.
 */
package search.item;

import app.util.ClickDebouncer;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemSearchAuthorBinding;

import app.search.HighlightViewModel;

public class SearchAuthorItem extends HighlightViewModel<ViewInterface<ItemSearchAuthorBinding>> {

    public String authorId;
    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> shareDesc = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();

    public static SearchAuthorItem fromEntity(SearchResultsEntity entity) {
        SearchAuthorItem item = new SearchAuthorItem();
        item.authorId = entity.getId();
        item.icon.set(entity.getIcon());
        item.title.set(entity.getTitle());
        item.shareDesc.set(entity.getShareDesc());
        item.subtitle.set(entity.getSubtitle());
        return item;
    }

    /**
     * Returns early when ClickDebouncer reports a fast repeat click, so rapid taps do not start
     * the detail screen again.
     */
    private void onItemClicked(View view) {
        if (ClickDebouncer.isFastClick()) return;
        SpeakerDetailActivity.start(getContext(), authorId);
    }

    @Override
    public void onViewAttached(View view) {
        // Rows are recycled, so the margin is reapplied on every attach. The cast only works when
        // the root's parent is a RecyclerView, and the null check skips roots that have no params
        // yet.
        View itemView = getView().getBinding().getRoot();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.bottomMargin != DIMEN_DP_18) {
                layoutParams.bottomMargin = DIMEN_DP_18;
            }
            itemView.setLayoutParams(layoutParams);
        }

        // The avatar is circle-cropped with animation turned off, and the solid background color
        // shows while the image loads.
        GlideHelper.displayDrawable(
                getContext(),
                getView().getBinding().avatar,
                icon.get(),
                new RequestOptions()
                        .dontAnimate()
                        .circleCrop()
                        .placeholder(R.color.color_bg_EDEDED)
        );

        applyHighlight(getView().getBinding().nameText, title.get());

        // A null or empty description clears infoText and sets it to GONE, so a recycled row never
        // keeps the previous author's text.
        if (this.shareDesc != null && !TextUtils.isEmpty(this.shareDesc.get())) {
            applyHighlight(getView().getBinding().infoText, this.shareDesc.get());
            getView().getBinding().infoText.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().infoText.setText("");
            getView().getBinding().infoText.setVisibility(View.GONE);
        }

        applyHighlight(getView().getBinding().tagText, subtitle.get());

        // The null test comes before equals, so a missing subtitle takes the hidden branch instead
        // of throwing, and the whole container holding tagText is collapsed.
        if (subtitle.get() == null || subtitle.get().equals("")) {
            getView().getBinding().container.setVisibility(View.GONE);
        } else {
            applyHighlight(getView().getBinding().tagText, subtitle.get());
            getView().getBinding().container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_author;
    }

    /**
     * Each call returns a new listener that routes taps to onItemClicked.
     */
    public View.OnClickListener getClickListener() {
        return this::onItemClicked;
    }
}
