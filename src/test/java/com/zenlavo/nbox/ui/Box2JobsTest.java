/*
 * Drives the NBox 2 screens of the app in Robolectric against a CloudServer HTTP API, an
 * in-process moquette MQTT broker and Box2Device boxes connected to that broker. setUp starts the
 * broker on a free port and the cloud, points the cloud at the broker, signs in and clears the
 * device table. Each test opens screens with open and next, which keep them in a stack mimicking
 * the activity back stack, and drives them by clicks. Because replies come back over MQTT and HTTP
 * on other threads, every check waits with idleUntil before asserting. tearDown closes the screens
 * top down, disconnects the app's MQTT worker, stops boxes and broker and leaves the cloud.
 */
package com.zenlavo.nbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.database.DeviceConfigDBManager;
import com.zenlavo.nbox.database.DeviceConfigDatabase;
import com.zenlavo.nbox.entity.DeviceConfigBean;
import com.zenlavo.nbox.server.Box2Device;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.ui.activity.AddTypeDeviceActivity;
import com.zenlavo.nbox.ui.activity.Box2SettingActivity;
import com.zenlavo.nbox.ui.activity.BoxRecLiveActivity;
import com.zenlavo.nbox.ui.activity.CreateBox2DeviceActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;
import com.zenlavo.nbox.ui.activity.ScanDeviceActivity;
import com.zenlavo.nbox.ui.activity.SearchSNActivity;
import com.zenlavo.nbox.work.Box2Manager;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The NBox 2 jobs from the Device tab, against the cloud stand-in, a real MQTT broker (moquette) on
 * this machine and box stand-ins on it: binding a box, recording and live from the rec/live screen,
 * a video setting, formatting the SD card, reset, an online firmware update, two boxes online, and
 * the settings screen after a placement switch.
 */
@RunWith(RobolectricTestRunner.class)
public class Box2JobsTest extends ScreenTestBase {
    /**
     * The phone number the test signs in with and uses to issue tokens for direct cloud calls.
     */
    private static final String PHONE = "13800002468";
    /**
     * Toast text checked when reset is tried while the box records.
     */
    private static final String REFUSED = "操作失败，请关闭直播和录制后重试";

    private CloudServer server;
    private Server broker;
    private String brokerUri;
    private int port;
    private int uId;
    /**
     * Boxes started by box(), stopped in tearDown.
     */
    private final List<Box2Device> boxes = new ArrayList<>();
    /**
     * Open screens in the order they were opened; the last one is the one in front.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Binds port 0 to get a free port and then closes the socket, so the broker can take the
        // port right after.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        // The broker binds in the background: wait until it takes connections.
        for (int i = 0; i < 250; i++) {
            // A successful connect means the broker accepts; up to 250 tries of 20 ms, about 5
            // seconds, otherwise the test goes on and fails later.
            try (java.net.Socket probe = new java.net.Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException notYet) {
                Thread.sleep(20);
            }
        }
        // The same URI is given to the boxes and stored in the device rows, so app and boxes meet
        // on one broker.
        brokerUri = "tcp://127.0.0.1:" + port;

        // Port 0 lets CloudServer pick its own port; its baseUrl() is used for the direct calls.
        server = new CloudServer(0);
        server.start();
        // The cloud is told where the broker is, so it can hand that address to the app.
        server.setBroker("127.0.0.1", port);
        useCloud(server);
        // The returned user id builds device row ids, e.g. uId + "REC20001".
        uId = signIn(server, PHONE);
        // Clears sticky events that an earlier test may have left, so no screen receives a stale
        // event when it registers.
        EventBus.getDefault().removeAllStickyEvents();
        // Clears the device table so only rows made by this test show in the Device tab.
        DeviceConfigDatabase.Companion.getInstance().clearAllTables();
        // The host binds paho's service for the app's MQTT connection.
        Application app = RuntimeEnvironment.getApplication();
        // Routes bindService for MqttService to a real service instance, since Robolectric starts
        // no services on its own.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
        // Granted ahead, so permission prompts never open screens; next() still skips any intent
        // without a component.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
    }

    @After
    public void tearDown() throws InterruptedException {
        // A condition that is never true, so pending main-thread and network work is idled for 10
        // rounds before screens close.
        idleUntil(() -> false, 10);
        // Closed in reverse, top screen first, like a back stack unwinding.
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Only the top screen is in front; those below were paused when it opened.
            if (i == screens.size() - 1) screens.get(i).pause();
            // Every screen is stopped and destroyed; only the top one was resumed, so only it is
            // paused first.
            screens.get(i).stop().destroy();
        }
        // The app's MQTT worker is disconnected before the broker stops.
        if (Box2Manager.Companion.getMMqttWorker() != null) Box2Manager.Companion.getMMqttWorker().disconnect();
        Box2Manager.Companion.removeAllWorker();
        // Boxes stop before the broker, so they leave while it still runs.
        for (Box2Device box : boxes) box.stop();
        broker.stopServer();
        leaveCloud(server);
    }

    // ---- helpers ----

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The default of 500 rounds for every wait in the tests.
        idleUntil(condition, 500);
    }

    /** A box stand-in switched on, connected to the broker. */
    private Box2Device box(String sn) throws Exception {
        // The box connects to the broker as soon as it starts; it is recorded for tearDown.
        Box2Device box = new Box2Device(sn, brokerUri);
        box.start();
        boxes.add(box);
        return box;
    }

    /** A box bound on the cloud and stored as CreateBox2DeviceActivity stores it; returns the placement id. */
    private int storedBox(String sn) {
        // Binds the serial on the cloud with project "Shoot <sn>" and camera "Cam <sn>"; the
        // returned placement id is stored in the row as a string.
        int placement = server.bindBox(PHONE, sn, "Shoot " + sn, "Cam " + sn);
        // The row mirrors what CreateBox2DeviceActivity stores: id uId + sn, broker URI in the
        // wifi-ip field, "nbox-app-<uid>" as device address and type "Nbox2".
        DeviceConfigDBManager.Companion.getInstance().addDevice(new DeviceConfigBean(uId + sn, uId, sn, brokerUri,
                "", "", false, "", false, 1, "Admin", "Admin", "", "", "nbox-app-" + uId, 0, 0, 0, 0, 0,
                "Shoot " + sn, "", "Cam " + sn, String.valueOf(placement), "Nbox2", "", "", 0L, 0L, false, false, false));
        return placement;
    }

    /** A call to the cloud stand-in's API with the session token; returns its data. */
    private JsonObject cloud(String method, String pathAndQuery) throws Exception {
        // Calls the cloud directly, bypassing the app, to set up or check data.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        // A token for the signed-in phone, so the cloud treats these calls as coming from the same
        // user as the app.
        c.setRequestProperty("Authorization", server.issueToken(PHONE));
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any code other than CloudServer.SUCCESS fails the test with the whole answer as
            // message.
            assertEquals(answer.toString(), CloudServer.SUCCESS, answer.get("code").getAsInt());
            // A data field that is not an object, such as null, gives an empty JsonObject so
            // callers can ignore it.
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible; idling afterwards runs
        // whatever the screen posted in those steps.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The next screen the given one started, checked and opened over it (which pauses it). */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes started intents off the screen's queue in order; each call consumes one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Permission requests (already granted here) are no screen of the app.
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        // Compares the started class name with the one expected, writing "null" when the intent
        // has no component.
        assertEquals(intent.toString(), cls.getName(), String.valueOf(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        // The screen in front is paused before the new one opens over it, as Android does.
        screens.get(screens.size() - 1).pause();
        return open(cls, intent);
    }

    /** The top screen, finished, goes; the one below comes back to the front. */
    private void back() {
        // The top screen must have called finish() itself, usually through its back button.
        assertTrue(((Activity) screens.get(screens.size() - 1).get()).isFinishing());
        // Removed from the stack and closed fully; the screen below then resumes and its resume
        // work is idled.
        screens.remove(screens.size() - 1).pause().stop().destroy();
        screens.get(screens.size() - 1).resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity deviceTab() {
        // MainActivity opens on its own start tab; selecting the device item switches to the
        // device list.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.deviceFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View row(RecyclerView list, int textId, String prefix) {
        // An explicit measure and layout at 1080×1920 makes RecyclerView create its item views,
        // which are not built until the list is laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only laid-out children are searched, so a row beyond the screen height would not be
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(textId);
            // Prefix match, so a row shown as e.g. "Feature (2)" still matches "Feature".
            if (text != null && text.getText().toString().startsWith(prefix)) return child;
        }
        return null;
    }

    private static View deviceRow(MainActivity main, String sn) {
        // Device rows are found by name text "Admin(<sn>)", built from the stored device name and
        // serial.
        return row(main.findViewById(R.id.device_recycler), R.id.device_item_name_tx, "Admin(" + sn + ")");
    }

    private static String deviceState(MainActivity main, String sn) {
        View row = deviceRow(main, sn);
        // Null while the row is not yet in the list.
        return row == null ? null : ((TextView) row.findViewById(R.id.device_item_state_tx)).getText().toString();
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** The text of a view in the dialog shown with it. */
    private static String dialogText(int viewId) {
        // shownDialogWith gives the dialog currently showing that contains the view id.
        return ((TextView) shownDialogWith(viewId).findViewById(viewId)).getText().toString();
    }

    private static void clickInDialog(int viewId) {
        Dialog d = shownDialogWith(viewId);
        // Fails with the id when no such dialog is showing, instead of a null pointer on the
        // click.
        assertNotNull("dialog with " + viewId, d);
        d.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Device tab once the box's row is online (its pings arrive), and a tap on it: the rec/live screen. */
    private BoxRecLiveActivity recLiveScreen(MainActivity main, String sn) throws InterruptedException {
        // Waits until the row shows the online state text and the app's MQTT worker exists; both
        // depend on MQTT traffic from the box.
        idleUntil(() -> "在线".equals(deviceState(main, sn)) && Box2Manager.Companion.getMMqttWorker() != null);
        assertEquals("在线", deviceState(main, sn));
        deviceRow(main, sn).performClick();
        // A tap on an online row opens the rec/live screen.
        BoxRecLiveActivity recLive = next(main, BoxRecLiveActivity.class);
        // The settings come back from the box (get-settings on resume).
        idleUntil(() -> "4Mbps".equals(text(recLive, R.id.box_rec_live_rec_code_tx)));
        // "4Mbps" is the bit rate the box reports at start, shown once its settings reply arrives.
        assertEquals("4Mbps", text(recLive, R.id.box_rec_live_rec_code_tx));
        return recLive;
    }

    private Box2SettingActivity settingsScreen(BoxRecLiveActivity recLive) throws InterruptedException {
        // Opens settings from the rec/live screen; ready once the hardware version from the box
        // shows "2.1.0".
        recLive.findViewById(R.id.box_rec_live_device_setting).performClick();
        Box2SettingActivity settings = next(recLive, Box2SettingActivity.class);
        idleUntil(() -> text(settings, R.id.box2_setting_hard_version).contains("2.1.0"));
        return settings;
    }

    // ---- jobs ----

    @Test
    public void bindNbox2FromAddView() throws Exception {
        // Creates a project on the cloud and takes its number, then a placement "Cam A" in it, so
        // the bind screen has something to offer.
        String project = cloud("POST", "shoot/shoot/createProject?name=Feature").get("shoot_number").getAsString();
        cloud("POST", "api/v1/shoot/createPlacement?project_number=" + project + "&name=Cam%20A");
        // The box runs before the screens open, so its pings start arriving on the broker.
        box("BIND20001");
        MainActivity main = deviceTab();
        main.findViewById(R.id.device_add_bt).performClick();
        AddTypeDeviceActivity addType = next(main, AddTypeDeviceActivity.class);
        RecyclerView types = addType.findViewById(R.id.add_type_device_recycler);
        // Walks the add flow: device type NBOX 2, scan screen, manual serial entry, then the shoot
        // and placement choice.
        row(types, R.id.adapter_add_type_device_name, "NBOX 2").performClick();
        ScanDeviceActivity scan = next(addType, ScanDeviceActivity.class);
        scan.findViewById(R.id.scan_device_input_sn).performClick();
        SearchSNActivity search = next(scan, SearchSNActivity.class);
        ((EditText) search.findViewById(R.id.search_sn_code_edit)).setText("BIND20001");
        search.findViewById(R.id.search_sn_start_config).performClick();
        // peek, not take: waits for the next real screen without consuming it, so next() below
        // still sees it.
        idleUntil(() -> { Intent i = shadowOf(search).peekNextStartedActivity(); return i != null && i.getComponent() != null; });
        CreateBox2DeviceActivity create = next(search, CreateBox2DeviceActivity.class);
        RecyclerView shoots = create.findViewById(R.id.create_box2_device_recycler);
        idleUntil(() -> row(shoots, R.id.adapter_box2_shoot_name, "Feature") != null);
        // A tap on the shoot expands its placement list; the row is looked up again after idling
        // because the list rebinds.
        row(shoots, R.id.adapter_box2_shoot_name, "Feature").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView placements = row(shoots, R.id.adapter_box2_shoot_name, "Feature")
                .findViewById(R.id.adapter_box2_shoot_placement_recycler);
        row(placements, R.id.adapter_box2_placement_name, "Cam A").performClick();
        create.findViewById(R.id.create_box2_start).performClick();

        // The create screen finishes once the bind has gone through; the stored row, the cloud's
        // placement name and the online row then confirm the result.
        idleUntil(() -> create.isFinishing());
        assertTrue(create.isFinishing());
        DeviceConfigBean stored = DeviceConfigDBManager.Companion.getInstance().getDeviceById(uId + "BIND20001");
        assertEquals("Cam A", stored.getPlacementName());
        assertEquals(brokerUri, stored.getWifiIp());
        assertEquals("Cam A", cloud("GET", "api/v1/sncode/list?sn_code=BIND20001").get("placement_name").getAsString());
        // The new row comes online with the box's pings.
        idleUntil(() -> "在线".equals(deviceState(main, "BIND20001")));
        assertEquals("在线", deviceState(main, "BIND20001"));
    }

    @Test
    public void recordAndLiveFromRecLiveScreen() throws Exception {
        // The row is stored before the box and tab exist, so the Device tab lists it from the
        // start.
        storedBox("REC20001");
        Box2Device box = box("REC20001");
        MainActivity main = deviceTab();
        BoxRecLiveActivity recLive = recLiveScreen(main, "REC20001");
        // The record timer reads zero before recording starts.
        assertEquals("00:00:00", text(recLive, R.id.box_rec_live_rec_time_tx));

        recLive.findViewById(R.id.box_rec_live_rec_bt).performClick();
        // Record is confirmed in a dialog; the box starts and its pings make the timer run.
        clickInDialog(R.id.live_rec_switch_ok);
        // The shown time runs once the pings say the box records.
        idleUntil(() -> !"00:00:00".equals(text(recLive, R.id.box_rec_live_rec_time_tx)));
        // isRecording shows the box itself got the command, not only the screen.
        assertTrue(box.isRecording());
        assertFalse("00:00:00".equals(text(recLive, R.id.box_rec_live_rec_time_tx)));

        // A harmless mistake: reset while recording is refused and the box keeps recording.
        Box2SettingActivity settings = settingsScreen(recLive);
        // With the box recording, reset shows the refusal toast and opens no reset dialog.
        settings.findViewById(R.id.box2_setting_reset).performClick();
        assertTrue(ShadowToast.showedToast(REFUSED));
        assertNull(shownDialogWith(R.id.dialog_box_reset_start));
        // The settings back button finishes the screen; back() checks that and resumes the
        // rec/live screen.
        settings.findViewById(R.id.box2_setting_back).performClick();
        back();

        recLive.findViewById(R.id.box_rec_live_rec_bt).performClick();
        // A second press asks to stop recording; the dialog text is the close_rec string.
        assertEquals(recLive.getString(R.string.close_rec), dialogText(R.id.live_rec_switch_des));
        clickInDialog(R.id.live_rec_switch_ok);
        idleUntil(() -> "00:00:00".equals(text(recLive, R.id.box_rec_live_rec_time_tx)));
        assertFalse(box.isRecording());
        assertEquals("00:00:00", text(recLive, R.id.box_rec_live_rec_time_tx));

        // The same round for live: confirm, wait for the live timer to run, then stop and wait for
        // it to read zero.
        recLive.findViewById(R.id.box_rec_live_live_bt).performClick();
        clickInDialog(R.id.live_rec_switch_ok);
        idleUntil(() -> !"00:00:00".equals(text(recLive, R.id.box_rec_live_live_time_tx)));
        assertTrue(box.isLive());
        recLive.findViewById(R.id.box_rec_live_live_bt).performClick();
        assertEquals(recLive.getString(R.string.close_live), dialogText(R.id.live_rec_switch_des));
        clickInDialog(R.id.live_rec_switch_ok);
        idleUntil(() -> "00:00:00".equals(text(recLive, R.id.box_rec_live_live_time_tx)));
        assertFalse(box.isLive());
    }

    @Test
    public void videoSettingComesBackFromBox() throws Exception {
        // The settings screen starts with the box's reported "4Mbps·60min".
        storedBox("SET20001");
        Box2Device box = box("SET20001");
        Box2SettingActivity settings = settingsScreen(recLiveScreen(deviceTab(), "SET20001"));
        idleUntil(() -> "4Mbps·60min".equals(text(settings, R.id.box2_setting_rec_config_tx)));
        assertEquals("4Mbps·60min", text(settings, R.id.box2_setting_rec_config_tx));
        // Bit rate and segment wheels at their first entries: 2 Mbps, 5 min.
        settings.findViewById(R.id.box2_setting_rec_config_ly).performClick();
        // Confirms the dialog without turning its wheels, so their first entries, 2 Mbps and 5
        // min, are applied.
        clickInDialog(R.id.dialog_clarity_bitrate_start);
        idleUntil(() -> "2Mbps·5min".equals(text(settings, R.id.box2_setting_rec_config_tx)));
        assertEquals("2Mbps·5min", text(settings, R.id.box2_setting_rec_config_tx));
        // The box now holds 2048 kbps on its main stream, 2 × 1024, the value the app sent for 2
        // Mbps.
        assertEquals(2048, box.mainStream().get("kbps").getAsInt());
    }

    @Test
    public void formatSdCard() throws Exception {
        storedBox("FMT20001");
        Box2Device box = box("FMT20001");
        Box2SettingActivity settings = settingsScreen(recLiveScreen(deviceTab(), "FMT20001"));
        // The box starts with data on its SD card, so a drop to 0 shows that the format happened.
        assertTrue(box.sdUsedBytes() > 0);
        formatAndWait(settings);
        assertEquals(0, box.sdUsedBytes());
    }

    private static void formatAndWait(Box2SettingActivity settings) throws InterruptedException {
        settings.findViewById(R.id.box2_setting_clean).performClick();
        // The dialog's content text is checked before confirming, so a different dialog would fail
        // here.
        assertEquals("确认要清空设备？", dialogText(R.id.dialog_box_reset_clean_content));
        clickInDialog(R.id.dialog_box_reset_start);
        // The spinner stays until the box's status has gone through formatting and back.
        idleUntil(() -> ShadowToast.showedToast("清空成功"));
        assertTrue(ShadowToast.showedToast("清空成功"));
    }

    @Test
    public void resetRemovesTheRow() throws Exception {
        storedBox("RST20001");
        box("RST20001");
        MainActivity main = deviceTab();
        Box2SettingActivity settings = settingsScreen(recLiveScreen(main, "RST20001"));
        // The box is not recording here, so the reset dialog opens and can be confirmed, unlike in
        // the recording test.
        settings.findViewById(R.id.box2_setting_reset).performClick();
        clickInDialog(R.id.dialog_box_reset_start);
        // On success the settings screen finishes, the local row is deleted and the Device tab
        // drops the row.
        idleUntil(settings::isFinishing);
        assertTrue(ShadowToast.showedToast("重置成功"));
        assertNull(DeviceConfigDBManager.Companion.getInstance().getDeviceById(uId + "RST20001"));
        idleUntil(() -> deviceRow(main, "RST20001") == null);
        assertNull(deviceRow(main, "RST20001"));
    }

    @Test
    public void firmwareUpdateOnline() throws Exception {
        // The cloud offers firmware 2.2.0 with a download URL on itself, newer than the box's
        // 2.1.0.
        server.setNewestFirmware("2.2.0", server.baseUrl() + "firmware/nbox2-2.2.0.bin", "0123456789abcdef0123456789abcdef");
        storedBox("UPG20001");
        box("UPG20001");
        Box2SettingActivity settings = settingsScreen(recLiveScreen(deviceTab(), "UPG20001"));
        settings.findViewById(R.id.box2_setting_update_version).performClick();
        // The update dialog opens only after the version check comes back, so the test waits for
        // it.
        idleUntil(() -> shownDialogWith(R.id.dialog_firmware_update_start) != null);
        assertTrue(dialogText(R.id.dialog_firmware_update_content).contains("2.2.0"));
        clickInDialog(R.id.dialog_firmware_update_start);
        // Waits until the progress dialog shows its downloading text, then until the screen
        // finishes with the success toast.
        idleUntil(() -> shownDialogWith(R.id.dialog_update_upgrade_des) != null
                && dialogText(R.id.dialog_update_upgrade_des).startsWith("下载中"));
        idleUntil(settings::isFinishing);
        assertTrue(ShadowToast.showedToast("固件升级成功，等待重启。"));
    }

    /** Every stored box is subscribed once the connection is up, not only the worker's own. */
    @Test
    public void twoBoundBoxesBothOnline() throws Exception {
        // Two rows and two boxes under one user; both rows must show online, not only the one the
        // worker was made for.
        storedBox("TWO20001");
        storedBox("TWO20002");
        box("TWO20001");
        box("TWO20002");
        MainActivity main = deviceTab();
        idleUntil(() -> "在线".equals(deviceState(main, "TWO20001")) && "在线".equals(deviceState(main, "TWO20002")));
        assertEquals("在线", deviceState(main, "TWO20001"));
        assertEquals("在线", deviceState(main, "TWO20002"));
    }

    /** After a placement switch the settings screen still formats through the app's current worker. */
    @Test
    public void settingsWorkAfterPlacementSwitch() throws Exception {
        storedBox("MOV20001");
        Box2Device box = box("MOV20001");
        // The project name stored for the box, used to find its shoot in the edit screen.
        String project = DeviceConfigDBManager.Companion.getInstance().getDeviceById(uId + "MOV20001").getProjectName();
        Box2SettingActivity settings = settingsScreen(recLiveScreen(deviceTab(), "MOV20001"));
        JsonObject shoot = cloud("GET", "api/v1/sncode/list?sn_code=MOV20001");
        // Adds placement "Cam B" to the box's shoot on the cloud; the sncode lookup gives the
        // shoot id.
        cloud("POST", "api/v1/shoot/createPlacement?project_number=" + shoot.get("shoot_id").getAsString() + "&name=Cam%20B");

        settings.findViewById(R.id.box2_setting_switch_placement_ly).performClick();
        // The placement switch opens CreateBox2DeviceActivity again, this time to edit the
        // existing box.
        CreateBox2DeviceActivity edit = next(settings, CreateBox2DeviceActivity.class);
        RecyclerView shoots = edit.findViewById(R.id.create_box2_device_recycler);
        idleUntil(() -> row(shoots, R.id.adapter_box2_shoot_name, project) != null);
        row(shoots, R.id.adapter_box2_shoot_name, project).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView placements = row(shoots, R.id.adapter_box2_shoot_name, project)
                .findViewById(R.id.adapter_box2_shoot_placement_recycler);
        row(placements, R.id.adapter_box2_placement_name, "Cam B").performClick();
        edit.findViewById(R.id.create_box2_start).performClick();
        idleUntil(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals("Cam B", cloud("GET", "api/v1/sncode/list?sn_code=MOV20001").get("placement_name").getAsString());
        // The edit screen has finished; the settings screen is back in front for the format.
        back();

        // The format must still reach the box after the switch, through the worker the app holds
        // now.
        formatAndWait(settings);
        assertEquals(0, box.sdUsedBytes());
    }
}
