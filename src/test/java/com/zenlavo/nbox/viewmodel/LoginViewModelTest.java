/*
 * Runs a password login end to end against a CloudServer that is started fresh for each test and
 * holds one registered account. The base URL is passed through the nbox.server system property,
 * and Retrofit is reset so its next client uses it. login drives AccountLoginViewModel, then pumps
 * the main looper until the LiveData has a value.
 */
package com.zenlavo.nbox.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlavo.nbox.entity.AccountLoginBean;
import com.zenlavo.nbox.net.RetrofitManager;
import com.zenlavo.nbox.net.base.BaseResponse;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Password login through AccountLoginViewModel against the cloud stand-in: the right password
 * brings the session (token, uId), a wrong one the server's error code and message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private CloudServer server;
    /**
     * Id returned by addAccount. A successful login must carry the same id.
     */
    private int uid;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer(0);
        server.start();
        uid = server.addAccount("13800000001", "secret123");
        // The property is set first and Retrofit is reset after it, so the next client is built
        // with this server's URL.
        System.setProperty("nbox.server", server.baseUrl());
        RetrofitManager.getInstance().resetRetrofit();
    }

    @After
    public void tearDown() {
        // The server is stopped, the property cleared and Retrofit reset again, so no later test
        // reuses a client pointing at this server.
        server.stop();
        System.clearProperty("nbox.server");
        RetrofitManager.getInstance().resetRetrofit();
    }

    /** Logs in with the password and waits for the login LiveData's value. */
    private BaseResponse<AccountLoginBean> login(String password) {
        AccountLoginViewModel vm = new AccountLoginViewModel(RuntimeEnvironment.getApplication());
        // Only the phone number and the password are filled. The two middle arguments are empty.
        vm.accountPhoneCodeLogin("13800000001", "", "", password);
        // Up to 500 rounds of 10 ms, about 5 seconds. Idling the main looper runs any LiveData
        // update posted to it. On timeout this returns null, which assertNotNull then catches.
        for (int i = 0; i < 500 && vm.getMCodeLoginLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return vm.getMCodeLoginLiveData().getValue();
    }

    @Test
    public void rightPasswordBringsTheSession() {
        BaseResponse<AccountLoginBean> r = login("secret123");
        assertNotNull(r);
        assertEquals(Constant.SUCCESS_CODE, r.getCode());
        assertEquals(Integer.valueOf(uid), r.getData().getUId());
        assertTrue(r.getData().getToken().length() > 0);
    }

    @Test
    public void wrongPasswordBringsTheServerError() {
        BaseResponse<AccountLoginBean> r = login("wrong-one");
        assertNotNull(r);
        // A wrong password must carry the server's code 2003 and its message through unchanged,
        // with no data.
        assertEquals(2003, r.getCode());
        assertEquals("账号或密码错误", r.getMsg());
        assertNull(r.getData());
    }
}
