/*
 * Backs a shareable note-extract card: the constructor fills the quote title, source and author
 * text from NoteShareParams, and the single nightMode flag then picks every color and drawable the
 * getters hand to the layout. Each color getter recomputes its value from nightMode and stores it
 * in its observable field only when it is called, so a bound view sees a new color after nightMode
 * changes only once that getter runs again. As an IndexChangeListener, the model turns nightMode
 * on for index 0 and off for any other index. Setters return this so a caller can chain them after
 * construction.
 */
package app.share2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.card.IndexChangeListener;

import app.databinding.ItemShareExtractBinding;

public class NoteShareViewModel3 extends BaseViewModel<ViewInterface<ItemShareExtractBinding>> implements IndexChangeListener {

    public ObservableField<String> quoteTitle = new ObservableField<>("");
    public ObservableField<String> sourceName = new ObservableField<>("");
    public ObservableField<String> authorName = new ObservableField<>("");
    /**
     * Starts true; every getter tests it with Boolean.TRUE.equals, so a null value is handled like
     * false.
     */
    public ObservableField<Boolean> nightMode = new ObservableField<>(true);

    public ObservableField<Drawable> backgroundDrawable = new ObservableField<>();

    public ObservableInt titleColor = new ObservableInt();
    public ObservableInt subtitleColor = new ObservableInt();
    public ObservableInt accentColor = new ObservableInt();
    public ObservableInt accentColorDark = new ObservableInt();
    /**
     * Mirrors useBookName so the layout can show or hide the book-name line.
     */
    public ObservableBoolean bookNameVisible = new ObservableBoolean();

    public boolean useBookName;
    /**
     * Zero means no override, and getPlaceHolderRes then falls back to the base class value.
     */
    public int placeholderRes;

    public ObservableInt getAccentColorLight() {
        int parseColor = Color.parseColor(Boolean.TRUE.equals(nightMode.get()) ? "#A1A8AD" : "#8B8F91");
        accentColor.set(parseColor);
        return accentColor;
    }

    public ObservableInt getAccentColorDark() {
        int parseColor = Color.parseColor(Boolean.TRUE.equals(nightMode.get()) ? "#28354A" : "#EAECED");
        accentColorDark.set(parseColor);
        return accentColorDark;
    }

    public NoteShareViewModel3(NoteShareParams shareParams) {
        // TextUtils.equals accepts null: an articleType of "1" gives false, while any other value,
        // null included, gives true and makes the card name the book.
        useBookName = !TextUtils.equals("1", shareParams.getArticleType());
        bookNameVisible.set(useBookName);
        // The part title follows a fixed prefix and two spaces, and it is set whatever useBookName
        // is.
        quoteTitle.set("引自" + "  " + shareParams.getPartTitle());
        // Example: articleType "1" shows the part title as the source, while articleType "2" shows
        // the book name.
        sourceName.set(useBookName ? shareParams.getBookName() : shareParams.getPartTitle());
        authorName.set(shareParams.getAuthor());
    }

    public ObservableField<String> getAuthorName() {
        return authorName;
    }

    @Override
    public int getPlaceHolderRes() {
        if (placeholderRes != 0) {
            return placeholderRes;
        }
        return super.getPlaceHolderRes();
    }

    public ObservableField<Drawable> getBackgroundField() {
        // True selects shape_note_share_squ_bg and anything else the _night variant; a drawable is
        // fetched and set again on every call.
        if (Boolean.TRUE.equals(nightMode.get())) {
            backgroundDrawable.set(getDrawables(R.drawable.shape_note_share_squ_bg));
        } else {
            backgroundDrawable.set(getDrawables(R.drawable.shape_note_share_squ_bg_night));
        }
        return backgroundDrawable;
    }

    public ObservableInt getTitleColor() {
        int parseColor = Color.parseColor(Boolean.TRUE.equals(nightMode.get()) ? "#505D66" : "#8B8F91");
        titleColor.set(parseColor);
        return titleColor;
    }

    public ObservableInt getSubtitleColor() {
        int parseColor = Color.parseColor(Boolean.TRUE.equals(nightMode.get()) ? "#A1A8AD" : "#8B8F91");
        subtitleColor.set(parseColor);
        return subtitleColor;
    }

    public Drawable getDefaultBackground() {
        // Loads a color resource through getDrawables rather than a drawable resource.
        return getDrawables(R.color.color_bg_FFFFFF);
    }

    public Drawable getDividerDrawable() {
        int parseColor = Color.parseColor(Boolean.TRUE.equals(nightMode.get()) ? "#C3C3C3" : "#666666");
        // Allocates a new ColorDrawable on each call instead of keeping one in a field.
        return new ColorDrawable(parseColor);
    }

    public int getRawPlaceholderRes() {
        return placeholderRes;
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_share_extractbc;
    }

    public ObservableField<Boolean> getNightModeField() {
        return nightMode;
    }

    public ObservableField<String> getQuoteTitle() {
        return quoteTitle;
    }

    public ObservableField<String> getSourceName() {
        return sourceName;
    }

    public NoteShareViewModel3 setAuthorName(String authorName) {
        this.authorName.set(authorName);
        return this;
    }

    public NoteShareViewModel3 setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public NoteShareViewModel3 setNightMode(boolean nightMode) {
        this.nightMode.set(nightMode);
        return this;
    }

    public NoteShareViewModel3 setQuoteTitle(String quoteTitle) {
        this.quoteTitle.set(quoteTitle);
        return this;
    }

    public NoteShareViewModel3 setSourceName(String sourceName) {
        this.sourceName.set(sourceName);
        return this;
    }

    @Override
    public void onIndexChanged(int index) {
        // Index 0 turns nightMode on, and index 1 or any other turns it off; colors refresh only
        // as their getters are called again.
        nightMode.set(index == 0);
    }
}
