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
 * uploads and signatures, size texts, and little-endian frame fields.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void md5OfFileAndStringMatchesKnownDigest() throws IOException {
        File file = tmp.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello world".getBytes(StandardCharsets.UTF_8));
        }
        String known = "5eb63bbbe01eeed093cb22bb8f5acdc3";
        assertEquals(known, MD5.getFileMD5(file));
        assertEquals(known, MD5.getMD5Code("hello world"));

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
        MD5.getFileMD5(new File(tmp.getRoot(), "missing.mp4"), listener);
        assertEquals(known, reported.get(0));
        assertEquals("not found", reported.get(1));
    }

    @Test
    public void sizeTextsSwitchUnitAtEach1024() {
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
        assertEquals("1024.00 KB", FormatUtils.formatSize(1024 * 1024 - 1));
        assertEquals("1.00 MB", FormatUtils.formatSize(1024 * 1024));
        assertEquals("1.00 GB", FormatUtils.formatSize(1024L * 1024 * 1024));
        assertEquals("3.00 GB", FormatUtils.formatSize(3L * 1024 * 1024 * 1024));

        OtherSpaceBean below = File2Util.Companion.onFormatOtherFileSize(1024L * 1024 * 1024 - 1);
        assertEquals(1023, below.getNum());
        assertEquals("MB", below.getUnit());
        OtherSpaceBean atGb = File2Util.Companion.onFormatOtherFileSize(1024L * 1024 * 1024);
        assertEquals(1, atGb.getNum());
        assertEquals("GB", atGb.getUnit());
    }

    @Test
    public void longReaderTakesAllEightLittleEndianBytes() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{
                0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08,
                0x00, 0x00, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00,
                0x2A, 0x00, 0x00, 0x00});
        assertEquals(0x0807060504030201L, ByteBufferUtil.readLong(buffer));
        // A set top bit of the fourth byte stays a positive 2^31, not a sign.
        assertEquals(0x80000000L, ByteBufferUtil.readLong(buffer));
        assertEquals(42, ByteBufferUtil.readInt(buffer));
        assertFalse(buffer.hasRemaining());
        assertTrue(ByteBufferUtil.bytesToLong((byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x7F) == Long.MAX_VALUE);
    }
}
