/*
 * Single-method listener that receives the current position while a seek is in progress.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

public interface ExoplayerOnSeekListener {
    void onSeeking(long currentPosition);
}
