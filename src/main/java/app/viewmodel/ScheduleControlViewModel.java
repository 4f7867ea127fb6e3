/*
 * Backs a download progress control with a status line, a count over a total, a progress value and
 * a play/pause toggle. Its setters replace the observable objects themselves rather than their
 * values, so an owner can hand in observables it keeps updating and share them with this row. Taps
 * are relayed to two optional callbacks: the toggle reports the requested playing state, and the
 * primary button just signals.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ScheduleControlBinding;

public class ScheduleControlViewModel extends BaseViewModel<ViewInterface<ScheduleControlBinding>> {

    public ObservableField<String> statusText = new ObservableField<>("正在下载");
    public ObservableField<String> countText = new ObservableField<>("1");
    public ObservableField<String> totalText = new ObservableField<>("20");
    public ObservableInt progress = new ObservableInt(0);
    public ObservableBoolean playing = new ObservableBoolean(false);

    public rx.functions.Action1<Boolean> onToggleCallback;
    public rx.functions.Action0 onPrimaryAction;

    @Override
    public void onViewAttached(View view) {
    }

    public View.OnClickListener createToggleClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToggleCallback != null) {
                    // Passes the opposite of the current playing value without changing playing
                    // itself. The shown state only flips when the holder of that observable sets
                    // it.
                    onToggleCallback.call(!playing.get());
                }
            }
        };
    }

    public View.OnClickListener createPrimaryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPrimaryAction != null) {
                    onPrimaryAction.call();
                }
            }
        };
    }

    /**
     * Replaces the field with the caller's object, so the caller and this row share one observable
     * from then on.
     */
    public ScheduleControlViewModel setPlaying(ObservableBoolean playing) {
        this.playing = playing;
        return this;
    }

    public ScheduleControlViewModel setProgress(ObservableInt progress) {
        this.progress = progress;
        return this;
    }

    public ScheduleControlViewModel setOnToggleCallback(rx.functions.Action1<Boolean> onToggleCallback) {
        this.onToggleCallback = onToggleCallback;
        return this;
    }

    public ScheduleControlViewModel setOnPrimaryAction(rx.functions.Action0 onPrimaryAction) {
        this.onPrimaryAction = onPrimaryAction;
        return this;
    }

    public ScheduleControlViewModel setStatusText(ObservableField<String> statusText) {
        this.statusText = statusText;
        return this;
    }

    public ScheduleControlViewModel setCountText(ObservableField<String> countText) {
        this.countText = countText;
        return this;
    }

    public ScheduleControlViewModel setTotalText(ObservableField<String> totalText) {
        this.totalText = totalText;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_schedule_control;
    }
}
