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
import com.zenlavo.nbox.net.RetrofitManager;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.ui.activity.AddTypeDeviceActivity;
import com.zenlavo.nbox.ui.activity.CreateDeviceActivity;
import com.zenlavo.nbox.ui.activity.DeviceConnectActivity;
import com.zenlavo.nbox.ui.activity.DeviceDetailActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;
import com.zenlavo.nbox.ui.activity.SearchDetailActivity;
import com.zenlavo.nbox.util.SharedPrefs;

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
public class NBox1JobsTest {
    private static final String PHONE = "13800005678";
    private static final String SN = "A1B2C3D4E5";
    private static final String SSID = "ShootNet", WIFI_PASSWORD = "grip-truck-7";

    private CloudServer server;
    private NBox1 box;
    private NBox1Ble radio;
    private String token;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = new CloudServer(0);
        server.start();
        System.setProperty("nbox.server", server.baseUrl());
        RetrofitManager.getInstance().resetRetrofit();
        int uId = server.addAccount(PHONE, "abc12345");
        token = server.issueToken(PHONE);
        SharedPrefs sp = new SharedPrefs(RuntimeEnvironment.getApplication(), "userInfo");
        sp.setToken(token);
        sp.setUId(uId);
        sp.setSingleUId(uId);
        sp.setUName(PHONE);
        sp.setCompanyName("");
        box = new NBox1(SN, "127.0.0.1");
        box.start();
        radio = new NBox1Ble(box, "00:11:22:33:44:55");
        radio.addNetwork(SSID, WIFI_PASSWORD);
        radio.start();
        phoneOnWifi();
    }

    @After
    public void tearDown() throws InterruptedException {
        runFor(500);
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        radio.stop();
        box.stop();
        BleOperation.getInstance().destroy();
        server.stop();
        System.clearProperty("nbox.server");
        RetrofitManager.getInstance().resetRetrofit();
    }

    /** The phone as the user has it: Bluetooth on, on the shoot's Wi-Fi, location and camera allowed. */
    private void phoneOnWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(SSID);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    // ---- helpers ----

    /** Lets simulated time pass on the main looper while HTTP runs on other threads. */
    private static void runFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private static void runUntil(String what, BooleanSupplier condition, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs && !condition.getAsBoolean(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Follows the screen of class {@code cls} that {@code from} starts (within maxMs), past other intents (permission requests). */
    private <T extends Activity> T next(Activity from, Class<T> cls, long maxMs) throws InterruptedException {
        Intent[] hit = new Intent[1];
        runUntil(cls.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && hit[0] == null; i = shadowOf(from).getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) hit[0] = i;
            return hit[0] != null;
        }, maxMs);
        return open(cls, hit[0]);
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        return next(from, cls, 1000);
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    /** A call to the cloud stand-in as another client of the account (the web console) makes it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> cloud(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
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

    private String projectNumber;
    private int placementId;

    private void shootWithPlacement(String project, String placement) throws Exception {
        projectNumber = (String) cloud("shoot/shoot/createProject", "name", project).get("shoot_number");
        placementId = ((Number) cloud("api/v1/shoot/createPlacement", "project_number", projectNumber, "name", placement).get("id")).intValue();
    }

    /** From the add view up to the provisioning screen: NBOX 1, the nearby box, Wi-Fi password, project and placement. */
    private DeviceConnectActivity startAdding(String wifiPassword) throws Exception {
        shootWithPlacement("Night Shoot", "Cam A");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        AddTypeDeviceActivity types = open(AddTypeDeviceActivity.class, new Intent(main.get(), AddTypeDeviceActivity.class));
        runUntil("device types", () -> ((RecyclerView) types.findViewById(R.id.add_type_device_recycler)).getAdapter().getItemCount() >= 2, 5000);
        clickRow(types.findViewById(R.id.add_type_device_recycler), 1);
        shownDialogWith(R.id.pop_get_device_info_start).findViewById(R.id.pop_get_device_info_start).performClick();
        SearchDetailActivity search = next(types, SearchDetailActivity.class);
        RecyclerView found = search.findViewById(R.id.search_tag_recycler);
        runUntil("the box found nearby", () -> found.getAdapter().getItemCount() == 1, 8000);
        clickRow(found, 0);
        CreateDeviceActivity create = next(search, CreateDeviceActivity.class);
        assertEquals(SSID, ((TextView) create.findViewById(R.id.create_device_net_name_tx)).getText().toString());
        ((EditText) create.findViewById(R.id.create_device_net_pwd_et)).setText(wifiPassword);
        create.findViewById(R.id.create_device_bind_project_tx).performClick();
        runUntil("project list", () -> shownDialogWith(R.id.dialog_choose_placement_project_recycler) != null, 5000);
        Dialog choose = shownDialogWith(R.id.dialog_choose_placement_project_recycler);
        clickRow(choose.findViewById(R.id.dialog_choose_placement_project_recycler), 0);
        RecyclerView placements = choose.findViewById(R.id.dialog_choose_placement_placement_recycler);
        runUntil("placements", () -> placements.getAdapter().getItemCount() == 1, 5000);
        clickRow(placements, 0);
        create.findViewById(R.id.create_device_next_step).performClick();
        return next(create, DeviceConnectActivity.class);
    }

    // ---- jobs ----

    @Test
    public void addNBox1() throws Exception {
        DeviceConnectActivity connect = startAdding(WIFI_PASSWORD);
        DeviceDetailActivity detail = next(connect, DeviceDetailActivity.class, 60000);
        assertEquals(SSID, box.wifiName());
        assertEquals("Ultra Stream " + SN, box.name());
        assertNotNull(detail);
    }
}
