package com.elrelor.android.service.musicservice.utils;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Turns metadata into media-session queue items; each item's id is its position in the queue, the
 * index onSkipToQueueItem receives.
 */
public class QueueUtil {

    public static List<MediaSessionCompat.QueueItem> convertToQueueCompat(Collection<MediaMetadataCompat> tracks) {
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        int count = 0;
        for (MediaMetadataCompat track : tracks) {
            queue.add(new MediaSessionCompat.QueueItem(track.getDescription(), count++));
        }
        return queue;
    }
}
