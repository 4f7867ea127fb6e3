/*
 * Backs one chapter heading row in a note list, holding the catalog number, title, indent and id;
 * fromNotesEntity copies the number, title and id from a NotesEntity.
 */
package app.reader;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.NotesEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ReaderNoteChapterBinding;

import app.list.ThemeViewModel;

/**
 * 笔记列表-章title
 */

public class NoteChapterViewModel extends ThemeViewModel<ViewInterface<ReaderNoteChapterBinding>> {

    /**
     * Both texts start with placeholder content that is shown until the setters replace it.
     */
    public ObservableField<String> catalogNumber = new ObservableField<>("01");
    public ObservableField<String> catalogTitle = new ObservableField<>("窥视世界的局部角度");
    /**
     * fromNotesEntity never sets the indent, so rows it builds keep 0 unless setIndent is called.
     */
    public ObservableInt indent = new ObservableInt(0);
    /**
     * A plain field, not an observable, so changing it does not update the bound view.
     */
    public String catalogId;


    public NoteChapterViewModel() {
        // Refresh is off for every instance from construction.
        setRefreshEnabled(false);
    }

    @Override
    public boolean isRefreshEnabled() {
        return super.isRefreshEnabled();
    }

    public String getCatalogId() {
        return catalogId;
    }

    public NoteChapterViewModel setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public NoteChapterViewModel setIndent(int indent) {
        this.indent.set(indent);
        return this;
    }

    public NoteChapterViewModel setCatalogNumber(String catalogNumber) {
        this.catalogNumber.set(catalogNumber);
        return this;
    }

    public NoteChapterViewModel setCatalogTitle(String catalogTitle) {
        this.catalogTitle.set(catalogTitle);
        return this;
    }

    public static NoteChapterViewModel fromNotesEntity(NotesEntity entity) {
        NoteChapterViewModel chapter = new NoteChapterViewModel();

        return chapter
                .setCatalogId(entity.getCatalogId())
                .setCatalogNumber(entity.getCatalogNumber())
                .setCatalogTitle(entity.getCatalogTitle());
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_note_chapter;
    }
}
