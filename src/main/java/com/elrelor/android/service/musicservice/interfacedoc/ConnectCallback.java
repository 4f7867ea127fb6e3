/*
 * Callbacks for a connection: incoming Bundle data and command strings, plus connected, suspended
 * and failed outcomes.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import android.os.Bundle;

public interface ConnectCallback {
    void setData(Bundle bundle);
    void setCommand(String command);
    void onConnected();
    void onConnectionSuspended();
    void onConnectionFailed();
}
