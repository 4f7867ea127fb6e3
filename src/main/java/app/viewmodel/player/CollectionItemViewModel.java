/*
 * Backs the collection toggle cell of the "more" panel. Night mode picks the text color, and
 * attaching sizes the cell to 17.7% of the screen width. A click reports the current enabled value
 * to the callback. The enabled observable can be swapped for one owned by a parent, so the cell
 * follows that parent's state, and setActive writes into whichever observable is current.
 */
package app.viewmodel.player;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Systems;

import rx.functions.Action1;

import app.databinding.MoreCollectionBinding;

import app.list.ThemeViewModel;

/**
 * 收藏
 */
public class CollectionItemViewModel extends ThemeViewModel<ViewInterface<MoreCollectionBinding>> {

    /**
     * Holds a color value already resolved by getColors, not a resource id.
     */
    public ObservableInt textColor = new ObservableInt();
    public Action1<Boolean> callback;
    public ObservableBoolean enabled = new ObservableBoolean(false);
    public ObservableInt width = new ObservableInt();

    public CollectionItemViewModel() {
    }

    @Override
    public void applyNightMode(boolean night) {
        if(night){
            textColor.set(getColors(R.color.color_txt_A1A8AD));
        }else {
            textColor.set(getColors(R.color.color_txt_333333));
        }
    }

    @Override
    public void onViewAttached(View view) {
        // For a 1080-pixel-wide screen, 1080 * 0.177 = 191.16, which the int cast truncates to
        // 191.
        int screenWidth = Systems.getScreenWidth(getContext());
        width.set((int) (screenWidth * 0.177F));
    }

    public View.OnClickListener getClickListener() {
        return v -> {
            // With no callback set, clicks do nothing.
            if (callback != null) {
                callback.call(enabled.get());
            }
        };
    }

    public CollectionItemViewModel setCallback(Action1<Boolean> callback) {
        this.callback = callback;
        return this;
    }

    public ObservableBoolean getEnabledObservable() {
        return enabled;
    }

    /**
     * Replaces the field rather than copying the value, so a caller that passes its own observable
     * shares state with this cell.
     */
    public CollectionItemViewModel setEnabledObservable(ObservableBoolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CollectionItemViewModel setActive(boolean active) {
        this.enabled.set(active);
        return this;
    }

    public ObservableInt getWidthObservable() {
        return width;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_more_collection;
    }
}
