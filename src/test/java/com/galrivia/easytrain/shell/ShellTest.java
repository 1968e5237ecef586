/*
 * Drives the app's start and its main screen under Robolectric. Each test builds activities,
 * clicks views or menu items, and then checks the navigation destination, started intent or dialog
 * that results. The first test starts at the splash screen with each forwarded type and follows it
 * into MainActivity. The other tests begin at the home screen and cover the bottom bar, the
 * overflow menu, the exit sheet, the rating dialogs and the offline share. The update-listener
 * test reads private fields by reflection to see the listener set the update manager holds before
 * and after the screen is destroyed.
 */
package com.galrivia.easytrain.shell;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.navigation.NavController;

import com.galrivia.easytrain.ActivitySplash;
import com.galrivia.easytrain.AppConstants;
import com.galrivia.easytrain.AppExitActivity;
import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.MessageActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.WebActivity;
import com.galrivia.easytrain.util.AppPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Start and shell: jobs 1 to 4 of JOBS.md, through MainActivity as the splash starts it. */
public class ShellTest extends AppTest {

    @Test
    public void appStartsAndMainActsOnTheTypesTheSplashForwards() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Each read uses a default opposite to the expected value, so it passes only if the key
        // was actually stored: first run false, important alerts on, and the session counter at
        // -2.
        assertFalse(AppPreferences.readBoolean(app, AppPreferences.FIRST_RUN, true));
        assertTrue(AppPreferences.readBoolean(app, AppPreferences.SHOW_IMP_ALERTS, false));
        assertEquals(-2, AppPreferences.readInteger(app, AppPreferences.SESSION_COUNTER, 0));
        installBrowser();
        String page = "https://news.example/item/7";
        // Each case pairs a splash type extra with where MainActivity must send it. The second
        // column holds either a screen class name, the BROWSER package, or the marker "play" for
        // the store page, and the branch below dispatches on it.
        String[][] cases = {{"1", MessageActivity.class.getName()}, {"2", WebActivity.class.getName()}, {"3", BROWSER}, {"4", "play"}};
        for (String[] c : cases) {
            // A fresh splash is built for each case and started as a launcher launch, with the
            // type and the page url as extras.
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, new Intent(Intent.ACTION_MAIN).putExtra("type", c[0]).putExtra("url", page)).setup().get();
            // Moves the main looper's clock two seconds forward, so work the splash posted with a
            // delay runs before the next screen is followed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            MainActivity main = follow(splash, MainActivity.class);
            // By the time MainActivity runs, the stored app data must hold the seat_fare_service
            // key.
            assertTrue(AppPreferences.readString(app, AppPreferences.APP_DATA, "").contains("seat_fare_service"));
            Intent next = started(main);
            if (c[1].equals("play")) {
                assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galrivia.easytrain"), next.getData());
            } else if (c[1].equals(BROWSER)) {
                // Type 3 must target the installed browser package and open the same page url.
                assertEquals(BROWSER, next.getPackage());
                assertEquals(Uri.parse(page), next.getData());
            } else {
                assertEquals(c[1], next.getComponent().getClassName());
            }
            // Type 2 also hands the page and a fixed title to WebActivity.
            if (c[0].equals("2")) {
                assertEquals(Uri.parse(page), next.getData());
                assertEquals("Easy Train", next.getStringExtra("title"));
            }
        }
    }

    @Test
    public void bottomBarOverflowAndBackNavigate() {
        MainActivity main = home();
        NavController nav = navController(main);
        assertEquals(R.id.fragmentHome, nav.getCurrentDestination().getId());
        // Bus and hotels both open the web destination and differ only in the url argument: a
        // fixed site for bus and a redirect url for hotels.
        main.findViewById(R.id.menu_item_flights).performClick();
        assertEquals(R.id.fragmentFlights, nav.getCurrentDestination().getId());
        main.findViewById(R.id.menu_item_bus).performClick();
        assertEquals(R.id.fragmentWeb, nav.getCurrentDestination().getId());
        assertEquals("https://www.redbus.in/", nav.getCurrentBackStackEntry().getArguments().getString("url"));
        main.findViewById(R.id.menu_item_hotels).performClick();
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getString("url").startsWith("https://tp.media/r?"));
        main.findViewById(R.id.menu_item_home).performClick();
        assertEquals(R.id.fragmentHome, nav.getCurrentDestination().getId());

        // In the overflow menu, settings and help open in-app destinations that Back pops to home.
        // Privacy loads PRIVACY_URL, and share and rate start intents.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(R.id.fragmentAbout, nav.getCurrentDestination().getId());
        assertEquals("Settings", text(main, R.id.titlebar));
        main.onBackPressed();
        assertEquals(R.id.fragmentHome, nav.getCurrentDestination().getId());
        shadowOf(main).clickMenuItem(R.id.action_help);
        assertEquals(R.id.fragmentSupport, nav.getCurrentDestination().getId());
        main.onBackPressed();
        shadowOf(main).clickMenuItem(R.id.action_privacy);
        assertEquals(AppConstants.PRIVACY_URL, address(main));
        shadowOf(main).clickMenuItem(R.id.action_share);
        // Share goes through a chooser, so the message sits in the wrapped EXTRA_INTENT.
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/app"));
        shadowOf(main).clickMenuItem(R.id.action_rateapp);
        assertEquals("play.google.com", started(main).getData().getHost());

        // Back on the home destination opens the exit sheet rather than leaving at once. Its OK
        // finishes MainActivity and starts AppExitActivity.
        main.onBackPressed();
        Dialog exit = sheet();
        exit.findViewById(R.id.ok).performClick();
        assertTrue(main.isFinishing());
        AppExitActivity exitScreen = follow(main, AppExitActivity.class);
        // The exit screen must finish by itself once half a second of looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(exitScreen.isFinishing());
    }

    /** Rates the app with the stars in the dialog of the home tile; returns the dialog that follows. */
    private static Dialog rate(MainActivity main, int stars) {
        tap(main, R.id.layout_rate_app);
        Dialog rating = sheet();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(stars);
        tap(rating.findViewById(R.id.submit));
        // Submit must close the rating dialog whatever the number of stars.
        assertFalse(rating.isShowing());
        // For a low rating this is the suggestion dialog that submit opened. For a high rating the
        // caller ignores it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratingSendsHighStarsToTheStoreAndLowStarsToSuggestions() {
        MainActivity main = home();
        // Four stars go to the store and three do not, so the split between the two paths lies
        // between them.
        rate(main, 4);
        assertEquals("play.google.com", started(main).getData().getHost());

        Dialog suggestion = rate(main, 3);
        assertNotNull(suggestion.findViewById(R.id.feedback));
        assertTrue(suggestion.isShowing());
        // Email is offered through a chooser. The wrapped intent must address the feedback mailbox
        // with the mailto scheme.
        suggestion.findViewById(R.id.email).performClick();
        Intent mail = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@mail.example", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());

        // One star gets the same suggestion dialog, and its feedback button opens the in-app
        // feedback destination.
        rate(main, 1).findViewById(R.id.feedback).performClick();
        assertEquals(R.id.fragmentFeedback, navController(main).getCurrentDestination().getId());
    }

    /** The listeners the app's update manager calls (its one listener set, as the library keeps it). */
    private static Set<?> updateListeners(MainActivity main) throws ReflectiveOperationException {
        // Walks three private fields: appUpdateManager on MainActivity, then zzb on the manager's
        // class, then zzb declared on the registry's superclass. getDeclaredField sees only fields
        // of the exact class given, which is why the superclass is named.
        Object manager = field(main, MainActivity.class, "appUpdateManager");
        Object registry = field(manager, manager.getClass(), "zzb");
        return (Set<?>) field(registry, registry.getClass().getSuperclass(), "zzb");
    }

    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        // The field is looked up on type, which may be a superclass of the owner's class.
        // setAccessible lets get read it even when it is private.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void updateListenerLeavesWithTheDestroyedScreen() throws ReflectiveOperationException {
        // Uses a controller rather than a bare activity, so the test can later drive pause, stop
        // and destroy.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // The set is read once, at setup, and the same object is checked again after destroy.
        Set<?> listeners = updateListeners(screen.get());
        assertTrue(listeners.contains(screen.get()));
        // Destroy must take the screen out of the listener set.
        screen.pause().stop().destroy();
        assertFalse(listeners.contains(screen.get()));
    }

    @Test
    public void shareOfflineSendsTheAppsOwnApkWithTheReadGrant() throws Exception {
        // publicSourceDir is the app's installed APK, and the share must carry this very file.
        File apk = new File(RuntimeEnvironment.getApplication().getApplicationInfo().publicSourceDir);
        assertTrue(apk.exists());
        MainActivity main = home();
        main.findViewById(R.id.layout_share_offline).performClick();
        Intent share = started(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("*/*", share.getType());
        // The read grant bit must be set among the flags so the receiving app can open the content
        // uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The stream is a content uri from the app's file provider, not a file path. Its path must
        // end with the APK's canonical path, after whatever prefix the provider adds.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galrivia.easytrain.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(apk.getCanonicalPath()));
    }
}
