/*
 * Holds three child view models and binds each into its own panel of the PanelBinding once the
 * view is attached. clickAction, set after construction, decides both whether the row is clickable
 * and what a click runs.
 */
package viewmodel;

import android.view.View;

import io.galvafen.library.R;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import ui.binding2.PanelBinding;

/**
 * A row of three panels, each showing a child view model. The row is clickable only when a click
 * action is given.
 */
public class PanelViewModel extends BaseViewModel<ViewInterface<PanelBinding>> {
    /**
     * Public and non-final, so a child can be replaced before attach; onViewAttached binds
     * whichever is set at that time.
     */
    public BaseViewModel leftViewModel;
    public BaseViewModel centerViewModel;
    public BaseViewModel rightViewModel;
    public Action0 clickAction;

    public PanelViewModel(BaseViewModel leftViewModel, BaseViewModel centerViewModel, BaseViewModel rightViewModel) {
        this.leftViewModel = leftViewModel;
        this.centerViewModel = centerViewModel;
        this.rightViewModel = rightViewModel;
    }

    public boolean isClickable() {
        return clickAction != null;
    }

    public View.OnClickListener getOnClickListener() {
        // A new listener per call reads clickAction at click time, so a later change, or a null
        // action, is honoured without rebuilding the listener.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAction != null)
                    clickAction.call();
            }
        };
    }

    @Override
    public void onViewAttached(View view) {
        PanelBinding binding = getView().getBinding();
        ViewModelHelper.bind(binding.leftPanel, this, leftViewModel);
        ViewModelHelper.bind(binding.centerPanel, this, centerViewModel);
        ViewModelHelper.bind(binding.rightPanel, this, rightViewModel);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_tab_item_view_models;
    }
}
