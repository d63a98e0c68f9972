package com.zenlavo.nbox.util;

/**
 * The app's constants: keys, codes and addresses that its parts share.
 */
public class Constant {
    /** The Bugly crash report app id. */
    public static final String BUGLY_APPKEYNEW = "YOUR_BUGLY_APPID";
}
