/*
 * The view model for a catalog's bottom menu bar. Its observable fields are read by the bound
 * layout. Two click listeners forward to callbacks the owner sets through the fluent setters, and
 * the other two listener getters return null.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.KeywordBottomMenuBinding;

/**
 * The bottom menu of a course catalog: the download entry with its count and progress, and the
 * play entry.
 */
public class KeywordMenuItem extends BaseViewModel<ViewInterface<KeywordBottomMenuBinding>> {

    /**
     * State the layout binds to. Nothing in this class writes these fields after construction.
     */
    public final ObservableBoolean isDownloaded = new ObservableBoolean(false);
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final ObservableBoolean selected = new ObservableBoolean(false);
    public final ObservableBoolean isNight = new ObservableBoolean(false);
    public final ObservableInt count = new ObservableInt(0);
    public final ObservableInt progress = new ObservableInt(0);

    private Action0 downloadAction;
    private Action0 playAction;

    public KeywordMenuItem setDownloadAction(Action0 downloadAction) {
        this.downloadAction = downloadAction;
        return this;
    }

    public KeywordMenuItem setPlayAction(Action0 playAction) {
        this.playAction = playAction;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_keyword_bottom_menu;
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * The lambda reads downloadAction when the click happens, so an action set after binding still
     * takes effect. A click with no action does nothing.
     */
    public View.OnClickListener getOnDownload() {
        return v -> run(downloadAction);
    }

    public View.OnClickListener getOnShowMain() {
        return v -> run(playAction);
    }

    /**
     * Returns null, so the view bound to this getter gets no click handler from it.
     */
    public View.OnClickListener getOnLastClick() {
        return null;
    }

    public View.OnClickListener getOnShort() {
        return null;
    }

    /**
     * Skips null actions, so the menu works before its actions are set.
     */
    private static void run(Action0 action) {
        if (action != null) {
            action.call();
        }
    }
}
