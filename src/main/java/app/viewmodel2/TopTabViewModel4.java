/*
 * Holds one tab title for the common top-tab layout, set at construction and exposed as an
 * observable; attaching a view adds no behaviour.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeCommonTopTabBinding;

public class TopTabViewModel4 extends BaseViewModel<ViewInterface<IncludeCommonTopTabBinding>> {
    public ObservableField<String> title = new ObservableField<>();

    /**
     * The title can be changed later through the public field or through getTitle().set.
     */
    public TopTabViewModel4(String title) {
        this.title.set(title);
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_top_tab;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
