// Stand-in for LiveEventBus's IPC encode failure (this package layout is not served).
package com.jeremyliao.liveeventbus.ipc.encode;

public class EncodeException extends Exception {

    public EncodeException(Throwable cause) {
        super(cause);
    }
}
