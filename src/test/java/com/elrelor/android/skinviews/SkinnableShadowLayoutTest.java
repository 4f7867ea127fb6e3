/*
 * Builds a SkinnableShadowLayout from an attribute set whose sl_solidColor points at a colour
 * resource. It checks that the resource id, not a resolved colour, is both returned as the
 * background colour and stored in the layout's attrs record under that attribute.
 */
package com.elrelor.android.skinviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;

import com.elrelor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A shadow layout's solid colour from XML, kept for the skin switch under the ShadowLayout attribute it came from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinnableShadowLayoutTest {

    @Test
    public void solidColourFromXmlIsRecordedForReskinning() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sl_solidColor, "@color/q0")
                .build();
        SkinnableShadowLayout layout = new SkinnableShadowLayout(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(R.color.q0, layout.getBackGroundColorResId());
        assertEquals(R.color.q0, layout.attrs.getViewResource(R.attr.sl_solidColor));
    }
}
