package dialog;

import android.app.Activity;

import androidx.databinding.ObservableBoolean;

import app.widget.BaseRefreshViewModel;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * Base for a view model that fills a dialog. activity is the activity the dialog is shown over;
 * when none is given it is taken from AppManager as the view attaches.
 */
public abstract class BaseDialogViewModel<V extends ViewInterface> extends BaseRefreshViewModel<V> {
    public Activity activity;
    public final ObservableBoolean progressVisible = new ObservableBoolean(false);

    public BaseDialogViewModel() {
    }

    public BaseDialogViewModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (activity == null) {
            activity = AppManager.currentActivity();
        }
    }

    /**
     * Whether back and outside taps dismiss the dialog.
     */
    public boolean isCancelable() {
        return true;
    }

    public ObservableBoolean getProgressVisible() {
        return progressVisible;
    }

    /**
     * Called by the dialog once it has been dismissed.
     */
    public void onDialogDismiss() {
    }
}
