/*
 * Presents one course note as a list row. fromEntity copies the note's sentence, text, id and
 * catalog number from a ClassCatalogNoteEntity. showNoteDetail opens a read-only NoteDetailDialog
 * that shows the author, for notes that have an id.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.view.dialog.NoteDetailDialog;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import app.common.CourseHelper;

import app.databinding.ItemMultiNoteBinding;
import app.list.ThemeViewModel;

public class NoteItemViewModel extends ThemeViewModel<ViewInterface<ItemMultiNoteBinding>> {
    /**
     * Typed as CharSequence so the value returned by CourseHelper.highlightText is stored without
     * conversion.
     */
    public ObservableField<CharSequence> noteSentence = new ObservableField<>();
    /**
     * Starts with a fixed default text until setNoteText replaces it. fromEntity always replaces
     * it, even with a null remark text.
     */
    public ObservableField<String> noteText = new ObservableField<>("君王在外面，風餐露宿，卻層層派人來慰勞您，這是起了懷疑的念頭。為您打算，您不如把自己子...孫兄弟中能夠作戰的都派到前線軍隊中去，這樣君王一定會更信任您。");
    private String noteId;
    private String catalogNumber;

    public static NoteItemViewModel fromEntity(ClassCatalogNoteEntity entity) {
        return new NoteItemViewModel()
                .setNoteSentence(CourseHelper.highlightText(entity.getRemarkSentence()))
                .setNoteText(entity.getRemarkText())
                .setNoteId(entity.getId())
                .setCatalogNumber(entity.getCatalogNumber());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_multi_note;
    }

    @Override
    public void onViewAttached(View v) {

    }

    public void showNoteDetail() {
        if (Strings.isEmpty(noteId)) {
            return;
        }
        // The dialog is given only the note id, not the text held by this row.
        NoteDetailDialog dialog = new NoteDetailDialog(getContext(), this.noteId);
        dialog.setEditable(false)
                .setShowAuthor(true)
                .show();
    }

    public String getNoteId() {
        return noteId;
    }

    public NoteItemViewModel setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
        return this;
    }

    public NoteItemViewModel setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    public NoteItemViewModel setNoteText(String noteText) {
        this.noteText.set(noteText);
        return this;
    }

    public NoteItemViewModel setNoteSentence(CharSequence noteSentence) {
        this.noteSentence.set(noteSentence);
        return this;
    }
}
