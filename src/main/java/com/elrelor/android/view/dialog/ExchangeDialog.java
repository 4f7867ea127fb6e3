/*
 * Builds an activation-code dialog from two adapter rows, a swipe-down row and the exchange form,
 * and either row can close the dialog. Both constructors call initItems, so the rows exist as soon
 * as construction finishes, provided the root view is present.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;
import com.elrelor.android.view.dialog.base.BaseCenterDialog;

import rx.functions.Action0;

import app.share2.ExchangeDialogViewModel;

import app.book.viewmodel.SwipeDownViewModel;

/**
 * @类描述 激活码
 */

public class ExchangeDialog extends BaseCenterDialog {

    /**
     * Shared with the exchange row as its loading flag; it starts false and is reachable through
     * this public field.
     */
    public ObservableBoolean checkedState = new ObservableBoolean(false);

    public ExchangeDialog(@NonNull Context context) {
        super(context);
        initItems();
    }

    public ExchangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initItems();
    }

    public final void initItems() {
        if (getViewModel().getRootView() == null) {  //根布局为空时不添加数据
            return;
        }
        // Added first, so it sits above the form in the list; its action dismisses the dialog.
        getAdapter().add(new SwipeDownViewModel(new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        }));
        getAdapter().add(new ExchangeDialogViewModel()
                .setCallback(createDismissAction())
                .setLoading(checkedState)
        );
        getAdapter().notifyDataSetChanged();
    }


    @Override
    public int getRecyclerBackgroundRes() {
        return R.drawable.shape_corner_ffffff_dp4;
    }

    public final Action0 createDismissAction() {
        return new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        };
    }
}
