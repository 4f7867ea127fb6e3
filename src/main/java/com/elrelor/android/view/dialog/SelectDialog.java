/*
 * Lists text options as select items in a dialog, each bound to the action at the same index,
 * followed by a closing item; the constructor fills the list at once. Each item's type code
 * depends on its position: 4 for a lone option, 1 for the first, 2 for middle ones and 3 for the
 * last.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import java.util.List;

import rx.functions.Action0;

import app.share2.BottomSelectDialogViewModel;
import app.share2.SelectItemViewModel2;

public class SelectDialog extends BaseCommonDialog {

    /**
     * Option titles; there must be at least one, and actions needs an entry at every index of
     * options.
     */
    public List<String> options;
    public List<Action0> actions;

    public SelectDialog(@NonNull Context context, List<String> options, List<Action0> actions) {
        super(context);
        this.options = options;
        this.actions = actions;
        populateOptions();
    }

    /**
     * Example with four options: types 1, 2, 2, 3, with checked set on the first three. Two
     * options give types 1 and 3, and a single option gives type 4 without checked.
     */
    public void populateOptions() {
        if (options.size() == 1) {
            getAdapter().add(new SelectItemViewModel2()
                    .setTitle(options.get(0))
                    .setType(4)
                    .setClickAction(actions.get(0))
                    .setDialog(this));
        } else if (options.size() == 2) {
            getAdapter().add(new SelectItemViewModel2()
                    .setTitle(options.get(0))
                    .setType(1)
                    .setClickAction(actions.get(0))
                    .setChecked(true)
                    .setDialog(this));
            getAdapter().add(new SelectItemViewModel2()
                    .setTitle(options.get(1))
                    .setType(3)
                    .setClickAction(actions.get(1))
                    .setDialog(this));
        } else {
            getAdapter().add(new SelectItemViewModel2()
                    .setTitle(options.get(0))
                    .setType(1)
                    .setClickAction(actions.get(0))
                    .setChecked(true)
                    .setDialog(this));
            for (int i = 1; i < options.size() - 1; i++) {
                getAdapter().add(new SelectItemViewModel2()
                        .setTitle(options.get(i))
                        .setType(2)
                        .setClickAction(actions.get(i))
                        .setChecked(true)
                        .setDialog(this));
            }
            getAdapter().add(new SelectItemViewModel2()
                    .setTitle(options.get(options.size() - 1))
                    .setType(3)
                    .setClickAction(actions.get(options.size() - 1))
                    .setDialog(this));
        }
        // The closing item is always added last, after the options, and its dismiss action closes
        // this dialog.
        getAdapter().add(new BottomSelectDialogViewModel()
                .setContent("取消")
                .setDismissAction(new Action0() {
                    @Override
                    public void call() {
                        dismiss();
                    }
                })
                .setDialog(this));
        getAdapter().notifyDataSetChanged();
    }
}
