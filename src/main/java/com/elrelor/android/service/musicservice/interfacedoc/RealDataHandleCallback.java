/*
 * Single entry point that accepts a PlayAudioMsg as its input parameters.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import com.elrelor.android.newFramework.event.PlayAudioMsg;

public interface RealDataHandleCallback {
    void inputDataParameters(PlayAudioMsg msg);
}
