/*
 * Ties the refresh view model to two app-wide singletons. FontSizeSetting supplies color events,
 * progress defaults and color resources, and ThemeModeSetting supplies night events and the
 * default mode. Each bind call registers the event with its singleton after the superclass handles
 * it, and the matching unbind removes it, so binds and unbinds must be paired.
 */
package app.list;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.theme.ColorEvent;
import app.theme.LoadCallback;
import app.config2.FontSizeSetting;
import app.config2.ThemeModeSetting;
import app.widget.BaseRefreshViewModel;

/**
 *  Theme 主题mode 监听
 */
public abstract class ThemeViewModel<V extends ViewInterface> extends BaseRefreshViewModel<V> {
    public ThemeViewModel() {
        setNight(true);
        setProgressShown(true);
    }

    @Override
    public void bindColorEvent(ColorEvent colorEvent) {
        super.bindColorEvent(colorEvent);
        FontSizeSetting.getInstance().addListener(colorEvent);
    }

    @Override
    public void setProgressValue(int value) {
        super.setProgressValue(value);
        // Resources are copied from FontSizeSetting after the superclass runs, so they override
        // any it set for this value.
        colorSchemeRes.set(FontSizeSetting.getInstance().getColorSchemeRes().get());
        progressRes.set(FontSizeSetting.getInstance().getProgressRes().get());
    }

    @Override
    public void bindNightEvent(LoadCallback nightEvent) {
        super.bindNightEvent(nightEvent);
        ThemeModeSetting.getInstance().addListener(nightEvent);
    }

    @Override
    public void unbindNightEvent(LoadCallback nightEvent) {
        super.unbindNightEvent(nightEvent);
        ThemeModeSetting.getInstance().removeListener(nightEvent);
    }

    @Override
    public void unbindColorEvent(ColorEvent colorEvent) {
        super.unbindColorEvent(colorEvent);
        FontSizeSetting.getInstance().removeListener(colorEvent);
    }

    @Override
    public void applyNightMode(boolean isNight) {
        super.applyNightMode(isNight);
    }

    @Override
    public int getDefaultProgress() {
        // Defaults come from the shared settings, so every model of this type starts from the same
        // saved progress and mode.
        return FontSizeSetting.getInstance().getProgress();
    }

    @Override
    public boolean isDefaultNight() {
        return ThemeModeSetting.getInstance().isNightMode();
    }

    /**
     * Whether this model follows the app's theme; screens with a fixed look return false.
     */
    public boolean isThemeEnabled() {
        return themeEnabled;
    }
}
