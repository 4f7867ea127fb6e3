/*
 * Chapter range picker sheet: a swipe-down handle row and then a ChapterListViewModel built from
 * the ranges, confirm action, selected title and part passed in. Both rows dismiss the dialog, the
 * list doing so after a selection.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.RangeEntity;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

import app.share2.ChapterListViewModel;

import app.book.viewmodel.SwipeDownViewModel;

public class ChooseChapterDialog extends BaseCommonDialog {
    /**
     * The empty-list default is replaced by whatever the constructor receives, null included.
     */
    public List<RangeEntity> ranges = new ArrayList<>();
    public Action0 onConfirm;
    public String selectedTitle;
    public PartEntity part;

    public ChooseChapterDialog(@NonNull Context context, List<RangeEntity> ranges, Action0 onConfirm, String selectedTitle,
                               PartEntity part) {
        super(context);
        this.ranges = ranges;
        this.onConfirm = onConfirm;
        this.selectedTitle = selectedTitle;
        this.part = part;
        setupItems();
    }

    public void setupItems() {
        getAdapter().add(new SwipeDownViewModel(new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        }));
        getAdapter().add(new ChapterListViewModel(ranges, onConfirm, selectedTitle, part).setAfterSelectAction(new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        }));
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getRecyclerBackgroundRes() {
        return R.drawable.shape_corner_ffffff_dp4;
    }

    /**
     * Returns the title given to the constructor; this class does not update it when a chapter is
     * chosen.
     */
    public String getSelectedTitle() {
        return selectedTitle;
    }
}
