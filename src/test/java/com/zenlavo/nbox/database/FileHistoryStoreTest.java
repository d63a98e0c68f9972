/*
 * Runs the manual upload table end to end through FileDBManager, in one test over a cleared
 * database. Two rows are added, one for the signed-in user 7 and one for user 8. Reads go through
 * the manager's user filter, so only user 7's row is seen. The row then moves through paused and
 * finished, and finally is deleted by id and placement.
 */
package com.zenlavo.nbox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlavo.nbox.entity.FileHistoryBean;
import com.zenlavo.nbox.util.Constant;
import com.zenlavo.nbox.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The manual upload queue (fileHistory) through FileDBManager, as the placement screens and the
 * upload worker use it: rows of the signed-in user only, read back column for column, paused,
 * finished and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FileHistoryStoreTest {
    /**
     * Written to SharedPrefs as the signed-in user and into the first row; the second row uses UID
     * + 1.
     */
    private static final int UID = 7;
    /** The state the queue's SQL takes as finished. */
    private static final int FINISHED = 2;

    private static FileHistoryBean file(String fileId, int userId) {
        // Every row starts in Constant.NO_UPLOAD_STATE and not paused; path and name are derived
        // from the id, e.g. "f1" gives "f1.mp4" under /sdcard/DCIM/.
        return new FileHistoryBean(fileId, "Camera A", "p1", "shoot9", userId, fileId + ".mp4", "",
                0L, "/sdcard/DCIM/" + fileId + ".mp4", 1234L, Constant.NO_UPLOAD_STATE, false,
                "1700000000000", "", "");
    }

    private static List<String> ids(List<FileHistoryBean> rows) {
        List<String> ids = new ArrayList<>();
        for (FileHistoryBean row : rows) {
            ids.add(row.getFileId());
        }
        return ids;
    }

    @Test
    public void queueRoundTripsThroughFileDBManager() {
        // Starts from empty tables so list results contain only the rows added here.
        FileHistoryDatabase.Companion.getInstance().clearAllTables();
        // The manager's reads depend on this uid: f2, stored with user 8, is then invisible to
        // getFile.
        new SharedPrefs("userInfo").setUId(UID);
        FileDBManager db = FileDBManager.Companion.getInstance();
        db.addFile(file("f1", UID));
        db.addFile(file("f2", UID + 1));

        FileHistoryBean f1 = db.getFile("f1");
        assertEquals("Camera A", f1.getPlacementName());
        assertEquals("p1", f1.getPlacementId());
        assertEquals("shoot9", f1.getProjectId());
        assertEquals("f1.mp4", f1.getFileName());
        assertEquals("/sdcard/DCIM/f1.mp4", f1.getFilePath());
        assertEquals(1234L, f1.getFileSize());
        assertEquals("1700000000000", f1.getFileUploadTime());
        assertNull("another user's row", db.getFile("f2"));
        assertEquals(Collections.singletonList("f1"), ids(db.getFileList()));
        // An unpaused row in the initial state counts as waiting for upload.
        assertEquals(Collections.singletonList("f1"), ids(db.getNoUploadFileList()));

        // setFilePause takes no file id; the check below covers f1, the user's only row.
        db.setFilePause(true);
        assertTrue(db.getFile("f1").getFileIsPause());
        // A paused row drops out of the waiting list even though its state is still unchanged.
        assertTrue("paused rows are not waiting", db.getNoUploadFileList().isEmpty());

        // Sets f1 to state 2. The finished row then leaves getFileList and shows in
        // getUploadedFileList.
        db.uploadFileState("f1", FINISHED);
        assertTrue(db.getFileList().isEmpty());
        assertEquals(Collections.singletonList("f1"), ids(db.getUploadedFileList()));

        // The delete matches on both file id and placement id; "p2" does not match the row's "p1",
        // so nothing is removed.
        db.delFile("f1", "p2");
        assertNotNull("the row is deleted only with its own placement", db.getFile("f1"));
        db.delFile("f1", "p1");
        assertNull(db.getFile("f1"));
    }
}
