// Stand-in for LiveEventBus's IPC value kinds (this package layout is not served): the order is the wire code.
package com.jeremyliao.liveeventbus.ipc;

public enum DataType {
    STRING,
    INTEGER,
    BOOLEAN,
    LONG,
    FLOAT,
    DOUBLE,
    PARCELABLE,
    SERIALIZABLE,
    BUNDLE,
    JSON,
    UNKNOWN
}
