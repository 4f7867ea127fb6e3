/*
 * Keeps a theme-mode value for each logged-in user in Config, under a key that ends in the session
 * phone number. With no logged-in session or an empty phone, readThemeMode gives 4 and
 * saveThemeMode writes nothing. It also gives 4 when nothing is stored.
 */
package app.config2;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.utils.util.Strings;

/**
 * <h1>ThemeModeSetting</h1>
 * 主题设置
 * <p></p>
 */
public class ThemeModeSetting extends app.theme.ThemeModeManager {
    public static volatile ThemeModeSetting instance;

    public static ThemeModeSetting getInstance() {
        if (instance == null) {
            synchronized (ThemeModeSetting.class) {
                if (instance == null) {
                    instance = new ThemeModeSetting();
                }
            }
        }
        return instance;
    }


    @Override
    public int readThemeMode() {
        if (!isThemeModeEnabled()) {
            return 4;
        }
        // The default of -1 marks a missing key, which is then reported as 4, like the disabled
        // case.
        int index = Config.getInt(getThemeModeKey(), -1);
        if (index == -1) {
            return 4;
        }
        return index;
    }

    @Override
    public void saveThemeMode(int index) {
        if (!isThemeModeEnabled()) {
            return;
        }
        Config.putInt(getThemeModeKey(), index);
    }

    @Override
    public int getThemeMode() {
        return themeMode.get();
    }

    @Override
    public void refreshThemeMode() {
        super.refreshThemeMode();
    }

    public String getThemeModeKey() {
        return "theme_mode_config_key" + UserSession.getInstance().getPhone().get();
    }

    public boolean isThemeModeEnabled() {
        return UserSession.getInstance().getLoggedIn().get() && !Strings.isEmpty(UserSession.getInstance().getPhone().get());
    }
}
