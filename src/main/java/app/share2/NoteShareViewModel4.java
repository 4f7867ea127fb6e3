/*
 * Holds the text and background image of a note-share card as observable fields for data binding.
 * The constructor fills them once from a NoteShareParams, and chainable setters can change them
 * afterwards. The author line is built from the author, a middle dot and the book name.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;

import app.databinding.ItemShareNoteaBinding;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

public class NoteShareViewModel4 extends BaseViewModel<ViewInterface<ItemShareNoteaBinding>> {
    public ObservableField<String> backgroundImg = new ObservableField<>("");
    public ObservableField<String> remarkSentence = new ObservableField<>("");
    public ObservableField<String> partTitle = new ObservableField<>("");
    public ObservableField<String> authorLine = new ObservableField<>("");
    /**
     * Zero means unset: getPlaceHolderRes then falls back to the base class value, while
     * getPlaceHolderRes2 always returns this raw field, zero included.
     */
    public int placeHolderRes;
    public NoteShareParams params;

    public NoteShareViewModel4(NoteShareParams params){
        this.params = params;
        backgroundImg.set(params.getBackgroundImg());
        remarkSentence.set(params.getRemarkSentence());
        partTitle.set(params.getPartTitle());
        // String concatenation turns a null part into the text "null", so author "A" with a null
        // book name gives "A · null".
        authorLine.set(params.getAuthor() + " · " + params.getBookName());
    }

    @Override
    public int getPlaceHolderRes() {
        // A setPlaceHolderRes value other than zero overrides the inherited placeholder, for
        // example 5 gives 5, while 0 defers to the base class.
        return placeHolderRes != 0 ? placeHolderRes : super.getPlaceHolderRes();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_share_notea;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public ObservableField<String> getBackgroundImg() {
        return backgroundImg;
    }

    public int getPlaceHolderRes2() {
        return placeHolderRes;
    }

    public ObservableField<String> getRemarkSentence() {
        return remarkSentence;
    }

    public ObservableField<String> getPartTitle() {
        return partTitle;
    }

    public ObservableField<String> getAuthorLine() {
        return authorLine;
    }

    /**
     * Each setter returns this so calls can be chained after construction, and each set on an
     * ObservableField notifies the views bound to it.
     */
    public NoteShareViewModel4 setBackgroundImg(String backgroundImg) {
        this.backgroundImg.set(backgroundImg);
        return this;
    }

    public NoteShareViewModel4 setPlaceHolderRes(int placeHolderRes) {
        this.placeHolderRes = placeHolderRes;
        return this;
    }

    public NoteShareViewModel4 setRemarkSentence(String remarkSentence) {
        this.remarkSentence.set(remarkSentence);
        return this;
    }

    public NoteShareViewModel4 setPartTitle(String partTitle) {
        this.partTitle.set(partTitle);
        return this;
    }

    public NoteShareViewModel4 setAuthorLine(String authorLine) {
        this.authorLine.set(authorLine);
        return this;
    }
}
