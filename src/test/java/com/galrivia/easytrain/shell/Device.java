package com.galrivia.easytrain.shell;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.galrivia.easytrain.AppManager.FirebaseManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.run.StartApp;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The device's side for the shell tests: a fresh app process, a Custom Tabs browser, waiting. */
final class Device {
    static final String BROWSER = "com.example.browser";

    /** A new process: the app's per-process singletons start empty (a test sandbox keeps statics). */
    static void freshProcess() throws ReflectiveOperationException {
        StartApp.host();
        for (Class<?> c : new Class<?>[]{FirebaseManager.class, InterstitialManager.class, NativeManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField(Character.toLowerCase(c.getSimpleName().charAt(0)) + c.getSimpleName().substring(1));
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Installs a browser that opens http(s) links and offers the Custom Tabs service. */
    static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName(BROWSER, BROWSER + ".Main");
        pm.addActivityIfNotPresent(activity);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(activity, view);
        ComponentName service = new ComponentName(BROWSER, BROWSER + ".CustomTabsService");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
    }

    /** Idles the main looper until the condition holds, for at most 10 s of real time. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    private Device() {
    }
}
