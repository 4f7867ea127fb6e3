/*
 * Declares a browse client contract: setup with a Context, setters for listeners, options, private
 * channel and browse time, starting and stopping a browse, and destroy.
 */
package com.ss.cast.source.api;

import android.content.Context;

import com.ss.cast.common.api.IBrowseListener;
import com.ss.cast.common.api.IConnectListener;

public interface IClient {
    void destroy();
    void init(Context param1Context);
    void setBrowseResultListener(IBrowseListener param1IBrowseListener);
    void setBrowseTime(int param1Int);
    void setConnectListener(IConnectListener param1IConnectListener);
    void setOption(int param1Int, Object... param1VarArgs);
    void setPrivateChannel(String param1String);
    void startBrowse();
    void stopBrowse();
}
