/*
 * Backs a settings row with a title, an optional subtitle and a switch tied to a server-side
 * home-update setting. On attach it hides the titleText view when the subtitle is empty, wires and
 * colours the switch, then fetches the setting. The reply sets checked from its flag and, after a
 * half-second delay, clears loading. Flipping the switch posts the new flag built from the fetched
 * setting, and the reply records the course-update flag on that same setting object. Network calls
 * run on the io scheduler and results come back on the main thread.
 */
package app.viewmodel2;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.SettingEntity;
import com.elrelor.android.entity.SettingPushEntity;
import com.elrelor.android.entity.params.SettingParams;
import com.suke.widget.SwitchButton;

import app.api2.SettingRequests;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemDoubleTextSwitchBinding;

/**
 * 开关+多项。
 */
public class DoubleTextSwitchViewModel extends BaseViewModel<ViewInterface<ItemDoubleTextSwitchBinding>> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableBoolean checked = new ObservableBoolean();
    public ObservableBoolean loading = new ObservableBoolean();
    public Action1<Boolean> callback;
    /**
     * Null until the fetch delivers a reply; loadSetting resets it to null first.
     */
    public SettingEntity setting;

    public DoubleTextSwitchViewModel(String title, String subtitle, Action1<Boolean> callback) {
        this.title.set(title);
        // A null or empty subtitle becomes "", which onViewAttached checks to hide the titleText
        // view.
        this.subtitle.set(TextUtils.isEmpty(subtitle) ? "" : subtitle);
        this.callback = callback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_double_text_switch;
    }

    private void applySetting(SettingEntity setting) {
        this.setting = setting;
        // A missing flag becomes "" because setCheckedFromString calls equals on it; "" turns
        // checked off.
        String flag = setting.getHomeUpdateShow();
        if (null == flag) {
            flag = "";
        }
        setCheckedFromString(flag);
    }

    /**
     * Course update is saved as on only if the switch was turned on and the reply's new setting is
     * "1". Does nothing while setting is still null.
     */
    private void applyPushSetting(Boolean checked, SettingPushEntity entity) {
        if (setting == null) {
            return;
        }
        // Example: switch turned on and reply newSetting "1" gives "1"; a null reply, or any other
        // newSetting, gives "0".
        boolean pushOpen = entity != null && TextUtils.equals("1", entity.getNewSetting());
        setting.setCourseUpdate(toFlag(checked && pushOpen));
    }

    public final void loadSetting() {
        // Clearing first means a switch reply that arrives before the new fetch completes finds
        // setting null, and applyPushSetting drops it.
        setting = null;

        Observable<SettingEntity> rxSetting = SettingRequests.getSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::applySetting)
                .delay(500, TimeUnit.MILLISECONDS);

        // Errors are only printed, so on failure checked and loading keep their previous values.
        rxSetting.doOnNext(this::hideLoading).subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 绑定
     */
    public final void bindSwitch() {
        SwitchButton toggleSwitch = getView().getBinding().toggleSwitch;
        // The switch is set from checked before the listener is attached, so this initial state
        // does not trigger a save.
        toggleSwitch.setChecked(checked.get());
        toggleSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        int thumbOnColor = getColors(R.color.swb_thumbOnColor);
        int thumbOffColor = getColors(R.color.swb_thumbOffColor);
        int closeThumbOnColor = getColors(R.color.swb_roundedOnColor);
        int closeThumbOffColor = getColors(R.color.swb_roundedOffColor);
        int backGround = getColors(R.color.swb_backGround);
        // The colours are set through the switch's chained API; applyColors and postInvalidate
        // then redraw it with them.
        toggleSwitch.setThumbOffColor(thumbOffColor)
                .setThumbOnColor(thumbOnColor)
                .setRoundedOnColor(closeThumbOnColor)
                .setRoundedOffColor(closeThumbOffColor)
                .setBackColor(backGround)
                .applyColors()
                .postInvalidate();
    }

    @Override
    public void onViewAttached(View view) {
        if (TextUtils.isEmpty(subtitle.get())) {
            getView().getBinding().titleText.setVisibility(View.GONE);
        } else {
            getView().getBinding().titleText.setVisibility(View.VISIBLE);
        }

        // bindSwitch runs before loadSetting, so the switch first shows checked's current value,
        // which the fetch may change later.
        bindSwitch();
        loadSetting();
    }

    private void hideLoading(SettingEntity entity) {
        loading.set(false);
    }

    /**
     * 异步保存 update flag
     */
    private void onSwitchChanged(SwitchButton view, boolean check) {
        saveHomeUpdate(check);
    }

    public final void saveHomeUpdate(Boolean check) {
        // The params are built from the current setting, then only the home-update flag is
        // overwritten with "1" or "0".
        SettingParams params = new SettingParams(setting);
        params.setHomeUpdateShow(toFlag(check));
        Observable<SettingPushEntity> rxUpdateSetting = SettingRequests.updatePushSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(settingPushEntity -> applyPushSetting(check, settingPushEntity));

        rxUpdateSetting.subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public final String toFlag(boolean check) {
        return check ? "1" : "0";
    }

    public void setCheckedFromString(String update) {
        // Only an exact "1" counts as on; "0", "" or any other text sets checked to false.
        boolean check = update.equals("1");
        checked.set(check);
    }

    @Override
    public void setDayNightModeThings(boolean isNightMode) {
        super.setDayNightModeThings(isNightMode);
    }

    /**
     * Swaps in a caller-owned observable; bindSwitch reads checked.get() from whichever object is
     * current.
     */
    public DoubleTextSwitchViewModel setChecked(ObservableBoolean checked) {
        this.checked = checked;
        return this;
    }

    public DoubleTextSwitchViewModel setLoading(ObservableBoolean loading) {
        this.loading = loading;
        return this;
    }

    public ObservableField<String> getTitle() {
        return title;
    }


    public ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public ObservableBoolean getChecked() {
        return checked;
    }
}
