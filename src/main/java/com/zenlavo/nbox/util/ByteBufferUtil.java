/*
 * Decodes little-endian values from a ByteBuffer by reading raw bytes and assembling them by hand,
 * so the buffer's own byte order setting has no effect. Each read advances the buffer position by
 * the bytes consumed: 4 for int and float, 8 for long, and length for strings. shortToBytes writes
 * the same little-endian layout in the other direction.
 */
package com.zenlavo.nbox.util;

import java.nio.ByteBuffer;

public class ByteBufferUtil {
    public static String readString(ByteBuffer byteBuffer,int length){
        // Decodes with the platform default charset. trim drops leading and trailing NULs and
        // spaces, then the cut at the first remaining NUL keeps only the text before it, e.g.
        // bytes "AB\0C" give "AB".
        String result = new String(readBytes(byteBuffer, length)).trim();
        int end = result.indexOf(0);
        if (end == -1){
            return result;
        }
        return result.substring(0,end);
    }
    public static float readFloat(ByteBuffer byteBuffer) {
        return Float.intBitsToFloat(readInt(byteBuffer));
    }

    public static int readInt(ByteBuffer byteBuffer) {
        int result;
        byte[] cChar = readBytes(byteBuffer, 4);
        result = bytesToInt(cChar[0],cChar[1],cChar[2],cChar[3]);
        return result;
    }
    public static int bytesToInt(byte src0,byte src1,byte src2,byte src3)
    {
        // Lowest address is least significant: bytes 0x01,0x02,0x00,0x00 give 0x0201 = 513.
        int value= (src0 & 0xFF)
                | ((src1 & 0xFF)<<8)
                | ((src2 & 0xFF)<<16)
                | ((src3 & 0xFF)<<24);
        return value;
    }
    public static short bytesToShort(byte src0,byte src1){
        int value= (src0 & 0xFF)
                | ((src1 & 0xFF)<<8);
        return (short)value;
    }

    public static long readLong(ByteBuffer byteBuffer) {
        byte[] cChar = readBytes(byteBuffer, 8);
        return bytesToLong(cChar[0],cChar[1],cChar[2],cChar[3],cChar[4],cChar[5],cChar[6],cChar[7]);
    }

    public static long bytesToLong(byte src0,byte src1,byte src2,byte src3,byte src4,byte src5,byte src6,byte src7) {
        long value = (src0 & 0xFF)
                | ((src1 & 0xFF)<<8)
                | ((src2 & 0xFF)<<16)
                | ((long)(src3 & 0xFF)<<24)
                | ((long)(src4 & 0xFF)<<32)
                | ((long)(src5 & 0xFF)<<40)
                | ((long)(src6 & 0xFF)<<48)
                | ((long)(src7 & 0xFF)<<56);
        return value;
    }
    public static byte[] readBytes(ByteBuffer byteBuffer, int length){
        byte[] bytes = new byte[length];
        // Throws BufferUnderflowException if fewer than length bytes remain.
        byteBuffer.get(bytes, 0, length);
        return bytes;
    }

    public static byte[] shortToBytes(short src) {
        byte[] chars=new byte[2];
        int n=2;
        for(int i=0;i<n;i++){
            // Low byte first: 0x0102 yields {0x02, 0x01}.
            chars[i] = Integer.valueOf(src&0xFF).byteValue();//bottom 8 bits
            src=(short)(src>>8);
        }

        return chars;
    }

}
