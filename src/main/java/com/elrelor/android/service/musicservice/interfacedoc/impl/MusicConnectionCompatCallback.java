package com.elrelor.android.service.musicservice.interfacedoc.impl;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import com.elrelor.android.service.musicservice.interfacedoc.ConnectCallback;
import com.elrelor.android.service.musicservice.interfacedoc.MusicMountCallBack;

/**
 * The media browser's connection callback that also carries what to do once connected: the pending
 * command with its data and the mount callback. A later set overwrites the earlier one.
 */
public class MusicConnectionCompatCallback extends MediaBrowserCompat.ConnectionCallback implements ConnectCallback {
    protected String command;
    protected Bundle data;
    protected MusicMountCallBack musicMountCallBack;

    @Override
    public void setData(Bundle bundle) {
        this.data = bundle;
    }

    @Override
    public void setCommand(String command) {
        this.command = command;
    }

    public void setMusicMountCallBack(MusicMountCallBack musicMountCallBack) {
        this.musicMountCallBack = musicMountCallBack;
    }
}
