/*
 * Drives a cold start from the splash screen to the main screen under Robolectric, with native
 * graphics on a 360 by 640 dp screen. The splash's storage request is answered by hand and the
 * main looper is run past the countdown. The intent the splash started is then used to build the
 * main activity. Its tab bar, tab titles and rendering are checked, and the picture is saved as a
 * PNG.
 */
package com.briletec.tax;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.briletec.tax.ui.main.MainActivity;
import com.briletec.tax.ui.start.StartActivity;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts at its splash, asks for storage, and after the countdown shows the main screen
 * with its four tabs. Prints the screen and saves it as target/screens/tax-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test, ahead of any activity being built.
        StandIn.connect();
    }

    @Test
    public void splashLeadsToTheMainScreenWithFourTabs() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The user allows storage on the system's dialog.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the grant is recorded on the application and
        // the result callback is called directly with a matching grant.
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        StandIn.settle(500);
        // Three seconds of looper time let the splash countdown run out and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull("the splash opens the main screen", next);
        assertTrue(start.isFinishing());
        // Building from the started intent keeps whatever extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StandIn.settle(1500);

        ViewGroup tabs = main.findViewById(R.id.index_tablayout);
        // Four children, one per tab, whose titles are checked in the printed screen text next.
        assertEquals(4, tabs.getChildCount());
        String screen = Screen.text(main);
        System.out.println("---- tax app: main screen ----\n" + screen);
        for (String title : new String[]{"首页", "问税", "消息", "我的"}) {
            assertTrue(title, screen.contains(title));
        }
        File png = Screen.savePng(main, new File("target/screens/tax-start.png"));
        System.out.println("saved " + png.getAbsolutePath());
    }
}
