/*
 * Drives the project tab screens under Robolectric against a local CloudServer made fresh for each
 * test, with PHONE signed in and OTHER added as a second account for shared projects. Each test
 * seeds data through ProjectHooks, opens MainActivity on the project tab and moves from screen to
 * screen by building the next activity from the Intent the current one started. Every controller
 * goes into a list, and tearDown destroys them newest first. Server replies arrive on other
 * threads, so each step polls the main looper with idleUntil until the expected view state
 * appears.
 */
package com.zenlavo.nbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.server.ProjectHooks;
import com.zenlavo.nbox.ui.activity.LookBackActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;
import com.zenlavo.nbox.ui.activity.MemberManageActivity;
import com.zenlavo.nbox.ui.activity.MemberShowActivity;
import com.zenlavo.nbox.ui.activity.ProjectDetailActivity;
import com.zenlavo.nbox.ui.activity.SearchProjectActivity;
import com.zenlavo.nbox.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The project tab against the cloud stand-in, for a signed-in account: the recent page picks up a
 * new project on pull-to-refresh, the search highlights the matched characters, a read-only
 * member's member list opens the member management, and look back reviews a placement's files.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFlowTest extends ScreenTestBase {
    /**
     * PHONE is the signed-in account. OTHER owns the shared project in the read-only member test
     * and gets the same password that signIn gives PHONE.
     */
    private static final String PHONE = "13800001234", OTHER = "13800005678";

    /**
     * Created and started in setUp and stopped through leaveCloud in tearDown, so no project or
     * account carries over between tests.
     */
    private CloudServer server;
    /**
     * Holds every controller built by follow or openProjectTab, in creation order, so tearDown can
     * take them down in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started first, so useCloud and signIn talk to a running server.
        server = new CloudServer(0);
        server.start();
        useCloud(server);
        // signIn stores the token and ids in the userInfo preferences, so every activity opened
        // later starts signed in as PHONE.
        signIn(server, PHONE);
        // OTHER exists only on the server and not in the stored preferences; it can own projects
        // that PHONE then joins.
        server.addAccount(OTHER, "abc12345");
    }

    @After
    public void tearDown() throws InterruptedException {
        // Lets pending requests finish before the activities and their background parts stop.
        idleUntil(() -> false, 50);
        // Newest first, so a screen started from another is destroyed before the screen that
        // started it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        // Done last, so the server stops only after no activity is left to send requests. The
        // app's Retrofit then goes back to its default base URL.
        leaveCloud(server);
    }

    /**
     * Waits up to 250 rounds of about 20 ms, roughly five seconds. Callers assert afterwards, so a
     * timeout shows up as a failed assertion rather than here.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition, 250);
    }

    /** Starts the activity that {@code from} started last, as the app joins the two screens. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) throws InterruptedException {
        // Polls because the click may lead to the start only after a server reply comes back.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Unlike peek above, getNextStartedActivity consumes the Intent, so a later follow on the
        // same activity sees the start after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the new screen is fully
        // shown before its queued looper work is drained.
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The main screen on its project tab (the recent page shows first). */
    private MainActivity openProjectTab() throws InterruptedException {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        ((BottomNavigationView) c.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.projectFragment);
        // The condition never holds, so the full 25 rounds (about half a second) always run and
        // give the tab's fragment time to load its first list.
        idleUntil(() -> false, 25);
        return c.get();
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Waits until the adapter holds the wanted position; for position 0 this means at least
        // one item.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Without a measure and layout pass the list has no bound view holders under Robolectric,
        // and the lookup below would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws a NullPointerException if the position lies beyond the rows that fit in 1920
        // pixels; the tests only ask for rows 0 and 1.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The project detail of the first project on a page of the project tab (1 mine, 2 joined). */
    private ProjectDetailActivity openFirstProject(int page, int listId) throws InterruptedException {
        MainActivity main = openProjectTab();
        ((ViewPager) main.findViewById(R.id.project_view_pager)).setCurrentItem(page);
        // Lets the selected page load its list before the row is looked up.
        idleUntil(() -> false, 25);
        row(main.findViewById(listId), 0).performClick();
        return follow(main, ProjectDetailActivity.class);
    }

    /**
     * Sends one gesture at x 100: down at y 10, moves to 40 and then 400 at 10 ms steps, and up at
     * 400 after 50 ms. This is a 390-pixel downward drag, which the refresh test relies on to
     * start a refresh.
     */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 40, 400};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    @Test
    public void recentPageShowsANewProjectOnPullToRefresh() throws Exception {
        MainActivity main = openProjectTab();
        RecyclerView recent = main.findViewById(R.id.project_recent_recycler);
        // Before any project exists, the recent list is hidden.
        assertEquals(View.GONE, recent.getVisibility());
        // The first (empty) list is cached; a project made since then comes with the next pull.
        ProjectHooks.addProject(server, PHONE, "Day 1");
        pullDown(main.findViewById(R.id.project_recent_smart_layout));
        // Waits for the refresh's reply to make the list visible.
        idleUntil(() -> recent.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, recent.getVisibility());
        // Exactly the one project added above.
        assertEquals(1, recent.getAdapter().getItemCount());
    }

    /** With nothing cached yet, the first visit lists the account's projects at once. */
    @Test
    public void recentPageListsTheProjectsOnTheFirstVisit() throws Exception {
        // Added before the screen opens, unlike the refresh test, so the first load already sees
        // it.
        ProjectHooks.addProject(server, PHONE, "Day 1");
        MainActivity main = openProjectTab();
        RecyclerView recent = main.findViewById(R.id.project_recent_recycler);
        idleUntil(() -> recent.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(1, recent.getAdapter().getItemCount());
    }

    @Test
    public void searchHighlightsAMatchAtTheEndOfTheName() throws Exception {
        // In "Shoot" the only "t" is the last of its five characters, at index 4.
        ProjectHooks.addProject(server, PHONE, "Shoot");
        MainActivity main = openProjectTab();
        main.findViewById(R.id.project_search_start_search).performClick();
        SearchProjectActivity search = follow(main, SearchProjectActivity.class);
        ((EditText) search.findViewById(R.id.search_project_search_et)).setText("t");
        // No search button is pressed; row waits until results for the typed text reach the list.
        View found = row(search.findViewById(R.id.search_project_recycler), 0);
        Spanned name = (Spanned) ((android.widget.TextView) found.findViewById(R.id.project_detail_tx)).getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        // There is one span, from 4 to 5, so it covers just the final "t" and ends at the name's
        // length without running past it.
        assertEquals(1, spans.length);
        assertEquals(4, name.getSpanStart(spans[0]));
        assertEquals(5, name.getSpanEnd(spans[0]));
    }

    @Test
    public void readOnlyMemberOpensMemberManagementFromTheMemberList() throws Exception {
        // addProject returns the project's id, which is used to add PHONE as a member of OTHER's
        // project.
        String shoot = ProjectHooks.addProject(server, OTHER, "Their shoot");
        ProjectHooks.addMember(server, shoot, PHONE, 3);
        // PHONE only joined this project, so it is listed on page 2, the joined page, and not on
        // the mine page.
        ProjectDetailActivity detail = openFirstProject(2, R.id.project_join_recycler);
        ViewGroup members = detail.findViewById(R.id.project_detail_member_img_layout);
        // More than two children means the avatars have loaded: the first child plus one avatar
        // each for OTHER and PHONE makes three.
        idleUntil(() -> members.getChildCount() > 2);
        // The first child is the "more" view, which opens the member list.
        members.getChildAt(0).performClick();
        MemberShowActivity show = follow(detail, MemberShowActivity.class);
        // The edit button on the member list leads to member management.
        show.findViewById(R.id.member_show_edit).performClick();
        MemberManageActivity manage = follow(show, MemberManageActivity.class);
        assertEquals("Their shoot", manage.getIntent().getStringExtra(Constant.MANAGE_NAME));
        // The default of false makes a missing extra fail this check.
        assertTrue(manage.getIntent().getBooleanExtra(Constant.IS_MANAGER, false));
    }

    @Test
    public void lookBackReviewsAFileFromItsCheckBoxAndReviewButton() throws Exception {
        String shoot = ProjectHooks.addProject(server, PHONE, "Day 1");
        int placement = ProjectHooks.addPlacement(server, shoot, "Camera A");
        // Changes the storage address the server hands out, before the file is added.
        server.setStorageAddress("http://127.0.0.1:9");
        int doc = ProjectHooks.addFile(server, placement, "take1.mp4", 1024);
        // Page 1 is the mine page, where PHONE's own project is listed.
        ProjectDetailActivity detail = openFirstProject(1, R.id.project_my_recycler);
        // Tapping the placement row opens look back for that placement.
        row(detail.findViewById(R.id.placement_list_recycler), 0).performClick();
        LookBackActivity lookBack = follow(detail, LookBackActivity.class);
        // Row 0 is the live entry, row 1 the file.
        View file = row(lookBack.findViewById(R.id.look_back_recycler_view), 1);
        assertNotNull("thumbnail", ((ImageView) file.findViewById(R.id.play_video_img)).getDrawable());
        assertNotEquals(View.VISIBLE, file.findViewById(R.id.play_video_duration_tx).getVisibility());

        // Tapping the check area is the first review action; the server's review count for the
        // file should reach 1.
        file.findViewById(R.id.adapter_play_video_check_ly).performClick();
        idleUntil(() -> ProjectHooks.review(server, doc) == 1);
        assertEquals(1, ProjectHooks.review(server, doc));
        // A short pause so the list settles after the first review before its row is looked up
        // again.
        idleUntil(() -> false, 10);
        // The row is fetched again because the list may have rebound its views after the first
        // review.
        row(lookBack.findViewById(R.id.look_back_recycler_view), 1).findViewById(R.id.play_video_other_check_bt).performClick();
        // The review button raises the count to 2, so each of the two actions sends its own
        // review.
        idleUntil(() -> ProjectHooks.review(server, doc) == 2);
        assertEquals(2, ProjectHooks.review(server, doc));
    }
}
