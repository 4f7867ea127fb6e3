/*
 * Book purchase sheet: a swipe-down handle row and a BuyBookViewModel row built from the fee
 * parameters. The handle closes the dialog when it is swiped and the buy row closes it on success,
 * while onPaid goes straight to the buy row.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import rx.functions.Action0;
import rx.functions.Action1;

import app.share2.BuyBookViewModel;

import app.book.viewmodel.SwipeDownViewModel;

public class BookBuyDialog extends BaseCommonDialog {

    public Action1<String> onPaid;
    public PayfeeParams payfeeParams;

    public BookBuyDialog(@NonNull Context context, Action1<String> onPaid, PayfeeParams payfeeParams) {
        super(context);
        this.onPaid = onPaid;
        this.payfeeParams = payfeeParams;
        setupItems();
    }

    /**
     * The constructor calls this after storing onPaid and payfeeParams, so both rows get the
     * values given there. The handle row is added first so it sits on top.
     */
    public void setupItems() {
        getAdapter().add(new SwipeDownViewModel(new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        }));

        getAdapter().add(new BuyBookViewModel(payfeeParams).setCallback(onPaid)
                .setOnSuccess(new Action0() {
                    @Override
                    public void call() {
                        dismiss();
                    }
                }));
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getRecyclerBackgroundRes() {
        // White rounded background for the list in place of the base default.
        return R.drawable.shape_corner_ffffff_dp4;
    }
}
