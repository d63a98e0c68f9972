/*
 * Asks the server to create an upload record for a file. The bean's fields become a URL-encoded
 * form body, which is POSTed with the purchase id, key, timestamp and origin as headers. On a 200
 * reply only the number of immediately readable bytes is logged. Nothing is returned to the
 * caller, and failures are printed, not thrown.
 */
package com.zenlavo.nbox.net;

import android.util.Log;

import com.zenlavo.nbox.entity.AppUploadSendBean;
import com.zenlavo.nbox.util.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUrlConnectionHelper {
    private static final String TAG = "HttpUrlConnectionHelper";
    public static void getSignature(AppUploadSendBean bean, String timestamp, String mKey, String mPurchaseId) {
        try {
            URL url = new URL(Constant.Companion.getBaseUrl() + "/api/v1/nbox/createNboxOssFile");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            // Each getter's value goes straight to the encoder, so every field the bean supplies
            // must be non-null.
            String data = "filename=" + URLEncoder.encode(bean.getFilename())
                    + "&file_guid=" + URLEncoder.encode(bean.getFile_guid())
                    +"&file_type=" + URLEncoder.encode(bean.getFile_type())
                    +"&file_size=" + URLEncoder.encode(bean.getFile_size())
                    +"&sn=" + URLEncoder.encode(bean.getSn())
                    +"&other=" + URLEncoder.encode(bean.getOther())
                    +"&uuid=" + URLEncoder.encode(bean.getUuid())
                    +"&verify="+ URLEncoder.encode(bean.getVerify());
            // The encoded body holds only ASCII characters, so its character count equals the byte
            // count written below; for example, "a b" becomes "a+b", which is three characters and
            // three bytes.
            conn.setRequestProperty("Content-Length", String.valueOf(data.length()));
            conn.setRequestProperty("appId", mPurchaseId);
            conn.setRequestProperty("appSerectKey", mKey);
            conn.setRequestProperty("timestamp", timestamp);
            conn.setRequestProperty("Origin", Constant.Companion.getBaseUrl());
            conn.setDoOutput(true);//发送POST请求必须设置允许输出
            OutputStream os = conn.getOutputStream();
            os.write(data.getBytes());//写入请求的字符串

            // Asking for the response code completes the request after the body is written; any
            // status other than 200 is passed over without a log.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                Log.d(TAG, "getSignature: "+ is.available());
                System.out.println("=====================服务器返回的信息：："+is.available());

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
