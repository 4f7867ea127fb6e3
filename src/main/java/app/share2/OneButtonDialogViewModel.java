/*
 * Configures a centered one-button dialog: callers chain setters for the message, button text and
 * actions, and the layout binds the click listeners this class returns. The night flag is copied
 * from SkinActivity when the object is built and re-synced on each resume, so the dialog follows a
 * theme change made while it was hidden. Actions are read at click time and skipped when null.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.OneButtonCenterDialogBinding;

public class OneButtonDialogViewModel extends BaseViewModel<ViewInterface<OneButtonCenterDialogBinding>> {

    public ObservableField<String> message = new ObservableField<>("");
    /**
     * The button label defaults to a fixed confirm text, and the message defaults to empty.
     */
    public ObservableField<String> buttonText = new ObservableField<>("确定");

    public Action0 positiveAction;
    public Action0 negativeAction;

    public OneButtonDialogViewModel() {
        isNight.set(SkinActivity.isLocalNight);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_one_button_center;
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean nightMode = isNight.get();
        if (nightMode != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    public OneButtonDialogViewModel setPositiveAction(Action0 positiveAction) {
        this.positiveAction = positiveAction;
        return this;
    }

    public Action0 getPositiveAction() {
        return positiveAction;
    }

    public OneButtonDialogViewModel setMessage(String message) {
        this.message.set(message);
        return this;
    }

    public OneButtonDialogViewModel setButtonText(String buttonText) {
        this.buttonText.set(buttonText);
        return this;
    }

    public View.OnClickListener getPositiveClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (peekPositive(OneButtonDialogViewModel.this) != null) {
                    peekPositive(OneButtonDialogViewModel.this).call();
                }
            }
        };
    }

    public OneButtonDialogViewModel setNegativeAction(Action0 action0) {
        this.negativeAction = action0;
        return this;
    }


    /**
     * Runs the negative action first, then the positive one; either may be null and is then
     * skipped.
     */
    public View.OnClickListener getBothClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeAction != null) {
                    negativeAction.call();
                }
                if (peekPositive(OneButtonDialogViewModel.this) != null) {
                    peekPositive(OneButtonDialogViewModel.this).call();
                }
            }
        };
    }


    /**
     * Static accessor the listeners use to read the current positive action.
     */
    public static Action0 peekPositive(OneButtonDialogViewModel model) {
        return model.positiveAction;
    }

}
