/*
 * Reports this SDK's version as a release string, fixed major and minor numbers and a packed
 * integer code, and defines feature-level integers to compare against that code. The class holds
 * only constants and cannot be instantiated.
 */
package com.tencent.api.constants;

public final class SdkVersion {

    /**
     * android 5.1.4
     */
    public static final String ANDROID_RELEASE = "android 5.1.4";

    /**
     * Throwing here, not just being private, also stops creation through reflection that makes the
     * constructor accessible.
     */
    private SdkVersion() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    /**
     * The major and minor numbers are literals that match the first two numbers of
     * ANDROID_RELEASE, so they must be edited together.
     */
    public static int getMajorVersion() {
        return 5;
    }

    public static int getMinorVersion() {
        return 1;
    }

    /**
     * Packed version code of this SDK.
     */
    public static final int SDK_INT = 0x25010400;

    /**
     * SDK_INT equals the three SDK_FEATURE_25010400 values and exceeds every other feature value
     * here, so SDK_INT >= feature holds for each; the FIRST, SECOND and THIRD variants share one
     * value, so they cannot be told apart by it.
     */
    public static final int SDK_FEATURE_21010001 = 0x21010001;
    public static final int SDK_FEATURE_21020001 = 0x21020001;
    public static final int SDK_FEATURE_21030001 = 0x21030001;
    public static final int SDK_FEATURE_21040001 = 0x21040001;
    public static final int SDK_FEATURE_22000001_FIRST = 0x22000001;
    public static final int SDK_FEATURE_22000001_SECOND = 0x22000001;
    public static final int SDK_FEATURE_22000001_THIRD = 0x22000001;
    public static final int SDK_FEATURE_22010003 = 0x22010003;
    public static final int SDK_FEATURE_23010001 = 0x23010001;
    public static final int SDK_FEATURE_25000001 = 0x25000001;
    public static final int SDK_FEATURE_25000004 = 0x25000004;
    public static final int SDK_FEATURE_25000006 = 0x25000006;
    public static final int SDK_FEATURE_25000008 = 0x25000008;
    public static final int SDK_FEATURE_25010000 = 0x25010000;
    public static final int SDK_FEATURE_25010400_FIRST = 0x25010400;
    public static final int SDK_FEATURE_25010400_SECOND = 0x25010400;
    public static final int SDK_FEATURE_25010400_THIRD = 0x25010400;

}
