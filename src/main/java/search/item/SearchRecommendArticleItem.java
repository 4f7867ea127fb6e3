/*
 * Builds a recommended-article search row with an icon, a title, a subtitle, an author and content
 * line and media badges, and opens its link on tap. fromEntity sets the keyword from the entity
 * index and fills in fallbacks for a missing subtitle or author text. onViewAttached fixes the
 * bottom margin and highlights title and subtitle with that keyword. openLink opens linkUrl in the
 * Activity from getContext().
 */
package search.item;

import app.common.CourseHelper;
import app.databinding.ItemSearchRecommendArticleBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchRecommendArticleItem extends HighlightViewModel<ViewInterface<ItemSearchRecommendArticleBinding>> {
    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> authorAndContent = new ObservableField<>();
    public ObservableField<Boolean> mediaLabel = new ObservableField<>();
    public ObservableField<Boolean> isVideo = new ObservableField<>();
    public ObservableField<Boolean> mediaIcon = new ObservableField<>();
    public ObservableField<String> linkUrl = new ObservableField<>();

    public static SearchRecommendArticleItem fromEntity(SearchResultsEntity entity) {
        SearchRecommendArticleItem vm = new SearchRecommendArticleItem();
        vm.setKeyword(entity.getIndex());
        vm.title.set(entity.getTitle());
        // A null or empty subtitle falls back to the share description, which may itself be empty.
        vm.subtitle.set(TextUtils.isEmpty(entity.getSubtitle()) ? entity.getShareDesc() : entity.getSubtitle());
        vm.icon.set(entity.getIcon());
        vm.linkUrl.set(entity.getLinkUrl());
        String author = entity.getAuthor();
        String contentName = entity.getContentName();
        // The line never shows a stray separator. Author "A" with no content gives "A"; no author
        // gives just the content name, which may be null; both present give "A   B" with three
        // spaces.
        if (TextUtils.isEmpty(author)) {
            vm.authorAndContent.set(contentName);
        } else if (TextUtils.isEmpty(contentName)) {
            vm.authorAndContent.set(author);
        } else {
            vm.authorAndContent.set(author + "   " + contentName);
        }
        vm.mediaLabel.set(CourseHelper.isVideoType(entity.getMediaTypeEn()));
        vm.mediaIcon.set(CourseHelper.isAudioType(entity.getMediaTypeEn()));
        // isVideo is an exact, case-sensitive match on "video", separate from the CourseHelper
        // checks behind the two badge flags.
        if (TextUtils.equals("video", entity.getMediaTypeEn())) {
            vm.isVideo.set(true);
        } else {
            vm.isVideo.set(false);
        }
        return vm;
    }


    private void openLink(View v) {
        String link = linkUrl.get();
        // Only an empty link or a non-Activity context stops the call. Otherwise the link is
        // opened straight away.
        if (!TextUtils.isEmpty(link) && getContext() instanceof Activity) {
            WebViewHelper.openNativeUrl((Activity) getContext(), link);
        }
    }

    @Override
    public void onViewAttached(View view) {
        //防止因为复用重置了之前的margin值
        View container = getView().getBinding().getRoot();
        RecyclerView.LayoutParams ps = (RecyclerView.LayoutParams) container.getLayoutParams();
        if (ps != null) {
            if (ps.bottomMargin != DIMEN_DP_15) {
                ps.bottomMargin = DIMEN_DP_15;
                container.setLayoutParams(ps);
            }
        }
        // title is highlighted into the view with id author and subtitle into the view with id
        // title, so the layout must keep those ids.
        applyHighlight(getView().getBinding().author, title.get());
        applyHighlight(getView().getBinding().title, subtitle.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_recommend_article;
    }

    public View.OnClickListener getClickListener() {
        return v -> openLink(v);
    }

}
