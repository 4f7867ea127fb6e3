/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player;

public class PlayerException extends Exception {
    public PlayerException(int code, String message) {
        super(message);
    }

    public PlayerException(int code, String message, Throwable cause) {
        super(message, cause);
    }
}
