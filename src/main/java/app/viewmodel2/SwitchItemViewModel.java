/*
 * Backs a switch row with a title, a subtitle, a visibility flag and an optional row click. On
 * attach, bindSwitch copies the checked state into the SwitchButton, installs a change listener
 * and applies the swb colour set. Switch changes go to the listener given at construction only
 * while enabledFlag is false. Row clicks pass through ClickDebouncer before reaching the optional
 * click listener, and updateChecked turns a string flag into the checked state.
 */
package app.viewmodel2;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.suke.widget.SwitchButton;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;

import app.util.ClickDebouncer;
import app.databinding.PushSwitchBinding;

public class SwitchItemViewModel extends BaseViewModel<ViewInterface<PushSwitchBinding>> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableBoolean checked = new ObservableBoolean();
    public ObservableBoolean enabledFlag = new ObservableBoolean();
    public ObservableBoolean visible = new ObservableBoolean();
    public Action1<View> clickListener;
    public Action1<Boolean> checkedListener;

    public SwitchItemViewModel(String title, Action1<Boolean> checkedListener) {
        this.title.set(title);
        this.checkedListener = checkedListener;

    }

    private void onItemClick(View view) {
        // Taps that ClickDebouncer.isFastClick reports as too quick are dropped before the
        // listener is checked.
        if (ClickDebouncer.isFastClick()) return;
        if (clickListener == null) return;
        clickListener.call(view);
    }


    /**
     * Needs the bound view. The checked value is copied only here, so later changes to checked
     * reach the switch only when bindSwitch runs again, as on the next attach.
     */
    public final void bindSwitch() {
        SwitchButton switchButton = getView().getBinding().switchButton;
        switchButton.setChecked(checked.get());
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // With enabledFlag true, the switch still moves on screen but the listener is
                // skipped. With it false, a null checkedListener would throw.
                if (!enabledFlag.get()) {
                    checkedListener.call(isChecked);
                }
            }


        });

        int thumOnColor = getColors(R.color.swb_thumbOnColor);
        int themOffColor = getColors(R.color.swb_thumbOffColor);
        int roundOnColor = getColors(R.color.swb_roundedOnColor);
        int roundOffColor = getColors(R.color.swb_roundedOffColor);
        int backGround = getColors(R.color.swb_backGround);
        switchButton.setThumbOffColor(themOffColor).setThumbOnColor(thumOnColor).setRoundedOnColor(roundOnColor).setRoundedOffColor(roundOffColor).setBackColor(backGround).applyColors().postInvalidate();

    }

    public void updateChecked(String flag) {
        // Only "1" counts as checked; null, empty or any other text gives false.
        boolean isChecked = TextUtils.equals("1", flag);
        checked.set(isChecked);
    }


    public ObservableBoolean getChecked() {
        return checked;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_push_switch;
    }


    public ObservableBoolean getVisible() {
        return visible;
    }

    public ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public View.OnClickListener getClickHandler() {
        // Returns a method reference bound to this item, so every tap goes through onItemClick and
        // its debounce and null checks.
        return this::onItemClick;
    }

    /**
     * Replaces the observable, so sharing one instance ties rows together. Call it before attach,
     * since bindSwitch reads it there.
     */
    public SwitchItemViewModel setChecked(ObservableBoolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        bindSwitch();
    }

    public SwitchItemViewModel setClickListener(Action1<View> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public SwitchItemViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    /**
     * Replacing the observable lets several rows share one flag that silences callbacks. The
     * listener reads the field at toggle time, so this can be set before or after attach.
     */
    public SwitchItemViewModel setEnabledFlag(ObservableBoolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        return this;
    }

    @Override
    public void setDayNightModeThings(boolean appFragmentSkinMode) {
        super.setDayNightModeThings(appFragmentSkinMode);
    }

    public SwitchItemViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }
}
