/*
 * Turns one search result into a book row. create copies the result's fields into observables and
 * builds a snippet in which the search keyword is coloured. The id is kept as a plain field and
 * used when the row is clicked, to open the book screen for that id. Thumbnail and background
 * start with a fixed default image URL until set.
 */
package app.viewmodel2;

import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.book.IdleBookActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import app.text.SpanTextBuilder;

import app.common.ResourceUtils;

import app.databinding.IdleBookBinding;

/**
 * 闲置书籍
 */
public class IdleBookViewModel extends BaseViewModel<ViewInterface<IdleBookBinding>> {

    public String id;
    public ObservableField<String> thumbnailUrl = new ObservableField<>("http://scimg.jb51.net/allimg/150502/14-15050219420D35.jpg");
    public ObservableField<String> backgroundUrl = new ObservableField<>("http://scimg.jb51.net/allimg/150502/14-15050219420D35.jpg");;
    public ObservableField<CharSequence> highlightedText = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();//作者名称
    public ObservableField<String> date = new ObservableField<>();//日期
    public ObservableField<String> time = new ObservableField<>();//时间
    /**
     * Kept as raw text; the highlighted snippet is built from these only in create, and calling
     * setKeyword or setKeywordMatchStr later does not rebuild it.
     */
    public String keywordMatchStr;
    public String keyword;

    public static IdleBookViewModel create(SearchResultsEntity entity) {
        IdleBookViewModel viewModel = new IdleBookViewModel();
        // The keyword and match string are both stored and passed straight to
        // buildHighlightedText, so the snippet matches the stored values at creation.
        viewModel.setId(entity.getId())
                .setBackgroundUrl(entity.getTitle())
                .setAuthor(entity.getAuthor())
                .setTime(entity.getTime())
                .setDate(entity.getDate())
                .setThumbnailUrl(entity.getSmallBackgroundImg())
                .setKeyword(entity.getKeyword())
                .setKeywordMatchStr(entity.getKeywordMatchStr())
                .setHighlightedText(buildHighlightedText(entity.getKeyword(), entity.getKeywordMatchStr()));
        return viewModel;
    }

    public static SpanTextBuilder buildHighlightedText(String keyword, String keywordMatchStr) {
        // Returns null when either string is null or empty, which leaves highlightedText without a
        // value.
        if (Strings.isEmpty(keywordMatchStr) || Strings.isEmpty(keyword)) {
            return null;
        }
        SpanTextBuilder textBuilder = new SpanTextBuilder();
        // With no occurrence, the whole match string is kept with no colour.
        if (!keywordMatchStr.contains(keyword)) {
            textBuilder.append(keywordMatchStr);
            return textBuilder;
        }
        // Example: keyword "cat" in "my cat book" gives start 3 and end 3, so before is "my ",
        // "cat" is coloured and after is " book". With several occurrences only the text before
        // the first and after the last is kept, around one coloured keyword.
        int startIndex = keywordMatchStr.indexOf(keyword);
        int endIndex = keywordMatchStr.lastIndexOf(keyword);
        String before = keywordMatchStr.substring(0, startIndex);
        String after = keywordMatchStr.substring(endIndex + keyword.length(), keywordMatchStr.length());
        textBuilder.append(before);
        textBuilder.append(keyword, new ForegroundColorSpan(ResourceUtils.getColor(R.color.cbae07)));
        textBuilder.append(after);
        return textBuilder;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_book;
    }

    /**
     * Static so the click listener can read the id through the outer instance.
     */
    public static String getId(IdleBookViewModel viewModel) {
        return viewModel.id;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public IdleBookViewModel setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl.set(thumbnailUrl);
        return this;
    }

    public IdleBookViewModel setHighlightedText(CharSequence highlightedText) {
        this.highlightedText.set(highlightedText);
        return this;
    }

    public IdleBookViewModel setId(String id) {
        this.id = id;
        return this;
    }

    public IdleBookViewModel setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl.set(backgroundUrl);
        return this;
    }

    public IdleBookViewModel setTime(String time) {
        this.time.set(time);
        return this;
    }

    public IdleBookViewModel setKeywordMatchStr(String keywordMatchStr) {
        this.keywordMatchStr = keywordMatchStr;
        return this;
    }

    public IdleBookViewModel setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public IdleBookViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }
    public IdleBookViewModel setDate(String date) {
        this.date.set(date);
        return this;
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, so a later setId changes which book opens; the
                // clicked view is passed to the launch as well.
                IdleBookActivity.launch(getContext(), new AvailableParams().setId(getId(IdleBookViewModel.this)), v);
            }
        };
    }
}
