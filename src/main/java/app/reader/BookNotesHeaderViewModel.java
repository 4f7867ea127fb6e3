/*
 * Backs the header of a book's note list. Observable fields hold the title, author, cover, tag,
 * summary, source, note count and count label that the item_reader_book_notes_header layout binds
 * to. fromEntity fills one from a NotesExtendEntity through the chainable setters and turns the
 * divider on. Setters ending in Field swap in another observable instance so the header shares it
 * with its owner, while the plain setters write a value into whichever instance is current. The
 * count is never copied: the constructor keeps the caller's ObservableLong, so changes the caller
 * makes show up here.
 */
package app.reader;

import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableLong;

import com.elrelor.android.R;
import com.elrelor.android.entity.NotesExtendEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import app.databinding.BookNotesHeaderBinding;

import app.list.ThemeViewModel;

/**
 * 电子书笔记列表页头部
 */

public class BookNotesHeaderViewModel extends ThemeViewModel<ViewInterface<BookNotesHeaderBinding>> {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableLong noteCount = new ObservableLong(0L);
    public ObservableField<String> source = new ObservableField<>();//来源
    public ObservableField<String> author = new ObservableField<>();//作者
    public ObservableField<String> summary = new ObservableField<>();
    public ObservableField<String> tag = new ObservableField<>();
    public ObservableField<String> cover = new ObservableField<>();

    public ObservableBoolean dividerVisible = new ObservableBoolean(false);
    public ObservableField<String> countText = new ObservableField<>("");


    /**
     * Stores the caller's ObservableLong itself in place of the default instance. A count the
     * caller later changes, or one changed through setNoteCount, is then seen by both sides.
     */
    public BookNotesHeaderViewModel(ObservableLong count) {
        noteCount = count;
    }

    /**
     * Swaps the cover field instance, so a later setCoverUrl writes into the shared field and is
     * seen by every holder of it.
     */
    public BookNotesHeaderViewModel setCover(ObservableField<String> cover) {
        this.cover = cover;
        return this;
    }

    /**
     * entity must be non-null, since its toString is called for the log line before any getter.
     * Cover comes from the small background image, while summary, tag and source are left unset.
     */
    public static BookNotesHeaderViewModel fromEntity(ObservableLong count, NotesExtendEntity entity) {
        Log.d("checkaaaaaa3.5",entity.toString());
        return new BookNotesHeaderViewModel(count)
                .setCoverUrl(entity.getSmallBackgroundImg())
                .setAuthor(entity.getAuthor())
                .setTitle(entity.getTitle())
                .setDividerVisible(true);
    }

    public BookNotesHeaderViewModel setCoverUrl(String cover) {
        this.cover.set(cover);
        return this;
    }

    /**
     * Call the Field variants before the matching plain setters: a value set first goes into the
     * old instance, which this call then drops.
     */
    public BookNotesHeaderViewModel setTagField(ObservableField<String> tag) {
        this.tag = tag;
        return this;
    }

    public BookNotesHeaderViewModel setTag(String tag) {
        this.tag.set(tag);
        return this;
    }

    public BookNotesHeaderViewModel setAuthorField(ObservableField<String> author) {
        this.author = author;
        return this;
    }

    public BookNotesHeaderViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    public BookNotesHeaderViewModel setSummaryField(ObservableField<String> summary) {
        this.summary = summary;
        return this;
    }

    public BookNotesHeaderViewModel setSummary(String summary) {
        this.summary.set(summary);
        return this;
    }

    public BookNotesHeaderViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    /**
     * Writes into the count shared with the constructor's caller, so the caller sees the new value
     * too.
     */
    public BookNotesHeaderViewModel setNoteCount(long count) {
        this.noteCount.set(count);
        return this;
    }

    public BookNotesHeaderViewModel setSourceField(ObservableField<String> source) {
        this.source = source;
        return this;
    }

    public BookNotesHeaderViewModel setSource(String source) {
        this.source.set(source);
        return this;
    }

    public BookNotesHeaderViewModel setCountText(String text) {
        this.countText.set(text);
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // Fills the default label only while the text is empty, so a label set through
        // setCountText before the view attaches is kept.
        if (Strings.isEmpty(countText.get()))
            countText.set(getStrings(R.string.menu_notes_count));
    }

    @Override
    public boolean isRefreshEnabled() {
        return super.isRefreshEnabled();
    }


    public BookNotesHeaderViewModel setDividerVisible(boolean visible) {
        dividerVisible.set(visible);
        return this;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_book_notes_header;
    }

    @Override
    public ObservableFloat getLightAlpha() {
        return super.getLightAlpha();
    }

    @Override
    public ObservableFloat getDarkAlpha() {
        return super.getDarkAlpha();
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
