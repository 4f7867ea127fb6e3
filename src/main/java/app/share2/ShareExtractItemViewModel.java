/*
 * Item view model for a share card that shows a background image, a part title and a combined
 * author-and-book line, all taken from NoteShareParams. The chained setters overwrite the bound
 * fields after construction. An optional placeholder resource overrides the default placeholder
 * used while the image loads.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;

import app.databinding.ShareExtractaBinding;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

public class ShareExtractItemViewModel extends BaseViewModel<ViewInterface<ShareExtractaBinding>> {
  /**
   * Zero means no custom placeholder. Android resource ids are never zero, so any set id is
   * nonzero.
   */
  public int placeholderRes;
  public ObservableField<String> backgroundImg = new ObservableField<>("");
  public ObservableField<String> partTitle = new ObservableField<>("");
  public ObservableField<String> authorAndBook = new ObservableField<>("");
  public NoteShareParams params;

  public ShareExtractItemViewModel(NoteShareParams params) {
    this.params = params;
    backgroundImg.set(params.getBackgroundImg());
    partTitle.set(params.getPartTitle());
    // Plain string concatenation joins author and book with a middle dot. For example, author "A"
    // and book "B" give "A · B", and a null author becomes the text "null".
    authorAndBook.set(params.getAuthor() + " \u00b7 " + params.getBookName());
  }

  // a custom placeholder, when set, wins over the default one
  @Override
  public int getPlaceHolderRes() {
    int placeholderRes = this.placeholderRes;
    if (placeholderRes != 0) {
      return placeholderRes;
    }
    return super.getPlaceHolderRes();
  }

  public ObservableField<String> getBackgroundImg() {
    return backgroundImg;
  }

  /**
   * Returns the raw field, so 0 when unset, unlike getPlaceHolderRes, which falls back to the
   * default.
   */
  public int getCustomPlaceholder() {
    return placeholderRes;
  }

  public ObservableField<String> getPartTitle() {
    return partTitle;
  }

  public ObservableField<String> getAuthorAndBook() {
    return authorAndBook;
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_share_extracta;
  }

  public ShareExtractItemViewModel setBackgroundImg(String backgroundImg) {
    this.backgroundImg.set(backgroundImg);
    return this;
  }

  public ShareExtractItemViewModel setPlaceholderRes(int placeholderRes) {
    this.placeholderRes = placeholderRes;
    return this;
  }

  public ShareExtractItemViewModel setPartTitle(String partTitle) {
    this.partTitle.set(partTitle);
    return this;
  }

  /**
   * Replaces the line built in the constructor; bound views update through the observable field.
   */
  public ShareExtractItemViewModel setAuthorAndBook(String authorAndBook) {
    this.authorAndBook.set(authorAndBook);
    return this;
  }

  @Override
  public void onViewAttached(View view) {}
}
