/*
 * Header view model that shows a title, three observable counts and a nested cover built from up
 * to three strings. The constructor stores the title and the caller's own list, without copying
 * it. Each time the view attaches, onViewAttached reads that list again and binds a new cover view
 * model into the header's included layout. Changes made to the list before an attach therefore
 * show up.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AntistopHeaderBinding;

public class AntistopHeaderViewModel extends BaseViewModel<ViewInterface<AntistopHeaderBinding>> {
    public ObservableInt firstCount = new ObservableInt();
    public ObservableInt secondCount = new ObservableInt();
    public ObservableInt thirdCount = new ObservableInt();
    public ObservableField<String> title = new ObservableField<>("现代经典");
    public List<String> items = new ArrayList<>();

    public AntistopHeaderViewModel(String title, List<String> items) {
        this.title.set(title);
        // A null list leaves the empty list made at the field, so onViewAttached never has to
        // check for null.
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_class_book_antistop_header;
    }

    @Override
    public void onViewAttached(View root) {
        CoursesCoverViewModel viewModel = new CoursesCoverViewModel()
                .setType(3);
        // Missing positions become empty strings: with items ["a", "b"], the subtitle is "a", the
        // badge "b" and the footer "".
        viewModel.setSubtitle(items.size() > 0 ? items.get(0) : "")
                .setBadge(items.size() > 1 ? items.get(1) : "")
                .setFooter(items.size() > 2 ? items.get(2) : "");
        ViewModelHelper.bind(getView().getBinding().headerInclude, this, viewModel);
    }

    public AntistopHeaderViewModel setFirstCount(int count) {
        firstCount.set(count);
        return this;
    }

    public AntistopHeaderViewModel setSecondCount(int count) {
        secondCount.set(count);
        return this;
    }

    public AntistopHeaderViewModel setThirdCount(int count) {
        thirdCount.set(count);
        return this;
    }
}
