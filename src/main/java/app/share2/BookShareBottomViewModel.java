/*
 * A view model that only supplies the bottom share item layout; attaching a view does nothing, so
 * everything shown comes from that layout.
 */
package app.share2;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemClassBookShareBottomBinding;

public class BookShareBottomViewModel extends BaseViewModel<ViewInterface<ItemClassBookShareBottomBinding>> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_share_bottom;
    }

    @Override
    public void onViewAttached(View v) {

    }
}
