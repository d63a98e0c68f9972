/*
 * Checks the shared util helpers against fixed inputs: the file and string MD5 paths must yield
 * one digest, and the listener variant reports either the digest or a missing file. Size texts
 * must change unit at each power of 1024. Box2 labels and configs must map back to the values they
 * came from, and ByteBufferUtil must read fields low byte first. The tests share only the
 * temporary folder.
 */
package com.zenlavo.nbox.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlavo.nbox.entity.OtherSpaceBean;
import com.zenlavo.nbox.listener.OnMd5StringListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The util rules that uploads, device settings and the stream player rest on: digests sent with
 * uploads and signatures, size texts, Box2 label and config mappings, and little-endian frame
 * fields.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * Each test gets a fresh folder that is removed afterwards, so clip.mp4 and missing.mp4 never
     * carry over between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void md5OfFileAndStringMatchesKnownDigest() throws IOException {
        File file = tmp.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello world".getBytes(StandardCharsets.UTF_8));
        }
        // The file holds exactly the bytes of the string, so both MD5 entry points must agree on
        // this one expected value.
        String known = "5eb63bbbe01eeed093cb22bb8f5acdc3";
        assertEquals(known, MD5.getFileMD5(file));
        assertEquals(known, MD5.getMD5Code("hello world"));

        // Callbacks are recorded in call order. The assertions read the list right after both
        // calls, so they pass only if each callback has run before getFileMD5 returns.
        List<String> reported = new ArrayList<>();
        OnMd5StringListener listener = new OnMd5StringListener() {
            @Override
            public void onFileNotFound() {
                reported.add("not found");
            }

            @Override
            public void onMd5StringCallBack(String md5) {
                reported.add(md5);
            }
        };
        MD5.getFileMD5(file, listener);
        // This path is never created under the temporary root, so it takes the not-found branch.
        MD5.getFileMD5(new File(tmp.getRoot(), "missing.mp4"), listener);
        assertEquals(known, reported.get(0));
        assertEquals("not found", reported.get(1));
    }

    @Test
    public void sizeTextsSwitchUnitAtEach1024() {
        // The two decimals are formatted with the default locale, and another locale could print a
        // comma instead. US fixes the point, and the finally block restores the old default for
        // later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertSizeTexts();
        } finally {
            Locale.setDefault(locale);
        }
    }

    private void assertSizeTexts() {
        assertEquals("1023.00 B", FormatUtils.formatSize(1023));
        assertEquals("1.00 KB", FormatUtils.formatSize(1024));
        // 1048575 / 1024 is about 1023.999, which prints as 1024.00 while the unit is still KB,
        // because the switch to MB is decided on the byte count before rounding.
        assertEquals("1024.00 KB", FormatUtils.formatSize(1024 * 1024 - 1));
        assertEquals("1.00 MB", FormatUtils.formatSize(1024 * 1024));
        assertEquals("1.00 GB", FormatUtils.formatSize(1024L * 1024 * 1024));
        assertEquals("3.00 GB", FormatUtils.formatSize(3L * 1024 * 1024 * 1024));

        // 1073741823 bytes is just under 1 GB and gives a whole 1023 MB, because the count is an
        // integer.
        OtherSpaceBean below = File2Util.Companion.onFormatOtherFileSize(1024L * 1024 * 1024 - 1);
        assertEquals(1023, below.getNum());
        assertEquals("MB", below.getUnit());
        OtherSpaceBean atGb = File2Util.Companion.onFormatOtherFileSize(1024L * 1024 * 1024);
        assertEquals(1, atGb.getNum());
        assertEquals("GB", atGb.getUnit());
    }

    @Test
    public void box2LabelsAndConfigsRoundTrip() {
        BoxUtil.Companion box = BoxUtil.Companion;
        int[] codes = {2048, 4096, 8192, 16384};
        int[] intervals = {5, 10, 30, 40, 50, 60};
        for (int code : codes) {
            for (int interval : intervals) {
                // 16384 with more than 30 minutes is skipped here. That pair falls back to another
                // label, checked below.
                if (code == 16384 && interval > 30) {
                    continue;
                }
                // Each code and interval pair goes to a label and back to a config. Every rec
                // config reports a width of 1920.
                BoxSendConfig config = box.getBox2RecConfig(box.getBox2RecCodeIntervalTx(code, interval));
                assertEquals(code, config.getCode());
                assertEquals(interval, config.getInterval());
                assertEquals(1920, config.getCx());
            }
        }
        // Rows are kbps, width and height. 1536 and 2048 both map to 1280 by 720, so the code
        // alone must tell them apart.
        int[][] live = {{512, 640, 360}, {768, 960, 540}, {1024, 1280, 720}, {1536, 1280, 720}, {2048, 1280, 720}};
        for (int[] row : live) {
            BoxSendConfig config = box.getBox2LiveConfig(box.getBox2LiveCodeClarityTx(row[0], row[1]));
            assertEquals(row[0], config.getCode());
            assertEquals(row[1], config.getCx());
            assertEquals(row[2], config.getCy());
            assertEquals(0, config.getInterval());
        }
        // The 1.5 Mbps label means 1.5 x 1024 kbps.
        assertEquals(1536, box.getBox2LiveConfig("1.5Mbps·1280*720").getCode());

        // 16 Mbps stops at 30 min: a longer pair falls back to the 4 Mbps, 60 min default.
        assertEquals("4Mbps·60min", box.getBox2RecCodeIntervalTx(16384, 40));
        // The last entry of the list for index 3 must map back to 30 minutes.
        List<String> longest = box.getBox2VideoIntervalStrList(3);
        assertEquals(30, box.getBox2Interval(longest.get(longest.size() - 1)));
        // An unknown clarity is 720P in both directions.
        assertEquals(1280, box.getClarityX("?"));
        assertEquals(720, box.getClarityY("?"));
        // The rec bitrate wheel labels and the kbps table agree.
        assertEquals(box.getBitRateNum(0, 1), box.getVideoBitRateNum(0, 1));
        // H.264 maps to type 0, and type 0 maps back to the same label.
        assertEquals(0, box.getBox2CodeType("H.264"));
        assertEquals("H.264", box.getBox2CodeTypeTx(box.getBox2CodeType("H.264")));
    }

    @Test
    public void longReaderTakesAllEightLittleEndianBytes() {
        // Twenty bytes: two 8-byte longs followed by one 4-byte int.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{
                0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08,
                0x00, 0x00, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00,
                0x2A, 0x00, 0x00, 0x00});
        // Little-endian, so the first byte 0x01 is the lowest and 0x08 the highest.
        assertEquals(0x0807060504030201L, ByteBufferUtil.readLong(buffer));
        // A set top bit of the fourth byte stays a positive 2^31, not a sign.
        assertEquals(0x80000000L, ByteBufferUtil.readLong(buffer));
        // 0x2A as the low byte, with three zero bytes above it, is 42.
        assertEquals(42, ByteBufferUtil.readInt(buffer));
        // Both readLong calls and the readInt together must consume all 20 bytes.
        assertFalse(buffer.hasRemaining());
        // The lowest byte comes first. Seven 0xFF bytes under a top byte of 0x7F give
        // Long.MAX_VALUE only if no 0xFF byte sign-extends over the bytes above it.
        assertTrue(ByteBufferUtil.bytesToLong((byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x7F) == Long.MAX_VALUE);
    }
}
