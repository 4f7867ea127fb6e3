/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.ui.layer.base.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;

/** A layer over the whole video: a dimmed frame holding the dialog view; a tap outside or back closes it. */
public abstract class DialogLayer extends AnimateLayer {

    protected abstract View createDialogView(@NonNull ViewGroup parent);

    @Nullable
    @Override
    protected View createView(@NonNull ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        frame.setOnClickListener(v -> animateDismiss());
        View dialogView = createDialogView(frame);
        if (dialogView != null) {
            dialogView.setClickable(true);
            frame.addView(dialogView);
        }
        return frame;
    }

    @Override
    public boolean onBackPressed() {
        if (isShowing()) {
            animateDismiss();
            return true;
        }
        return false;
    }
}
