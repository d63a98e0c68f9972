/*
 * Reads fields from a ByteBuffer by copying fixed byte counts and assembling them little-endian,
 * lowest byte first, whatever byte order the buffer itself is set to. Each reader advances the
 * buffer's position by the bytes it consumes, so calls must follow the field layout in order.
 */
package com.zenlavo.nbox.util;

import java.nio.ByteBuffer;

public class ByteBufferUtils {
    public static String getString(ByteBuffer byteBuffer, int size) {
        // The bytes decode with the platform default charset. trim drops leading and trailing
        // characters at or below space, including zero padding, and anything after a remaining
        // zero byte is cut, so ab, a zero byte, then cd gives "ab".
        byte[] stringSize = getBytes(byteBuffer, size);
        String s = new String(stringSize);
        s = s.trim();
        String result;
        int index = s.indexOf('\0');
        if (index == -1) {
            result = s;
        } else {
            result = s.substring(0, index);
        }
        return result;
    }

    public static float getFloat(ByteBuffer byteBuffer) {
        return Float.intBitsToFloat(getInt(byteBuffer));
    }

    public static int getInt(ByteBuffer byteBuffer) {
        int size = 4;
        byte[] stringSize = getBytes(byteBuffer, size);
        return getInt(stringSize[0], stringSize[1], stringSize[2], stringSize[3]);
    }

    public static long getLong(ByteBuffer byteBuffer) {
        int size = 8;
        byte[] stringSize = getBytes(byteBuffer, size);
        return getLong(stringSize[0], stringSize[1], stringSize[2], stringSize[3], stringSize[4], stringSize[5], stringSize[6], stringSize[7]);
    }


    public static byte[] getBytes(ByteBuffer byteBuffer, int size) {
        byte[] stringSize = new byte[size];
        // Throws BufferUnderflowException when fewer than size bytes remain, leaving the position
        // unchanged.
        byteBuffer.get(stringSize, 0, size);
        return stringSize;
    }

    /**
     * 将short转成byte（低位在前）
     */
    public static byte[] shortToByte(short s) {
        // Low byte first: 0x1234 gives {0x34, 0x12}.
        int value = s;
        byte[] b = new byte[2];
        for (int i = 0; i < 2; i++) {
            b[i] = Integer.valueOf(value & 0xFF).byteValue();
            value >>= 8;
        }
        return b;
    }

    public static int getInt(byte b1, byte b2, byte b3, byte b4) {
        // Bytes 01 02 00 00 give 0x0201, that is 513; masking with 0xff keeps a negative byte from
        // sign-extending into the higher bits.
        int res = b1 & 0xff
                | (b2 & 0xff) << 8
                | (b3 & 0xff) << 16
                | (b4 & 0xff) << 24;
        return res;
    }

    public static long getLong(byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7, byte b8) {
        long res = b1 & 0xff
                | (b2 & 0xff) << 8
                | (b3 & 0xff) << 16
                | (long) (b4 & 0xff) << 24
                | (long) (b5 & 0xff) << 32
                | (long) (b6 & 0xff) << 40
                | (long) (b7 & 0xff) << 48
                | (long) (b8 & 0xff) << 56;
        return res;
    }

    public static short getShort(byte b0, byte b1) {
        return (short) (b0 & 0xff | (b1 & 0xff) << 8);
    }
}
