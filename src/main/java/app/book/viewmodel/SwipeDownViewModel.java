/*
 * Drives a swipe-down handle item. Its icon is chosen from the night flag at construction, or
 * swapped for a close icon by setShowClose. A tap runs the injected close action when one is set.
 * The night flag also answers isRefreshEnabled, and the progress indicator is always reported as
 * hidden.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.databinding.SwipeDownBinding;
import app.list.ThemeViewModel;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

public class SwipeDownViewModel extends ThemeViewModel<ViewInterface<SwipeDownBinding>> {
    public Action0 closeAction;
    public boolean showClose;
    public boolean nightMode = false;
    /**
     * Holds a drawable resource id. It is 0 only until the constructor sets the night or day
     * arrow.
     */
    public ObservableInt iconRes = new ObservableInt(0);

    public SwipeDownViewModel(Action0 closeAction) {
        this(false, closeAction);
    }

    /**
     * The second argument becomes closeAction, which a tap runs.
     */
    public SwipeDownViewModel(boolean nightMode, Action0 actionShowLogin) {
        this.closeAction = actionShowLogin;
        this.nightMode = nightMode;
        iconRes.set(nightMode ? R.drawable.night_swipe_down_arrow : R.drawable.not_night_swipe_down_arrow);
    }

    public static Action0 getCloseAction(SwipeDownViewModel viewModel) {
        return viewModel.closeAction;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    @Override
    public boolean isRefreshEnabled() {
        // Returns the night flag given at construction.
        return nightMode;
    }

    @Override
    public boolean isProgressShown() {
        return false;
    }

    public boolean isShowClose() {
        return showClose;
    }

    /**
     * Only true changes the icon. Passing false later leaves the close icon in place and changes
     * only the showClose flag.
     */
    public SwipeDownViewModel setShowClose(boolean showClose) {
        this.showClose = showClose;
        if (showClose) {
            iconRes.set(R.drawable.player_dialog_close_ic);
        }
        return this;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeAction != null) {
                    closeAction.call();
                }
            }
        };
    }


    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_swipe_down;
    }
}
