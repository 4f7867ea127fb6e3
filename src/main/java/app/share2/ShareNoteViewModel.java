/*
 * Supplies the texts of a note share card and picks its colours and background from the nightMode
 * flag. The constructor fills the remark, a quote line built from the part title and a source line
 * of author and book name. The colour and background getters recompute their value from nightMode
 * on every call and store it in their observable field. Changing nightMode alone does not update
 * those fields until the getters run again. Setters other than setRemarkSentence return this for
 * chaining.
 */
package app.share2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ShareNoteBcBinding;

public class ShareNoteViewModel extends BaseViewModel<ViewInterface<ShareNoteBcBinding>> {
  public ObservableField<String> remarkSentence = new ObservableField<>("");
  public ObservableField<String> quoteText = new ObservableField<>("");
  public ObservableField<String> sourceText = new ObservableField<>("");
  /**
   * Starts as true, so the true branches of the colour getters apply until setNightMode(false) is
   * called.
   */
  public ObservableField<Boolean> nightMode = new ObservableField<>(true);
  /**
   * A value of 0 means unset, and getPlaceHolderRes then falls back to the superclass.
   */
  public int placeholderRes;
  public ObservableField<Drawable> background = new ObservableField<>();
  public ObservableInt titleColor = new ObservableInt();
  public ObservableInt subtitleColor = new ObservableInt();
  public ObservableInt bottomColor = new ObservableInt();


  /**
   * noteShareParams must be non-null. A null part title, author or book name becomes the text
   * "null" through string concatenation. For example, author A and book B give "A · B".
   */
  public ShareNoteViewModel(NoteShareParams noteShareParams) {
    remarkSentence.set(noteShareParams.getRemarkSentence());
    quoteText.set("引自  "+noteShareParams.getPartTitle());
    sourceText.set(noteShareParams.getAuthor()+" · " +noteShareParams.getBookName());
  }

  public ObservableInt getBottomColor() {
    // Boolean.TRUE.equals treats a null flag as false. True selects #505D66 and false selects
    // #8B8F91, the same pair as the title and subtitle colours.
    String bottomColorValue = Boolean.TRUE.equals(nightMode.get()) ? "#505D66" : "#8B8F91";
    bottomColor.set(Color.parseColor(bottomColorValue));
    return bottomColor;
  }

  @Override
  public int getPlaceHolderRes() {
    if (placeholderRes != 0)
      return placeholderRes;
    return super.getPlaceHolderRes();
  }

  public ObservableField<Drawable> getBackground() {
    // A true flag selects the shape_note_share_squ_bg drawable, and false selects the _night
    // variant.
    if (Boolean.TRUE.equals(nightMode.get())) {
      background.set(getDrawables(R.drawable.shape_note_share_squ_bg));
    } else {
      background.set(getDrawables(R.drawable.shape_note_share_squ_bg_night));
    }

    return background;
  }

  public ObservableInt getTitleColor() {
    String titleColorValue = Boolean.TRUE.equals(nightMode.get()) ? "#505D66" : "#8B8F91";
    titleColor.set(Color.parseColor(titleColorValue));
    return titleColor;
  }

  public ObservableInt getSubtitleColor() {
    String subtitleColorValue = Boolean.TRUE.equals(nightMode.get()) ? "#505D66" : "#8B8F91";
    subtitleColor.set(Color.parseColor(subtitleColorValue));
    return subtitleColor;
  }

  public Drawable getBackgroundDrawable() {
    // A new ColorDrawable is built on each call and is not stored in an observable field. True
    // gives #F9F9F9 and false gives #313131.
    String backgroundColors = Boolean.TRUE.equals(nightMode.get()) ? "#F9F9F9" : "#313131";
    int backgroundColor = Color.parseColor(backgroundColors);
    return new ColorDrawable(backgroundColor);
  }


  public Drawable getWhiteBackground() {
    // A colour resource is passed to getDrawables here rather than a drawable resource.
    return getDrawables(R.color.color_bg_FFFFFF);
  }

  @Override
  public void onViewAttached(View view) {

  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_share_notebc;
  }

  public ObservableField<String> getRemarkSentence() {
    return remarkSentence;
  }


  public ObservableField<String> getQuoteText() {
    return quoteText;
  }

  public ObservableField<String> getSourceText() {
    return sourceText;
  }

  public ShareNoteViewModel setPlaceholderRes(int placeholderRes) {
    this.placeholderRes = placeholderRes;
    return this;
  }

  public ShareNoteViewModel setNightMode(boolean nightMode) {
    this.nightMode.set(nightMode);
    return this;
  }

  /**
   * This returns void, unlike the other text setters, so it cannot be chained.
   */
  public void setRemarkSentence(String remarkSentence) {
    this.remarkSentence.set(remarkSentence);
  }

  public ShareNoteViewModel setQuoteText(String quoteText) {
    this.quoteText.set(quoteText);
    return this;
  }

  public ShareNoteViewModel setSourceText(String sourceText) {
    this.sourceText.set(sourceText);
    return this;
  }

  /**
   * This returns the raw field, which is 0 when unset, with no fallback to the superclass value.
   */
  public  int getPlaceholderResValue() {
    return placeholderRes;
  }


  public ObservableField<Boolean> getNightModeField() {
    return nightMode;
  }

}
