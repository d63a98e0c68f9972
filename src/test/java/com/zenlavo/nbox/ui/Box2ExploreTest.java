package com.zenlavo.nbox.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zenlavo.nbox.database.DeviceConfigDBManager;
import com.zenlavo.nbox.database.DeviceConfigDatabase;
import com.zenlavo.nbox.entity.DeviceConfigBean;
import com.zenlavo.nbox.server.Box2Device;
import com.zenlavo.nbox.util.SharedPrefs;
import com.zenlavo.nbox.work.Box2Manager;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class Box2ExploreTest {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "0");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "true");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(p));
        for (int i = 0; i < 100 && broker.getPort() == 0; i++) Thread.sleep(20);
        int port = broker.getPort();
        System.out.println("BROKER PORT " + port);
        Box2Device box = new Box2Device("BOXSN0001", "tcp://127.0.0.1:" + port);
        box.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
        new SharedPrefs("userInfo").setUId(7);
        DeviceConfigDBManager.Companion.getInstance().addDevice(new DeviceConfigBean("7BOXSN0001", 7, "BOXSN0001", "tcp://127.0.0.1:" + port, "", "", false, "", false,
                1, "Admin", "Admin", "", "", "nbox-app-7", 0, 0, 0, 0, 0,
                "Shoot 9", "shoot9", "Camera A", "p1", "Nbox2", "", "", 0L, 0L, false, false, false));
        Box2Manager.Companion.connectMqtt();
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        DeviceConfigBean d = DeviceConfigDBManager.Companion.getInstance().getDeviceById("7BOXSN0001");
        System.out.println("REC " + d.isRec() + " time " + d.getRecTime() + " net " + d.getNetState() + " upl " + d.getUploadState());
        box.stop();
        broker.stopServer();
    }
}
