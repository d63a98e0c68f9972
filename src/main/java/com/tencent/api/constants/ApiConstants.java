/*
 * Holds the API's shared constants: numeric indexes and type codes, string keys sharing the
 * "_mmessage_" prefix, intent action strings, and nested holders for auth parameters, request
 * types, bit flags and package names. Fields declared in an interface are implicitly public static
 * final. Primitive and String constants like these are inlined into the code that reads them, so a
 * changed value reaches callers only after they are recompiled. Nothing here keeps state or runs
 * logic; each number's meaning is set by the code that reads it.
 */
package com.tencent.api.constants;

public interface ApiConstants {

    /**
     * EXTRA_INDEX_7 to EXTRA_INDEX_22 are sixteen consecutive values, each equal to the number in
     * its name written in hex; for example 0xa is 10 and 0x16 is 22.
     */
    int EXTRA_INDEX_7 = 0x7;
    int EXTRA_INDEX_8 = 0x8;
    int EXTRA_INDEX_9 = 0x9;
    int EXTRA_INDEX_10 = 0xa;
    int EXTRA_INDEX_11 = 0xb;
    int EXTRA_INDEX_12 = 0xc;
    int EXTRA_INDEX_13 = 0xd;
    int EXTRA_INDEX_14 = 0xe;
    int EXTRA_INDEX_15 = 0xf;
    int EXTRA_INDEX_16 = 0x10;
    int EXTRA_INDEX_17 = 0x11;
    int EXTRA_INDEX_18 = 0x12;
    int EXTRA_INDEX_19 = 0x13;
    int EXTRA_INDEX_20 = 0x14;
    int EXTRA_INDEX_21 = 0x15;
    int EXTRA_INDEX_22 = 0x16;

    /**
     * SDK Version Key
     */
    String SDK_VERSION_KEY = "_mmessage_sdkVersion";

    /**
     * App Package Name Key
     */
    String APP_PACKAGE_KEY = "_mmessage_appPackage";

    /**
     * Content Data Key
     */
    String CONTENT_KEY = "_mmessage_content";

    /**
     * Checksum Key
     */
    String CHECKSUM_KEY = "_mmessage_checksum";

    /**
     * Supported content type
     */
    String SUPPORT_CONTENT_TYPE_KEY = "_mmessage_support_content_type";

    /**
     * Action of registering app
     */
    String ACTION_HANDLE_APP_REGISTER = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";

    /**
     * Action of unregistering app
     */
    String ACTION_HANDLE_APP_UNREGISTER = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_UNREGISTER";

    /**
     * 刷新应用
     */
    String ACTION_REFRESH_WXAPP = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP";

    /**
     * TYPE_0 to TYPE_6 are consecutive codes 0 through 6, each equal to its suffix.
     */
    int TYPE_0 = 0;

    int TYPE_1 = 1;

    int TYPE_2 = 2;

    int TYPE_3 = 3;

    int TYPE_4 = 4;

    int TYPE_5 = 5;

    int TYPE_6 = 6;

    /**
     * Nested classes in an interface are implicitly public and static, so these holders are
     * reached as, for example, ApiConstants.AuthParams.TOKEN_KEY, with no instance needed.
     */
    final class AuthParams {
        /**
         * Token
         */
        public static final String TOKEN_KEY = "wx_token_key";

        /**
         * Token action
         */
        public static final String TOKEN_ACTION = "com.tencent.mm.openapi.token";

        /**
         * platformId key
         */
        public static final String PLATFORM_ID_KEY = "platformId";

        /**
         * platformId value
         */
        public static final String PLATFORM_WECHAT = "wechat";

        /**
         * Launch parameter key
         */
        public static final String LAUNCH_PARAM_KEY = "launchParam";
    }

    /**
     * These request codes run from 1 to 4, so unlike the TYPE_ codes this group has no zero value.
     */
    final class RequestTypes {

        public static final int REQUEST_TYPE_1 = 1;

        public static final int REQUEST_TYPE_2 = 2;

        public static final int REQUEST_TYPE_3 = 3;

        public static final int REQUEST_TYPE_4 = 4;

    }

    /**
     * Flag bits
     */
    final class ApiFlags {

        /**
         * Each flag is one distinct bit whose value equals the number in its name, so flags
         * combine with bitwise OR and are tested with AND: FLAG_2 | FLAG_8 is 10, (10 & FLAG_8) !=
         * 0 holds, and (10 & FLAG_4) is 0.
         */
        public final static long FLAG_1 = 1;

        /**
         * The shift is evaluated as an int and then widened to long, which is exact for every bit
         * here up to 1 << 12 = 4096; a bit at position 31 or above would need a long operand such
         * as 1L.
         */
        public final static long FLAG_2 = 1 << 1;

        public final static long FLAG_4 = 1 << 2;

        public final static long FLAG_8 = 1 << 3;

        public final static long FLAG_16 = 1 << 4;

        public final static long FLAG_32 = 1 << 5;

        public final static long FLAG_64 = 1 << 6;

        public final static long FLAG_128 = 1 << 7;

        public final static long FLAG_256 = 1 << 8;

        public final static long FLAG_512 = 1 << 9;

        public final static long FLAG_1024 = 1 << 10;

        public final static long FLAG_2048 = 1 << 11;

        public final static long FLAG_4096 = 1 << 12;
    }

    /**
     * Package names
     * eg. {@code WECHAT_PACKAGE_NAME} <br/> "com.tencent.mm"
     * eg. {@code ENTRY_ACTIVITY} <br/> "com.tencent.mm.plugin.base.stub.WXEntryActivity"
     */
    final class PackageNames {

        /**
         * wechat packagename
         */
        public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";

        /**
         * wechat entry activity
         */
        public static final String ENTRY_ACTIVITY = WECHAT_PACKAGE_NAME + ".plugin.base.stub.WXEntryActivity";

        /**
         * Although it is built by concatenation from WECHAT_PACKAGE_NAME, this is still a
         * compile-time constant, so editing the package name changes ENTRY_ACTIVITY and this
         * permission together.
         */
        public static final String WECHAT_PERMISSION = WECHAT_PACKAGE_NAME + ".permission.MM_MESSAGE";
    }

}
