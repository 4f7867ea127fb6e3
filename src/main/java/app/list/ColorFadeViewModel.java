/*
 * Derives a day color and a night color from a fade factor that arrives through factorProperty.
 * Once attached, the model subscribes to the property and, on the main thread, recomputes both
 * colors for every value with AppUtils.evaluateArgb. The endpoint colors are chosen by the global
 * night flag. The last non-negative factor is kept so that a theme switch through applyNightMode
 * can recompute the colors without a new value.
 */
package app.list;

import com.elrelor.android.R;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 主题颜色渐变处理
 */

public abstract class ColorFadeViewModel<V extends ViewInterface> extends ThemeViewModel<V> {
    public RxProperty<Float> factorProperty;
    public int nightStartColor;
    public int nightEndColor;
    public int nightColor;

    public int dayColor;
    public int startColor;
    public int endColor;
    /**
     * Last non-negative factor received; starts at 0 and is reused by applyNightMode.
     */
    public float factor = 0.0f;

    public ColorFadeViewModel(RxProperty<Float> factorProperty) {
        new RxProperty<>(0.0f);
        this.factorProperty = factorProperty;
    }


    @Override
    public void applyNightMode(boolean isNight) {
        // The global BaseViewModel.isBooleanNight, not the isNight argument, decides the mode here
        // and in the calls below.
        super.applyNightMode(BaseViewModel.isBooleanNight);
        refreshColors(BaseViewModel.isBooleanNight);
        applyFactor(this.factor);
    }

    /**
     * For reinitialize colors
     */
    public void updateColorValues(boolean night) {
        // startColor is transparent in both modes; the other three endpoints depend on the global
        // flag, and the night argument is not read.
        if (BaseViewModel.isBooleanNight) {
            startColor = getColors(R.color.transparent);
            endColor = getColors(io.galvafen.library.R.color.a111111);
            nightStartColor = getColors(R.color.color_bg_333333);
            nightEndColor = getColors(R.color.color_bg_333333);
        } else {
            startColor = getColors(R.color.transparent);
            endColor = getColors(R.color.color_bg_FBFBFB);
            nightStartColor = getColors(R.color.color_bg_FBFBFB);
            nightEndColor = getColors(R.color.color_bg_333333);
        }
    }


    public final void subscribeFactor() {
        factorProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Float>() {
                    @Override
                    public void call(Float factor) {
                        // A negative value is still applied but not remembered. After 0.4 and then
                        // -1, the colors use -1, while a later applyNightMode reapplies 0.4.
                        if(factor >= 0){
                            ColorFadeViewModel.this.factor = factor;
                        }
                        applyFactor(factor);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subFactorProperty--"));
    }

    public void applyFactor(float factor) {
        // Endpoints are reloaded on every factor, so a mode change since the last value takes
        // effect.
        updateColorValues(BaseViewModel.isBooleanNight);
        int evaluateNight = AppUtils.evaluateArgb(factor, nightStartColor, nightEndColor);
        this.nightColor = evaluateNight;

        this.dayColor = AppUtils.evaluateArgb(factor, startColor, endColor);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        subscribeFactor();
    }

    /**
     * Only reloads endpoints; nightColor and dayColor keep their old values until applyFactor
     * runs.
     */
    public void refreshColors(boolean isNight) {
        updateColorValues(isNight);
    }
}
