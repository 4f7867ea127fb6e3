/*
 * Shows one book as a row in the hot-content search list. bind copies the title, subtitle, author
 * and small cover image from the book into observable fields, and uses empty strings when the book
 * is null. When the view attaches, onViewAttached sets the row's bottom margin, loads the cover
 * through Glide and highlights the title. Clicks go through getClickListener to openBook, which
 * opens the book screen.
 */
package search.item;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.databinding.SearchHotContentRowBinding;
import app.search.HighlightViewModel;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

public class HotContentViewModel extends HighlightViewModel<ViewInterface<SearchHotContentRowBinding>> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> author = new ObservableField<>("");
    public ObservableField<String> coverImage = new ObservableField<>("");
    public ObservableField<String> unusedText = new ObservableField<>("");
    public ObservableField<Boolean> isVideo = new ObservableField<>();
    public BookBean book;

    /**
     * Does nothing when no book is bound or its content id is empty. Otherwise it opens the book
     * screen with a fixed source label.
     */
    private void openBook(View view) {
        if (book == null || Strings.isEmpty(book.getContentId())) {
            return;
        }
        ClassBookActivity.startWithSource(getContext(), book.getContentId(), "搜索课程书");
    }

    /**
     * Accepts null, which blanks every text field and sets isVideo to false. isVideo is true only
     * when the media type is exactly "2".
     */
    public HotContentViewModel bind(BookBean item) {
        book = item;
        title.set(book == null ? "" : book.getTitle());
        subtitle.set(book == null ? "" : book.getSubtitle());
        author.set(book == null ? "" : book.getAuthor());
        coverImage.set(book == null ? "" : book.getSmallBgImg());
        isVideo.set(book != null && TextUtils.equals("2", book.getMediaType()));
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        View root = getView().getBinding().getRoot();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
        // Layout params are only replaced when the margin differs, so attaching the same row again
        // does not request another layout.
        if (params != null && params.bottomMargin != DIMEN_DP_18) {
            params.bottomMargin = DIMEN_DP_18;
            root.setLayoutParams(params);
        }
        GlideHelper.displayDrawable(
                getContext(),
                getView().getBinding().coverImage,
                coverImage.get(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED)
        );
        // Highlighting is applied to the detail view, using the bound title as its text.
        applyHighlight(getView().getBinding().detail, title.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_hot_content_row;
    }

    public boolean hasSubtitle() {
        return Strings.isNotEmpty(subtitle.get());
    }

    /**
     * Meant to be bound as the row's click handler. Each click goes to openBook with the clicked
     * view.
     */
    public View.OnClickListener getClickListener() {
        return this::openBook;
    }
}
