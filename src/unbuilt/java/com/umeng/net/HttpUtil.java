/*
 * Downloads a URL's body as text with a plain GET over URLConnection and reads it through
 * readLinesToString. Every failure is logged and becomes "", including a bad URL, a missing
 * connection or stream, and an I/O error. Callers therefore cannot tell a failure from an empty
 * body.
 */
package com.umeng.net;

import com.umeng.socialize.utils.SLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil {
    public static String httpGet(String url) {
        try {
            URL httpUrl = new URL(url);
            URLConnection con = httpUrl.openConnection();
            if (con == null) {
                return "";
            } else {
                con.connect();
                InputStream in = con.getInputStream();
                if (in == null) {
                    return "";
                } else {
                    return readLinesToString(in);
                }
            }
        } catch (Exception e) {
            SLog.error(e);
            return "";
        }
    }

    /**
     * Joins lines with no separator, so a body "a\nb" comes back as "ab".
     */
    private static String readFully(InputStream in) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line = null;
        String ret = "";
        while ((line = br.readLine()) != null) {
            ret += line;
        }
        in.close();
        return ret;
    } 


    /**
     * 完整读取字符串InputStream
     */
    public static String readLinesToString ( InputStream in ) {
        // No charset is given, so bytes are decoded with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();

        // Read Server Response
        String line = "";
        try {
            while (( line = reader.readLine()) != null) {
                // Append server response in string
                sb.append(line + "\n");//给一个换行符避免依赖开头的一行相连
            }
        } catch (IOException e) {
            // A read error stops the loop, and the lines read so far are still returned.
            SLog.error(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                SLog.error(e);
            }
        }

        return sb.toString();
    }

    
}
