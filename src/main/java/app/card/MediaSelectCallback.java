/*
 * Delivers a list of LocalMedia items after a selection.
 */
package app.card;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface MediaSelectCallback {
    void onMediaSelected(List<LocalMedia> mediaList);
}
