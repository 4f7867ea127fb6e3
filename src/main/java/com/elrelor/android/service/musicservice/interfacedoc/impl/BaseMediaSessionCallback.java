/*
 * Gives each IMediaSessionCallback method an empty body, so a subclass only has to override the
 * transport commands it handles and inherits no-ops for the rest. onMediaButtonEvent is the one
 * method that returns a value, and it returns false.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import android.content.Intent;
import android.media.Rating;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.RatingCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.service.musicservice.interfacedoc.IMediaSessionCallback;

public class BaseMediaSessionCallback implements IMediaSessionCallback {

	@Override
	public void onPlay() {
		
	}

	@Override
	public void onSkipToQueueItem(long id) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onSkipToNext() {

	}

	@Override
	public void onSkipToPrevious() {

	}

	@Override
	public void onFastForward() {

	}

	@Override
	public void onRewind() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onSeekTo(long pos) {

	}

	/**
	 * Three onSetRating overloads exist: one takes the platform Rating, one takes RatingCompat,
	 * and one takes RatingCompat with extras. Each does nothing here, so a subclass must override
	 * the one its caller actually invokes.
	 */
	@Override
	public void onSetRating(@NonNull Rating rating) {

	}

	@Override
	public void onCustomAction(@NonNull String action, @Nullable Bundle extras) {

	}

	@Override
	public boolean onMediaButtonEvent(Intent intent) {
		// Returning false reports the media button event as not handled, so nothing is consumed
		// unless a subclass overrides this.
		return false;
	}

	@Override
	public void onPlayFromMediaId(String uri, Bundle extras) {

	}

	@Override
	public void onSetPlaybackSpeed(float speed) {

	}

	@Override
	public void onPrepare() {

	}

	@Override
	public void onPrepareFromMediaId(String mediaId, Bundle extras) {

	}

	@Override
	public void onPrepareFromSearch(String query, Bundle extras) {

	}

	@Override
	public void onPrepareFromUri(Uri uri, Bundle extras) {

	}

	@Override
	public void onPlayFromSearch(String query, Bundle extras) {

	}

	@Override
	public void onPlayFromUri(Uri uri, Bundle extras) {

	}

	@Override
	public void onSetRating(RatingCompat rating, Bundle extras) {

	}

	@Override
	public void onCommand(String command, Bundle extras, ResultReceiver cb) {

	}

	@Override
	public void onSetRating(RatingCompat rating) {

	}

	/**
	 * The repeat and shuffle mode values are ignored here; no state is kept, so any mode passed in
	 * is silently dropped.
	 */
	@Override
	public void onSetRepeatMode(int repeatMode) {

	}

	@Override
	public void onSetShuffleMode(int shuffleMode) {

	}

	@Override
	public void onSetCaptioningEnabled(boolean enabled) {

	}
}
