/*
 * Builds a single-item search result with a title, a description, an author and content-name line
 * and media badges, and opens the reader for it on tap. fromEntity stores the item type both on
 * the instance and in the static type field, sets the highlight keyword from the entity index, and
 * derives the media flags from the English media type. onViewAttached fixes the bottom margin and
 * highlights title and shareDesc. openReader shows a presale toast, stops for login, or starts
 * ReaderActivity with itemId and the keyword.
 */
package search.item;

import app.common.CourseHelper;
import app.databinding.SearchDanJiBinding;
import app.search.HighlightViewModel;
import app.user.UserSession;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

public class SearchDanJiItem extends HighlightViewModel<ViewInterface<SearchDanJiBinding>> {

    public ObservableField<String> icon = new ObservableField<>();
    /**
     * This field is shared by all instances and overwritten by every fromEntity call, so it holds
     * the type of the most recently built item rather than of any one row. openReader uses the
     * per-instance itemType instead.
     */
    public static String type;
    private String itemType;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> shareDesc = new ObservableField<>();
    public ObservableField<String> authorAndContent = new ObservableField<>();
    public ObservableField<Boolean> isVideo = new ObservableField<>();
    public ObservableField<Boolean> mediaLabel = new ObservableField<>();
    public ObservableField<Boolean> mediaIcon = new ObservableField<>();
    public String itemId;
    public ObservableField<String> presell = new ObservableField<>();

    public static SearchDanJiItem fromEntity(SearchResultsEntity entity) {
        SearchDanJiItem vm = new SearchDanJiItem();
        type = entity.getType();
        vm.itemType = entity.getType();
        vm.setKeyword(entity.getIndex());
        vm.itemId = entity.getId();
        vm.title.set(entity.getTitle());
        vm.presell.set(entity.getIsPresell());
        vm.shareDesc.set(entity.getShareDesc());
        vm.icon.set(entity.getIcon());
        // Author and content name are joined with three spaces, so "A" and "B" give "A   B".
        vm.authorAndContent.set(entity.getAuthor() + "   " + entity.getContentName());
        // mediaLabel and mediaIcon come from CourseHelper, while isVideo is a separate exact,
        // case-sensitive match on "video".
        vm.mediaLabel.set(CourseHelper.isVideoType(entity.getMediaTypeEn()));
        vm.mediaIcon.set(CourseHelper.isAudioType(entity.getMediaTypeEn()));
        if (TextUtils.equals("video", entity.getMediaTypeEn())) {
            vm.isVideo.set(true);
        } else {
            vm.isVideo.set(false);
        }
        return vm;
    }

    private void openReader(View v) {
        // Presale items (presell "1") only show a toast and never open the reader.
        if (Strings.isEquals("1",presell.get())) {
            ToastHelper.showMessage(getContext(), "内容即将上线");
        } else {
            // showLoginIfNeeded is the left operand, so it runs on every non-presale tap before
            // the type is checked. When it returns true, only items whose type is exactly "free"
            // still go on to the reader.
            if (UserSession.getInstance().showLoginIfNeeded() && !TextUtils.equals("free",itemType))
                return;
            // Passes the current keyword along to the reader.
            ReaderActivity.startReaderWithSearchKey(getContext(), null, itemId, null, false, keyword);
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
        // The subtitle view shows shareDesc, not a separate subtitle field.
        applyHighlight(getView().getBinding().title, title.get());
        applyHighlight(getView().getBinding().subtitle, shareDesc.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_dan_ji;
    }

    public View.OnClickListener getClickListener() {
        return v -> openReader(v);
    }
}
