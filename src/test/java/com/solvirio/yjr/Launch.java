package com.solvirio.yjr;

import android.app.Activity;

import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.welcome.GuideAct;
import com.solvirio.yjr.ui.welcome.SplashAct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README: mvn -q test -Dtest=Launch): Robolectric is the host. Starts the stand-in server, points the app
 * at it, launches the launcher activity with the real App, and shows each screen that follows: its class, its visible
 * texts and a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @BeforeClass
    public static void server() throws Exception {
        System.out.println("stand-in server at " + Harness.server().url());
    }

    @Test
    public void start() throws Exception {
        Harness.open(SplashAct.class);
        GuideAct guide = Harness.next(GuideAct.class);
        show(guide);
        Harness.click(guide, R.id.guide_start);
        show(Harness.next(LoginAct.class));
    }

    private static void show(Activity a) throws Exception {
        Harness.waitFor(() -> true);
        File shot = new File("target/launch-" + a.getClass().getSimpleName() + ".png");
        Harness.screenshot(a, shot);
        System.out.println("screen: " + a.getClass().getName());
        System.out.println("texts: " + Harness.texts(a.getWindow().getDecorView()));
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }
}
