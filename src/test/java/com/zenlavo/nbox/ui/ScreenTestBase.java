package com.zenlavo.nbox.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nbox.net.RetrofitManager;
import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.util.SharedPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What the screen tests share: the cloud stand-in as the app's server, a signed-in account, the main looper, dialogs. */
abstract class ScreenTestBase {
    /** Points the app at the started cloud stand-in. */
    static void useCloud(CloudServer server) {
        System.setProperty("nbox.server", server.baseUrl());
        RetrofitManager.getInstance().resetRetrofit();
    }

    /** Stops the cloud stand-in and points the app back at its default server. */
    static void leaveCloud(CloudServer server) {
        server.stop();
        System.clearProperty("nbox.server");
        RetrofitManager.getInstance().resetRetrofit();
    }

    /** A new account of this phone, stored as a password login stores it (AccountLoginFragment): a personal account. */
    static int signIn(CloudServer server, String phone) {
        int uId = server.addAccount(phone, "abc12345");
        SharedPrefs sp = new SharedPrefs(RuntimeEnvironment.getApplication(), "userInfo");
        sp.setToken(server.issueToken(phone));
        sp.setUId(uId);
        sp.setSingleUId(uId);
        sp.setUName(phone);
        sp.setCompanyName("");
        return uId;
    }

    /** Idles the main looper, up to rounds of 20 ms, until the condition holds (HTTP calls finish on other threads). */
    static void idleUntil(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog holding this view, or null. */
    static Dialog shownDialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen and taps the row at this position. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
