package com.solvirio.yjr;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void appResourcesLoad() {
        Drawable logo = RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.app_logo, null);
        assertTrue(logo.getIntrinsicWidth() > 0);
    }
}
