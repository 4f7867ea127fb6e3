/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.byted.cast.common;

public class CommandExecuteStatus {
    private final int playErrorCode;
    private final String description;

    public CommandExecuteStatus(int playErrorCode, String description) {
        this.playErrorCode = playErrorCode;
        this.description = description;
    }

    public int getPlayErrorCode() {
        return playErrorCode;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return playErrorCode + ":" + description;
    }
}
