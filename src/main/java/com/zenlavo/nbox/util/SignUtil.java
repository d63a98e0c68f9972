/*
 * Builds a request signature. sign joins every parameter name and value except sign in sorted key
 * order, hmacSha computes an HMAC over that text keyed with the token, and bytesToHex renders the
 * result as upper-case hex.
 */
package com.zenlavo.nbox.util;

import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {
    public static String sign(Map<String, String> params, String token, String digestMd5) {
        String[] keys = params.keySet().toArray(new String[0]);
        // Keys are sorted in natural String order, so {b=2, a=1} gives "a1b2"; a null value is
        // appended as "null".
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (!"sign".equalsIgnoreCase(key)) {
                sb.append(key);
                sb.append(params.get(key));
            }
        }
        String target = sb.toString();
        try {
            // digestMd5 is used as the JCA algorithm name for the Mac, and any failure, such as an
            // unknown name, surfaces as a RuntimeException.
            return hmacSha(digestMd5, target, token);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String hmacSha(String algorithm, String data, String token) throws Exception {
        // Both the key and the data are encoded as UTF-8.
        byte[] keyBytes = token.getBytes("utf-8");
        SecretKey secretKey = new SecretKeySpec(keyBytes, algorithm);
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        byte[] bytes = mac.doFinal(data.getBytes("utf-8"));
        return bytesToHex(bytes);
    }

    public static final String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer(bytes.length);
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Adding 256 maps a negative byte into 0 to 255, and values below 16 get a leading 0,
            // so each byte becomes two characters: -1 gives FF and 10 gives 0A.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append(0);
            }
            md5str.append(Integer.toHexString(digital).toUpperCase());
        }
        return md5str.toString();
    }
}
