/*
 * Header for a special column. The constructor copies the name, introduction and authors out of
 * the entity. On attach, when there is at least one author, an avatar group is bound into the
 * layout's column slot.
 */
package app.viewmodel4;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.ColumnAuthorEntity;
import com.elrelor.android.entity.SpecialColumnEntity;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ColumnHeaderBinding;

import app.list.ThemeViewModel;

public class ColumnHeaderViewModel extends ThemeViewModel<ViewInterface<ColumnHeaderBinding>> {
    public List<ColumnAuthorEntity> authors = new ArrayList<>();
    public ObservableField<String> title = new ObservableField<>("人文环境新语");
    public ObservableField<String> introduction = new ObservableField<>("这些透过文学、绘画、音乐传递出来的影像语言，迅速汇聚起了一股启智、求美、向善的力量。将有意义的知识与观念公之于众，用文学与艺术来关怀时代的心智生活与公共价值。");
    public SpecialColumnEntity specialColumn;

    /**
     * The entity must be non-null. Its name and introduction overwrite the placeholder texts even
     * when they are null.
     */
    public ColumnHeaderViewModel(SpecialColumnEntity specialColumn) {
        this.specialColumn = specialColumn;
        title.set(specialColumn.getName());
        introduction.set(specialColumn.getIntroduction());

        if (Collections.isNotEmpty(specialColumn.getAuthors())) {
            // Copies the entity's authors into this view model's own list, so the avatar group
            // gets this copy rather than the entity's list.
            authors.addAll(specialColumn.getAuthors());
        }
    }

    @Override
    public void onViewAttached(View view) {
        if (Collections.isNotEmpty(authors)) {
            // A new group view model is created on every attach.
            ViewModelHelper.bind(getView().getBinding().column, this, new ColumnAuthorGroupViewModel(authors));
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_column_header;
    }
}
