package com.alivc.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class HttpRequest {

    private static String TAG = HttpRequest.class.getSimpleName();

    private static final int TIMEOUT_MILLIS = 5000;

    /**
     * Shared by all instances and used only by stop(), so the disconnect runs off the calling
     * thread.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    private URLConnection connection = null;
    /**
     * Holds the plain body after a 200, or a JSON wrapper for any other code; it stays null if
     * reading throws.
     */
    private String response = null;

    public HttpRequest(String url, Proxy proxy) {
        if (url.startsWith("https://")) {
            this.connection = openHttpsConnection(url, proxy);
        } else if (url.startsWith("http://")) {
            this.connection = openHttpConnection(url, proxy);
        } else {
            this.connection = null;
        }
    }

    public String getResponse() {
        return response;
    }

    /**
     * 发送一个GET请求，返回http状态或内容，并关闭连接
     *
     * @return 成功返回 true，失败返回 false
     */
    public boolean send() {

        // Null for an unsupported scheme, a failed open, or a second call, because the finally
        // block below nulls the field.
        if (connection == null) {
            return false;
        }

        InputStream is = null;
        InputStreamReader in = null;
        BufferedReader buffer = null;
        boolean success = false;
        try {
            // This call performs the request. A connection of neither HTTP type yields 0 and takes
            // the error path.
            int code = getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) { // 正常返回
                is = connection.getInputStream();
            } else { // 异常返回
                is = getErrorStream();
            }
            in = new InputStreamReader(is);
            buffer = new BufferedReader(in);
            StringBuilder bs = new StringBuilder();
            if (code != HttpURLConnection.HTTP_OK) { // 非正常返回
                // Example: a 404 with body "not found" becomes
                // {"StatusCode":404,"ResponseStr":"not found"}.
                JSONObject json = new JSONObject();
                json.put("StatusCode", code);
                String line = null;
                // readLine drops line terminators, so a multi-line body is joined into one line
                // with no separators.
                while ((line = buffer.readLine()) != null) {
                    bs.append(line);
                }
                json.put("ResponseStr", bs.toString());
                this.response = json.toString();
                success = false;
            } else { // 正常返回
                String line = null;
                while ((line = buffer.readLine()) != null) {
                    bs.append(line);
                }
                this.response = bs.toString();
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            // The closes run only when a stream was obtained; a close failure is ignored and does
            // not change the result.
            if (is != null) // 关闭 InputStream
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (buffer != null) {
                        buffer.close();
                    }
                } catch (IOException e) {
                }
            if (this.connection != null) { // 关闭连接
                if (this.connection instanceof HttpsURLConnection) {
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) this.connection;
                    httpsConnection.disconnect();
                } else if (this.connection instanceof HttpURLConnection) {
                    HttpURLConnection httpConnection = (HttpURLConnection) this.connection;
                    httpConnection.disconnect();
                }
            }
            // Nulling the connection makes any later send() return false and turns a later stop()
            // into a no-op.
            this.connection = null;
        }
        return success;
    }

    private InputStream getErrorStream() {
        InputStream is;
        if (this.connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) this.connection;
            is = httpsConnection.getErrorStream();
        } else if (this.connection instanceof HttpURLConnection) {
            HttpURLConnection httpConnection = (HttpURLConnection) this.connection;
            is = httpConnection.getErrorStream();
        } else {
            is = null;
        }
        return is;
    }

    /**
     * Returns 0 instead of throwing when the connection is neither HTTP type.
     */
    private int getResponseCode() throws IOException {
        int code = 0;
        if (this.connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) this.connection;
            code = httpsConnection.getResponseCode();
        } else if (this.connection instanceof HttpURLConnection) {
            HttpURLConnection httpConnection = (HttpURLConnection) this.connection;
            code = httpConnection.getResponseCode();
        }
        return code;
    }

    /**
     * The runnable reads the connection field when it runs, not when stop() is called, so it does
     * nothing if send() has already nulled it.
     */
    public void stop() {
        if (this.connection != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (connection instanceof HttpsURLConnection) {
                            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                            httpsConnection.disconnect();
                        } else if (connection instanceof HttpURLConnection) {
                            HttpURLConnection httpConnection = (HttpURLConnection) connection;
                            httpConnection.disconnect();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * HTTP GET Protocol
     */
    private URLConnection openHttpConnection(String url, Proxy proxy) {
        URLConnection conn = null;
        try {
            URL httpURL = new URL(url);
            if (proxy != null) {
                conn = httpURL.openConnection(proxy);
            } else { // 定义网络类型
                conn = httpURL.openConnection();
            }

            // A URL that opens some other connection type gives null, so send() fails. An
            // exception after openConnection still returns the connection in whatever state it
            // reached.
            if (!(conn instanceof HttpURLConnection)) {
                return null;
            }

            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(TIMEOUT_MILLIS);
            httpConn.setReadTimeout(TIMEOUT_MILLIS);
        } catch (Exception e) {
        }
        return conn;
    }

    /**
     * HTTPS GET Protocol
     */
    private URLConnection openHttpsConnection(String url, Proxy proxy) {
        URLConnection conn = null;
        try {
            URL httpsURL = new URL(url);
            if (proxy != null) {
                conn = httpsURL.openConnection(proxy);
            } else { // 定义网络类型
                conn = httpsURL.openConnection();
            }

            // An exception here, including the RuntimeException from getSSLSocketFactory, is
            // swallowed, and the connection is returned with its method and timeouts set but
            // without the custom factory or verifier.
            if (!(conn instanceof HttpsURLConnection)) {
                return null;
            }

            HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            httpsConn.setRequestMethod("GET");
            httpsConn.setConnectTimeout(TIMEOUT_MILLIS);
            httpsConn.setReadTimeout(TIMEOUT_MILLIS);
            // 关联 SSL 的证书认证
            httpsConn.setSSLSocketFactory(getSSLSocketFactory());
            // 关联 HostnameVerifier 的证书认证
            httpsConn.setHostnameVerifier(getHostnameVerifier());
        } catch (Exception e) {
        }
        return conn;
    }

    /**
     * 设置单向认证证书校验
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            // Passing null key and trust managers to init makes the context use the installed
            // default managers. Any failure is rethrown unchecked.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Default trust managers: the server certificate chain is verified
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            return factory;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置 HostnameVerifier的证书认证
     */
    public static HostnameVerifier getHostnameVerifier() {
        // Returns the process-wide default verifier, so a change to HttpsURLConnection's default
        // also changes the checks made here.
        HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
        return HOSTNAME_VERIFIER;
    }
}
