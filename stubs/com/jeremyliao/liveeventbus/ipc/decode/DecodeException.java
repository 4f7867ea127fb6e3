// Stand-in for LiveEventBus's IPC decode failure (this package layout is not served).
package com.jeremyliao.liveeventbus.ipc.decode;

public class DecodeException extends Exception {

    public DecodeException() {
    }

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
