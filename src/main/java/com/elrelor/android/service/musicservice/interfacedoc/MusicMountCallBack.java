/*
 * Notified with the MediabBrowserListener when a mount opens or closes, plus a release call.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

public interface MusicMountCallBack {
    void onOpen(MediabBrowserListener mediaBrowserListener);

    void onClose(MediabBrowserListener mediaBrowserListener);

    void release();
}
