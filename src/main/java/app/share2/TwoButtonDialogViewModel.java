/*
 * Holds the texts and actions of a centered dialog with a title and two buttons, and builds the
 * click listeners the layout binds to. The title starts empty, the confirm and cancel texts have
 * defaults, and chained setters replace them. The first and second listeners each run their own
 * action and then the confirm action. The confirm listener runs only the confirm action, and any
 * action left null is skipped.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.DialogTwoButtonCenterBinding;

/**
 * <pre>
 *      1. center dialog with two button
 *      2. the confirm will be called by both side. the first or second and confirm
 *
 * </pre>
 */
public class TwoButtonDialogViewModel extends BaseViewModel<ViewInterface<DialogTwoButtonCenterBinding>> {
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> confirmText = new ObservableField<>("确定");
    public ObservableField<String> cancelText = new ObservableField<>("取消");
    public Action0 firstAction;
    public Action0 secondAction;
    public Action0 confirmAction;

    /**
     * Nothing is wired on attach; all dialog state lives in the fields.
     */
    @Override
    public void onViewAttached(View view) {
    }

    public View.OnClickListener createConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is read when the click happens, not when the listener is made, so
                // calling setConfirmAction after creating the listeners still takes effect.
                if (readConfirmAction(TwoButtonDialogViewModel.this) != null) {
                    readConfirmAction(TwoButtonDialogViewModel.this).call();
                }
            }
        };
    }

    public View.OnClickListener createFirstClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null side action is skipped, so a button with no side action still runs the
                // confirm action.
                if (firstAction != null) {
                    firstAction.call();
                }
                // The confirm action always follows the side action, so code in confirmAction sees
                // the effects of firstAction.
                if (readConfirmAction(TwoButtonDialogViewModel.this) != null) {
                    readConfirmAction(TwoButtonDialogViewModel.this).call();
                }
            }
        };
    }

    public View.OnClickListener createSecondClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondAction != null) {
                    secondAction.call();
                }
                // Same order as the first button: secondAction first, then the confirm action,
                // each skipped when null.
                if (readConfirmAction(TwoButtonDialogViewModel.this) != null) {
                    readConfirmAction(TwoButtonDialogViewModel.this).call();
                }
            }
        };
    }

    /**
     * Setters return this so a dialog can be configured in one chain.
     */
    public TwoButtonDialogViewModel setTitleText(String text) {
        titleText.set(text);
        return this;
    }

    public TwoButtonDialogViewModel setConfirmText(String text) {
        confirmText.set(text);
        return this;
    }

    public TwoButtonDialogViewModel setCancelText(String text) {
        cancelText.set(text);
        return this;
    }

    public TwoButtonDialogViewModel setFirstAction(Action0 firstAction) {
        this.firstAction = firstAction;
        return this;
    }


    public TwoButtonDialogViewModel setConfirmAction(Action0 confirmAction) {
        this.confirmAction = confirmAction;
        return this;
    }

    public TwoButtonDialogViewModel setSecondAction(Action0 secondAction) {
        this.secondAction = secondAction;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_two_button_center;
    }


    public Action0 getConfirmAction() {
        return confirmAction;
    }

    /**
     * Returns the field as it is at call time, which may be null.
     */
    public static Action0 readConfirmAction(TwoButtonDialogViewModel viewModel) {
        return viewModel.confirmAction;
    }
}
