/*
 * Runs the phone-app auto-upload table end to end through AutoDBManager, in one test over a
 * cleared database. Rows are built as a folder scan would build them, stored with addFile and read
 * back field by field. The test then moves one row through the uploading and uploaded states with
 * updateFile and checks the list and count queries, which filter by user id, package and state.
 * The signed-in user id comes from SharedPrefs("userInfo"), and isExist reads it, so the test sets
 * it before the manager is used and changes it to show that filter.
 */
package com.zenlavo.nbox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlavo.nbox.entity.AutoUploadBean;
import com.zenlavo.nbox.util.Constant;
import com.zenlavo.nbox.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone-app auto-upload queue (autoUpload) through AutoDBManager, as the folder scan
 * (BoxUtil), the queue (AutoUploadManager), the per-file upload (FolderAsyncTask) and the phone
 * device screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUploadStoreTest {
    /**
     * The user id written both into each row and into SharedPrefs as the signed-in user.
     */
    private static final int UID = 7;
    private static final String PKG = "com.example.cam";
    /**
     * A second package, used to tell package-filtered queries from user-wide ones.
     */
    private static final String OTHER_PKG = "com.example.other";

    /** A new row as BoxUtil.updateLocalFileList adds it; the key is name + package + user id. */
    private static AutoUploadBean scanned(String name, String pkg) {
        // The file id is the concatenation name + package + uid, e.g. "a.mp4" + "com.example.cam"
        // + 7 gives "a.mp4com.example.cam7"; the test rebuilds the same strings as a and b to look
        // rows up.
        return new AutoUploadBean(name + pkg + UID, UID, pkg, "/sdcard/" + pkg + "/" + name, name, "",
                Constant.getUploadType(), 0, "shoot9", "Shoot 9", "p1", "Camera A", "", "", 2048L);
    }

    /**
     * Reduces rows to their file ids so list results compare with one equals, in query order.
     */
    private static List<String> ids(List<AutoUploadBean> rows) {
        List<String> ids = new ArrayList<>();
        for (AutoUploadBean row : rows) {
            ids.add(row.getFileId());
        }
        return ids;
    }

    @Test
    public void queueRoundTripsThroughAutoDBManager() {
        // Empties every table first, so counts and lists see only the two rows added below,
        // whatever earlier tests left.
        AutoUploadDatabase.Companion.getInstance().clearAllTables();
        // Sets the signed-in user before the manager is used; isExist depends on this value, as
        // the end of the test shows.
        new SharedPrefs("userInfo").setUId(UID);
        AutoDBManager db = AutoDBManager.Companion.getInstance();
        String a = "a.mp4" + PKG + UID;
        String b = "b.mp4" + OTHER_PKG + UID;
        // On an empty table getFile returns null and does not throw.
        assertNull(db.getFile(a));
        db.addFile(scanned("a.mp4", PKG));
        db.addFile(scanned("b.mp4", OTHER_PKG));

        AutoUploadBean file = db.getFile(a);
        assertEquals(PKG, file.getPackageName());
        assertEquals("/sdcard/" + PKG + "/a.mp4", file.getPath());
        assertEquals("a.mp4", file.getFileName());
        assertEquals("shoot9", file.getProjectId());
        assertEquals("p1", file.getPlacementId());
        assertEquals("Camera A", file.getPlacementName());
        assertEquals(2048L, file.getFileSize());
        // getAutoList filters by package as well as user, so only a comes back and not b from
        // OTHER_PKG.
        assertEquals(Collections.singletonList(a), ids(db.getAutoList(PKG, UID)));
        // getNoUploadList is user-wide, so both freshly scanned rows are still unfinished.
        assertEquals(2, db.getNoUploadList(UID).size());

        // isExist finds the row because its user id matches the signed-in user set above.
        file = db.isExist(a);
        file.setFileMd5("md5-a");
        file.setObjectId("oss/a.mp4");
        file.setFileProgress(1024L);
        file.setFileState(Constant.fileStateUploading());
        // updateFile writes the whole changed row back; the getFile that follows shows md5, object
        // id and progress all kept.
        db.updateFile(file);
        file = db.getFile(a);
        assertEquals("md5-a", file.getFileMd5());
        assertEquals("oss/a.mp4", file.getObjectId());
        assertEquals(1024L, file.getFileProgress());
        // The count is boxed, so it is compared with Integer.valueOf(1) and not with the primitive
        // 1.
        assertEquals(Integer.valueOf(1), db.getNoUploadCountS(UID, PKG, Constant.fileStateUploading()));

        file.setFileState(Constant.fileStateUploaded());
        db.updateFile(file);
        assertEquals(Collections.singletonList(a), ids(db.getUploadList(UID, PKG, Constant.fileStateUploaded())));
        assertEquals("uploaded rows", Collections.singletonList(a), ids(db.getUploadedList(UID, PKG)));
        // Once a is uploaded, only b, of the other package, is still listed as unfinished for the
        // user.
        assertEquals("the queue keeps only unfinished rows", Collections.singletonList(b), ids(db.getNoUploadList(UID)));

        // Switches the signed-in user to 8 while row a still has user id 7.
        new SharedPrefs("userInfo").setUId(UID + 1);
        assertNull("isExist looks only at the signed-in user's rows", db.isExist(a));
        // delFile takes only the file id, with no user filter in its arguments, and removes a even
        // though another user is now signed in.
        db.delFile(a);
        assertNull(db.getFile(a));
    }
}
