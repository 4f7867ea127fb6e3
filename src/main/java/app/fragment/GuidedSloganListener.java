/*
 * Callback for a chosen guided slogan together with its opening text.
 */
package app.fragment;

import com.elrelor.android.entity.MindfulnessIndexEntity;

/**
 * 引导语回调接口
 */
public interface GuidedSloganListener {
    void onSloganSelected(MindfulnessIndexEntity.GuidedSlogan slogan, String openingText);
}
