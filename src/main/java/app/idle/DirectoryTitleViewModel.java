/*
 * Binds an expandable directory title row: observable author, date, title and time fields start
 * with fixed initial values and feed the item_idle_directory_title layout. setExpanded toggles the
 * expanded flag for the binding. When the view attaches, the title view gets the serif font from
 * FontManager.
 */
package app.idle;

import app.util.FontManager;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemIdleDirectoryTitleBinding;

public class DirectoryTitleViewModel extends BaseViewModel<ViewInterface<ItemIdleDirectoryTitleBinding>> {
    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableField<String> author = new ObservableField<>("张三");
    public ObservableField<String> date = new ObservableField<>("2017.11.25");
    public ObservableField<String> title = new ObservableField<>("陈徒手《故国人民有所思》 （三） ");
    public ObservableField<String> time = new ObservableField<>("7:45");

    public ObservableField<String> getTime() {
        return time;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getDate() {
        return date;
    }

    public ObservableField<String> getAuthor() {
        return author;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_directory_title;
    }

    public ObservableBoolean getExpanded() {
        return expanded;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public DirectoryTitleViewModel setExpanded(boolean expanded) {
        this.expanded.set(expanded);
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // Needs the attached view's binding to reach titleView, so the font is applied here rather
        // than in a constructor.
        FontManager.applySourceHanSerifDefault(getView().getBinding().titleView);
    }
}
