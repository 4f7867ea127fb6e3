/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.byted.cast.common.config;

import com.ss.cast.common.api.Config;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Config initConfig = new Config();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getInitConfig() {
        return initConfig;
    }
}
