/*
 * Drives the playback speed dialog by mapping a 0–100 seek bar position to a speed between 1.0 and
 * 2.0 in 0.25 steps. onProgressChanged snaps a raw position to a step, stores the speed and its
 * matching position in the observable fields, and broadcasts the speed on RxBus. The snapped
 * position is then written back to the seek bar.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.DialogInterface;

import app.databinding.ControlParamPlayerDialogBinding;

import app.list.ThemeViewModel;

/**
 * 倍速 ViewModel
 */
public class PlaybackSpeedViewModel extends ThemeViewModel<DialogInterface<ControlParamPlayerDialogBinding>> {
    public ObservableFloat minSpeed = new ObservableFloat(1.0F);
    public ObservableFloat maxSpeed = new ObservableFloat(2.0F);
    public ObservableFloat currentSpeed = new ObservableFloat(1.0F);
    public ObservableInt progress = new ObservableInt(0);

    public void dismissDialog() {
        if (!isAttach()) {
            return;
        }
        getView().getDialog().dismiss();
    }

    /**
     * This needs an attached view, because unlike dismissDialog it does not check isAttach. For
     * example, position 30 gives speed 1.25 and position 25, so the bar jumps from 30 to 25.
     */
    public final void onProgressChanged(int progress) {
        float speed = speedFromProgress(progress);
        applySpeed(speed);
        getView().getBinding().seekBar.setProgress(this.progress.get());
    }

    public void applySpeed(float speed) {
        int progress = progressFromSpeed(speed);

        currentSpeed.set(speed);
        this.progress.set(progress);
        // Every applied speed is sent on the bus under EVENT_REMAINING_SPEED, including one equal
        // to the current speed.
        RxBus.getDefault().send(currentSpeed.get(), EventConstants.EVENT_REMAINING_SPEED);
    }

    public final float speedRange() {
        return maxSpeed.get() - minSpeed.get();
    }

    // Snaps the seek bar position to one of the 0.25 speed steps
    public final float speedFromProgress(int progress) {
        float speedRange = speedRange();
        float speed;

        // The speed is the range plus a share of the range. With the defaults (range 1) this is 1
        // + p/100, so p=60 gives 1.6 and returns 1.5, and p=100 returns 2.0. The step bounds are
        // fixed literals and do not depend on minSpeed or maxSpeed.
        speed = speedRange + progress / 100.0F * speedRange;
        if (speed < 1.25){
            return 1.0f;
        }else if (speed >= 1.25 && speed < 1.5){
            return 1.25f;
        }else if (speed >= 1.5 && speed < 1.75){
            return 1.5f;
        }else if (speed >= 1.75 && speed < 2){
            return 1.75f;
        }else {
            return 2.0f;
        }

    }

    public final int progressFromSpeed(float speed) {
        float speedRange = speedRange();
        int progress;

        // This is the inverse of the formula in speedFromProgress. With the defaults, 1.75 gives
        // (1.75 − 1) × 100 = 75.
        progress = (int) ((speed - speedRange) * 100.0F);
        return progress;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_control_param_player;
    }

    @Override
    public void onViewAttached(View view) {

    }


}
