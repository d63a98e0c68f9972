// Stand-in for the Bluetooth LE side of an NBox 1 box, for tests on this machine only, through
// Robolectric's Bluetooth shadows: it advertises (service ad07a961, device name = SN, the vendor,
// product, type, version and IP bytes the app parses) and serves the Wi-Fi provisioning GATT service:
// the app writes the security/nonce head, SSID and password frames to BUFFER0..4 and reads back
// BUFFER0 ("32 53" + nonce) and BUFFER4 ("32 53", the join state: 2 running, 0 done, -1 wrong
// password, -14 no such network, then the box's IP). Joining a network it knows puts its NBox1 on it.
package com.zenlavo.nbox.box;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class NBox1Ble {
    static final UUID FOUND_SERVICE = UUID.fromString("ad07a961-0000-1000-8000-00805f9b34fb");
    static final UUID WIFI_SERVICE = UUID.fromString("e20a39f4-73f5-4bc4-a12f-17d1ad07a961");
    static final UUID[] BUFFERS = {
            UUID.fromString("08590f7e-db05-467e-8757-72f6faeb13d4"), UUID.fromString("f4be124e-4cdc-43e2-a6bb-8628e4009e6b"),
            UUID.fromString("1de1bf3d-1bbe-43aa-9a30-b2bb5ce9671d"), UUID.fromString("8d7bd67d-d0b3-4a5e-8d2b-2912af174a7d"),
            UUID.fromString("3a10340a-85e3-4190-86b4-b94dc505e4f8")};
    static final byte[] WIFI_REQUEST = {0x37, 0x53}, WIFI_RESPONSE = {0x32, 0x53};
    static final int RUNNING = 2, DONE = 0, WRONG_PASSWORD = -1, NO_NETWORK = -14;
    static final long ADVERTISE_MS = 500;

    private final NBox1 box;
    private final String address;
    private final Map<String, String> networks = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean advertising;
    // the provisioning in progress
    private byte[] nonce;
    private final byte[][] frames = new byte[5][];
    private Integer joinState;
    private boolean joined;

    /** The radio of {@code box}, at Bluetooth address {@code address} (e.g. "00:11:22:33:44:55"). */
    public NBox1Ble(NBox1 box, String address) {
        this.box = box;
        this.address = address;
    }

    /** A Wi-Fi network in the box's reach: provisioning with this SSID and password joins it. */
    public synchronized void addNetwork(String ssid, String password) { networks.put(ssid, password); }

    public void start() {
        advertising = true;
        handler.post(this::advertise);
    }

    public void stop() {
        advertising = false;
        handler.removeCallbacksAndMessages(null);
    }

    private BluetoothDevice device(BluetoothAdapter adapter) {
        BluetoothDevice d = adapter.getRemoteDevice(address);
        shadowOf(d).setName(box.sn());
        shadowOf(d).setGattConnectionInterceptor(this::onGattConnection);
        return d;
    }

    /** One advertising interval: every running LE scan of the phone hears the box. */
    private void advertise() {
        if (!advertising) return;
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice d = device(adapter);
        byte[] record = scanRecord();
        if (adapter.isEnabled())
            for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks()))
                cb.onLeScan(d, -48, record);
        handler.postDelayed(this::advertise, ADVERTISE_MS);
    }

    /**
     * The advertisement: the 32-bit service UUID list (0xad07a961), then the manufacturer data whose
     * bytes the app reads at fixed offsets: vendor 0x2935 and product 0x0808 (little-endian) at 10 and 12,
     * type 1 at 14, version 1.0 at 15..16, Ethernet IP at 21..24 and Wi-Fi IP at 25..28 (last octet first).
     */
    synchronized byte[] scanRecord() {
        byte[] r = new byte[31];
        r[0] = 5;
        r[1] = 0x05;
        long uuid32 = FOUND_SERVICE.getMostSignificantBits() >>> 32;
        for (int i = 0; i < 4; i++) r[2 + i] = (byte) (uuid32 >>> (8 * i));
        r[6] = 23;
        r[7] = (byte) 0xFF;
        r[8] = (byte) 0xFF; // company id 0xFFFF: none assigned
        r[9] = (byte) 0xFF;
        r[10] = 0x35;
        r[11] = 0x29;
        r[12] = 0x08;
        r[13] = 0x08;
        r[14] = 1;
        r[15] = 1;
        r[16] = 0;
        if (joined) {
            byte[] ip = ipBytes();
            for (int i = 0; i < 4; i++) r[25 + i] = ip[3 - i];
        }
        return r;
    }

    private byte[] ipBytes() {
        try {
            return InetAddress.getByName(box.host).getAddress();
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone connects: the box offers its provisioning service and sees every read and write. */
    private void onGattConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(WIFI_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID u : BUFFERS)
            service.addCharacteristic(new BluetoothGattCharacteristic(u,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        BluetoothGattCallback phone = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written(c.getUuid(), c.getValue());
                phone.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                byte[] answer = answer(c.getUuid(), value);
                c.setValue(answer);
                phone.onCharacteristicRead(g, c, answer, status);
            }
        });
    }

    private static int index(UUID u) { return Arrays.asList(BUFFERS).indexOf(u); }

    private static boolean starts(byte[] v, byte[] head) { return v != null && v.length >= 2 && v[0] == head[0] && v[1] == head[1]; }

    synchronized void written(UUID uuid, byte[] value) {
        int i = index(uuid);
        if (i == 0 && starts(value, WIFI_REQUEST) && value.length >= 6) {
            // head: request, security (2), nonce (2), IP version (2)
            nonce = new byte[] {value[4], value[5]};
            Arrays.fill(frames, null);
            joinState = null;
        } else if (i >= 1 && i <= 3 && nonce != null) {
            frames[i] = value.clone();
        } else if (i == 4 && nonce != null && starts(value, WIFI_REQUEST)) {
            // last frame: request + the password's second part; the box starts joining
            frames[4] = Arrays.copyOfRange(value, 2, value.length);
            joinState = RUNNING;
        }
    }

    synchronized byte[] answer(UUID uuid, byte[] current) {
        int i = index(uuid);
        if (i == 0 && nonce != null) return new byte[] {WIFI_RESPONSE[0], WIFI_RESPONSE[1], nonce[0], nonce[1]};
        if (i != 4 || joinState == null) return current;
        int state = joinState;
        if (state == RUNNING) joinState = join(); // the next read has the outcome
        byte[] out = new byte[10];
        out[0] = WIFI_RESPONSE[0];
        out[1] = WIFI_RESPONSE[1];
        for (int k = 0; k < 4; k++) out[2 + k] = (byte) (state >>> (8 * k));
        if (state == DONE) {
            byte[] ip = ipBytes();
            for (int k = 0; k < 4; k++) out[6 + k] = ip[3 - k];
        }
        return out;
    }

    private int join() {
        String ssid = text(frames[1], frames[2]);
        String password = text(frames[3], frames[4]);
        String known = networks.get(ssid);
        if (known == null) return NO_NETWORK;
        if (!known.equals(password)) return WRONG_PASSWORD;
        joined = true;
        box.joinedWifi(ssid);
        return DONE;
    }

    /** Two zero-padded frames as one string, up to the first zero byte. */
    private static String text(byte[] a, byte[] b) {
        byte[] all = new byte[(a == null ? 0 : a.length) + (b == null ? 0 : b.length)];
        if (a != null) System.arraycopy(a, 0, all, 0, a.length);
        if (b != null) System.arraycopy(b, 0, all, all.length - b.length, b.length);
        int end = 0;
        while (end < all.length && all[end] != 0) end++;
        return new String(all, 0, end, StandardCharsets.UTF_8);
    }
}
