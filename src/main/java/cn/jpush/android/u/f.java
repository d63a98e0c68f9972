/*
 * Declares an abstract set of Activity callbacks, each taking the Activity first, covering
 * configuration changes, bundles, key events, menus and intents; subclasses must supply all
 * thirteen methods.
 */
package cn.jpush.android.u;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

public abstract class f {
   /**
    * B through G take only the Activity, so an implementation gets no other event data.
    */
   public abstract void B(Activity activity);

   public abstract void C(Activity activity);

   public abstract void D(Activity activity);

   public abstract void E(Activity activity);

   public abstract void F(Activity activity);

   public abstract void G(Activity activity);

   public abstract void a(Activity activity, Configuration config);

   public abstract void a(Activity activity, Bundle bundle);

   public abstract void a(Activity activity, String name, Bundle bundle);

   /**
    * Unlike most callbacks here, this one and the menu overload return a boolean result.
    */
   public abstract boolean a(Activity activity, int keyCode, KeyEvent event);

   public abstract boolean a(Activity activity, Menu menu);

   public abstract void c(Activity activity, Intent intent);

   public abstract void d(Activity activity, Intent intent);
}
