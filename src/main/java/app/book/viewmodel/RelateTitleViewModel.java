/*
 * Shows the title row for the related list, and clears its title text on attach when hideText is
 * true.
 */
package app.book.viewmodel;

import android.view.View;

import com.elrelor.android.R;

import app.databinding.RelateTitleBinding;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * 相关专辑的标题viewModel
 */
public class RelateTitleViewModel extends BaseViewModel<ViewInterface<RelateTitleBinding>> {

    public boolean hideText;

    public RelateTitleViewModel(boolean hideText) {
        this.hideText = hideText;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_relate_title;
    }

    @Override
    public void onViewAttached(View v) {
        // When hideText is false, the text from the layout is left as it is.
        if (hideText){
            getView().getBinding().titleText.setText("");
        }
    }
}
