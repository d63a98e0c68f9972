// Stand-in for the ailiwean scanner's ScanTypeConfig: which barcode kinds a scan looks for; only the members this app calls.
package com.ailiwean.core.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
 * The set of barcode formats NBZxingView hands to zxing as POSSIBLE_FORMATS. CusScanView picks
 * HIGH_FREQUENCY, which is also NBZxingView's default.
 */
public enum ScanTypeConfig {
    /** QR codes plus the common 2D and 1D product and logistics codes. */
    HIGH_FREQUENCY(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.CODE_128,
            BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A);

    private final Collection<BarcodeFormat> formats;

    ScanTypeConfig(BarcodeFormat... formats) {
        this.formats = Collections.unmodifiableSet(EnumSet.copyOf(Arrays.asList(formats)));
    }

    /** The formats a decode should try. */
    public Collection<BarcodeFormat> formats() {
        return formats;
    }
}
