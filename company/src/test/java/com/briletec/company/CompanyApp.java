package com.briletec.company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.briletec.company.ui.main.MainActivity;
import com.briletec.company.ui.main.MainPageFragment;
import com.briletec.company.ui.me.MeFragment;
import com.briletec.company.ui.messge.MessageListFrament;
import com.briletec.company.ui.problem.ProblemFragment;
import com.briletec.company.ui.start.StartActivity;
import com.briletec.company.util.CacheManager;
import com.briletec.model.UserInfo;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the employer app as a user does, through the splash, and keeps its main
 * screen, which receives the intents the app sends back to it (it is single-task).
 */
public final class CompanyApp {
    /** The sample company's manager. */
    public static final String MANAGER = "13800000001";
    /**
     * The main screen every helper below acts on. It is static, so it keeps the previous test's
     * screen until start or mainFromSplash sets it again.
     */
    private static ActivityController<MainActivity> main;

    private CompanyApp() {
    }

    public static MainActivity start() throws Exception {
        // Static singletons outlive a test under Robolectric, so these two are forgotten before
        // each app start.
        StandIn.forget(CacheManager.class, "sInstance");
        StandIn.forget(DownloadManager.class, "managers");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Granting sets the permission; the answer to the splash's request is then delivered by
        // hand, as the system dialog would deliver it.
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        StandIn.settle(300);
        // Advances the main looper 3 s, past the splash countdown, so the splash opens the main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = Ui.opened();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The system's permission screen was answered above.
        shadowOf(start.getApplication()).clearNextStartedActivities();
        // Robolectric only records started activities. The main screen is built here from the
        // splash's own intent, so it keeps that intent's extras.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        StandIn.settle(500);
        return main.get();
    }

    /** Starts the app again (storage is allowed by now) with the given launch intent; returns its splash. */
    public static StartActivity relaunch(Intent launch) throws InterruptedException {
        // No time is idled, so the countdown has not run yet. Callers check the splash or idle the
        // looper themselves.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        StandIn.settle(300);
        return start;
    }

    /** The screen the app opened last becomes its main screen (as after the splash). */
    public static MainActivity mainFromSplash() throws InterruptedException {
        Intent intent = Ui.opened();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Replaces main, so later tab, page and menu calls act on this screen.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        StandIn.settle(500);
        return main.get();
    }

    /** The manager registered, bound to the sample company, then the app started. */
    public static MainActivity startAsManager() throws Exception {
        StandIn.signUp(MANAGER, "secret1");
        new StandIn.Result<String>() {
        }.run(cb -> new AccountApi().bindCompany("41", cb)).get();
        // The user is fetched after binding, so the saved session already holds the company and
        // the app starts signed in.
        SessionManager.getInstance().saveUserInfo(new StandIn.Result<UserInfo>() {
        }.run(cb -> new AccountApi().getUserInfo(cb)).get());
        return start();
    }

    /** The main screen goes to the background and comes back (as after a screen above it closes). */
    public static void resumeMain() throws InterruptedException {
        // Runs the full lifecycle Android runs when a screen above closes, so restart and resume
        // code runs again.
        main.pause().stop().restart().start().resume();
        StandIn.settle(300);
    }

    /** Signs in through the API, as on another phone; the session is this user's. */
    public static UserInfo login(String phone) throws Exception {
        // Every user made by these helpers signs up with "secret1", and this login relies on it.
        UserInfo user = new StandIn.Result<UserInfo>() {
        }.run(cb -> new AccountApi().login(phone, "secret1", null, "PWD", cb)).get();
        SessionManager.getInstance().saveUserInfo(user);
        return user;
    }

    /** An employee on the sample company's roster registers and binds to it (the session is his). */
    public static UserInfo employee(String phone) throws Exception {
        StandIn.signUp(phone, "secret1");
        new StandIn.Result<String>() {
        }.run(cb -> new AccountApi().bindCompany("41", cb)).get();
        return login(phone);
    }

    /** The home menu button at that place (0 salary … 3 members) and the screen it opens. */
    public static <T extends Activity> T menu(int button, Class<T> screen) throws InterruptedException {
        tab(0);
        // The menu row lives inside the home list. The list is laid out first so the button list
        // can be found.
        Ui.layOut(list(0));
        Ui.clickRow((RecyclerView) page(0).findViewById(R.id.main_page_btn_recyclerview), button);
        return Ui.next(screen);
    }

    /** A tab of the main screen: 0 home, 1 problems, 2 messages, 3 me. */
    public static void tab(int index) throws InterruptedException {
        // The index is the child position, 0 to 3. Any other value passes null to Ui.click.
        Ui.click(((ViewGroup) main.get().findViewById(R.id.index_tablayout)).getChildAt(index));
    }

    /**
     * The order follows the tab numbering used by page and list.
     */
    private static final Class<?>[] PAGES = {MainPageFragment.class, ProblemFragment.class, MessageListFrament.class, MeFragment.class};

    /** The page of a tab (0 home, 1 problems, 2 messages, 3 me). */
    public static View page(int tab) {
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            // Only fragments the manager holds now are searched. If none matches, this fails
            // instead of returning null.
            if (PAGES[tab].isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** The list of a tab's page (0 home, 1 problems, 2 messages). */
    public static RecyclerView list(int tab) {
        // Only the home page has its own list id. Every other tab's page is searched for
        // common_recyclerview.
        return page(tab).findViewById(tab == 0 ? R.id.main_recyclerview : R.id.common_recyclerview);
    }

    /** The user pulls a tab's list down to reload it. */
    public static void pullToRefresh(int tab) throws InterruptedException {
        ((CustomRefreshLayout) page(tab).findViewById(R.id.refresh_layout)).autoRefresh();
        StandIn.settle(300);
    }

    /** The intent the app sent to its main screen, delivered as Android delivers it to a single-task activity. */
    public static MainActivity deliverToMain() throws InterruptedException {
        Intent intent = Ui.opened();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Calls onNewIntent on the running screen rather than building a new one, so the screen
        // keeps its state.
        main.newIntent(intent);
        StandIn.settle(300);
        return main.get();
    }

    /** A row of the Me tab, by its view id, and the screen it opens. */
    public static <T extends Activity> T me(int row, Class<T> screen) throws InterruptedException {
        tab(3);
        Ui.click(main.get().findViewById(row));
        return Ui.next(screen);
    }
}
