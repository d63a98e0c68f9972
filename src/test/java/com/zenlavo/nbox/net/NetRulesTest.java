/*
 * Checks two rules of the cloud net layer against local HttpServer instances that each answer
 * every request with one fixed JSON body. The server address reaches the app through the
 * "nbox.server" system property, and RetrofitManager.resetRetrofit() rebuilds the client so it
 * picks up the address. checkSn sends one real request and waits for the BaseCallBack result by
 * idling the main looper. tearDown stops the servers, clears the property and resets the client
 * again, so later tests start from the default address.
 */
package com.zenlavo.nbox.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenlavo.nbox.api.AppApi;
import com.zenlavo.nbox.net.base.BaseCallBack;
import com.zenlavo.nbox.net.base.BaseResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The cloud API rules of the net layer: a reply with a non-success code reaches onFailure as a
 * DataResultException with the server's code and message, and resetRetrofit() follows a changed
 * server address.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    /**
     * Every server started by serve, kept so tearDown can stop all of them, including the first
     * one of the address-change test.
     */
    private final List<HttpServer> servers = new ArrayList<>();

    @After
    public void tearDown() {
        // stop(0) closes each server at once without waiting for exchanges in progress.
        for (HttpServer server : servers) {
            server.stop(0);
        }
        System.clearProperty("nbox.server");
        // Reset after the property is cleared, so RetrofitManager's shared instance no longer
        // points at a stopped server.
        RetrofitManager.getInstance().resetRetrofit();
    }

    /** A server on 127.0.0.1 that answers every request with the given JSON; returns its base URL. */
    private String serve(String json) throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back from getAddress() when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Status 200 whatever the JSON says; the code inside the body is what the net layer
            // judges.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        servers.add(server);
        // The trailing slash is kept because Retrofit base URLs must end in "/".
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** checkSn through RetrofitManager; returns the body delivered to onResponse or the failure. */
    private Object checkSn() throws Exception {
        // The callback runs off the test's own flow; an AtomicReference carries its result back,
        // and null means nothing arrived yet.
        AtomicReference<Object> result = new AtomicReference<>();
        RetrofitManager.getInstance().getRetrofit().create(AppApi.class).checkSn("A100")
                .enqueue(new BaseCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call,
                                           Response<BaseResponse<Object>> response) {
                        // The super call runs BaseCallBack's own handling first. That handling
                        // routes a non-success body code to onFailure, as the first test expects.
                        super.onResponse(call, response);
                        result.set(response.body());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        super.onFailure(call, t);
                        result.set(t);
                    }
                });
        // Up to 500 rounds of about 10 ms each, about 5 seconds. The main looper is idled each
        // round because Retrofit posts Android callbacks to it, and under Robolectric they wait
        // there until it is idled.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Null when no callback came within the rounds; the assertions then fail on a null result.
        return result.get();
    }

    @Test
    public void nonSuccessCodeReachesOnFailureAsDataResultException() throws Exception {
        // 3037 is simply a code other than success, with a message to check that the text passes
        // through unchanged.
        System.setProperty("nbox.server",
                serve("{\"code\":3037,\"data\":null,\"msg\":\"upload space full\",\"time\":\"\"}"));
        // The client is rebuilt after the property is set, otherwise it would keep the address
        // from an earlier build.
        RetrofitManager.getInstance().resetRetrofit();

        Object result = checkSn();

        assertTrue("onFailure with DataResultException, got " + result, result instanceof DataResultException);
        assertEquals(3037, ((DataResultException) result).getCode());
        assertEquals("upload space full", ((DataResultException) result).getMsg());
    }

    @Test
    public void resetRetrofitFollowsChangedServerAddress() throws Exception {
        // The two servers give different data, "first" and "second", so the answer shows which
        // address the rebuilt client used.
        System.setProperty("nbox.server", serve("{\"code\":200,\"data\":\"first\",\"msg\":\"ok\",\"time\":\"\"}"));
        RetrofitManager.getInstance().resetRetrofit();
        assertEquals("first", ((BaseResponse<?>) checkSn()).getData());

        System.setProperty("nbox.server", serve("{\"code\":200,\"data\":\"second\",\"msg\":\"ok\",\"time\":\"\"}"));
        // Without this reset the second checkSn would still reach the first server, which is
        // running until tearDown, and would read "first".
        RetrofitManager.getInstance().resetRetrofit();
        assertEquals("second", ((BaseResponse<?>) checkSn()).getData());
    }
}
