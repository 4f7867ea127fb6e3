/*
 * Subclasses ConnectivityManager.NetworkCallback with no overrides, so every network event uses
 * the inherited defaults.
 */
package app.ui;

import android.net.ConnectivityManager;

public class NetworkChangeWatcher extends ConnectivityManager.NetworkCallback {}
