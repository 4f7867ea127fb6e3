/*
 * Full-screen payment method picker backed by PayWayViewModel, which receives the dialog, the fee
 * entity, the fee parameters and the callback for the chosen way. The context is held weakly and
 * ImmersionBar is applied: bars are hidden with a white navigation bar when the window is set up,
 * and this dialog's ImmersionBar state is destroyed in onDismiss.
 */
package com.elrelor.android.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.elrelor.android.R;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.entity.params.PayfeeParams;

import io.galvafen.library.viewmodel.ViewModelDialog;

import java.lang.ref.WeakReference;

import rx.functions.Action3;

import app.databinding.DialogChoosePayBinding;

import app.share2.PayWayViewModel;

import com.gyf.immersionbar.ImmersionBar;

public class ChoosePayWayDialog extends ViewModelDialog<DialogChoosePayBinding, PayWayViewModel> implements DialogInterface.OnDismissListener {

    public PayfeeParams payfeeParams;
    public Action3<String, PayfeeEntity, PayfeeParams> onPayWaySelected;
    /**
     * Weak, so the dialog does not keep the activity alive. The Activity checks below also cover a
     * cleared reference, because null fails instanceof.
     */
    public WeakReference<Context> contextRef;
    public PayfeeEntity payfeeEntity;

    public ChoosePayWayDialog(@NonNull Context context, PayfeeParams payfeeParams1, PayfeeEntity payfeeEntity, Action3<String, PayfeeEntity, PayfeeParams> onPayWaySelected) {
        super(context);
        contextRef = new WeakReference<>(context);
        this.payfeeParams = payfeeParams1;
        this.onPayWaySelected = onPayWaySelected;
        this.payfeeEntity = payfeeEntity;
    }

    /**
     * Returns true when there is no window yet. Otherwise it applies the bar settings through ImmersionBar,
     * only if the held context is an Activity, and returns false.
     */
    @Override
    public boolean initWindowSetting() {
        if (getWindow() == null) {
            return true;
        }
        if (contextRef != null && contextRef.get() instanceof Activity) {
            ImmersionBar.with((Activity) contextRef.get(), this).hideBar(BarHide.FLAG_HIDE_BAR)
                    .navigationBarColor(R.color.color_bg_FFFFFF).init();
        }
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public PayWayViewModel createViewModel() {
        // Chained setters attach the fee parameters and the selection callback to the new view
        // model.
        return new PayWayViewModel(this, payfeeEntity)
                .setParams(payfeeParams)
                .setCallback(onPayWaySelected);
    }

    @Override
    public void onViewAttached(PayWayViewModel payWayViewModel) {

    }

    /**
     * Undoes the ImmersionBar setup from initWindowSetting for this dialog and activity; does
     * nothing when the context is gone or is not an Activity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (contextRef != null && contextRef.get() instanceof Activity) {
            ImmersionBar.destroy((Activity) contextRef.get(), this);
        }
    }
}
