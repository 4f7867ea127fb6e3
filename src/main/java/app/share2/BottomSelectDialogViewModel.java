/*
 * View model for a bottom pop-up dialog that shows one content string. The owner injects the
 * SelectDialog and an optional dismiss action through chained setters. The close listener
 * dismisses the dialog and then runs that action. Night mode is copied from SkinActivity at
 * construction and re-synced on each resume.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.view.dialog.SelectDialog;

import app.databinding.DialogChoosePayBinding;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

/**
 * 通用的底部弹出的菜单弹框，每行可以选择不同的
 */

public class BottomSelectDialogViewModel extends BaseViewModel<ViewInterface<DialogChoosePayBinding>> {

    public SelectDialog dialog;
    public Action0 dismissAction;
    public ObservableField<String> content = new ObservableField<>();

    public BottomSelectDialogViewModel() {
        isNight.set(SkinActivity.isLocalNight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates only on a change, so a theme switched while this screen was away takes effect on
        // return.
        if (isNight.get() != SkinActivity.isLocalNight){
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    public BottomSelectDialogViewModel setDialog(SelectDialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public Action0 getDismissAction() {
        return dismissAction;
    }

    public BottomSelectDialogViewModel setDismissAction(Action0 dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_select_bottom;
    }

    public ObservableField<String> getContent() {
        return content;
    }

    /**
     * Writes into the existing observable, so a bound layout updates immediately.
     */
    public BottomSelectDialogViewModel setContent(String content) {
        this.content.set(content);
        return this;
    }

    /**
     * Returns a new listener on each call. The dialog is dismissed before dismissAction runs, and
     * either step is skipped when it is null.
     */
    public View.OnClickListener onCloseClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dismissAction != null) {
                    dismissAction.call();
                }

            }
        };
    }
}
