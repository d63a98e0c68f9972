/*
 * Walks the app's sign-in screens under Robolectric against a local CloudServer, and each test
 * seeds the server with its own accounts or WeChat codes. setUp and tearDown point Constant's URL
 * and the Retrofit client at the server through the nbox.server property and back again. The
 * helpers open LoginActivity with the agreements ticked, type into views, click them and read the
 * current navigation destination. Because the server replies arrive off the main thread, waits
 * alternate looper idling with short sleeps. Tests check the started intents, destinations, toasts
 * and the userInfo preferences where the session is kept.
 */
package com.zenlavo.nbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.entity.CompanyInfoBean;
import com.zenlavo.nbox.net.RetrofitManager;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.ui.activity.CompanyAccActivity;
import com.zenlavo.nbox.ui.activity.LoginActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;
import com.zenlavo.nbox.ui.activity.WelcomeActivity;
import com.zenlavo.nbox.util.Constant;
import com.zenlavo.nbox.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The start of the app through its real screens against the cloud stand-in: the welcome screen
 * routes by the stored token; password login (with the company choice), a wrong password, code
 * login of a new phone (register), a password reset followed by a login with the new password, and
 * WeChat's answer to the sign-in hand-off leading to the binding of a new phone, registered with
 * the WeChat identity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer(0);
        server.start();
        System.setProperty("nbox.server", server.baseUrl());
        // The URL is reset before resetRetrofit, so the rebuilt Retrofit client picks up the
        // server's base URL.
        Constant.setUrl(Constant.getURL());
        RetrofitManager.getInstance().resetRetrofit();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("nbox.server");
        // The property is cleared before the same two steps, so later tests rebuild the client
        // without this server's address.
        Constant.setUrl(Constant.getURL());
        RetrofitManager.getInstance().resetRetrofit();
    }

    private static SharedPreferences userInfo() {
        // These are the preferences the tests read for token, companyName and uName;
        // welcomeRoutesByStoredToken also writes the token here directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (the HTTP calls complete on OkHttp's threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Runs up to 500 rounds of idling plus 10 ms sleep, about five seconds, and stops as soon
        // as the condition holds. The final assert fails the test if the time runs out.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, so callers need not declare
                // InterruptedException.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The next activity the screen started, once it has started one. */
    private static Intent started(Activity activity) {
        // peek leaves the intent queued while waiting; the get that follows then removes it, so a
        // later call waits for the next started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int destination(LoginActivity login) {
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_nav_host_fragment);
        // Tests compare this id with the navigation fragment ids to know which step of the flow is
        // showing.
        return host.getNavController().getCurrentDestination().getId();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // The assert fails when the view has no click listener; idling then runs anything the
        // click posted to the main thread.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen with the user and privacy agreements accepted. */
    private static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox consent = login.findViewById(R.id.login_privacy_check_box);
        // A click toggles the box, so it is clicked only when unchecked; this leaves it checked
        // whatever its starting state.
        if (!consent.isChecked()) {
            consent.performClick();
        }
        return login;
    }

    private static Intent passwordLogin(LoginActivity login, String account, String password) {
        // The login screen opens on code login, and this click switches it to the account and
        // password form.
        click(login, R.id.login_code_to_account_login);
        type(login, R.id.login_account_phone_or_email_et, account);
        type(login, R.id.login_account_password_et, password);
        click(login, R.id.login_account_login_bt);
        return started(login);
    }

    @Test
    public void welcomeRoutesByStoredToken() {
        // An empty store sends the welcome screen to login. Any stored token sends it to main, and
        // that value is never checked with the server.
        userInfo().edit().clear().commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());

        userInfo().edit().putString("token", "a-stored-session").commit();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void passwordLoginReachesMainThroughCompanyChoice() {
        // The account belongs to two companies, which leads login to the company choice screen
        // with both of them.
        server.addAccount("13800000001", "abc123", "Alpha", "Beta");
        LoginActivity login = openLogin();
        Intent next = passwordLogin(login, "13800000001", "abc123");
        assertEquals(CompanyAccActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<CompanyInfoBean> companies = next.getParcelableArrayListExtra("companies");
        assertEquals(2, companies.size());
        assertTrue(login.isFinishing());

        CompanyAccActivity choice = Robolectric.buildActivity(CompanyAccActivity.class, next).setup().get();
        RecyclerView list = choice.findViewById(R.id.company_acc_recycle);
        // EXACTLY specs give the list a real size, so rows are bound and
        // findViewHolderForAdapterPosition can return a holder for position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the personal workspace; row 1 the first company.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MainActivity.class.getName(), started(choice).getComponent().getClassName());
        // Choosing Alpha stores its name along with a session token before main opens.
        assertEquals("Alpha", userInfo().getString("companyName", ""));
        assertFalse(userInfo().getString("token", "").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        server.addAccount("13800000001", "abc123");
        LoginActivity login = openLogin();
        click(login, R.id.login_code_to_account_login);
        type(login, R.id.login_account_phone_or_email_et, "13800000001");
        type(login, R.id.login_account_password_et, "wrong1");
        click(login, R.id.login_account_login_bt);
        // The toast text comes from the server's reply; afterwards no activity has started and the
        // account form is still showing.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(R.id.accountLoginFragment, destination(login));
    }

    @Test
    public void codeLoginRegistersANewPhone() {
        LoginActivity login = openLogin();
        type(login, R.id.login_code_phone_or_email_et, "13900000002");
        click(login, R.id.login_code_login_bt);
        waitFor(() -> destination(login) == R.id.inputCodeLoginFragment);

        // issuedCode reads back the code the server sent to this number when the code button was
        // clicked.
        type(login, R.id.input_code_et, server.issuedCode("13900000002"));
        click(login, R.id.input_code_start_next_bt);
        waitFor(() -> destination(login) == R.id.setPasswordFragment);

        type(login, R.id.set_password_input_new_pwd_et, "abc123");
        type(login, R.id.set_password_ok_pwd_et, "abc123");
        click(login, R.id.set_password_reset_and_login_bt);
        // The new phone ends at the profile step with a token stored, and the server now issues a
        // token for the number.
        waitFor(() -> destination(login) == R.id.perfectInfoFragment);
        assertNotNull(server.issueToken("13900000002"));
        assertFalse(userInfo().getString("token", "").isEmpty());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        server.addAccount("13800000003", "old111a");
        LoginActivity login = openLogin();
        click(login, R.id.login_code_to_account_login);
        click(login, R.id.login_account_forget_password_tx);
        waitFor(() -> destination(login) == R.id.resetPasswordFragment);
        type(login, R.id.reset_password_phone_or_email_et, "13800000003");
        click(login, R.id.reset_password_send_code_bt);
        // Sending the reset code reuses the same code entry fragment as code login.
        waitFor(() -> destination(login) == R.id.inputCodeLoginFragment);

        type(login, R.id.input_code_et, server.issuedCode("13800000003"));
        click(login, R.id.input_code_start_next_bt);
        // After the code is checked, the flow returns to the reset fragment, which now takes the
        // new password.
        waitFor(() -> destination(login) == R.id.resetPasswordFragment);
        type(login, R.id.reset_password_input_new_pwd_et, "new222b");
        type(login, R.id.reset_password_ok_pwd_et, "new222b");
        click(login, R.id.reset_password_reset_and_login_bt);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());

        // A new login screen is opened, and the old password is never tried again; only the new
        // one must work.
        Intent next = passwordLogin(openLogin(), "13800000003", "new222b");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void weChatAnswerBindsANewPhoneAndRegistersItWithWeChat() {
        server.addWeChatCode("wx-code-1", "openid-1", "unionid-1", "WeChat user", "");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Not WeChat's own certificate: the SDK checks it and hands nothing over on this machine.
        weChat.signatures = new Signature[]{new Signature("0102")};
        // Installing the package makes WeChat look present to the app, so the WeChat button sends
        // its sign-in request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = openLogin();
        click(login, R.id.login_account_wx_login);
        // The button is left unclickable while the app waits for WeChat's answer.
        assertFalse(login.findViewById(R.id.login_account_wx_login).isClickable());

        // WeChat answers through the SDK's entry activity with an authorization code.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-1";
        // The entry activity is only created, and onResp is called directly to deliver the answer
        // as WeChat would.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(answer);
        // The server maps wx-code-1 to an identity with no phone yet, so the flow asks for a phone
        // to bind.
        waitFor(() -> destination(login) == R.id.bindPhoneFragment);

        type(login, R.id.login_bind_phone_et, "13900000005");
        click(login, R.id.login_bind_get_code_bt);
        waitFor(() -> destination(login) == R.id.inputCodeLoginFragment);

        // A phone with no account: its password is set and the account registered with the WeChat identity.
        type(login, R.id.input_code_et, server.issuedCode("13900000005"));
        click(login, R.id.input_code_start_next_bt);
        waitFor(() -> destination(login) == R.id.setPasswordFragment);
        type(login, R.id.set_password_input_new_pwd_et, "abc123");
        type(login, R.id.set_password_ok_pwd_et, "abc123");
        click(login, R.id.set_password_reset_and_login_bt);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // The nickname seeded with the WeChat code is stored as the user's name, which shows that
        // the account was registered with that identity.
        assertEquals("WeChat user", userInfo().getString("uName", ""));
    }
}
