/*
 * Binds a list row showing header and footer texts, set through chained setters, and applies a
 * serif font to the start date text when the row's view attaches.
 */
package app.idle;

import app.util.FontManager;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.AdapterInterface;

import app.databinding.ItemIdleDateBinding;

import app.list.ThemeViewModel;

public class DateInfoViewModel extends ThemeViewModel<AdapterInterface<ItemIdleDateBinding>> {

    public ObservableField<String> headerText = new ObservableField<>();
    public ObservableField<String> footerText = new ObservableField<>();

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_date;
    }

    public DateInfoViewModel setHeaderText(String headerText) {
        this.headerText.set(headerText);
        return this;
    }

    public DateInfoViewModel setFooterText(String footerText) {
        this.footerText.set(footerText);
        return this;
    }


    @Override
    public void onViewAttached(View view) {
        FontManager.applySourceHanSerif(getView().getBinding().startDateText);
    }
}
