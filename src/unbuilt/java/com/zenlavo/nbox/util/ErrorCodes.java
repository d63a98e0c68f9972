/*
 * A flat table of int constants, each named after its own value: 0 to 30 without 26, and -1 to -32
 * without -26. It has no methods and no mapping from codes to meanings, and declaration order is
 * mixed, so search by value rather than position.
 */
package com.zenlavo.nbox.util;

public class ErrorCodes {
    /**
     * As static final ints with constant values, these are inlined into code that uses them, so
     * changing one requires recompiling its users.
     */
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_25 = 25;
    /**
     * The positive run skips from 25 to 27.
     */
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    /**
     * -31 and -32 are declared ahead of -1 to -7; order has no effect on values.
     */
    public static final int CODE_NEG_31 = -31;
    public static final int CODE_NEG_32 = -32;
    public static final int CODE_NEG_1 = -1;
    public static final int CODE_NEG_2 = -2;
    public static final int CODE_NEG_3 = -3;
    public static final int CODE_NEG_4 = -4;
    public static final int CODE_NEG_5 = -5;
    public static final int CODE_NEG_6 = -6;
    public static final int CODE_NEG_7 = -7;
    public static final int CODE_NEG_27 = -27;
    public static final int CODE_NEG_28 = -28;
    public static final int CODE_NEG_29 = -29;
    public static final int CODE_NEG_30 = -30;
    /**
     * Codes 3 down to 0 sit here, after the negative block.
     */
    public static final int CODE_3 = 3;
    public static final int CODE_2 = 2;
    public static final int CODE_1 = 1;
    public static final int CODE_0 = 0;
    /**
     * -8 to -25 continue the negative run, which resumes at -27 earlier in the list.
     */
    public static final int CODE_NEG_8 = -8;
    public static final int CODE_NEG_9 = -9;
    public static final int CODE_NEG_10 = -10;
    public static final int CODE_NEG_11 = -11;
    public static final int CODE_NEG_12 = -12;
    public static final int CODE_NEG_13 = -13;
    public static final int CODE_NEG_14 = -14;
    public static final int CODE_NEG_15 = -15;
    public static final int CODE_NEG_16 = -16;
    public static final int CODE_NEG_17 = -17;
    public static final int CODE_NEG_18 = -18;
    public static final int CODE_NEG_19 = -19;
    public static final int CODE_NEG_20 = -20;
    public static final int CODE_NEG_21 = -21;
    public static final int CODE_NEG_22 = -22;
    public static final int CODE_NEG_23 = -23;
    public static final int CODE_NEG_24 = -24;
    public static final int CODE_NEG_25 = -25;
}
