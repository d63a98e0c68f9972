/*
 * Each test signs in against a CloudServer, starts an NBox1 box serving HTTP and an NBox1Ble radio
 * that offers it over BLE, and sets up a phone with Bluetooth on, Wi-Fi connected to SSID and
 * permissions granted, then walks the app's screens as a user would. Screens are opened through
 * open and next, which record their controllers in opened so tearDown destroys them newest first.
 * runUntil advances the looper clock and real time together, so BLE steps timed on the looper and
 * HTTP calls on other threads both progress. The cloud and cloudGet helpers call the server
 * directly with the account's token to create projects and placements and to read back what the
 * app stored, while the box's own getters show what reached the box; most tests start from
 * addedBox, which adds the box end to end.
 */
package com.zenlavo.nbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.ble.BleOperation;
import com.zenlavo.nbox.box.NBox1;
import com.zenlavo.nbox.box.NBox1Ble;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.ui.activity.AddTypeDeviceActivity;
import com.zenlavo.nbox.ui.activity.CreateDeviceActivity;
import com.zenlavo.nbox.ui.activity.DeviceConnectActivity;
import com.zenlavo.nbox.ui.activity.DeviceDetailActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;
import com.zenlavo.nbox.ui.activity.SearchDetailActivity;
import com.zenlavo.nbox.util.Constant;
import com.zenlavo.nbox.util.SharedPrefs;
import com.zenlavo.nbox.database.DeviceConfigDBManager;
import com.zenlavo.nbox.database.DeviceConfigDatabase;
import com.zenlavo.nbox.ui.activity.DeviceSettingActivity;
import com.zenlavo.nbox.ui.activity.NBoxSettingEditActivity;
import com.zenlavo.nbox.ui.activity.UploadHistoryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The NBox 1 jobs from the Device tab against the cloud stand-in and an NBox 1 stand-in (BLE through
 * Robolectric's Bluetooth shadows, HTTP on 127.0.0.1:80 and :8080): adding a box (nearby search, project
 * and placement, Wi-Fi provisioning over BLE, box setup over HTTP, binding on the cloud), and in its
 * detail screen recording and live, the file list with review and tags, settings, a firmware upgrade
 * and the upload history.
 */
@RunWith(RobolectricTestRunner.class)
public class NBox1JobsTest extends ScreenTestBase {
    private static final String PHONE = "13800005678";
    /**
     * The box's serial: the app's stored device id is SN followed by the user id, and the Device
     * tab names the box after its placement and SN.
     */
    private static final String SN = "A1B2C3D4E5";
    /**
     * The network the radio offers and the phone is on; the box accepts only WIFI_PASSWORD for it,
     * so any other password sent over BLE is refused by the box.
     */
    private static final String SSID = "ShootNet", WIFI_PASSWORD = "grip-truck-7";

    private CloudServer server;
    private NBox1 box;
    private NBox1Ble radio;
    private String token;
    /**
     * Controllers in the order their screens were opened, so tearDown and the wrong-password test
     * can walk back from the newest.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new CloudServer(0);
        server.start();
        useCloud(server);
        signIn(server, PHONE);
        // Taken once per test and sent as the Authorization header by cloud and cloudGet, so those
        // calls act as the same account as the app.
        token = server.issueToken(PHONE);
        // Sticky events stay in the default bus and the database outlives a test, so both are
        // cleared before a box is added again.
        EventBus.getDefault().removeAllStickyEvents();
        DeviceConfigDatabase.Companion.getInstance().clearAllTables();
        box = new NBox1(SN, "127.0.0.1");
        box.start();
        // The network is added before start so the radio knows it from the first scan.
        radio = new NBox1Ble(box, "00:11:22:33:44:55");
        radio.addNetwork(SSID, WIFI_PASSWORD);
        radio.start();
        phoneOnWifi();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Runs tasks still posted to the main looper while every screen is alive.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            // Skips screens already destroyed, such as those the wrong-password test closes
            // itself.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        radio.stop();
        box.stop();
        // The box and radio stop first, then the app's BLE singleton is torn down, and the cloud
        // is left last.
        BleOperation.getInstance().destroy();
        leaveCloud(server);
    }

    /** The phone as the user has it: Bluetooth on, on the shoot's Wi-Fi, location and camera allowed. */
    private void phoneOnWifi() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no screen stops to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity reports a connected Wi-Fi network, and WifiManager reports SSID for it; the
        // create screen shows that name.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(SSID);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    // ---- helpers ----

    /**
     * Idles the main looper for up to maxMs of real time until the condition holds: the clock of the
     * looper moves 100 ms per 15 ms (BLE steps are timed on it), HTTP and the box poll run in real time.
     */
    private static void runUntil(String what, BooleanSupplier condition, long maxMs) throws InterruptedException {
        // The deadline is in real time: a maxMs of 8000 allows at most about 530 passes, moving
        // the looper clock by at most about 53 s.
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
        // Checked once more after the loop, so a condition met right at the deadline still passes;
        // the message names what was awaited.
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The controller is recorded before the idle, so tearDown destroys it even if the idle
        // throws.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Follows the screen of class {@code cls} that {@code from} starts (within maxMs), past other intents (permission requests). */
    private <T extends Activity> T next(Activity from, Class<T> cls, long maxMs) throws InterruptedException {
        Intent[] hit = new Intent[1];
        runUntil(cls.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> {
            // Stops at the first match and leaves later intents queued for a following call.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && hit[0] == null; i = shadowOf(from).getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) hit[0] = i;
            return hit[0] != null;
        }, maxMs);
        // The matched intent is passed on, so its extras reach the new screen.
        return open(cls, hit[0]);
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        // One second is the default bound for a screen to start.
        return next(from, cls, 1000);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cloudGet(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestProperty("Authorization", token);
        // Gson reads JSON numbers into a Map as Double, which is why the code is compared with
        // 200.0 and the tests compare numbers such as 1.0 and 60.0.
        Map<String, Object> answer = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        assertEquals(pathAndQuery, 200.0, answer.get("code"));
        return (Map<String, Object>) answer.get("data");
    }

    /** A call to the cloud stand-in as another client of the account (the web console) makes it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> cloud(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // kv alternates keys and values: ("name", "Night Shoot") becomes name=Night+Shoot; only
        // values are URL-encoded, and an odd count throws.
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) { os.write(form.toString().getBytes(StandardCharsets.UTF_8)); }
        Map<String, Object> answer = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        assertEquals(path, 200.0, answer.get("code"));
        return (Map<String, Object>) answer.get("data");
    }

    /**
     * Filled by shootWithPlacement and read by the tests' cloud checks afterwards.
     */
    private String projectNumber;
    private int placementId;
    private MainActivity main;

    private void shootWithPlacement(String project, String placement) throws Exception {
        // The project's number comes back as "shoot_number"; the placement is created under it and
        // its id kept as an int.
        projectNumber = (String) cloud("shoot/shoot/createProject", "name", project).get("shoot_number");
        placementId = ((Number) cloud("api/v1/shoot/createPlacement", "project_number", projectNumber, "name", placement).get("id")).intValue();
    }

    /** From the add view up to the provisioning screen: NBOX 1, the nearby box, Wi-Fi password, project and placement. */
    private DeviceConnectActivity startAdding(String wifiPassword) throws Exception {
        // Created on the server before the app lists projects, so row 0 of the project dialog is
        // this project on the fresh server.
        shootWithPlacement("Night Shoot", "Cam A");
        main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.deviceFragment);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.device_add_bt).performClick();
        AddTypeDeviceActivity types = next(main, AddTypeDeviceActivity.class);
        // At least two types must be listed, since nearbySearch clicks row 1.
        runUntil("device types", () -> ((RecyclerView) types.findViewById(R.id.add_type_device_recycler)).getAdapter().getItemCount() >= 2, 5000);
        SearchDetailActivity search = nearbySearch(types);
        RecyclerView found = search.findViewById(R.id.search_tag_recycler);
        // Exactly one box must be found: the radio started in setUp.
        runUntil("the box found nearby", () -> found.getAdapter().getItemCount() == 1, 8000);
        clickRow(found, 0);
        CreateDeviceActivity create = next(search, CreateDeviceActivity.class);
        // The network name is filled from the phone's WifiInfo set in phoneOnWifi.
        assertEquals(SSID, ((TextView) create.findViewById(R.id.create_device_net_name_tx)).getText().toString());
        ((EditText) create.findViewById(R.id.create_device_net_pwd_et)).setText(wifiPassword);
        create.findViewById(R.id.create_device_bind_project_tx).performClick();
        runUntil("project list", () -> shownDialogWith(R.id.dialog_choose_placement_project_recycler) != null, 5000);
        Dialog choose = shownDialogWith(R.id.dialog_choose_placement_project_recycler);
        clickRow(choose.findViewById(R.id.dialog_choose_placement_project_recycler), 0);
        RecyclerView placements = choose.findViewById(R.id.dialog_choose_placement_placement_recycler);
        // Choosing the project loads its placements; the one created above must be the only row
        // before it is chosen.
        runUntil("placements", () -> placements.getAdapter().getItemCount() == 1, 5000);
        clickRow(placements, 0);
        create.findViewById(R.id.create_device_next_step).performClick();
        return next(create, DeviceConnectActivity.class);
    }

    /** NBOX 1 picked on the device types (an info dialog before the first search): the nearby search screen. */
    private SearchDetailActivity nearbySearch(AddTypeDeviceActivity types) throws InterruptedException {
        clickRow(types.findViewById(R.id.add_type_device_recycler), 1);
        Dialog info = shownDialogWith(R.id.pop_get_device_info_start);
        // The info dialog only comes before the first search, so a later search goes straight on.
        if (info != null) info.findViewById(R.id.pop_get_device_info_start).performClick();
        return next(types, SearchDetailActivity.class);
    }

    /** Adds the box as the user does and opens its detail screen once it shows the box. */
    private DeviceDetailActivity addedBox() throws Exception {
        // Up to 60 s, since provisioning over BLE, setup over HTTP and binding on the cloud all
        // happen before the detail screen starts.
        DeviceDetailActivity detail = next(startAdding(WIFI_PASSWORD), DeviceDetailActivity.class, 60000);
        // The title shows the placement name once the detail has loaded the box.
        runUntil("the detail shows the box", () -> "Cam A".equals(text(detail, R.id.device_detail_title_tx)), 5000);
        return detail;
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    private static String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /** Confirms the rec/live switch dialog of the detail screen. */
    private static void confirmSwitch(DeviceDetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog must be showing; with none, shownDialogWith gives null and this
        // throws.
        shownDialogWith(R.id.live_rec_switch_ok).findViewById(R.id.live_rec_switch_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the file list showing this file name, laid out. */
    private static View fileRow(RecyclerView list, String name) {
        // Robolectric does not lay the list out by itself; measuring and laying it out at 1080 by
        // 4000 binds rows for the current data, so each call sees fresh rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView n = row.findViewById(R.id.adapter_video_name);
            if (n != null && name.equals(n.getText().toString())) return row;
        }
        // Null when no laid-out row has that name yet, which runUntil treats as not yet.
        return null;
    }

    /** The cloud's record of a file of the placement (tag, review). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> storedFile(String name) {
        // Checked exceptions become AssertionError so this can run inside BooleanSupplier lambdas,
        // which may not throw them.
        try {
            for (Map<String, Object> d : (List<Map<String, Object>>) cloudGet("api/v1/shoot/docList?shoot_number="
                    + projectNumber + "&placement_id=" + placementId).get("list"))
                if (name.equals(d.get("file_name"))) return d;
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- jobs ----

    @Test
    @SuppressWarnings("unchecked")
    public void addNBox1() throws Exception {
        DeviceDetailActivity detail = addedBox();
        // Provisioned over BLE, set up over HTTP, bound on the cloud, listed on the Device tab.
        assertEquals(SSID, box.wifiName());
        assertTrue(box.name().endsWith(SN));
        assertEquals(1.0, ((Map<String, Object>) box.settings().get("sub-stream")).get("enable"));
        Map<String, Object> bound = cloudGet("api/v1/sncode/list?sn_code=" + SN);
        assertEquals(String.valueOf(placementId), bound.get("placement_id"));
        // Closing the detail returns to the main screen, whose Device tab must then list the box.
        detail.finish();
        runUntil("the box online on the Device tab", () -> {
            RecyclerView rows = main.findViewById(R.id.device_recycler);
            // Measured and laid out on each poll so the rows reflect the latest list.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.device_item_name_tx).equals("Cam A(" + SN + ")")
                    && text(rows.getChildAt(0), R.id.device_item_state_tx).equals("在线");
        }, 5000);
    }

    @Test
    public void recordAndLiveFollowTheBox() throws Exception {
        DeviceDetailActivity detail = addedBox();
        // A timer text leaving Constant.DEFAULT_TIME shows the screen counting; turning back to it
        // marks the stop.
        confirmSwitch(detail, R.id.device_detail_rec_bt);
        runUntil("recording on the box and the screen", () -> box.isRecording()
                && !Constant.DEFAULT_TIME.equals(text(detail, R.id.device_detail_rec_time_tx)), 8000);
        confirmSwitch(detail, R.id.device_detail_live_bt);
        runUntil("live on the box and the screen", () -> box.isLive()
                && !Constant.DEFAULT_TIME.equals(text(detail, R.id.device_detail_live_time_tx)), 8000);
        confirmSwitch(detail, R.id.device_detail_rec_bt);
        runUntil("recording stopped", () -> !box.isRecording()
                && Constant.DEFAULT_TIME.equals(text(detail, R.id.device_detail_rec_time_tx)), 8000);
        confirmSwitch(detail, R.id.device_detail_live_bt);
        runUntil("live stopped", () -> !box.isLive()
                && Constant.DEFAULT_TIME.equals(text(detail, R.id.device_detail_live_time_tx)), 8000);
        // The stopped recording is a file on the box.
        assertEquals(1, box.mediaFiles().size());
    }

    @Test
    public void liveStartRefusedByTheBoxIsTriedOnceMore() throws Exception {
        DeviceDetailActivity detail = addedBox();
        // With no stream servers the box refuses the live start, which the app then sends again.
        box.clearStreamServers();
        confirmSwitch(detail, R.id.device_detail_live_bt);
        runUntil("the start sent again", () -> box.liveStarts() >= 2, 8000);
        // After the second start, the looper gets a further bound for a third; exactly two shows
        // one retry only.
        idleUntil(() -> box.liveStarts() > 2, 100);
        assertEquals(2, box.liveStarts());
    }

    @Test
    public void boxFilesAreListedReviewedAndTagged() throws Exception {
        // Files are on the box before it is added, so the detail's first listing includes them.
        box.addMediaFile("VID_0101.mp4", 3_000_000);
        box.addMediaFile("VID_0102.mp4", 2_000_000);
        DeviceDetailActivity detail = addedBox();
        // Only VID_0101 is on the cloud, so only it has a cloud record to tag and review.
        server.addStoredFile(placementId, SN, "VID_0101.mp4", 3_000_000);
        RecyclerView files = detail.findViewById(R.id.device_detail_recycler_view);
        runUntil("the box's files listed", () -> fileRow(files, "VID_0101.mp4") != null && fileRow(files, "VID_0102.mp4") != null, 10000);
        // The file sent to the placement carries its tag: choosing one sets it on the cloud.
        fileRow(files, "VID_0101.mp4").findViewById(R.id.adapter_video_live_check_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tags = shownDialogWith(R.id.dialog_file_check_main_ly);
        assertNotNull("tag choice", tags);
        tags.findViewById(R.id.dialog_file_check_main_ly).performClick();
        // Tag 1.0 follows Gson's Double numbers; the loading dialog must also be gone before the
        // next step.
        runUntil("tagged main on the cloud, no loading left", () -> 1.0 == (double) storedFile("VID_0101.mp4").get("tag")
                && shownDialogWith(R.id.dialog_loading_tx) == null, 5000);
        // Tagged main, the file gets its review switch: passing it reviews it on the cloud.
        runUntil("review switch", () -> fileRow(files, "VID_0101.mp4").findViewById(R.id.adapter_device_detail_check_bt).getVisibility() == View.VISIBLE, 10000);
        fileRow(files, "VID_0101.mp4").findViewById(R.id.adapter_device_detail_check_bt).performClick();
        runUntil("reviewed on the cloud", () -> 1.0 == (double) storedFile("VID_0101.mp4").get("review"), 5000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settingsAreReadEditedAndSavedOnTheBox() throws Exception {
        server.addBoxFirmware("a", "1.2.0", 2048);
        DeviceDetailActivity detail = addedBox();
        detail.findViewById(R.id.device_detail_to_setting).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        // Values the box starts with, read over HTTP.
        runUntil("settings read from the box", () -> "30min".equals(text(settings, R.id.nbox_setting_device_auto_tx))
                && "2M".equals(text(settings, R.id.nbox_setting_device_code_tx)), 8000);
        settings.findViewById(R.id.nbox_setting_to_edit_img).performClick();
        NBoxSettingEditActivity edit = next(settings, NBoxSettingEditActivity.class);
        edit.findViewById(R.id.nbox_setting_edit_device_auto_area_tx).performClick();
        chooseInList("60min");
        edit.findViewById(R.id.nbox_setting_edit_clear_data_tx).performClick();
        // Keeps the option's current text up to the "·" and ends it with "·4M": a text "X·2M"
        // becomes "X·4M".
        chooseInList(text(edit, R.id.nbox_setting_edit_clear_data_tx).replaceAll("·.*", "") + "·4M");
        edit.findViewById(R.id.nbox_setting_edit_save_bt).performClick();
        // The edit screen finishing marks the save done.
        runUntil("saved", edit::isFinishing, 8000);
        Map<String, Object> held = box.settings();
        // 60min is saved as a time-unit of 60, and 4M as 4096 kbps, 4 × 1024.
        assertEquals(60.0, ((Map<String, Object>) held.get("rec-control")).get("time-unit"));
        assertEquals(4096.0, ((Map<String, Object>) held.get("main-stream")).get("kbps"));
        // The settings screen reads the box again, so both new values must show there.
        runUntil("the settings screen shows the box's new values", () -> "60min".equals(text(settings, R.id.nbox_setting_device_auto_tx))
                && "4M".equals(text(settings, R.id.nbox_setting_device_code_tx)), 8000);
    }

    @Test
    public void firmwareFromTheCloudListUpgradesTheBox() throws Exception {
        server.addBoxFirmware("a", "1.2.0", 2048);
        // Two newer firmwares; the box must end on 1.3.0, the highest of them.
        server.addBoxFirmware("a", "1.3.0", 4096);
        DeviceDetailActivity detail = addedBox();
        detail.findViewById(R.id.device_detail_to_setting).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        View update = settings.findViewById(R.id.device_setting_firm_update_bt);
        // Before the check returns, either the button is hidden or the version text is already
        // filled.
        assertTrue("no update offered before the version check",
                update.getVisibility() == View.GONE || !text(settings, R.id.nbox_setting_firmware_version_tx).isEmpty());
        // The version text must show the box's version in its 1_2_0 form, with the button visible.
        runUntil("an update offered", () -> "当前固件版本:1_2_0".equals(text(settings, R.id.nbox_setting_firmware_version_tx))
                && update.getVisibility() == View.VISIBLE, 8000);
        update.performClick();
        // Up to 20 s for the file to reach the box and the settings screen to close.
        runUntil("the box upgraded, the screen closed", () -> "1.3.0".equals(box.firmwareVersion()) && settings.isFinishing(), 20000);
    }

    /** A firmware older than the box's (a lower major number, a higher minor one) is not offered. */
    @Test
    public void olderFirmwareIsNotOffered() throws Exception {
        // Compared part by part with 1.2.0, the first parts 0 and 1 already decide, so the 9 never
        // beats the 2.
        server.addBoxFirmware("a", "0.9.5", 2048);
        DeviceDetailActivity detail = addedBox();
        detail.findViewById(R.id.device_detail_to_setting).performClick();
        DeviceSettingActivity settings = next(detail, DeviceSettingActivity.class);
        runUntil("the box's version shown", () -> "当前固件版本:1_2_0".equals(text(settings, R.id.nbox_setting_firmware_version_tx)), 8000);
        assertEquals(View.GONE, settings.findViewById(R.id.device_setting_firm_update_bt).getVisibility());
    }

    @Test
    public void uploadHistoryListsFilesAndStartsAndStopsSending() throws Exception {
        box.addMediaFile("VID_0201.mp4", 6_000_000);
        box.addMediaFile("VID_0202.mp4", 30_000_000);
        DeviceDetailActivity detail = addedBox();
        detail.findViewById(R.id.device_detail_to_upload).performClick();
        UploadHistoryActivity history = next(detail, UploadHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.upload_history_recycler);
        TextView button = history.findViewById(R.id.upload_history_upload_bt);
        // Both files listed and the button showing its start text.
        runUntil("the box's files listed", () -> list.getAdapter().getItemCount() == 2 && "开始".equals(button.getText().toString()), 8000);
        button.performClick();
        runUntil("sending on the box and the screen", () -> box.isSending() && "取消".equals(button.getText().toString()), 8000);
        // The device id the app stores: SN followed by the user id.
        String id = SN + new SharedPrefs(RuntimeEnvironment.getApplication(), "userInfo").getUId();
        // The first file's field at index 2 must reach 3, which this test reads as sent (the
        // second stays at 1), and the stored device must be marked running by the poll.
        runUntil("the first file sent, and the poll seeing the box send", () -> (int) box.mediaFiles().get(0)[2] == 3
                && DeviceConfigDBManager.Companion.getInstance().getDeviceById(id).isRunning(), 8000);
        // The button acts on the polled state, which the screen gets with the next poll tick.
        long tick = System.currentTimeMillis() + 1000;
        // Waits a second, past one poll tick, within a bound of two.
        runUntil("a poll tick", () -> System.currentTimeMillis() > tick, 2000);
        button.performClick();
        runUntil("sending stopped", () -> !box.isSending() && "开始".equals(button.getText().toString()), 8000);
        // Stopping after the first file leaves the second at 1.
        assertTrue("the second file left unsent", (int) box.mediaFiles().get(1)[2] == 1);
    }

    @Test
    public void wrongWifiPasswordAnsweredByTheBoxStopsTheAdding() throws Exception {
        DeviceConnectActivity connect = startAdding("not-the-password");
        // Up to 60 s for BLE provisioning to carry the box's refusal back to the screen.
        runUntil("the box's answer shown", () -> connect.getString(R.string.wifi_pwd_err).equals(text(connect, R.id.device_connect_device_state_tag_tx)), 60000);
        assertEquals(View.VISIBLE, connect.findViewById(R.id.device_connect_fail_view).getVisibility());
        // The box kept no Wi-Fi and the app stored no device for it.
        assertEquals("", box.wifiName());
        assertEquals(null, DeviceConfigDBManager.Companion.getInstance().getDeviceById(SN + new SharedPrefs(RuntimeEnvironment.getApplication(), "userInfo").getUId()));

        // Back to the device types (the screens above close): a second search finds the box again.
        AddTypeDeviceActivity types = null;
        // Walks opened from the newest, destroying each screen above the device types screen;
        // startAdding opened that screen, so the loop stops there.
        for (int i = opened.size() - 1; types == null; i--) {
            if (opened.get(i).get() instanceof AddTypeDeviceActivity) types = (AddTypeDeviceActivity) opened.get(i).get();
            else opened.get(i).pause().stop().destroy();
        }
        // This second search may find no info dialog, which nearbySearch allows.
        RecyclerView found = nearbySearch(types).findViewById(R.id.search_tag_recycler);
        runUntil("the box found by a second search", () -> found.getAdapter().getItemCount() == 1, 8000);
    }

    /** A Wi-Fi password longer than the box's setup can carry (34 bytes) is refused before the box is set up. */
    @Test
    public void wifiPasswordTooLongForTheBoxIsRefused() throws Exception {
        // The password is 40 ASCII bytes, 6 over the 34 the box can carry.
        DeviceConnectActivity connect = startAdding("forty-characters-of-a-long-wifi-password");
        runUntil("the refusal shown", () -> connect.getString(R.string.wifi_pwd_err).equals(text(connect, R.id.device_connect_device_state_tag_tx)), 60000);
        // The box's Wi-Fi stays unset.
        assertEquals("", box.wifiName());
    }

    /** Picks the entry with this text in the shown list dialog. */
    private static void chooseInList(String entry) {
        // Assumes the latest dialog is an AppCompat AlertDialog with a list.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // The row view comes from the adapter, and the idle runs what the choice posted.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no entry has that exact text.
        throw new AssertionError("no entry " + entry);
    }
}
