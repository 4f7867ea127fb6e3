/*
 * Declares a one-method callback that receives a loaded mindfulness index entity.
 */
package app.fragment;

import com.elrelor.android.entity.MindfulnessIndexEntity;

public interface MindfulnessIndexCallback {
    void onMindfulnessIndexLoaded(MindfulnessIndexEntity result);
}
