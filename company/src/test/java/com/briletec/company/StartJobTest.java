package com.briletec.company;

import android.view.ViewGroup;

import com.briletec.company.ui.main.MainActivity;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The employer app starts at its splash, asks for storage, and after the countdown shows the main
 * screen with its four tabs. Prints the screen and saves it as target/screens/company-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobTest {

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    @Test
    public void splashLeadsToTheMainScreenWithFourTabs() throws Exception {
        MainActivity main = CompanyApp.startAsManager();
        ViewGroup tabs = main.findViewById(R.id.index_tablayout);
        // There are exactly four tabs: home, problems, messages and me.
        assertEquals(4, tabs.getChildCount());
        String screen = Screen.text(main);
        System.out.println("---- company app: main screen ----\n" + screen);
        // Each missing title names itself in the failure message.
        for (String title : new String[]{"首页", "问税", "消息", "我的"}) {
            assertTrue(title, screen.contains(title));
        }
        // NATIVE graphics draws real pixels. The qualifiers fix the screen at 360×640 dp, which at
        // xhdpi (×2) is 720×1280 px.
        File png = Screen.savePng(main, new File("target/screens/company-start.png"));
        System.out.println("saved " + png.getAbsolutePath());
    }
}
