/*
 * Declares Android activity lifecycle hooks plus widget and data initialization steps for an
 * implementer to supply.
 */
package com.android.push.common;

import android.os.Bundle;

public interface OnActivityLifeCycle {
    void onCreate(Bundle savedInstanceState);
    void initWidget();
    void initData(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
}
