/*
 * Header toggle for the all-content screen. Each click flips contentSubscribed and sends 1 or 0 on
 * the "event_content_all_subscribe_change" RxBus channel. SearchAllListViewModel receives that
 * value, uses it as its request parameter and reloads its list.
 */
package app.search;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemSearchAllHeaderRightBinding;

public class ContentAllHeaderViewModel extends BaseViewModel<ViewInterface<ItemSearchAllHeaderRightBinding>> {
    public ObservableBoolean contentSubscribed = new ObservableBoolean(false);
    public ObservableField<Drawable> subscribeIcon = new ObservableField<>();

    @Override
    public void onViewAttached(View view) {
        // The icon is loaded only on the first attach, so reattaching keeps the drawable already
        // set.
        if (subscribeIcon.get() == null) {
            subscribeIcon.set(getDrawables(R.drawable.selector_content_all_hidden_subscribe));
        }
    }


    public View.OnClickListener createClickListener() {
        // 切换状态并以 1 / 0 通知列表重新加载
        return v -> {
            contentSubscribed.set(!contentSubscribed.get());
            // The channel name must match the one received in
            // SearchAllListViewModel.subscribeChanges, which expects an Integer payload.
            RxBus.getDefault().send(contentSubscribed.get() ? 1 : 0, "event_content_all_subscribe_change");
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_all_header_right;
    }

}
