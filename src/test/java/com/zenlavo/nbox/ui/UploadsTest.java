/*
 * Exercises the app's upload paths under Robolectric with a local StorageServer for objects and a
 * CloudServer that hands out that storage's address; both are started fresh for each test. setUp
 * signs in one account, empties the file history, auto-upload and device config databases, grants
 * storage and camera permissions and reports a Wi-Fi network, and tests switch networks with
 * network(). Flows move screen to screen through the Intents each activity starts. Results are
 * checked against the objects the storage holds and the file list the cloud API returns. tearDown
 * cancels both upload managers' tasks before stopping the servers and removes the /sdcard folders
 * the run made.
 */
package com.zenlavo.nbox.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.api.AppApi;
import com.zenlavo.nbox.database.AutoUploadDatabase;
import com.zenlavo.nbox.database.DeviceConfigDBManager;
import com.zenlavo.nbox.database.DeviceConfigDatabase;
import com.zenlavo.nbox.database.FileDBManager;
import com.zenlavo.nbox.database.FileHistoryDatabase;
import com.zenlavo.nbox.entity.DeviceConfigBean;
import com.zenlavo.nbox.entity.FileVideoBean;
import com.zenlavo.nbox.entity.ShootBean;
import com.zenlavo.nbox.entity.SupportAppBean;
import com.zenlavo.nbox.event.CreateProjectEvent;
import com.zenlavo.nbox.event.PlacementInfoEvent;
import com.zenlavo.nbox.net.RetrofitManager;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.server.StorageServer;
import com.zenlavo.nbox.ui.activity.LoginActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;
import com.zenlavo.nbox.ui.activity.PhoneDeviceActivity;
import com.zenlavo.nbox.ui.activity.PlacementUploadActivity;
import com.zenlavo.nbox.ui.activity.ProjectDetailActivity;
import com.zenlavo.nbox.util.Constant;
import com.zenlavo.nbox.util.SharedPrefs;
import com.zenlavo.nbox.work.AutoUploadManager;
import com.zenlavo.nbox.work.UploadManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Uploads against the cloud and object-storage stand-ins: phone files picked for a placement, a
 * phone-app device's watched folder, the profile avatar, and the app update download.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest extends ScreenTestBase {
    /**
     * The signed-in account in every test except the avatar one, which signs up a new number.
     */
    private static final String PHONE = "13800005678";
    /** The app's phone-app folders and its upload records live under /sdcard (here the host's). */
    private static final File SDCARD = new File("/sdcard");

    /**
     * Built after storage in setUp and given storage.address(), so the storage addresses it hands
     * out point at that StorageServer.
     */
    private CloudServer server;
    private StorageServer storage;
    /**
     * Records whether /sdcard existed before the test. Only when it did not does tearDown remove
     * the folders the run made and /sdcard itself.
     */
    private boolean sdcardExisted;
    /**
     * The phone-app folder made by phoneAppFolderUploadsOnItsOwn. It stays null in the other
     * tests, so tearDown deletes nothing for them.
     */
    private File watched;
    /**
     * Controllers of every activity opened through open, destroyed in tearDown. The selector in
     * pickForPlacement is destroyed there and never listed here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Storage starts first because the CloudServer is constructed with its address.
        storage = new StorageServer(0);
        storage.start();
        server = new CloudServer(0, storage.address());
        server.start();
        useCloud(server);
        signIn(server, PHONE);
        // Cleared so that rows left by an earlier test cannot show up in this test's queue counts
        // and failure checks.
        FileHistoryDatabase.Companion.getInstance().clearAllTables();
        AutoUploadDatabase.Companion.getInstance().clearAllTables();
        DeviceConfigDatabase.Companion.getInstance().clearAllTables();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the screens go straight to picking and reading files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A connected Wi-Fi network by default; phoneAppFolderUploadsOnItsOwn changes it.
        network(ConnectivityManager.TYPE_WIFI);
        sdcardExisted = SDCARD.exists();
    }

    @After
    public void tearDown() throws Exception {
        // About 20 rounds of idling let pending replies land before the activities are torn down.
        idleUntil(() -> false, 20);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Both managers are reached through static instances that outlive the activities, so their
        // tasks are cancelled before the servers they talk to stop.
        UploadManager.InstanceHolder.getInstance().cancelTask();
        AutoUploadManager.Companion.getInstance().cancelTask();
        leaveCloud(server);
        storage.stop();
        if (watched != null) deleteTree(watched);
        // File.delete does nothing on a non-empty directory, so DCIM and /sdcard are removed only
        // if nothing else is left in them.
        if (!sdcardExisted) {
            // The folders the tests and the app's upload records made (DCIM too, when empty).
            deleteTree(new File(SDCARD, "DCIM/NBox"));
            new File(SDCARD, "DCIM").delete();
            SDCARD.delete();
        }
    }

    // ---- helpers ----

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of about 20 ms, roughly ten seconds, for the slower upload waits.
        idleUntil(condition, 500);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        // Drains the work the new screen posted while starting, before the test uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The next screen the activity started, opened as the system would. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // This helper does not poll, so the start must already be recorded when it is called.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /**
     * A negative type clears the active network, so the app sees none. Any other value reports a
     * connected network of that type, such as TYPE_WIFI or TYPE_MOBILE.
     */
    private static void network(int type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * performClick returns true only when a click listener ran, so a view without one fails the
     * test here.
     */
    private static void click(Dialog dialog, int viewId) {
        assertNotNull("dialog with the view", dialog);
        assertTrue(dialog.findViewById(viewId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Built from the same Retrofit the app uses, so calls go to the base URL that useCloud set.
     */
    private static AppApi api() {
        return RetrofitManager.getInstance().getRetrofit().create(AppApi.class);
    }

    /** A project with one placement, made through the cloud API as the project screens make them; the shoot as listed. */
    private static ShootBean projectWithPlacement() throws Exception {
        // createShootProject returns the project's number, which createPlacement needs to attach
        // the placement to it.
        String number = api().createShootProject("", "Harbour shoot").execute().body().getData().getShoot_number();
        api().createPlacement(number, "0", "Camera A", "Nbox", "").execute();
        // Reads the project back from the list so the ShootBean carries its placement list and
        // ids. The first owned project is the one just made, since the server starts empty.
        return api().getShootList("").execute().body().getData().getOwner().get(0);
    }

    private static List<String> listedFiles(ShootBean shoot) throws Exception {
        List<String> names = new ArrayList<>();
        // Lists page "1" of the first placement's files.
        for (FileVideoBean f : api().getDocList(shoot.getShoot_number(), String.valueOf(shoot.getList().get(0).getId()),
                "1", "").execute().body().getData().getList()) names.add(f.getFile_name());
        // sort(null) uses the names' natural order, so the comparisons do not depend on upload
        // order.
        names.sort(null);
        return names;
    }

    /** Opens the shoot, taps upload on its placement and picks the files in the system picker. */
    private ProjectDetailActivity pickForPlacement(ShootBean shoot, File... files) {
        // The detail screen gets the shoot as an extra, as a screen opening a project would pass
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class);
        intent.putExtra(Constant.EXTRA_SHOOT, shoot);
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, intent);
        RecyclerView placements = detail.findViewById(R.id.placement_list_recycler);
        try {
            // An interruption becomes an AssertionError because this helper declares no checked
            // exception.
            idleUntil(() -> placements.getChildCount() > 0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The first placement's upload button opens the source dialog; its photo entry leads on to
        // the image selector.
        placements.getChildAt(0).findViewById(R.id.device_to_upload_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(shownDialogWith(R.id.upload_file_from_photo), R.id.upload_file_from_photo);

        // The picker hands the choice to the system picker, where the user picks the files.
        ShadowActivity.IntentForResult toSelector = shadowOf(detail).getNextStartedActivityForResult();
        // The detail screen starts the library's ImageSelectorActivity for a result.
        assertEquals(ImageSelectorActivity.class.getName(), toSelector.intent.getComponent().getClassName());
        ActivityController<ImageSelectorActivity> selectorController =
                Robolectric.buildActivity(ImageSelectorActivity.class, toSelector.intent).setup();
        ImageSelectorActivity selector = selectorController.get();
        // The selector, built from the detail's request, in turn asks for a system pick, which is
        // answered below.
        Intent systemPick = shadowOf(selector).getNextStartedActivityForResult().intent;
        // ClipData starts with the first file and the loop adds the rest, so at least one file
        // must be passed.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The selector gets the system pick's result first and sets its own result from it. Only
        // then is that result passed to the detail screen, in the order the system would deliver
        // them.
        shadowOf(selector).receiveResult(systemPick, Activity.RESULT_OK, picked);
        shadowOf(detail).receiveResult(toSelector.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Destroyed here rather than in tearDown, because it was never added to opened.
        selectorController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Returns -1 instead of throwing when the listing fails, so it can be polled inside idleUntil
     * conditions, which cannot throw checked exceptions.
     */
    private static int listed(ShootBean shoot) {
        try {
            return listedFiles(shoot).size();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Makes the folder if needed and writes the content as UTF-8, replacing any file of that name.
     */
    private static File file(File dir, String name, String content) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. A plain file or a
     * missing path gives null children and is simply deleted.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    /**
     * Returns the first object in bucket nbox whose key ends with an underscore followed by the
     * name, or null when none was stored.
     */
    private byte[] stored(String name) {
        for (String key : storage.keys("nbox")) if (key.endsWith("_" + name)) return storage.object("nbox", key);
        return null;
    }

    // ---- tests ----

    /**
     * Two files picked for a placement reach the storage and the placement's file list; the upload
     * screen ends with none left. The upload runs off the main thread: the upload screen shows both
     * waiting while the storage holds a part.
     */
    @Test
    public void pickedFilesUploadToThePlacement() throws Exception {
        ShootBean shoot = projectWithPlacement();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("pick");
        File a = file(dir, "take1.jpg", "first picture bytes");
        File b = file(dir, "take2.mp4", "second clip, a little longer");
        // Holding parts keeps the uploads from finishing, so the screens can be checked while they
        // are in progress.
        storage.holdParts(true);

        ProjectDetailActivity detail = pickForPlacement(shoot, a, b);
        Dialog check = shownDialogWith(R.id.dialog_res_check_content);
        // The check dialog counts the pick by kind: take1.jpg as one picture and take2.mp4 as one
        // video.
        assertEquals("已选择 1 个图片 1 个视频", ((TextView) check.findViewById(R.id.dialog_res_check_content)).getText().toString());
        click(check, R.id.dialog_res_check_start);

        // The upload runs off the main thread: the screens go on while the storage holds a part.
        idleUntil(() -> storage.heldParts() > 0);
        assertTrue("a part is on its way while the main thread runs", storage.heldParts() > 0);
        // The upload state button on the detail screen opens the placement's upload queue.
        detail.findViewById(R.id.project_detail_upload_state).performClick();
        PlacementUploadActivity uploads = follow(detail, PlacementUploadActivity.class);
        TextView left = uploads.findViewById(R.id.placement_upload_uploading_count);
        // Both files still count as left while the first part is held.
        assertEquals("剩余 2", left.getText().toString());

        // Releasing the parts lets both uploads finish, and the count then drops to zero.
        storage.holdParts(false);
        idleUntil(() -> "剩余 0".equals(left.getText().toString()));
        assertEquals("剩余 0", left.getText().toString());
        // The stored objects hold exactly the files' bytes.
        assertArrayEquals("first picture bytes".getBytes(StandardCharsets.UTF_8), stored("take1.jpg"));
        assertArrayEquals("second clip, a little longer".getBytes(StandardCharsets.UTF_8), stored("take2.mp4"));
        // The cloud lists both names, sorted.
        assertEquals(List.of("take1.jpg", "take2.mp4"), listedFiles(shoot));
    }

    /** Every file of one pick keeps its own queue row, however quickly they are added. */
    @Test
    public void eachPickedFileKeepsItsOwnRow() throws Exception {
        ShootBean shoot = projectWithPlacement();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("pick");
        // Thirty distinct files are picked at once.
        File[] files = new File[30];
        for (int i = 0; i < files.length; i++) files[i] = file(dir, "still" + i + ".jpg", "picture " + i);
        storage.holdParts(true);
        ProjectDetailActivity detail = pickForPlacement(shoot, files);
        // The check dialog is found here by its start button rather than by its text.
        click(shownDialogWith(R.id.dialog_res_check_start), R.id.dialog_res_check_start);
        detail.findViewById(R.id.project_detail_upload_state).performClick();
        PlacementUploadActivity uploads = follow(detail, PlacementUploadActivity.class);
        // All 30 count as left, because the held part keeps any of them from finishing.
        assertEquals("剩余 30", ((TextView) uploads.findViewById(R.id.placement_upload_uploading_count)).getText().toString());
    }

    /** A file picked while another goes up waits for it: the running upload is not started a second time. */
    @Test
    public void filePickedDuringAnUploadWaitsForIt() throws Exception {
        ShootBean shoot = projectWithPlacement();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("pick");
        File a = file(dir, "take1.jpg", "first picture bytes");
        File b = file(dir, "take2.jpg", "second picture bytes");
        storage.holdParts(true);
        // The first pick starts uploading, and its first part is held.
        pickForPlacement(shoot, a);
        click(shownDialogWith(R.id.dialog_res_check_start), R.id.dialog_res_check_start);
        idleUntil(() -> storage.heldParts() > 0);

        // A second pick on a newly opened detail screen while the first file is still held.
        pickForPlacement(shoot, b);
        click(shownDialogWith(R.id.dialog_res_check_start), R.id.dialog_res_check_start);
        // A full 50-round wait gives a second upload, if one were started alongside the first,
        // time to reach the storage.
        idleUntil(() -> false, 50);
        // Still one held part, so the second file has not started.
        assertEquals("one upload at a time", 1, storage.heldParts());

        storage.holdParts(false);
        // Once the parts are released, both files end up listed; listed returns -1 on errors, so
        // the polling keeps going.
        idleUntil(() -> listed(shoot) == 2);
        assertEquals(List.of("take1.jpg", "take2.jpg"), listedFiles(shoot));
    }

    /** A storage address the uploader can't be built for fails each picked file in turn, and the app goes on. */
    @Test
    public void unusableStorageAddressFailsThePickedFiles() throws Exception {
        ShootBean shoot = projectWithPlacement();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("pick");
        File a = file(dir, "take1.jpg", "first picture bytes");
        File b = file(dir, "take2.jpg", "second picture bytes");
        // The host part of this address contains a space.
        server.setStorageAddress("http://bad host");
        pickForPlacement(shoot, a, b);
        click(shownDialogWith(R.id.dialog_res_check_start), R.id.dialog_res_check_start);
        // Counts the file records that carry the upload-fail state and the failure text shown;
        // both picked files must reach it.
        BooleanSupplier bothFailed = () -> FileDBManager.Companion.getInstance().getFileList().stream().filter(f ->
                Integer.valueOf(Constant.getUploadFail()).equals(f.getFileUploadState()) && "上传异常".equals(f.getErrDes())).count() == 2;
        idleUntil(bothFailed);
        assertTrue("both files failed", bothFailed.getAsBoolean());
    }

    /**
     * A phone-app device added with uploads over mobile data: new files in its folder wait while
     * there is no network, and go up on their own once mobile data is there.
     */
    @Test
    public void phoneAppFolderUploadsOnItsOwn() throws Exception {
        ShootBean shoot = projectWithPlacement();
        // nanoTime makes the folder name unique, so files left by an earlier run cannot be picked
        // up.
        String folder = "nbox-test-" + System.nanoTime();
        // Parsed with Gson so the fields are set as from a JSON reply; android_path names the
        // folder under /sdcard that the device watches.
        SupportAppBean app = new Gson().fromJson("{\"name\":\"Cam App\",\"image\":\"\",\"description\":\"\","
                + "\"package_name\":\"com.example.cam\",\"android_path\":\"" + folder + "\"}", SupportAppBean.class);
        // Added from the main screen, which the add screen covers.
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The main screen is paused and stopped as if the add screen covered it, and is kept to be
        // brought back later.
        ActivityController<?> main = opened.get(opened.size() - 1).pause().stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneDeviceActivity.class);
        intent.putExtra(Constant.SUPPORT_APP, app);
        intent.putExtra(Constant.PHONE_APP_NAME, "手机应用");
        PhoneDeviceActivity add = open(PhoneDeviceActivity.class, intent);
        // The placement chooser's answer (CreateBox2DeviceActivity posts it on the main thread).
        EventBus.getDefault().post(new PlacementInfoEvent(shoot.getShoot_name(), shoot.getShoot_number(),
                shoot.getList().get(0).getName(), String.valueOf(shoot.getList().get(0).getId())));
        ((android.widget.CompoundButton) add.findViewById(R.id.phone_device_mobile_net_switch)).setChecked(true);
        // With the mobile data switch on, the device is added for the placement posted above.
        add.findViewById(R.id.phone_device_add_device).performClick();
        // The network goes away right after the device is added, so the new files must wait.
        network(-1);
        // MainActivity is singleTask: its start closes the add screen and brings back the one main screen.
        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Robolectric does not act on the start, so the add screen is finished here and the kept
        // main screen receives the intent through onNewIntent before resuming.
        add.finish();
        main.newIntent(back).restart().resume();

        watched = new File(SDCARD, folder);
        file(watched, "clip1.mp4", "clip one from the camera app");
        file(watched, "shot2.jpg", "a still from the camera app");
        // The auto-upload rows are looked up by package name and user id.
        int uId = new SharedPrefs(RuntimeEnvironment.getApplication(), "userInfo").getUId();
        // Both new files are recorded for upload before the no-network check runs.
        idleUntil(() -> AutoUploadDatabase.Companion.getInstance().autoUploadDao()
                .listByPackageAndUser("com.example.cam", uId).size() == 2);
        // A further 100 rounds, about two seconds, without a network.
        idleUntil(() -> false, 100);
        assertEquals("nothing goes up without a network", List.of(), storage.keys("nbox"));

        // Mobile data counts now because the device was added with the mobile data switch on.
        network(ConnectivityManager.TYPE_MOBILE);
        // Up to 750 rounds, about 15 seconds, for both objects to be stored and both list entries
        // to appear.
        idleUntil(() -> storage.keys("nbox").size() == 2 && listed(shoot) == 2, 750);
        assertArrayEquals("clip one from the camera app".getBytes(StandardCharsets.UTF_8), stored("clip1.mp4"));
        assertArrayEquals("a still from the camera app".getBytes(StandardCharsets.UTF_8), stored("shot2.jpg"));
        assertEquals(List.of("clip1.mp4", "shot2.jpg"), listedFiles(shoot));
    }

    /** The project and placement picked in the chooser that a new project opens are the ones the phone-app device is stored with. */
    @Test
    public void phoneAppDeviceKeepsThePlacementPickedInTheChooser() throws Exception {
        ShootBean shoot = projectWithPlacement();
        SupportAppBean app = new Gson().fromJson("{\"name\":\"Cam App\",\"image\":\"\",\"description\":\"\","
                + "\"package_name\":\"com.example.cam\",\"android_path\":\"DCIM/CamApp\"}", SupportAppBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneDeviceActivity.class);
        intent.putExtra(Constant.SUPPORT_APP, app);
        intent.putExtra(Constant.PHONE_APP_NAME, "手机应用");
        PhoneDeviceActivity add = open(PhoneDeviceActivity.class, intent);
        // A CreateProjectEvent makes the add screen show the placement chooser dialog.
        EventBus.getDefault().post(new CreateProjectEvent());
        idleUntil(() -> shownDialogWith(R.id.dialog_choose_placement_project_recycler) != null);
        Dialog choose = shownDialogWith(R.id.dialog_choose_placement_project_recycler);
        // Tapping the first project row loads that project's placements into the chooser.
        clickRow(choose.findViewById(R.id.dialog_choose_placement_project_recycler), 0);
        RecyclerView placements = choose.findViewById(R.id.dialog_choose_placement_placement_recycler);
        // Waits for the single placement made by projectWithPlacement.
        idleUntil(() -> placements.getAdapter().getItemCount() == 1);
        clickRow(placements, 0);
        add.findViewById(R.id.phone_device_add_device).performClick();

        int uId = new SharedPrefs(RuntimeEnvironment.getApplication(), "userInfo").getUId();
        // The device config is stored under the package name followed by the user id; for user id
        // 7 this would be com.example.cam7.
        DeviceConfigBean stored = DeviceConfigDBManager.Companion.getInstance().getDeviceById("com.example.cam" + uId);
        assertEquals(shoot.getShoot_number(), stored.getProjectId());
        assertEquals(String.valueOf(shoot.getList().get(0).getId()), stored.getPlacementId());
    }

    /** A new account's avatar, picked on the profile step of sign-up, goes to storage and is saved with the profile. */
    @Test
    public void avatarUploadedAndSaved() throws Exception {
        // A number not yet on the server, so the code login goes on into sign-up.
        String phone = "13900007777";
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        android.widget.CheckBox consent = login.findViewById(R.id.login_privacy_check_box);
        // Ticked only if not yet checked, because a click would otherwise untick it.
        if (!consent.isChecked()) consent.performClick();
        type(login, R.id.login_code_phone_or_email_et, phone);
        login.findViewById(R.id.login_code_login_bt).performClick();
        // Waits both for the server to issue a code and for the code step's field to be on screen.
        idleUntil(() -> server.issuedCode(phone) != null && login.findViewById(R.id.input_code_et) != null);
        type(login, R.id.input_code_et, server.issuedCode(phone));
        login.findViewById(R.id.input_code_start_next_bt).performClick();
        idleUntil(() -> login.findViewById(R.id.set_password_input_new_pwd_et) != null);
        type(login, R.id.set_password_input_new_pwd_et, "abc123");
        type(login, R.id.set_password_ok_pwd_et, "abc123");
        login.findViewById(R.id.set_password_reset_and_login_bt).performClick();
        // The profile step has been reached once its avatar view appears.
        idleUntil(() -> login.findViewById(R.id.perfect_info_header_img) != null);

        File picture = file(RuntimeEnvironment.getApplication().getExternalFilesDir("pick"), "me.png", "my face, in bytes");
        login.findViewById(R.id.perfect_info_header_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the avatar starts an ACTION_PICK, whose result carries the picture's file URI.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idleUntil(() -> stored("me.png") != null);
        assertArrayEquals("my face, in bytes".getBytes(StandardCharsets.UTF_8), stored("me.png"));

        type(login, R.id.perfect_info_input_nickname_et, "Ada");
        // Saving before the storage's answer reaches the screen is refused (no avatar yet): save again.
        String avatar = "";
        // Up to 40 tries, each followed by a 10-round wait, stopping once the account's avatar
        // ends with _me.png.
        for (int i = 0; i < 40 && !avatar.endsWith("_me.png"); i++) {
            login.findViewById(R.id.perfect_info_save_nickname_bt).performClick();
            idleUntil(() -> false, 10);
            avatar = api().getAccountInfo("").execute().body().getData().getAvatar();
        }
        // The avatar address is the storage address, then the nbox bucket, then the object key.
        String bucket = storage.address() + "/nbox/";
        assertTrue(avatar, avatar.startsWith(bucket) && avatar.endsWith("_me.png"));
        // The key is what follows the bucket prefix, and its object must equal the uploaded bytes.
        String key = avatar.substring(bucket.length());
        assertArrayEquals(stored("me.png"), storage.object("nbox", key));

        // The Me tab loads the saved avatar from its address.
        MainActivity main = follow(login, MainActivity.class);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.nav_view))
                .setSelectedItemId(R.id.personFragment);
        // reads counts fetches of that key, so a positive count shows the tab loaded the avatar
        // from storage.
        idleUntil(() -> storage.reads("nbox", key) > 0);
        assertTrue("the Me tab read the avatar", storage.reads("nbox", key) > 0);
    }

    /**
     * setText fires the field's text watchers just as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A newer version is downloaded from the URL the cloud hands out and handed to the installer. */
    @Test
    public void appUpdateDownloadedAndHandedToInstaller() throws Exception {
        // The bytes only need to round-trip, because the test compares the downloaded file with
        // them.
        byte[] apk = "PK update package 9.9.9".getBytes(StandardCharsets.UTF_8);
        // The server then reports 9.9.9 as the newest version, with these bytes to download.
        server.setNewestAppVersion("9.9.9", apk);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Opening MainActivity leads to the update dialog once the server's version reply arrives.
        idleUntil(() -> shownDialogWith(R.id.dialog_app_update_start) != null);
        click(shownDialogWith(R.id.dialog_app_update_start), R.id.dialog_app_update_start);
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] install = new Intent[1];
        // Drains started activities until an ACTION_VIEW appears, since other starts may be
        // recorded before the installer's.
        idleUntil(() -> {
            for (Intent i = shadowOf(main).getNextStartedActivity(); i != null && install[0] == null; i = shadowOf(main).getNextStartedActivity())
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertNotNull("installer started", install[0]);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The provider's "external" root is the external storage folder (res/xml/file_paths.xml).
        Uri uri = install[0].getData();
        assertEquals("com.zenlavo.nbox.fileprovider", uri.getAuthority());
        // The part of the path after /external/ is relative to the external storage folder, so the
        // file is rebuilt there to read the downloaded bytes.
        File handed = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        assertArrayEquals(apk, Files.readAllBytes(handed.toPath()));
    }
}
