/*
 * Keeps a font-size level for each logged-in user and turns that level into pixel sizes for two
 * text roles. The level is stored in Config under a key that ends in the session phone number, so
 * each phone has its own value. With no logged-in session or an empty phone, reads give 0 and
 * saves do nothing. The is/set helpers compare against, or pass on, the levels 0, 1 and 2 through
 * readFontSize and the inherited setFontSize. The two size getters scale a base dimension by the
 * level.
 */
package app.config2;

import app.common.ResourceUtils;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Strings;

/**
 * <h1>FontSizeSetting</h1>
 * 预设配置（常规/大/特大）
 * <p></p>
 */
public class FontSizeSetting extends app.theme.FontSizeManager {
    /**
     * Built lazily by getInstance; volatile so that the double-checked lock there hands other
     * threads a fully constructed instance.
     */
    public static volatile FontSizeSetting instance;

    public static FontSizeSetting getInstance() {
        if (instance == null) {
            synchronized (FontSizeSetting.class) {
                if (instance == null) {
                    instance = new FontSizeSetting();
                }
            }
        }
        return instance;
    }


    @Override
    public int readFontSize() {
        if (!isFontSizeEnabled()) {
            return 0;
        }
        // -1 marks a missing key. A missing key and the disabled case both read as level 0, so
        // callers never get -1 from this method.
        int index = Config.getInt(getFontSizeKey(), -1);
        if (index == -1) {
            return 0;
        }
        return index;
    }

    @Override
    public void saveFontSize(int index) {
        if (!isFontSizeEnabled()) {
            return;
        }
        Config.putInt(getFontSizeKey(), index);
    }

    public String getFontSizeKey() {
        // The phone number is appended to the prefix as-is, so the same device keeps separate
        // levels for different accounts.
        return "theme_font_size_config_key" + UserSession.getInstance().getPhone().get();
    }


    public boolean isFontSizeEnabled() {
        return UserSession.getInstance().getLoggedIn().get() && !Strings.isEmpty(UserSession.getInstance().getPhone().get());
    }

    public boolean isMediumSize() {
        return readFontSize() == 0;
    }

    public boolean isLargeSize() {
        return readFontSize() == 1;
    }

    public boolean isExtraLargeSize() {
        return readFontSize() == 2;
    }

    public void setMediumSize() {
        setFontSize(0);
    }

    public void setLargeSize() {
        setFontSize(1);
    }

    public void setExtraLargeSize() {
        setFontSize(2);
    }

    @Override
    public int getSmallFontSize(int index) {
        int configFontSize = getDimensionSize(R.dimen.font_14);
        // Level 1 scales by 1.2 and any other level (2, or any value out of range) by 1.4, cut to
        // an int: a 28 px base gives 28, 33 and 39.
        switch (index) {
            case 0:
                return configFontSize;
            case 1:
                return (int) (configFontSize * 1.2f);
            default:
                return (int) (configFontSize * 1.4f);
        }
    }

    @Override
    public int getLargeFontSize(int index) {
        // Same scaling as getSmallFontSize, on the 16 dimension instead of the 14 one.
        int configFontSize = getDimensionSize(R.dimen.font_16);
        switch (index) {
            case 0:
                return configFontSize;
            case 1:
                return (int) (configFontSize * 1.2f);
            default:
                return (int) (configFontSize * 1.4f);
        }
    }

    @Override
    public int getDimensionSize(int resId) {
        return ResourceUtils.getDimensionPixelOffset(resId);
    }

    @Override
    public void refreshFontSize() {
        super.refreshFontSize();
    }
}
