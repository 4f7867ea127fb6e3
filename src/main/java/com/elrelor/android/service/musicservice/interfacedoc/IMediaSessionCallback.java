package com.elrelor.android.service.musicservice.interfacedoc;

import android.content.Intent;
import android.media.Rating;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.RatingCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Declares both framework Rating and compat RatingCompat overloads, so implementers must handle
 * both rating types.
 */
public interface IMediaSessionCallback {

    /**
     * Override to handle requests to prepare playback.
     */
    void onPrepare();
    void onPrepareFromMediaId(String mediaId, Bundle extras);

    /**
     * Override to handle requests to prepare playback from a search query.
     *
     * @param query The search query.
     * @param extras Optional extras that can include extra information about the query.
     */
    void onPrepareFromSearch(String query, Bundle extras);
    void onPrepareFromUri(Uri uri, Bundle extras);
    void onPlay();
    /**
     * Override to handle play requests for a specific media id.
     *
     * @param mediaId The id of the requested media.
     * @param extras Optional extras that can include extra information about the media item
     * to be played.
     */
    void onPlayFromMediaId(String mediaId, Bundle extras);

    void onPlayFromSearch(String query, Bundle extras);
    void onPlayFromUri(Uri uri, Bundle extras);
    void onSkipToQueueItem(long id);
    void onPause();
    void onStop();
    void onSkipToNext();
    void onSkipToPrevious();
    void onFastForward();
    void onRewind();
    void onSeekTo(long position);
    void onSetRating(@NonNull Rating rating);
    void onCustomAction(@NonNull String action, @Nullable Bundle extras);
    /**
     * The boolean return tells the caller whether the media button event was handled.
     */
    boolean onMediaButtonEvent(Intent mediaButtonEvent);

    /**
     * Called when a command is sent to the session.
     *
     * @param command The command name.
     * @param extras The optional extras that can include extra information about the command.
     * @param cb The optional result receiver for receiving the result after performing the
     *           command.
     */
    void onCommand(String command, Bundle extras, ResultReceiver cb);

    void onSetRepeatMode(int type);
    void onSetShuffleMode(int type);
    /**
     * Compat counterpart of onSetRating(Rating) above; the two are separate overloads and both
     * must be implemented.
     */
    void onSetRating(RatingCompat rating);
    /**
     * This variant adds extras; the single-argument overload is separate and is not routed here
     * automatically.
     */
    void onSetRating(RatingCompat rating, Bundle extras);
    void onSetCaptioningEnabled(boolean enabled);
    void onSetPlaybackSpeed(float speed);

}
