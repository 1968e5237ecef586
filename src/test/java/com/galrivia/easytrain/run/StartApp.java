package com.galrivia.easytrain.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import railserver.RailServer;

/**
 * Starts the app on Robolectric as Android's launcher would: the host's part only. It points the
 * stand-ins at this machine (the cloud-store data file, the rail server), starts the content
 * provider the device would start, launches the MAIN/LAUNCHER activity with the extras given in
 * -Dapp.extras=key=value,key=value, follows each activity it starts, and prints the screen's texts
 * each second for -Dapp.seconds; -Dapp.shot=FILE.png writes a screenshot of the last screen.
 * Not named *Test, so the test run leaves it alone; tests use {@link #host()} for the same setup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) throws java.io.IOException {
        settings();
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.out.println("START FAILED: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The settings and servers the device's world would give: call before the app starts. */
    public static void settings() throws java.io.IOException {
        System.setProperty("easytrain.firestore", System.getProperty("app.data", "stubs/data/firestore.json"));
        System.setProperty("easytrain.server", RailServer.start());
    }

    /** What the device does once the app process exists: start the libraries' content providers. */
    public static void host() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.galrivia.easytrain.com.squareup.picasso");
    }

    /** The texts of the visible text views under v, in layout order. */
    public static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void print(String when, Activity a) {
        List<String> t = new ArrayList<>();
        texts(a.getWindow().getDecorView(), t);
        System.out.println("[app] " + when + ": " + a.getClass().getName() + " " + t);
    }

    @Test
    public void start() throws Exception {
        host();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (String pair : System.getProperty("app.extras", "").split(",")) {
            if (pair.contains("=")) launch.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity current = Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        print("t=0s", current);
        for (long s = 1; s <= Long.getLong("app.seconds", 5); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("[app] t=" + s + "s sent " + next);
            } else if (next != null) {
                System.out.println("[app] t=" + s + "s started " + next.getComponent().getClassName());
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            print("t=" + s + "s", current);
        }
        String shot = System.getProperty("app.shot", "");
        if (!shot.isEmpty()) {
            View d = current.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
            d.draw(new Canvas(b));
            try (OutputStream os = new FileOutputStream(shot)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("[app] screenshot of " + current.getClass().getSimpleName() + " -> " + shot);
        }
    }
}
