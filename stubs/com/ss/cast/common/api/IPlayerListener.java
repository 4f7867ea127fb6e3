/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.common.source.Statistics;

public interface IPlayerListener {
    default void onStart() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onCompletion() {
    }

    default void onLoading() {
    }

    default void onError(int what, int extra) {
    }

    default void onInfo(int what, int extra) {
    }

    default void onPositionUpdate(long duration, long position) {
    }

    default void onSeekComplete(long position) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onStartMirror() {
    }

    default void onStopMirror() {
    }

    default void onStatistics(Statistics statistics) {
    }

    default void onDramaId(ServiceInfo serviceInfo, String dramaId) {
    }

    default void onDramaList(ServiceInfo serviceInfo, DramaBean[] dramaList) {
    }
}
