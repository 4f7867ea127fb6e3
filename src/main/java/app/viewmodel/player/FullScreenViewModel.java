/*
 * Backs the full-screen cell. A click always passes false to the callback given at construction,
 * and does nothing if that callback is null. Attaching the view does no work.
 */
package app.viewmodel.player;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;

import app.databinding.ItemFullScreenBinding;

public class FullScreenViewModel extends BaseViewModel<ViewInterface<ItemFullScreenBinding>> {


    /**
     * Set only through the constructor and may be null.
     */
    public Action1<Boolean> callback;

    public FullScreenViewModel(Action1<Boolean> callback) {

        this.callback = callback;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.call(false);
                }
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_full_screen;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
