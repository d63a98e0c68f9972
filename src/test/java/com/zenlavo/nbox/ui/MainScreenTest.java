/*
 * Each test starts its own CloudServer, points the app at it and signs PHONE in before
 * MainActivity is built, then drives the screen through Robolectric's main looper and checks both
 * the views and the server's state. Work the app does on other threads is awaited with idleUntil,
 * which keeps idling the looper until a condition holds or its bound runs out. Every test ends
 * with closeMain, which lets start-up requests settle before the activity is destroyed, and
 * tearDown then detaches the app from the server.
 */
package com.zenlavo.nbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.server.ProjectHooks;
import com.zenlavo.nbox.ui.activity.CancelAccountActivity;
import com.zenlavo.nbox.ui.activity.CancelSuccessActivity;
import com.zenlavo.nbox.ui.activity.LoginActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;
import com.zenlavo.nbox.ui.fragment.DeviceFragment;
import com.zenlavo.nbox.ui.fragment.HomeFragment;
import com.zenlavo.nbox.ui.fragment.PersonFragment;
import com.zenlavo.nbox.ui.fragment.ProjectFragment;
import com.zenlavo.nbox.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The main screen against the cloud stand-in, for an account that is already signed in: the four
 * tabs switch, a newer server version brings up the update dialog, the "me" tab counts the projects
 * left, logging out on it returns to the login screen with the session wiped, and cancelling the
 * account there deletes it on the server once the emailed or texted code is right.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTestBase {
    /**
     * The account signed in before every test; two tests also use it on the server, to seed
     * projects and to set the issued code.
     */
    private static final String PHONE = "13800001234";

    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before useCloud and signIn get it, so the app points at a running
        // server and the account exists before any MainActivity is built.
        server = new CloudServer(0);
        server.start();
        useCloud(server);
        signIn(server, PHONE);
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so the next test never talks to
        // this server.
        leaveCloud(server);
    }

    /** Idles the main looper until the condition holds, letting HTTP calls on other threads finish. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 is only the bound passed to the base class; callers repeat their check as an
        // assertion afterwards because running out of the bound does not fail here.
        idleUntil(condition, 250);
    }

    private static Fragment shownFragment(MainActivity main) {
        // Yields the one unhidden tab, or null when all are hidden; a second unhidden one fails
        // the assertion, which is how tabsSwitch proves a switch hides the tab before it.
        Fragment shown = null;
        // The four tabs (the fragment manager also holds Glide's headless fragment).
        for (Fragment f : main.getMFragments()) {
            if (!f.isHidden()) {
                assertEquals("one tab shown at a time", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /** The screen of {@code cls} that {@code from} started (passing over the permission requests it makes). */
    private static Intent started(Activity from, Class<?> cls) throws InterruptedException {
        // A one-slot array lets the lambda hand the match out, since lambdas may only read
        // effectively final locals.
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            // Each pass drains the whole queue of started intents, so intents for other screens
            // are dropped and, if cls is started twice, the last one is kept.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        // Reached with null only when the bound ran out before cls was started.
        assertNotNull("no " + cls.getSimpleName() + " started", next[0]);
        return next[0];
    }

    /**
     * Set by startMain and used by closeMain, so closeMain needs startMain to have run in the same
     * test.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity startMain() {
        // setup() takes the activity through create, start and resume; the idle after it runs what
        // those posted to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void closeMain() throws InterruptedException {
        // Lets the start-up requests finish before the activity and its background parts stop.
        idleUntil(() -> false, 50);
        // Lifecycle goes down in order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsSwitch() throws Exception {
        MainActivity main = startMain();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Home is the tab shown right after start-up.
        assertTrue(shownFragment(main) instanceof HomeFragment);
        // The three arrays are read by the same index: step 0 selects deviceFragment, expects
        // DeviceFragment and getFragmentPos() == 1; the last step returns to home at position 0
        // from the person tab.
        int[] items = {R.id.deviceFragment, R.id.projectFragment, R.id.personFragment, R.id.homeFragment};
        Class<?>[] tabs = {DeviceFragment.class, ProjectFragment.class, PersonFragment.class, HomeFragment.class};
        int[] positions = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            // Runs what the selection posted to the main looper before the fragments are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], shownFragment(main).getClass());
            assertEquals(positions[i], main.getFragmentPos());
        }
        closeMain();
    }

    @Test
    public void newerServerVersionShowsUpdateDialog() throws Exception {
        // Set before startMain so the version check made at start-up already sees the newer
        // version.
        server.setNewestAppVersion("9.9.9");
        startMain();
        // The dialog only comes up once the version answer arrives from another thread.
        idleUntil(() -> shownDialogWith(R.id.dialog_app_update_des_tx) != null);
        Dialog update = shownDialogWith(R.id.dialog_app_update_des_tx);
        assertNotNull("update dialog", update);
        // The message must carry the 9.9.9 the server was given.
        assertEquals("新版本 9.9.9",
                ((TextView) update.findViewById(R.id.dialog_app_update_des_tx)).getText().toString());
        // A suggested update (not forced) can be put off.
        update.findViewById(R.id.dialog_app_update_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog has to close, not just lose focus.
        assertFalse(update.isShowing());
        closeMain();
    }

    @Test
    public void logoutReturnsToLoginWithSessionWiped() throws Exception {
        MainActivity main = startMain();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.personFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out must start the login screen directly, since the first started intent is read
        // below without skipping any other ones.
        main.findViewById(R.id.person_logout_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from that intent and started before the preferences are read,
        // so the check covers the state after it came up too.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Token, user id, single user id and user name in the "userInfo" preferences must all be
        // back at empty or zero.
        SharedPrefs sp = new SharedPrefs(RuntimeEnvironment.getApplication(), "userInfo");
        assertEquals("", sp.getToken());
        assertEquals(0, sp.getUId());
        assertEquals(0, sp.getSingleUId());
        assertEquals("", sp.getUName());
        login.pause().stop().destroy();
        closeMain();
    }

    @Test
    public void meTabCountsTheProjectsLeftOnce() throws Exception {
        // Both projects exist on the server before start-up, so the person tab's request already
        // counts them.
        ProjectHooks.addProject(server, PHONE, "Day 1");
        ProjectHooks.addProject(server, PHONE, "Day 2");
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.personFragment);
        TextView left = main.findViewById(R.id.person_surplus_project_number);
        // The stand-in's limit is 10 projects; two are owned.
        idleUntil(() -> "8 个".equals(left.getText().toString()));
        assertEquals("8 个", left.getText().toString());
        closeMain();
    }

    @Test
    public void cancelAccountDeletesItOnTheServerOnlyWithTheRightCode() throws Exception {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.personFragment);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.person_cancel_account).performClick();
        // The click must start CancelAccountActivity first; the intent is taken unfiltered from
        // the main screen.
        ActivityController<CancelAccountActivity> apply =
                Robolectric.buildActivity(CancelAccountActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        apply.get().findViewById(R.id.cancel_account_start).performClick();
        // started() is used here because the apply screen may start other intents before the
        // confirmation screen.
        ActivityController<CancelSuccessActivity> confirm =
                Robolectric.buildActivity(CancelSuccessActivity.class, started(apply.get(), CancelSuccessActivity.class)).setup();
        CancelSuccessActivity screen = confirm.get();
        // A code with a leading zero is sent as typed.
        String code = "012345", wrong = "111111";
        // The server is told which code it issued to PHONE; what the screen sends is checked
        // against it.
        server.setIssuedCode(PHONE, code);

        ((TextView) screen.findViewById(R.id.cancel_success_code_input)).setText(wrong);
        // A wrong code must raise the toast, leave the result area hidden and leave the account on
        // the server.
        screen.findViewById(R.id.cancel_success_check_code).performClick();
        idleUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.cancel_success_check_result_ly).getVisibility());
        // The server can still issue a token for PHONE, so the account survived the wrong code.
        assertNotNull(server.issueToken(PHONE));

        ((TextView) screen.findViewById(R.id.cancel_success_code_input)).setText(code);
        screen.findViewById(R.id.cancel_success_check_code).performClick();
        // The result area turning visible marks a code the server accepted.
        idleUntil(() -> screen.findViewById(R.id.cancel_success_check_result_ly).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel_success_check_result_ly).getVisibility());
        // No token can be issued any more: the account is gone from the server.
        assertEquals(null, server.issueToken(PHONE));
        // Screens close innermost first, then the main screen through closeMain.
        confirm.pause().stop().destroy();
        apply.pause().stop().destroy();
        closeMain();
    }
}
