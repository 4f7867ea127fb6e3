/*
 * Column selection sheet: turns six parallel lists into one SelectItemViewModel row per title,
 * tags each row with a position code for only, first, middle or last, and ends with a cancel row
 * that dismisses the dialog. The constructor stores the lists and then calls setupItems once,
 * which reads them by index.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import java.util.List;

import rx.functions.Action0;

import app.share2.CommonBottomDialogViewModel;
import app.share2.SelectItemViewModel;

/**
 * 栏目选择弹窗
 */
public class AlbumSelectDialog extends BaseCommonDialog {
    /**
     * The six lists are indexed together, so each one needs at least as many entries as titles; a
     * shorter list makes setupItems throw IndexOutOfBoundsException.
     */
    public List<String> titles;
    public List<String> subtitles;
    public List<Boolean> titleBolds;
    public List<Integer> iconResIds;
    public List<Boolean> selections;
    public List<Action0> actions;

    public AlbumSelectDialog(@NonNull Context context,
                             List<String> titles,
                             List<String> subtitles,
                             List<Boolean> titleBolds,
                             List<Integer> iconResIds,
                             List<Boolean> selections,
                             List<Action0> actions) {
        super(context);
        this.titles = titles;
        this.subtitles = subtitles;
        this.titleBolds = titleBolds;
        this.iconResIds = iconResIds;
        this.selections = selections;
        this.actions = actions;
        setupItems();
    }


    public void setupItems() {
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            // With exactly one title, that row gets position code 4 and the loop stops at once;
            // this branch makes no setVisible call.
            if (size == 1) {
                int position = 0;
                getAdapter().add(new SelectItemViewModel().setChecked(selections.get(position)).setBackgroundColorRes(iconResIds.get(position)).setTitle(titles.get(position)).setSelected(titleBolds.get(position)).setContent(subtitles.get(position)).setPosition(4)
                        .setClickAction(actions.get(position)).setDialog(AlbumSelectDialog.this));
                break;
            } else if (i == 0) {
                int position = 0;
                getAdapter().add(new SelectItemViewModel().setChecked(selections.get(position)).setBackgroundColorRes(iconResIds.get(position))
                        .setTitle(titles.get(position)).setSelected(titleBolds.get(position)).setContent(subtitles.get(position)).setClickAction(actions.get(position))
                        .setPosition(1).setVisible(true).setDialog(AlbumSelectDialog.this));
            } else if (i == size - 1) {
                int position = size - 1;
                getAdapter().add(new SelectItemViewModel().setChecked(selections.get(position)).setBackgroundColorRes(iconResIds.get(position))
                        .setTitle(titles.get(position)).setSelected(titleBolds.get(position)).setContent(subtitles.get(position)).setClickAction(actions.get(position))
                        .setPosition(3).setDialog(AlbumSelectDialog.this));
            } else {
                int position = i;
                getAdapter().add(new SelectItemViewModel().setChecked(selections.get(position)).setBackgroundColorRes(iconResIds.get(position))
                        .setTitle(titles.get(position)).setSelected(titleBolds.get(position)).setContent(subtitles.get(position)).setClickAction(actions.get(position))
                        .setPosition(2).setVisible(true).setDialog(AlbumSelectDialog.this));
            }
        }
        // The cancel row is always added, even when titles is empty, so an empty list gives a
        // dialog with only this row.
        getAdapter().add(new CommonBottomDialogViewModel()
                .setBackgroundColor(R.drawable.shape_corner_faf9f5_dp4).setTitle("取消")
                .setDismissAction(AlbumSelectDialog.this::dismiss)
                .setDialog(AlbumSelectDialog.this));
        // Refreshes the adapter once, after every row is in place.
        getAdapter().notifyDataSetChanged();
    }
}
