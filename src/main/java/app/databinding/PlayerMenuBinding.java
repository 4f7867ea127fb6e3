/*
 * Drives a schedule-control panel from a ScheduleControlViewModel. setControl (variable id 2)
 * stores the model and observes it in slot 1, while executeBindings observes six of its fields in
 * slots 0 and 2 to 6. Each observed change only marks a bit in dirtyFlags. executeBindings then
 * takes and clears the bits, re-reads only the groups whose masks match, and writes progress,
 * click listeners, the button title, text colours and three text views. With a null model every
 * read value stays at its default, so listeners and texts are set to null and progress to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel.ScheduleControlViewModel;

public class PlayerMenuBinding extends ScheduleControlBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit map: 0x1 isNight, 0x2 the control itself, 0x4 countText, 0x8 totalText, 0x10 statusText,
     * 0x20 playing, 0x40 progress, 0x80 full invalidation; the -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public PlayerMenuBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // The 7 sizes the bound-view array: index 0 is the root layout and indices 1 to 6 are the
        // progress bar and the five text views.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 7, includedLayouts, viewIds));
    }

    public PlayerMenuBinding(DataBindingComponent bindings, View root, Object[] boundViews) {
        // The 7 here reserves observed-field slots 0 to 6, one for each bit from 0x1 to 0x40.
        super(bindings, root, 7, (ProgressBar) boundViews[1], (TextView) boundViews[6], (TextView) boundViews[3],
                (TextView) boundViews[5], (TextView) boundViews[2], (TextView) boundViews[4]);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout.setTag(null);
        this.minuteView.setTag(null);
        this.secondView.setTag(null);
        this.hourView.setTag(null);
        this.separatorView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that lands while views are being
        // written sets fresh bits for the next pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ScheduleControlViewModel controlVar = this.mControl;

        int hourColor = 0;
        int minuteColor = 0;
        int statusColor = 0;
        int separatorColor = 0;
        int secondColor = 0;
        int progress = 0;
        String countTextGet = null;
        boolean playingGet = false;
        View.OnClickListener controlCreatePrimaryClickListener = null;
        boolean controlIsNightGet = false;
        String menuTitle = null;
        String totalTextWithSlash = null;
        String statusTextGet = null;
        View.OnClickListener controlCreateToggleClickListener = null;

        // 0xff covers bits 0x1 to 0x80 and every mask below is a subset of it, so when none is set
        // neither model reads nor view writes happen.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0x82 is the control bit or full invalidation, so the two click listeners are created
            // anew only when the model itself changes; a field change never replaces them.
            if ((dirtyFlags & 0x82L) != 0) {
                if (controlVar != null) {
                    // read control::createToggleClickListener
                    controlCreateToggleClickListener = controlVar.createToggleClickListener();
                    // read control::createPrimaryClickListener
                    controlCreatePrimaryClickListener = controlVar.createPrimaryClickListener();
                }
            }
            // 0x83 adds the isNight bit, so toggling night mode re-reads the flag and reloads all
            // five text colours.
            if ((dirtyFlags & 0x83L) != 0) {
                ObservableBoolean controlIsNight = null;

                if (controlVar != null) {
                    // read control.isNight
                    controlIsNight = controlVar.isNight;
                }
                // Registering on every pass keeps slot 0 on the current model's isNight object, so
                // after setControl swaps models the new flag's changes arrive through
                // onFieldChange.
                updateRegistration(0, controlIsNight);


                if (controlIsNight != null) {
                    // read control.isNight.get()
                    controlIsNightGet = controlIsNight.get();
                }
                if ((dirtyFlags & 0x83L) != 0) {
                    if (controlIsNightGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                }

                hourColor = ViewDataBinding.getColorFromResource(this.hourView, R.color.color_txt_A1A8AD);
                minuteColor = ViewDataBinding.getColorFromResource(this.minuteView, R.color.color_txt_A1A8AD);
                statusColor = ViewDataBinding.getColorFromResource(this.statusView, R.color.color_txt_A1A8AD);
                separatorColor = ViewDataBinding.getColorFromResource(this.separatorView, R.color.color_txt_A1A8AD);
                secondColor = ViewDataBinding.getColorFromResource(this.secondView, R.color.color_txt_A1A8AD);
            }
            if ((dirtyFlags & 0x86L) != 0) {
                ObservableField<String> controlCountText = null;

                if (controlVar != null) {
                    // read control.countText
                    controlCountText = controlVar.countText;
                }
                updateRegistration(2, controlCountText);

                if (controlCountText != null) {
                    // read control.countText.get()
                    countTextGet = controlCountText.get();
                }
            }
            // 0x8a: a totalText change (bit 0x8, delivered through onChangeControlSuffix) rebuilds
            // the slash-prefixed total shown in statusView.
            if ((dirtyFlags & 0x8aL) != 0) {
                ObservableField<String> controlTotalText = null;
                String totalTextGet = null;

                if (controlVar != null) {
                    // read control.totalText
                    controlTotalText = controlVar.totalText;
                }
                updateRegistration(3, controlTotalText);

                if (controlTotalText != null) {
                    // read control.totalText.get()
                    totalTextGet = controlTotalText.get();
                }
                // The menu_slash resource text is placed before the total; when the model or its
                // totalText is null, totalTextGet stays null and string concatenation appends the
                // literal word null.
                totalTextWithSlash = statusView.getResources()
                        .getString(R.string.menu_slash) + totalTextGet;
            }
            if ((dirtyFlags & 0x92L) != 0) {
                ObservableField<String> controlStatusText = null;

                if (controlVar != null) {
                    // read control.statusText
                    controlStatusText = controlVar.statusText;
                }
                updateRegistration(4, controlStatusText);

                if (controlStatusText != null) {
                    // read control.statusText.get()
                    statusTextGet = controlStatusText.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                ObservableBoolean controlPlaying = null;

                if (controlVar != null) {
                    // read control.playing
                    controlPlaying = controlVar.playing;
                }
                updateRegistration(5, controlPlaying);

                if (controlPlaying != null) {
                    // read control.playing.get()
                    playingGet = controlPlaying.get();
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (playingGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // Example: playing true picks menu_pause and false picks menu_start; a null
                // control or playing field leaves playingGet false, so the start title is shown.
                menuTitle = playingGet ? minuteView.getResources()
                        .getString(R.string.menu_pause) : minuteView.getResources()
                        .getString(R.string.menu_start);
            }
            // Progress stays 0 when the model or its progress field is null, and that 0 is still
            // written to the bar.
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableInt controlProgress = null;

                if (controlVar != null) {
                    // read control.progress
                    controlProgress = controlVar.progress;
                }
                updateRegistration(6, controlProgress);

                if (controlProgress != null) {
                    // read control.progress.get()
                    progress = controlProgress.get();
                }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.progressBar.setProgress(progress);
        }
        // minuteView gets the toggle listener and hourView the primary one; with a null control
        // both receive null, clearing any earlier listener.
        if ((dirtyFlags & 0x82L) != 0) {
            this.minuteView.setOnClickListener(controlCreateToggleClickListener);
            this.hourView.setOnClickListener(controlCreatePrimaryClickListener);
        }
        // minuteView carries both the toggle listener and the start/pause title.
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.minuteView, menuTitle);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            this.minuteView.setTextColor(minuteColor);
            this.secondView.setTextColor(secondColor);
            this.hourView.setTextColor(hourColor);
            this.separatorView.setTextColor(separatorColor);
            this.statusView.setTextColor(statusColor);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            TextViewBindingAdapter.setText(this.secondView, countTextGet);
        }
        // statusText is shown in separatorView, while statusView receives the slash-prefixed total
        // below; each text view is written only when its own field bit, the control bit or full
        // invalidation is set.
        if ((dirtyFlags & 0x92L) != 0) {

            TextViewBindingAdapter.setText(this.separatorView, statusTextGet);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.statusView, totalTextWithSlash);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set; since every mask in executeBindings includes
            // 0x80, the next pass reads every field and rewrites every view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case casts back to that
        // slot's observable type; slot 3 holds totalText and goes to onChangeControlSuffix.
        switch (localFieldId) {
            case 0: {
                return onChangeControlIsNight((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeControl((ScheduleControlViewModel) object, fieldId);
            }
            case 2: {
                return onChangeControlCountText((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeControlSuffix((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeControlStatusText((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onChangeControlPlaying((ObservableBoolean) object, fieldId);
            }
            case 6: {
                return onChangeControlProgress((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setControl(@Nullable ScheduleControlViewModel Control) {
        // Slot 1 observes the model itself, so a whole-object change on it (fieldId 0) later sets
        // bit 0x2 through onChangeControl.
        updateRegistration(1, Control);
        this.mControl = Control;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 2 is the variable id that setVariable routes here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 2 returns false and leaves the control untouched.
        if (2 == variableId) {
            setControl((ScheduleControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeControlIsNight(ObservableBoolean controlIsNight, int fieldId) {
        // Each onChange method marks its own bit only for fieldId 0 and returns true; other
        // property ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeControl(ScheduleControlViewModel mControl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeControlCountText(ObservableField<String> controlCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeControlSuffix(ObservableField<String> controlSuffix, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeControlStatusText(ObservableField<String> controlStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeControlPlaying(ObservableBoolean controlPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeControlProgress(ObservableInt controlProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}
