/*
 * Bottom recycler dialog with a white sheet and factory methods for the rows of a choice list.
 * buildItem makes a full-width text row with dark text and a caller-supplied click action.
 * buildCancelItem makes a grey row labelled with menu_cancel that dismisses the dialog.
 * buildDivider makes a thin black line at 12% opacity.
 */
package com.elrelor.android.view.dialog.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;

import io.galvafen.library.ui.dialog.BottomRecyclerDialog;

import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.TextItemViewModel;

import rx.functions.Action2;

public class BaseCommonChooseDialog extends BottomRecyclerDialog {
    public BaseCommonChooseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // Runs after super.beforeInitView, so the white background replaces whatever the parent
        // set on the sheet.
        getBottomSheet().setBackgroundResource(R.color.white);
    }

    public TextItemViewModel buildItem(String text, Action2 clickAction) {
        // Margin and text size are both read as pixel offsets from dimension resources.
        return new TextItemViewModel.Builder<>()
                .setEllipsizedText(text)
                .setWidth(-1)
                .setTextColor(R.color.color_txt_333333)
                .setBackgroundColor(R.drawable.ripple_default)
                .setMargin(getDimensionPixelOffsets(R.dimen.dp_15))
                .setTextSize(getDimensionPixelOffsets(R.dimen.font_16))
                .setClickAction(clickAction)
                .build();
    }

    public TextItemViewModel buildCancelItem() {
        return new TextItemViewModel.Builder<>()
                .setEllipsizedText(getStrings(R.string.menu_cancel))
                .setWidth(-1)
                .setTextColor(R.color.color_txt_A1A8AD)
                .setBackgroundColor(R.drawable.ripple_default)
                .setMargin(getDimensionPixelOffsets(R.dimen.dp_15))
                .setTextSize(getDimensionPixelOffsets(R.dimen.font_16))
                .setClickAction(new Action2() {
                    @Override
                    public void call(Object dialog, Object item) {
                        // Both callback arguments are ignored; any click on this row closes the
                        // dialog.
                        BaseCommonChooseDialog.this.dismiss();
                    }
                })
                .build();
    }

    public SpaceLineViewModel buildDivider() {
        // Line height comes from the px_1 dimension, drawn in black at alpha 0.12.
        return new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(R.dimen.px_1))
                .setLeftDrawableRes(R.color.black)
                .setAlpha(0.12f);
    }
}
