package com.solvirio.yjr;

import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.welcome.GuideAct;
import com.solvirio.yjr.ui.welcome.SplashAct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
