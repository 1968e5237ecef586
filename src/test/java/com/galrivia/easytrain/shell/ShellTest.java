package com.galrivia.easytrain.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.galrivia.easytrain.ActivitySplash;
import com.galrivia.easytrain.AppConstants;
import com.galrivia.easytrain.AppExitActivity;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.MessageActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.TrainSuggestionActivity;
import com.galrivia.easytrain.WebActivity;
import com.galrivia.easytrain.run.StartApp;
import com.galrivia.easytrain.util.AppPreferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start and shell: jobs 1 to 4 of JOBS.md, through MainActivity as the splash starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() throws Exception {
        Device.freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static NavController nav(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    @Test
    public void appStartsAndMainActsOnTheTypesTheSplashForwards() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppPreferences.readBoolean(app, AppPreferences.FIRST_RUN, true));
        assertTrue(AppPreferences.readBoolean(app, AppPreferences.SHOW_IMP_ALERTS, false));
        assertEquals(-2, AppPreferences.readInteger(app, AppPreferences.SESSION_COUNTER, 0));
        Device.installBrowser();
        String page = "https://news.example/item/7";
        String[][] cases = {{"1", MessageActivity.class.getName()}, {"2", WebActivity.class.getName()}, {"3", Device.BROWSER}, {"4", "play"}};
        for (String[] c : cases) {
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, new Intent(Intent.ACTION_MAIN).putExtra("type", c[0]).putExtra("url", page)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            MainActivity main = main(shadowOf(splash).getNextStartedActivity());
            assertTrue(AppPreferences.readString(app, AppPreferences.APP_DATA, "").contains("seat_fare_service"));
            Intent next = shadowOf(main).getNextStartedActivity();
            if (c[1].equals("play")) {
                assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galrivia.easytrain"), next.getData());
            } else if (c[1].equals(Device.BROWSER)) {
                assertEquals(Device.BROWSER, next.getPackage());
                assertEquals(Uri.parse(page), next.getData());
            } else {
                assertEquals(c[1], next.getComponent().getClassName());
            }
            if (c[0].equals("2")) {
                assertEquals(Uri.parse(page), next.getData());
                assertEquals("Easy Train", next.getStringExtra("title"));
            }
        }
    }

    @Test
    public void bottomBarOverflowAndBackNavigate() {
        MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        NavController nav = nav(main);
        assertEquals(R.id.fragmentHome, nav.getCurrentDestination().getId());
        main.findViewById(R.id.menu_item_flights).performClick();
        assertEquals(R.id.fragmentFlights, nav.getCurrentDestination().getId());
        main.findViewById(R.id.menu_item_bus).performClick();
        assertEquals(R.id.fragmentWeb, nav.getCurrentDestination().getId());
        assertEquals("https://www.redbus.in/", nav.getCurrentBackStackEntry().getArguments().getString("url"));
        main.findViewById(R.id.menu_item_hotels).performClick();
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getString("url").startsWith("https://tp.media/r?"));
        main.findViewById(R.id.menu_item_home).performClick();
        assertEquals(R.id.fragmentHome, nav.getCurrentDestination().getId());

        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(R.id.fragmentAbout, nav.getCurrentDestination().getId());
        assertEquals("Settings", ((android.widget.TextView) main.findViewById(R.id.titlebar)).getText().toString());
        main.onBackPressed();
        assertEquals(R.id.fragmentHome, nav.getCurrentDestination().getId());
        shadowOf(main).clickMenuItem(R.id.action_help);
        assertEquals(R.id.fragmentSupport, nav.getCurrentDestination().getId());
        main.onBackPressed();
        shadowOf(main).clickMenuItem(R.id.action_privacy);
        assertEquals(Uri.parse(AppConstants.PRIVACY_URL), shadowOf(main).getNextStartedActivity().getData());
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/app"));
        shadowOf(main).clickMenuItem(R.id.action_rateapp);
        assertEquals("play.google.com", shadowOf(main).getNextStartedActivity().getData().getHost());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.ok).performClick();
        assertTrue(main.isFinishing());
        Intent exitIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppExitActivity.class.getName(), exitIntent.getComponent().getClassName());
        AppExitActivity exitScreen = Robolectric.buildActivity(AppExitActivity.class, exitIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(exitScreen.isFinishing());
    }

    @Test
    public void ratingSendsHighStarsToTheStoreAndLowStarsToSuggestions() {
        MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.layout_rate_app).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        rating.findViewById(R.id.submit).performClick();
        assertFalse(rating.isShowing());
        assertEquals("play.google.com", shadowOf(main).getNextStartedActivity().getData().getHost());

        main.findViewById(R.id.layout_rate_app).performClick();
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(3);
        rating.findViewById(R.id.submit).performClick();
        Dialog suggestion = ShadowDialog.getLatestDialog();
        assertNotNull(suggestion.findViewById(R.id.feedback));
        assertTrue(suggestion.isShowing());
        suggestion.findViewById(R.id.email).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@mail.example", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());

        main.findViewById(R.id.layout_rate_app).performClick();
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(1);
        rating.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback).performClick();
        assertEquals(R.id.fragmentFeedback, nav(main).getCurrentDestination().getId());
    }

    @Test
    public void shareOfflineSendsTheAppsOwnApkWithTheReadGrant() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getApplicationInfo().publicSourceDir);
        assertTrue(apk.exists());
        MainActivity main = main(new Intent(app, MainActivity.class));
        main.findViewById(R.id.layout_share_offline).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("*/*", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galrivia.easytrain.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(apk.getCanonicalPath()));
    }

    @Test
    public void remoteConfigPicksTheSeatAndFareService() throws Exception {
        File data = File.createTempFile("firestore", ".json");
        String file = new String(Files.readAllBytes(new File("stubs/data/firestore.json").toPath()), "UTF-8");
        Files.write(data.toPath(), file.replace("\"seat_fare_service\": \"1\"", "\"seat_fare_service\": \"2\"").getBytes("UTF-8"));
        String before = System.getProperty("easytrain.firestore");
        System.setProperty("easytrain.firestore", data.getPath());
        try {
            MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            main.findViewById(R.id.layout_seats).performClick();
            Intent seats = shadowOf(main).getNextStartedActivity();
            assertEquals(TrainSuggestionActivity.class.getName(), seats.getComponent().getClassName());
            assertEquals(1, seats.getIntExtra("module", -1));
            main.findViewById(R.id.layout_fare).performClick();
            assertEquals(5, shadowOf(main).getNextStartedActivity().getIntExtra("module", -1));
        } finally {
            System.setProperty("easytrain.firestore", before);
            data.delete();
        }
    }
}
