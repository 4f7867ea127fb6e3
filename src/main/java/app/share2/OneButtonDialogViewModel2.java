/*
 * View model for a centered dialog with a title and button texts, configured through chained
 * setters. The select and negative buttons tell selectAction which button was pressed: when it is
 * an IndexHolder, its index is set to 2 or 1 before it is called. All three click listeners then
 * run confirmAction. setCancelAction only stores its action, and no listener here calls it.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import app.card.IndexHolder;

import app.databinding.DialogOneButtonComCenterBinding;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

/**
 * 只包含确定按钮的通用弹框
 */

public class OneButtonDialogViewModel2 extends BaseViewModel<ViewInterface<DialogOneButtonComCenterBinding>> {

    /**
     * The title starts empty, and both button texts start with the same fixed label until their
     * setters run.
     */
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> positiveText = new ObservableField<>("确定");
    public Action0 confirmAction;
    public ObservableField<String> negativeText = new ObservableField<>("确定");
    public Action0 selectAction;
    public Action0 cancelAction;

    public ObservableField<String> getNegativeText() {
        return negativeText;
    }

    public OneButtonDialogViewModel2 setNegativeText(String negativeText) {
        this.negativeText.set(negativeText);
        return this;
    }

    public OneButtonDialogViewModel2 setPositiveText(String positiveText) {
        this.positiveText.set(positiveText);
        return this;
    }

    public Action0 getConfirmAction() {
        return confirmAction;
    }

    public OneButtonDialogViewModel2 setConfirmAction(Action0 confirmAction) {
        this.confirmAction = confirmAction;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_one_button_com_center;
    }

    /**
     * Returns a new listener on each call.
     */
    public View.OnClickListener onSelectClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The instanceof test also excludes null. A selectAction that is not an
                // IndexHolder is skipped, and only confirmAction runs.
                if (selectAction != null && selectAction instanceof IndexHolder) {
                    ((IndexHolder) selectAction).setIndex(2);
                    selectAction.call();
                }
                // Runs after selectAction, so the index is already recorded when confirmation
                // happens.
                if (confirmAction != null) {
                    confirmAction.call();
                }
            }
        };
    }

    public View.OnClickListener onNegativeClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 marks the negative button, versus 2 for select, so a shared selectAction
                // can tell them apart.
                if (selectAction != null && selectAction instanceof IndexHolder) {
                    ((IndexHolder) selectAction).setIndex(1);
                    selectAction.call();
                }
                if (confirmAction != null) {
                    confirmAction.call();
                }
            }
        };
    }

    /**
     * This listener runs only confirmAction and leaves selectAction untouched.
     */
    public View.OnClickListener onConfirmClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmAction != null) {
                    confirmAction.call();
                }
            }
        };
    }

    /**
     * The action should implement IndexHolder to take part in the select and negative clicks.
     */
    public OneButtonDialogViewModel2 setSelectAction(Action0 selectAction) {
        this.selectAction = selectAction;
        return this;
    }

    public OneButtonDialogViewModel2 setCancelAction(Action0 cancelAction) {
        this.cancelAction = cancelAction;
        return this;
    }

    public OneButtonDialogViewModel2 setTitle(String title) {
        this.title.set(title);
        return this;
    }

}
