/*
 * Provides a stream-key lookup that returns an empty list whatever period and track groups are
 * passed.
 */
package mediasource;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class MediaPeriodStreamKeys {

    public static List getStreamKeys(MediaPeriod mediaPeriod, List trackGroupArrays) {
        return Collections.emptyList();
    }
}
