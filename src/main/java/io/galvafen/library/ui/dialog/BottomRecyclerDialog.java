package io.galvafen.library.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A list dialog that rises from the bottom edge across the screen's width. Its content sits in a
 * bottom sheet ({@link #getBottomSheet()}).
 */
public class BottomRecyclerDialog extends RecyclerDialog {
    private FrameLayout bottomSheet;

    public BottomRecyclerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Puts the list into the bottom sheet as the dialog's content.
     */
    @Override
    public void beforeInitView() {
        super.beforeInitView();
        View root = getViewModel().getRootView();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        getBottomSheet().addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(getBottomSheet());
    }

    /**
     * The sheet always opens at its full height, so expand changes nothing.
     */
    public void show(boolean expand) {
        show();
    }

    public FrameLayout getBottomSheet() {
        if (bottomSheet == null) {
            bottomSheet = new FrameLayout(getContext());
        }
        return bottomSheet;
    }

    /**
     * The same padding on the sheet's four sides.
     */
    public void setBottomSheetPadding(int padding) {
        getBottomSheet().setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setDialogWindowSize() {
        super.setDialogWindowSize();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
