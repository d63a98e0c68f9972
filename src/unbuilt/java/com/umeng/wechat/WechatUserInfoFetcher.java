/*
 * Checks a WeChat access token and open id against the sns/auth endpoint and reports the outcome
 * to a UMAuthListener. fetchUserInfo builds the GET URL, fetches it through HttpUtil.httpGet on a
 * fresh thread and parses the reply as JSON. Every listener call is then handed to the main thread
 * through QueuedWork.runInMain.
 */
package com.umeng.wechat;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.utils.SLog;
import com.umeng.net.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatUserInfoFetcher {

    /**
     * Checks the token against the remote API on a new thread and reports to listener on the main
     * thread. The listener gets onError if the reply is not JSON, including the "" returned on
     * network failure.
     */
    public static void fetchUserInfo(String mAccessToken, String mOpenId, final UMAuthListener listener) {
        // Both values are concatenated without URL encoding, and a null argument appears as the
        // text "null".
        final String url = "https://api.weixin.qq.com/sns/auth?access_token="+mAccessToken+"&openid="+mOpenId;

        Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = HttpUtil.httpGet(url);
                    try {
                        final JSONObject json = new JSONObject(result);
                        QueuedWork.runInMain(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, String> mapRet = new HashMap<>();
                                    // Success needs an errcode of exactly 0; a reply without
                                    // errcode falls back to -1 and goes to onError. On success the
                                    // raw JSON is passed under the key "result".
                                    if(json.optInt("errcode", -1) == 0) {
                                        mapRet.put("result", json.toString());
                                        listener.onComplete(SHARE_MEDIA.WEIXIN, 2, mapRet);
                                    } else {
                                        listener.onError(SHARE_MEDIA.WEIXIN, 2, new Throwable(json.toString()));
                                    }      
                                }
                            }

                            );
                    } catch(final JSONException e) {
                        SLog.error(e);
                        QueuedWork.runInMain(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(SHARE_MEDIA.WEIXIN, 2, e);
                                }
                            });
                    }
                    
                }
            });
        // The method returns right after start, before the request finishes or any callback runs.
        t.start();

    }
}
