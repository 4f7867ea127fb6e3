/*
 * Lists four feedback categories as choose-dialog rows separated by dividers, with a cancel row at
 * the end. Picking a category reports a fixed code from 1 to 4, together with the row's title, to
 * the listener. The dialog then dismisses.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.view.dialog.base.BaseCommonChooseDialog;

import rx.functions.Action2;

public class FeedbackTypeDialog extends BaseCommonChooseDialog {

    /**
     * May be null; onItemSelected then only dismisses.
     */
    public Action2<Integer, String> onChooseListener;

    public FeedbackTypeDialog(@NonNull Context context, Action2<Integer, String> listener) {
        super(context);
        this.onChooseListener = listener;
        initItems();
    }

    public void initItems() {
        // Each callback ignores its Integer argument and passes a hard-coded code, so codes do not
        // follow adapter positions. For example, with dividers in between, the fourth category
        // sits at adapter index 6 but reports 4.
        getAdapter().add(buildItem(getStrings(R.string.menu_point_of_order), new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {
                onItemSelected(1, s);
            }
        }));
        getAdapter().add(buildDivider());
        getAdapter().add(buildItem(getStrings(R.string.menu_product_proposal), new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {
                onItemSelected(2, s);
            }
        }));
        getAdapter().add(buildDivider());
        getAdapter().add(buildItem(getStrings(R.string.menu_error_recovery), new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {
                onItemSelected(3, s);
            }
        }));
        getAdapter().add(buildDivider());
        getAdapter().add(buildItem(getStrings(R.string.menu_add_report), new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {
                onItemSelected(4, s);
            }
        }));
        getAdapter().add(buildDivider());
        // The cancel row is built here without any callback from this class, so it never reaches
        // onItemSelected.
        getAdapter().add(buildCancelItem());

        getAdapter().notifyDataSetChanged();
    }

    /**
     * position is the category code from 1 to 4, not a list index; dismiss runs whether or not a
     * listener is set.
     */
    public void onItemSelected(int position, String itemTitle) {
        if (onChooseListener != null) {
            onChooseListener.call(position, itemTitle);
        }
        dismiss();
    }
}
