/*
 * Receives audio status updates: new track metadata, a playback state declared non-null, and the
 * current queue as CustomMediaDescription items. Instances are added and removed through
 * IMusicManager.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import androidx.annotation.NonNull;

import com.elrelor.android.service.musicservice.bean.CustomMediaDescription;
import com.elrelor.android.service.musicservice.bean.PlaybackStateBean;
import com.elrelor.android.service.musicservice.model.IMusicInfo;

import java.util.List;

public interface OnAudioStatusChangeListener {
    void onMetadataChanged(IMusicInfo metadata);

    void onPlaybackStateChanged(@NonNull PlaybackStateBean state);

    void onQueueChanged(List<CustomMediaDescription> queueItemList);


}
