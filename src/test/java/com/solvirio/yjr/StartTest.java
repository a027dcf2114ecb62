/*
 * Checks the first-launch screens by opening SplashAct and taking each screen it starts in turn:
 * the guide, then, after the guide's start button, the login screen. The second test holds its own
 * ActivityController so it can press back and take the splash through pause, stop and destroy. It
 * then checks that no screen was started.
 */
package com.solvirio.yjr;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.welcome.GuideAct;
import com.solvirio.yjr.ui.welcome.SplashAct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start-up on a fresh install: splash, then the guide, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        Harness.server();
    }

    @Test
    public void freshInstallShowsGuideThenLogin() throws Exception {
        Harness.open(SplashAct.class);
        GuideAct guide = Harness.next(GuideAct.class);
        Harness.click(guide, R.id.guide_start);
        Harness.next(LoginAct.class);
    }

    /** Back on the splash image: the screen it was about to open stays unopened. */
    @Test
    public void backOnSplashOpensNothing() throws Exception {
        // Built directly rather than through Harness.open, so the controller is at hand to end the
        // activity after back.
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();
        Harness.waitFor(() -> ((ImageView) splash.get().findViewById(R.id.splash)).getDrawable() != null);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Harness.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
