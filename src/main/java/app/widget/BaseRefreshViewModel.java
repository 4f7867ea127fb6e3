/*
 * Base for view models that show a pull-to-refresh spinner and a progress bar whose colours follow
 * night mode. Attach runs initState, which registers this object for load and colour callbacks
 * according to refreshEnabled and progressShown, then recolours through applyNightMode,
 * updateViews and the two apply methods. The views come from getters that return null here, so
 * each recolouring step does nothing until a subclass supplies them. Progress and night-mode
 * callbacks are dropped while detached, and onDestroy unregisters using the same flag tests that
 * registration used.
 */
package app.widget;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.theme.ColorEvent;
import app.theme.LoadCallback;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.viewmodel.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class BaseRefreshViewModel<V extends ViewInterface> extends BaseViewModel<V> implements LoadCallback, ColorEvent {
    /**
     * refreshEnabled and progressShown are read by initState, bindListeners and unbindListeners;
     * set them before attach and leave them until destroy so the unbind removes exactly the
     * callbacks that were added.
     */
    public ObservableBoolean refreshEnabled = new ObservableBoolean(false);
    public ObservableBoolean progressShown = new ObservableBoolean(false);
    public ObservableInt colorSchemeRes = new ObservableInt();
    public ObservableInt progressRes = new ObservableInt();
    /**
     * Defaults are 0.24 for dark and 0.12 for light; this class only stores them and hands them
     * out as observables through getDarkAlpha and getLightAlpha.
     */
    public ObservableFloat darkAlpha = new ObservableFloat(0.24f);
    public ObservableFloat lightAlpha = new ObservableFloat(0.12f);
    /**
     * A plain int rather than an observable, so a new value reaches the view only when
     * applyBackground next runs, on view attach or on a day/night switch.
     */
    public int backgroundRes = R.color.d5;
    public ObservableInt textSize = new ObservableInt();
    public boolean themeEnabled = true;

    @Override
    public void onProgressChanged(int progress) {
        // Callbacks that arrive while detached are ignored, so no view work happens on a model
        // without a view.
        if (!isAttach()) {
            return;
        }
        setProgressValue(progress);
    }

    @Override
    public void onNightModeChanged(int position, boolean node) {
        if (!isAttach()) {
            return;
        }
        applyNightMode(node);
    }


    @Override
    public void onAttach() {
        super.onAttach();
        initState();
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no load or colour callback reaches this object once the base
        // teardown starts.
        unbindListeners();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // Binding runs on every resume as well as on attach, so bindNightEvent and bindColorEvent
        // overrides must accept the same callback being added more than once.
        bindListeners();
        super.onResume();
    }

    /**
     * 初始化顶部刷新控件状态
     */
    public void initState() {
        // Registers first, then colours: with refresh enabled the night flag comes from
        // isDefaultNight(), which a subclass may override; otherwise isBooleanNight is used
        // directly. In this class both give the same value.
        bindListeners();
        if (isRefreshEnabled()) {
            applyNightMode(isDefaultNight());
        } else {
            applyNightMode(isBooleanNight);
        }
        // A shown bar starts at getDefaultProgress(), 0 unless overridden; a hidden bar is forced
        // hidden and reset to 0, so an overriding setProgressValue always gets a starting value on
        // attach.
        if (isProgressShown()) {
            setProgressValue(getDefaultProgress());
        } else {
            setProgressShown(false);
            setProgressValue(0);
        }

    }

    /**
     * 更新进度条进度值
     */
    public void setProgressValue(int value) {
    }

    /**
     * 应用NightMode
     */
    public void applyNightMode(boolean night) {
        // The base version does not read its argument; updateViews picks colours from
        // getNightState(), so the mode must already be set, for example through setNight, before
        // this runs.
        updateViews();
    }

    /**
     * 更新view
     */
    public void updateViews() {
        applySwipeColors();
        applyProgressTint();
    }

    /**
     * 绑定监听
     */
    public final void bindListeners() {
        // Colour events are tied to progressShown and night events to refreshEnabled; with both
        // flags false nothing is registered.
        if (isProgressShown()) {
            bindColorEvent(this);
        }
        if (isRefreshEnabled()) {
            bindNightEvent(this);
        }
    }

    @Override
    public void setDayNightModeThings(boolean isDayMode) {
        super.setDayNightModeThings(isDayMode);
        applyBackground();
    }

    public void applyProgressTint() {
        if (getProgressBar() == null)
            return;
        // Example: with getNightState() true the tint uses getDarkColor(), R.color.e by default,
        // otherwise getLightColor(), R.color.G1. The value is a colour resource id, resolved by
        // getColorStateList and applied to the indeterminate, secondary and primary tints alike.
        int color = getNightState().get() ? getDarkColor() : getLightColor();
        getProgressBar().setIndeterminateTintList(getResources().getColorStateList(color));
        getProgressBar().setSecondaryProgressTintList(getResources().getColorStateList(color));
        getProgressBar().setProgressTintList(getResources().getColorStateList(color));
    }

    /**
     * 绑定viewcallback接口事件
     */
    public void bindNightEvent(LoadCallback callBack) {
    }

    /**
     * 绑定callback接口事件
     */
    public void bindColorEvent(ColorEvent callBack) {
    }

    /**
     * 解绑监听
     */
    public void unbindListeners() {
        // Same flag tests as bindListeners, but read at destroy time; changing a flag after attach
        // changes which callbacks get removed.
        if (isRefreshEnabled()) {
            unbindNightEvent(this);
        }
        if (isProgressShown()) {
            unbindColorEvent(this);
        }
    }

    /**
     * 解绑viewcallback接口事件
     */
    public void unbindNightEvent(LoadCallback callBack) {
    }

    /**
     * 解绑callback接口事件
     */
    public void unbindColorEvent(ColorEvent callBack) {

    }

    /**
     * 更新刷新色态
     */
    public void applySwipeColors() {
        if (getSwipeRefreshLayout() == null)
            return;
        // The spinner arrow colour follows night state the same way as the progress tint.
        int colorRefresh = getNightState().get() ? getDarkColor() : getLightColor();
        int colorBackground = getNightState().get() ? getRefreshBackgroundColor() : getRefreshBackgroundColor();
        getSwipeRefreshLayout().setColorSchemeResources(colorRefresh);
        getSwipeRefreshLayout().setProgressBackgroundColorSchemeResource(colorBackground);
    }

    public boolean isProgressShown() {
        return progressShown.get();
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled.get();
    }

    /**
     * M lets a subclass keep its own type through a chain of these setters; the cast is unchecked,
     * so asking for an unrelated subclass fails with ClassCastException at the call site.
     */
    public <M extends BaseRefreshViewModel<V>> M setProgressRes(int progressRes) {
        this.progressRes.set(progressRes);
        return (M) this;
    }

    public <M extends BaseRefreshViewModel<V>> M setColorSchemeRes(int colorSchemeRes) {
        this.colorSchemeRes.set(colorSchemeRes);
        return (M) this;
    }

    public <M extends BaseRefreshViewModel<V>> M setNight(boolean night) {
        this.isNight.set(night);
        return (M) this;
    }

    /**
     * 是否显示进度条
     */
    public <M extends BaseRefreshViewModel<V>> M setProgressShown(boolean progressShown) {
        this.progressShown.set(progressShown);
        return (M) this;
    }

    /**
     * 设置sw 状态
     */
    public <M extends BaseRefreshViewModel<V>> M setRefreshEnabled(boolean enable) {
        this.refreshEnabled.set(enable);
        return (M) this;
    }

    public <M extends BaseRefreshViewModel<V>> M setThemeEnabled(boolean themeEnabled) {
        this.themeEnabled = themeEnabled;
        return (M) this;
    }

    public boolean hasTextSize() {
        // textSize starts at 0, so this is false until setTextSize is given a positive value.
        return textSize.get() > 0;
    }

    public <M extends BaseRefreshViewModel<V>> M setTextSize(int textSize) {
        this.textSize.set(textSize);
        return (M) this;
    }

    public BaseRefreshViewModel<V> setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    /**
     * 获取 swipeRefreshLayout
     *
     * @return SwipeRefreshLayout
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Subclasses override the view getters; a null return turns applySwipeColors,
        // applyProgressTint and applyBackground into early returns.
        return null;
    }

    /**
     * 获取 MaterialProgressBar
     *
     * @return MaterialProgressBar
     */
    public MaterialProgressBar getProgressBar() {
        return null;
    }

    /**
     * 获取深色模式颜色
     */
    public int getDarkColor() {
        return R.color.e;
    }

    /**
     * 获取亮色模式颜色
     */
    public int getLightColor() {
        return R.color.G1;
    }

    /**
     * 获取进度条颜色
     */
    public int getNightProgressColor() {
        return R.color.b;
    }

    /**
     * 获取刷新背景颜色
     */
    public int getRefreshBackgroundColor() {
        return R.color.e5;
    }

    /**
     * 获取默认进度条初始进度
     *
     * @return 默认进度条初始进度
     */
    public int getDefaultProgress() {
        return 0;
    }

    /**
     * 获取默认状态
     *
     * @return 默认状态
     */
    public boolean isDefaultNight() {
        // Defaults to the inherited isBooleanNight flag; initState consults this only when refresh
        // is enabled.
        return isBooleanNight;
    }

    public ObservableFloat getLightAlpha() {
        return lightAlpha;
    }

    public ObservableFloat getDarkAlpha() {
        return darkAlpha;
    }

    public ObservableInt getProgressResValue() {
        return progressRes;
    }

    public ObservableInt getColorSchemeResValue() {
        return colorSchemeRes;
    }

    public ObservableBoolean getNightState() {
        return isNight;
    }

    /**
     * 更新背景色
     */
    public void applyBackground() {
        if (getRefreshBackgroundView() == null)
            return;
        int color = getNightState().get() ? getNightBackground() : getDayBackground();
        // The view gets backgroundRes, R.color.d5 unless setBackgroundRes changed it.
        getRefreshBackgroundView().setBackgroundResource(backgroundRes);
    }

    public int getBackgroundResValue() {
        return backgroundRes;
    }

    /**
     * 获取夜间模式背景
     *
     * @return 背景色Res
     */
    public int getNightBackground() {
        return R.color.b;
    }

    /**
     * 获取白天模式背景
     *
     * @return 背景色Res
     */
    public int getDayBackground() {
        return R.color.e5;
    }

    /**
     * 获取 刷新背景颜色 View
     *
     * @return View
     */
    public View getRefreshBackgroundView() {
        return null;
    }

    /**
     * The view shown while the page loads, or null when the page has none.
     */
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onViewAttached(View view) {
        applyBackground();
    }
}
