/*
 * Runs the device table end to end through DeviceConfigDBManager, in one test over a cleared
 * database. It stores two Box2 rows with the same serial for users 7 and 8 and one phone-app row
 * for user 7. Then it checks the lookup and filter queries, the broker-config writes for all of a
 * user's boxes and for one box, the status writes the pollers make, and the placement and switch
 * writes of the settings screens. It ends by deleting rows. Each setter is checked by reading the
 * full row back, and reads that depend on the signed-in user rely on the SharedPrefs uid set at
 * the start.
 */
package com.zenlavo.nbox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlavo.nbox.entity.DeviceConfigBean;
import com.zenlavo.nbox.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device registry (deviceConfig) through DeviceConfigDBManager, as the add-device screens,
 * the box pollers (BoxAsyncTask, MqttWorker), the auto upload and the settings screens use it.
 * Each write goes through a DAO method whose name says nothing of its column, so every write is
 * read back from the full row.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigStoreTest {
    private static final int UID = 7;

    /** A Box2 row as SearchSNActivity adds it: id "<uid><sn>", type "Nbox2". */
    private static DeviceConfigBean box2(int userId, String sn, String brokerUrl) {
        // Id is userId + sn, e.g. 7 + "SN1" gives "7SN1". brokerUrl goes into the field read back
        // later as getWifiIp, and "client1" into the one read back as getDeviceAddress.
        return new DeviceConfigBean(userId + sn, userId, sn, brokerUrl, "", "", false, "", false,
                1, "Admin", "Admin", "user1", "pwd1", "client1", 0, 0, 0, 0, 0,
                "Shoot 9", "shoot9", "Camera A", "p1", "Nbox2", "", "", 0L, 0L, false, false, false);
    }

    /** A phone-app row as PhoneDeviceActivity adds it: id "<package><uid>". */
    private static DeviceConfigBean phoneApp(String pkg) {
        // Id is package + UID, e.g. "com.example.cam7"; its placement is p2 so it can be told
        // apart from the box on p1.
        return new DeviceConfigBean(pkg + UID, UID, pkg, "Cam App", "", "icon.png", true, "", true,
                0, "My phone", "", "app description", "icon.png", "DCIM/Cam", 0, 0, 0, 0, 0,
                "Shoot 9", "shoot9", "Camera B", "p2", "Cam App", "", "", 0L, 0L, false, false, false);
    }

    /**
     * Maps rows to their ids so list results compare in one assertEquals, in query order.
     */
    private static List<String> ids(List<DeviceConfigBean> rows) {
        List<String> ids = new ArrayList<>();
        for (DeviceConfigBean row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    @Test
    public void registryRoundTripsThroughDeviceConfigDBManager() {
        // Clears every table so the counts below see only the three rows added here.
        DeviceConfigDatabase.Companion.getInstance().clearAllTables();
        new SharedPrefs("userInfo").setUId(UID);
        DeviceConfigDBManager db = DeviceConfigDBManager.Companion.getInstance();
        // The ids are derived exactly as the builders derive them: "7SN1", "8SN1" and
        // "com.example.cam7".
        String box = UID + "SN1";
        String otherUsersBox = (UID + 1) + "SN1";
        String phone = "com.example.cam" + UID;
        db.addDevice(box2(UID, "SN1", "tcp://old"));
        // The same serial under user 8; the user-scoped queries and deletes below must leave this
        // row alone.
        db.addDevice(box2(UID + 1, "SN1", "tcp://old"));
        db.addDevice(phoneApp("com.example.cam"));

        DeviceConfigBean device = db.getDeviceById(box);
        assertEquals("SN1", device.getSnCode());
        assertEquals("client1", device.getDeviceAddress());
        assertEquals("p1", device.getPlacementId());
        assertEquals("Camera A", device.getPlacementName());
        // getDeviceByType takes a user id and a row id and returns the row only when both match;
        // passing 7 with "8SN1" gives null.
        assertEquals(box, db.getDeviceByType(UID, box).getId());
        assertNull("another user's id", db.getDeviceByType(UID, otherUsersBox));
        // Two rows for user 7, the box and the phone app; user 8's box is excluded.
        assertEquals(2, db.getDeviceList(UID).size());
        assertEquals(Integer.valueOf(1), db.getDeviceCount(UID, "Nbox2"));
        assertEquals(Collections.singletonList(box), ids(db.getDeviceListByType(UID, "Nbox2")));
        // Only the phone app sits on placement p2.
        assertEquals(Collections.singletonList(phone), ids(db.getDeviceListByPlacement("p2", UID)));

        // MainActivity stores the broker config in all of the user's Box2 rows.
        db.updateBox2ClientConfig("tcp://127.0.0.1:1883", "user2", "pwd2", "client2", UID);
        // Reads back what updateBox2ClientConfig wrote to user 7's Box2 rows.
        device = db.getDeviceById(box);
        assertEquals("tcp://127.0.0.1:1883", device.getWifiIp());
        assertEquals("user2", device.getNetName());
        assertEquals("pwd2", device.getNetPwd());
        assertEquals("client2", device.getDeviceAddress());
        // User 8's box with the same serial keeps its old broker URL, so the bulk update is
        // limited to one user.
        assertEquals("tcp://old", db.getDeviceById(otherUsersBox).getWifiIp());

        // Box2SettingActivity stores a new broker config for one box.
        db.setWifiIp("tcp://127.0.0.1:1884", box);
        // Each setter writes one column by row id; a setter that wrote the wrong column would fail
        // the read-back of the full row below.
        db.setNetName("user3", box);
        db.setNetPwd("pwd3", box);
        db.setDeviceAddress("client3", box);
        device = db.getDeviceById(box);
        assertEquals("tcp://127.0.0.1:1884", device.getWifiIp());
        assertEquals("user3", device.getNetName());
        assertEquals("pwd3", device.getNetPwd());
        assertEquals("client3", device.getDeviceAddress());
        assertEquals("tcp://127.0.0.1:1884", db.getWifiIp(box));
        // getPassword returns "Admin", one of the two "Admin" values in the builder, which the
        // broker-config writes above left in place.
        assertEquals("Admin", db.getPassword(box));

        // The pollers' writes by id.
        db.setNetState("online", box);
        db.setCookie("sid=1", box);
        db.setRunning(true, box);
        // The arguments map as rec=true, live=false, recTime=5000, liveTime=0, which the isRec,
        // isLive and getRecTime checks below confirm.
        db.setDeviceInfo(true, false, 5000L, 0L, box);
        db.setUploadState("sending", box);
        db.setImg("cover.jpg", box);
        db.setDeviceUploadCount(3, box);
        device = db.getDeviceById(box);
        assertEquals("online", device.getNetState());
        assertEquals("online", db.getDeviceNetState(box));
        assertEquals("sid=1", db.getCookie(box));
        assertTrue(device.isRunning());
        assertTrue(device.isRec());
        assertFalse(device.isLive());
        assertEquals(5000L, device.getRecTime());
        assertEquals("sending", device.getUploadState());
        assertEquals("cover.jpg", device.getImg());
        // The count 3 passed to setDeviceUploadCount is read back as the string "3" from
        // getUploadSpeed.
        assertEquals("3", device.getUploadSpeed());
        // setRecLiveTime(6000, 7000) sets rec and live times; liveTime reads back as 7000.
        // setRecLiveState(false, true) flips the flags, so the box is now live and not recording.
        db.setRecLiveTime(6000L, 7000L, box);
        db.setRecLiveState(false, true, box);
        device = db.getDeviceById(box);
        assertEquals(7000L, device.getLiveTime());
        assertTrue(device.isLive());
        assertFalse(device.isRec());

        // The settings screens.
        db.setDeviceName("Box in the hall", box);
        // Moves the box to project shoot10 and placement p3; getDeviceListByPlacement("p3", UID)
        // then finds it there.
        db.setUploadPos("Shoot 10", "shoot10", "Camera C", "p3", box);
        device = db.getDeviceById(box);
        assertEquals("Box in the hall", device.getDeviceName());
        assertEquals("shoot10", device.getProjectId());
        assertEquals(Collections.singletonList(box), ids(db.getDeviceListByPlacement("p3", UID)));
        // The two switch writes target the phone row. The device name read back below shows they
        // leave its other columns as they were.
        db.setUploadSwitch(false, phone);
        db.setOtherSwitch(false, phone);
        assertEquals(Boolean.FALSE, db.getUploadSwitch(phone));
        assertEquals(Boolean.FALSE, db.getOtherSwitch(phone));
        assertEquals("My phone", db.getDeviceById(phone).getDeviceName());
        // A switch read for an unknown id gives null, not false.
        assertNull(db.getOtherSwitch("no such device"));

        // delDevice matches on serial and user id, so "SN1" of user 7 goes while user 8's "SN1"
        // stays.
        db.delDevice("SN1", UID);
        assertNull(db.getDeviceById(box));
        assertNotNull("another user's box stays", db.getDeviceById(otherUsersBox));
        // delDeviceById removes by row id alone.
        db.delDeviceById(phone);
        assertNull(db.getDeviceById(phone));
    }
}
