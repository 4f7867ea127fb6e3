/*
 * Backs one titled switch row. On attach, bindSwitch copies the checked state into the
 * SwitchButton, hooks its change listener and applies the swb colour set. A toggle goes to the
 * listener given at construction, but only while enabledFlag is false. Callers can pass a shared
 * ObservableBoolean through setEnabledFlag to silence those callbacks, and updateChecked maps a
 * string flag to the checked state.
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

import app.databinding.CommonSwitchBinding;

public class CommonSwitchViewModel extends BaseViewModel<ViewInterface<CommonSwitchBinding>> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableBoolean checked = new ObservableBoolean();
    public ObservableBoolean enabledFlag = new ObservableBoolean();

    public Action1<Boolean> checkedListener;

    public CommonSwitchViewModel(String title, Action1<Boolean> checkedListener) {
        this.title.set(title);
        this.checkedListener = checkedListener;
    }

    /**
     * With enabledFlag true, the switch still changes on screen but checkedListener is not called.
     * With it false, a null checkedListener would throw here.
     */
    private void onToggle(SwitchButton switchButton, boolean isChecked) {
        if (!enabledFlag.get()) {
            checkedListener.call(isChecked);
        }
    }

    /**
     * Needs a bound view. The checked state is read only once, so a later change to checked does
     * not move the switch unless bindSwitch runs again.
     */
    public final void bindSwitch() {
        SwitchButton switchButton = getView().getBinding().switchButton;
        switchButton.setChecked(checked.get());
        switchButton.setOnCheckedChangeListener((view, isChecked) -> onToggle(view, isChecked));

        int thumOnColor = getColors(R.color.swb_thumbOnColor);
        int themOffColor = getColors(R.color.swb_thumbOffColor);
        int roundOnColor = getColors(R.color.swb_roundedOnColor);
        int roundOffColor = getColors(R.color.swb_roundedOffColor);
        int backGround = getColors(R.color.swb_backGround);
        switchButton.setThumbOffColor(themOffColor).setThumbOnColor(thumOnColor).setRoundedOnColor(roundOnColor).setRoundedOffColor(roundOffColor).setBackColor(backGround).applyColors().postInvalidate();

    }

    /**
     * Only the exact string "1" turns the switch on; "0", "true", empty or null all give false.
     */
    public void updateChecked(String flag) {
        boolean isChecked = TextUtils.equals("1", flag);
        checked.set(isChecked);
    }


    public ObservableBoolean getChecked() {
        return checked;
    }


    public ObservableField<String> getTitle() {
        return title;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_common_switch;
    }

    /**
     * Replaces the observable itself, so sharing one instance keeps rows in step. Call it before
     * attach, since bindSwitch reads it then.
     */
    public CommonSwitchViewModel setChecked(ObservableBoolean checked) {
        this.checked = checked;
        return this;
    }

    public CommonSwitchViewModel setEnabledFlag(ObservableBoolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        bindSwitch();
    }


    @Override
    public void setDayNightModeThings(boolean appFragmentSkinMode) {
        super.setDayNightModeThings(appFragmentSkinMode);
    }
}
