/*
 * Binds a quote and a footer string to the original-text block of the notes detail layout; both
 * start with built-in sample texts and the owner can replace either field through the chained
 * setters. Theming is turned off by isThemeEnabled returning false, and attaching a view does
 * nothing.
 */
package app.reader;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ReaderNotesDetailOriginalBinding;

import app.list.ThemeViewModel;

public class NotesDetailViewModel
        extends ThemeViewModel<ViewInterface<ReaderNotesDetailOriginalBinding>> {
    public ObservableField<String> quoteText = new ObservableField<>(
            "鲍生谓丞相曰：“王暴衣露盖，数使使劳苦君者，有疑君心也。为君计，莫若遣君子孙昆弟能胜兵者悉诣军所，上必益信君。”");
    public ObservableField<String> footerText = new ObservableField<>("我们的地图里没有第三世界，杨照");

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_notes_detail_original;
    }

    public NotesDetailViewModel setFooterText(
            ObservableField<String> footerText) {
        this.footerText = footerText;
        return this;
    }

    public NotesDetailViewModel setQuoteText(
            ObservableField<String> quoteText) {
        this.quoteText = quoteText;
        return this;
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }

    @Override
    public boolean isThemeEnabled() {
        return false;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
