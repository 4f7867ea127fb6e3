package com.elrelor.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The aapt output (R and the resource apk) reaches the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.elrelor.android", context.getPackageName());
        assertEquals("Elrelor", context.getString(R.string.app_name));
    }
}
