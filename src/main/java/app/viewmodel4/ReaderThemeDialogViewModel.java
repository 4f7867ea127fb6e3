/*
 * Reader settings dialog with a night-mode switch and three font-size choices. The switch writes
 * the night setting and each size button writes the font-size setting. Both then call the optional
 * changeCallback so the caller can react. The night flag is seeded from the skin activity's local
 * flag at construction and resynced on resume. Text and switch colours follow day/night changes.
 * On attach, a swipe-down child view model is bound into the content frame with the same callback.
 */
package app.viewmodel4;

import app.util.EventTracker;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.suke.widget.SwitchButton;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.DialogChangeReaderThemeBinding;
import app.list.ThemeViewModel;
import app.config2.FontSizeSetting;
import app.config2.ThemeModeSetting;
import app.book.viewmodel.SwipeDownViewModel;

/**
 * 阅读器主题设置对话框的布局和逻辑
 */
public class ReaderThemeDialogViewModel extends ThemeViewModel<ViewInterface<DialogChangeReaderThemeBinding>> implements SwitchButton.OnCheckedChangeListener {
    /**
     * Captured in onViewAttached and null before that; setDayNightModeThings checks it before
     * recolouring the switch.
     */
    public SwitchButton switchButton;
    public ObservableInt textColor = new ObservableInt();
    public Action0 changeCallback;
    /**
     * These three flags drive the size buttons. setProgressValue reloads all three from
     * FontSizeSetting, and each click handler sets exactly one of them true.
     */
    public ObservableBoolean isMedium = new ObservableBoolean(true);
    public ObservableBoolean isLarge = new ObservableBoolean(false);
    public ObservableBoolean isExtraLarge = new ObservableBoolean(true);

    public ReaderThemeDialogViewModel(Action0 changeCallback) {
        // Seeding the inherited isNight here lets onViewAttached set the switch correctly before
        // any resume.
        isNight.set(SkinActivity.isLocalNight);
        this.changeCallback = changeCallback;
    }

    @Override
    public void setProgressValue(int value) {
        // Ignores value and re-reads the stored font size, so the flags match the setting whenever
        // this is called.
        isMedium.set(FontSizeSetting.getInstance().isMediumSize());
        isLarge.set(FontSizeSetting.getInstance().isLargeSize());
        isExtraLarge.set(FontSizeSetting.getInstance().isExtraLargeSize());

    }

    @Override
    public void applyNightMode(boolean isNight) {
        if (isNight) {
            textColor.set(getColors(R.color.color_txt_999999));
        } else {
            textColor.set(getColors(R.color.color_txt_333333));
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_change_reader_theme;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The mode is stored before notifying, so the callback sees the new night setting.
        ThemeModeSetting.getInstance().setNightMode(isChecked);
        invokeChangeCallback();
    }

    public final void invokeChangeCallback() {
        if (changeCallback != null) {
            changeCallback.call();
        }
    }

    /**
     * Needs switchButton from onViewAttached. The colours are looked up on every call rather than
     * cached, then applied to the switch and redrawn.
     */
    public final void applyThemeColors() {
        int blackColor = getColors(R.color.a222222);
        int a9b8500 = getColors(R.color.color_bg_A1A8AD);
        int specialColor = getColors(io.galvafen.library.R.color.a9b8500);
        int uncheckColor = getColors(R.color.color_bg_EDEDED);
        int borderColor = getColors(R.color.color_bg_EDEDED);

        switchButton.setThumbOffColor(a9b8500)
                .setThumbOnColor(blackColor)
                .setRoundedOnColor(specialColor)
                .setRoundedOffColor(uncheckColor)
                .setBackColor(borderColor).applyColors()
                .postInvalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a night flag that was changed while this dialog was not resumed.
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    @Override
    public void onViewAttached(View view) {
        switchButton = getView().getBinding().nightSwitch;
        // The switch state is set before this is registered as its listener, so the initial
        // setChecked neither writes the setting nor fires changeCallback.
        switchButton.setChecked(isNight.get());
        switchButton.setOnCheckedChangeListener(this);
        applyThemeColors();
        // The swipe-down child receives the same changeCallback as the size and night controls.
        ViewModelHelper.bind(getView().getBinding().contentFrame, this, new SwipeDownViewModel(true, changeCallback));
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // Same colour choice as applyNightMode; the switch is recoloured only once it has been
        // captured.
        if (isNight) {
            textColor.set(getColors(R.color.color_txt_999999));
        } else {
            textColor.set(getColors(R.color.color_txt_333333));
        }
        if (switchButton != null) {
            applyThemeColors();
        }
    }

    private void dispatchChange() {
        invokeChangeCallback();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 点击适中
     */
    public View.OnClickListener createMediumClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the size that is already stored does nothing: no tracking, no flag
                // change and no callback.
                if (FontSizeSetting.getInstance().isMediumSize()) {
                    return;
                }
                EventTracker.getInstance().trackFontSize("适中");
                isMedium.set(true);
                isLarge.set(false);
                isExtraLarge.set(false);
                // The flags change first, then the setting is written, and the callback fires
                // last, so it sees both in their new state.
                FontSizeSetting.getInstance().setMediumSize();
                ReaderThemeDialogViewModel.this.dispatchChange();
            }
        };
    }

    /**
     * 点击大
     */
    public View.OnClickListener createLargeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the medium button: re-selecting the stored size returns at once.
                if (FontSizeSetting.getInstance().isLargeSize()) {
                    return;
                }
                EventTracker.getInstance().trackFontSize("大");
                isLarge.set(true);
                isMedium.set(false);
                isExtraLarge.set(false);
                FontSizeSetting.getInstance().setLargeSize();
                ReaderThemeDialogViewModel.this.dispatchChange();
            }
        };
    }

    /**
     * 点击极大
     */
    public View.OnClickListener createExtraLargeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the other sizes; only an actual change is tracked, stored and
                // reported.
                if (FontSizeSetting.getInstance().isExtraLargeSize()) {
                    return;
                }
                EventTracker.getInstance().trackFontSize("极大");
                isExtraLarge.set(true);
                isLarge.set(false);
                isMedium.set(false);
                FontSizeSetting.getInstance().setExtraLargeSize();
                ReaderThemeDialogViewModel.this.dispatchChange();
            }
        };
    }

    public ObservableBoolean getIsNight() {
        return super.getNightState();
    }

}
