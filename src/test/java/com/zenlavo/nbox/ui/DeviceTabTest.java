/*
 * Drives the main screen's Device tab under Robolectric against a local CloudServer, with three
 * device rows stored before each test: a box saved under a "<sn><uid>" id, a box bound on the
 * cloud and found by the text Admin, and a phone app. setUp starts the server, signs in, clears
 * the sticky EventBus events and the device tables, inserts the rows and registers paho's
 * MqttService binder. Each test opens the tab through deviceTab, which sets the controller that
 * tearDown later idles and destroys. The row, state and tap helpers find a row by how its name
 * text begins, then read its state or click it.
 */
package com.zenlavo.nbox.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.database.DeviceConfigDBManager;
import com.zenlavo.nbox.database.DeviceConfigDatabase;
import com.zenlavo.nbox.entity.DeviceConfigBean;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.ui.activity.AddTypeDeviceActivity;
import com.zenlavo.nbox.ui.activity.BoxRecLiveActivity;
import com.zenlavo.nbox.ui.activity.DeviceDetailActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;
import com.zenlavo.nbox.ui.activity.PhoneDeviceDetailActivity;
import com.zenlavo.nbox.util.Constant;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The Device tab of the main screen, with one device of each kind stored as the add-device screens
 * store them: the add view opens the add-device screen, each row opens its device's own screen,
 * the opened screens get their device from the poll, and the rows follow the polled states.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest extends ScreenTestBase {
    /**
     * The signed-in account; bindBox below binds TAB200 to this same number, so the cloud row
     * belongs to the user the app signs in as.
     */
    private static final String PHONE = "13800005678";

    private CloudServer server;
    private int uId;
    /**
     * Stays null until deviceTab runs, and tearDown only closes the activity when it is set.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer(0);
        server.start();
        useCloud(server);
        // The returned user id is built into every stored device id and uid field, so all three
        // rows belong to the signed-in user.
        uId = signIn(server, PHONE);
        // The default bus is shared for the whole run, so clearing sticky events keeps posts from
        // earlier tests away from this test's MainActivity.
        EventBus.getDefault().removeAllStickyEvents();
        // Emptying the tables before inserting leaves exactly the three rows below for the tab to
        // list.
        DeviceConfigDatabase.Companion.getInstance().clearAllTables();
        DeviceConfigDBManager db = DeviceConfigDBManager.Companion.getInstance();
        // DeviceConnectActivity.toDetail: id "<sn><uid>", type "Nbox", state "normal" until polled.
        db.addDevice(new DeviceConfigBean("NB100" + uId, uId, "NB100", "127.0.0.1", "", "", false, "", false,
                0, "Stage box", "", "", "", "", 0, 0, 0, 0, 0, "", "", "", "", "Nbox", "normal", "",
                0L, 0L, false, false, false));
        // CreateBox2DeviceActivity: bound on the cloud, id "<uid><sn>", type "Nbox2", the broker in wifiIp.
        int placement = server.bindBox(PHONE, "TAB200", "Shoot", "Cam A");
        // The placement id returned by bindBox is stored as text in the bean, which ties this row
        // to the binding just made on the server.
        db.addDevice(new DeviceConfigBean(uId + "TAB200", uId, "TAB200", "tcp://127.0.0.1:1", "", "", false, "",
                false, 1, "Admin", "Admin", "user", "pwd", "client", 0, 0, 0, 0, 0, "Shoot", "", "Cam A",
                String.valueOf(placement), "Nbox2", "", "", 0L, 0L, false, false, false));
        // PhoneDeviceActivity: id "<package><uid>", the app's name as type, no network state.
        db.addDevice(new DeviceConfigBean("com.example.cam" + uId, uId, "com.example.cam", "Cam App", "", "",
                true, "", true, 0, "My phone", "", "", "", "DCIM/Cam", 0, 0, 0, 0, 0, "", "", "", "",
                "Cam App", "", "", 0L, 0L, false, false, false));
        // The host binds paho's service for the box-2 row's connection.
        Application app = RuntimeEnvironment.getApplication();
        // The shadow hands the binder of a Robolectric-built MqttService to any bindService call
        // for that component, so the box-2 row's connection can bind inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }

    @After
    public void tearDown() throws InterruptedException {
        // A test that fails before calling deviceTab leaves no activity to close.
        if (controller != null) {
            // The condition is never true, so the wait never ends early and pending work gets its
            // whole allowance of 25 before the activity is torn down.
            idleUntil(() -> false, 25);
            controller.pause().stop().destroy();
        }
        // The store outlives the test; later tests start without these rows.
        DeviceConfigDatabase.Companion.getInstance().clearAllTables();
        leaveCloud(server);
    }

    private MainActivity deviceTab() {
        // setup drives the activity through create, start and resume, so the bottom navigation
        // exists when the tab is selected.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.deviceFragment);
        // Idling runs the fragment switch queued by the selection, so the device list exists
        // before a test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the first child whose name text starts with name, or null. The state and tap helpers
     * then fail with a NullPointerException when no such row exists.
     */
    private static View row(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.device_recycler);
        // The list is measured with zero (unspecified) specs and then laid out at 1080 by 1920, so
        // that it attaches child views that getChildAt can reach.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // This is a prefix match, so "Admin" finds a row whose name text begins with Admin
            // even if more text follows.
            if (((TextView) child.findViewById(R.id.device_item_name_tx)).getText().toString().startsWith(name)) {
                return child;
            }
        }
        return null;
    }

    private static String state(MainActivity main, String name) {
        return ((TextView) row(main, name).findViewById(R.id.device_item_state_tx)).getText().toString();
    }

    private static Intent tap(MainActivity main, String name) {
        row(main, name).performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap reads only the
        // activity that its own click started, or null if none started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String shownText(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    @Test
    public void addViewOpensAddDeviceScreen() {
        MainActivity main = deviceTab();
        main.findViewById(R.id.device_add_bt).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddTypeDeviceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachRowOpensItsScreenWhichGetsItsDeviceFromThePoll() throws Exception {
        MainActivity main = deviceTab();
        Intent box2 = tap(main, "Admin");
        assertEquals(BoxRecLiveActivity.class.getName(), box2.getComponent().getClassName());
        // The box-2 screen is given its device by serial number, while the box-1 and phone screens
        // below get stored ids under different keys.
        assertEquals("TAB200", box2.getStringExtra(Constant.KEY_SN));

        Intent box1 = tap(main, "Stage box");
        assertEquals(DeviceDetailActivity.class.getName(), box1.getComponent().getClassName());
        assertEquals("NB100" + uId, box1.getStringExtra(Constant.KEY_DEVICE_ID));
        // The detail screen is built from the exact intent the row sent, so the title can only
        // appear if the screen finds its device from those extras and the poll.
        ActivityController<DeviceDetailActivity> detail = Robolectric.buildActivity(DeviceDetailActivity.class, box1).setup();
        idleUntil(() -> "Stage box".equals(shownText(detail.get(), R.id.device_detail_title_tx)), 150);
        assertEquals("Stage box", shownText(detail.get(), R.id.device_detail_title_tx));
        // The detail screen is destroyed before the next tap, so only one opened screen is polling
        // at a time.
        detail.pause().stop().destroy();

        Intent phone = tap(main, "My phone");
        assertEquals(PhoneDeviceDetailActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("com.example.cam" + uId, phone.getStringExtra(Constant.DEVICE_ID));
        ActivityController<PhoneDeviceDetailActivity> phoneDetail =
                Robolectric.buildActivity(PhoneDeviceDetailActivity.class, phone).setup();
        idleUntil(() -> "My phone".equals(shownText(phoneDetail.get(), R.id.phone_device_detail_title_tx)), 150);
        assertEquals("My phone", shownText(phoneDetail.get(), R.id.phone_device_detail_title_tx));
        phoneDetail.pause().stop().destroy();
    }

    @Test
    public void rowsFollowThePolledStates() throws Exception {
        MainActivity main = deviceTab();
        // No box answers at its address: the poll marks it offline.
        idleUntil(() -> "离线".equals(state(main, "Stage box")), 150);
        // The cloud-bound box also shows the offline text, and the phone row shows the online text
        // even though its bean stores no network state.
        assertEquals("离线", state(main, "Stage box"));
        assertEquals("离线", state(main, "Admin"));
        assertEquals("在线", state(main, "My phone"));
        // A box answering a ping is stored online; the shown tab follows with the next poll.
        DeviceConfigDBManager.Companion.getInstance().setNetState(Constant.getNetStateOnline(), uId + "TAB200");
        idleUntil(() -> "在线".equals(state(main, "Admin")), 150);
        assertEquals("在线", state(main, "Admin"));
    }
}
