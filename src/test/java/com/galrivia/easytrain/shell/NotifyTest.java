/*
 * Delivers push data messages to the app's messaging service and checks the notifications,
 * channels and tap intents it posts, then the settings switches and links. A local HTTP server,
 * started once per class, serves the picture the messages name, so the service can fetch it or
 * meet a missing one. deliver() starts the service with the message as extras and waits until the
 * service stops itself before reading the posted notifications. subscribedTopics() reads the
 * messaging client's topic set by reflection, so the switches' subscriptions can be checked.
 */
package com.galrivia.easytrain.shell;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.SwitchCompat;

import com.galrivia.easytrain.AppConstants;
import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.WebActivity;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.CustomFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Push notifications and their settings: jobs 22 and 23 of JOBS.md. */
public class NotifyTest extends AppTest {
    /**
     * Shared by every test in the class; started in servePictures and stopped in stop.
     */
    private static HttpServer pictures;
    private static String host;

    /** The pictures the messages name, served from this machine: /pic.png is a picture, anything else is missing. */
    @BeforeClass
    public static void servePictures() throws Exception {
        // The bytes of the app's splash logo serve as a real PNG.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/splash_logo.png"));
        pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/pic.png");
            // A length of -1 sends the headers with no body, which suits the 404. For a 200 the
            // body is exactly the PNG's length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) exchange.getResponseBody().write(png);
            // Closing the exchange ends the response so the client's read completes.
            exchange.close();
        });
        pictures.start();
        host = "http://127.0.0.1:" + pictures.getAddress().getPort();
    }

    @AfterClass
    public static void stop() {
        pictures.stop(0);
    }

    /** Delivers a data message as the messaging service's host does, and returns what is posted. */
    private static List<Notification> deliver(String... data) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT");
        // The arguments are read as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) event.putExtra(data[i], data[i + 1]);
        // create() followed by startCommand(0, 1) runs one start with no flags and start id 1, as
        // for a single incoming message.
        CustomFirebaseMessagingService service = Robolectric.buildService(CustomFirebaseMessagingService.class, event).create().startCommand(0, 1).get();
        // Waiting until the service stops itself means its handling, picture fetch included, has
        // finished before the notifications are read.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // Returns every notification posted so far in this test, not just the latest, so callers
        // that expect one rely on earlier deliveries posting nothing.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void dataMessagePostsOnItsChannelAndTheTapOpensTheAppWithTypeAndUrl() throws Exception {
        // Type 2 on topic imp, with a picture that exists and HTML markup in the body.
        List<Notification> posted = deliver("type", "2", "topic", "imp", "title", "Platform change at Pune",
                "body", "Train 12127 now leaves from <b>platform 4</b>", "url", "https://news.example/pune", "image", host + "/pic.png");
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Platform change at Pune", n.extras.getString(Notification.EXTRA_TITLE));
        // Topic imp lands on the important_alerts channel, whose name is "Important alerts".
        assertEquals("important_alerts", n.getChannelId());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("Important alerts", manager.getNotificationChannel("important_alerts").getName().toString());

        // The tap opens MainActivity, which then starts WebActivity for the message's url. By then
        // the news and promo channels exist as well.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Intent page = started(open(MainActivity.class, tap));
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Uri.parse("https://news.example/pune"), page.getData());
        assertNotNull(manager.getNotificationChannel("news_alerts"));
        assertNotNull(manager.getNotificationChannel("promo_alerts"));
    }

    @Test
    public void linkMessagesOpenTheLinkAndMessagesWithoutTypeOrPictureShowNothing() throws Exception {
        // A message with no type posts nothing even with a valid picture, and one whose picture
        // returns 404 posts nothing either.
        assertTrue(deliver("topic", "news", "title", "No type", "body", "x", "image", host + "/pic.png").isEmpty());
        assertTrue(deliver("type", "1", "title", "No picture", "body", "x", "image", host + "/gone.png").isEmpty());
        List<Notification> posted = deliver("type", "5", "topic", "promo", "title", "Meals offer", "body", "10% off",
                "url", "https://www.travelkhana.com/", "image", host + "/pic.png");
        // posted.get(0) is the promo message because the two deliveries before it posted nothing.
        assertEquals("promo_alerts", posted.get(0).getChannelId());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // Unlike the type 2 message, the type 5 tap intent views the link directly instead of
        // going through MainActivity.
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse("https://www.travelkhana.com/"), tap.getData());
    }

    /** The topics the messaging client keeps for this app (read from the stand-in's record). */
    @SuppressWarnings("unchecked")
    private static Set<String> subscribedTopics() throws ReflectiveOperationException {
        // Throws NoSuchFieldException if FirebaseMessaging has no field named topics. The
        // unchecked cast assumes the field holds a Set of strings.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        return (Set<String>) topics.get(FirebaseMessaging.getInstance());
    }

    @Test
    public void settingsSwitchesSubscribeUnsubscribeAndAreKept() throws ReflectiveOperationException {
        MainActivity main = home();
        // Opening the settings menu and idling lays out the three switches, which all start
        // checked, with promo subscribed.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        idle();
        SwitchCompat news = main.findViewById(R.id.drawer_switch);
        SwitchCompat promo = main.findViewById(R.id.drawer_switch_1);
        assertTrue(news.isChecked() && promo.isChecked() && ((SwitchCompat) main.findViewById(R.id.drawer_switch_2)).isChecked());
        assertTrue(subscribedTopics().contains("promo"));

        // Turning promo off removes the topic, stores false under SHOW_PROMO_ALERTS and shows a
        // toast. The read passes true as its default, so a false can only come from the stored
        // value.
        promo.performClick();
        idle();
        assertFalse(subscribedTopics().contains("promo"));
        assertFalse(AppPreferences.readBoolean(main, AppPreferences.SHOW_PROMO_ALERTS, true));
        assertEquals("Unsubscribed from PROMO alerts", ShadowToast.getTextOfLatestToast());
        // Turning news off removes the news topic, and promo is then turned back on.
        news.performClick();
        idle();
        assertFalse(subscribedTopics().contains("news"));
        promo.performClick();
        idle();
        assertTrue(subscribedTopics().contains("promo"));
        assertEquals("Subscribed to PROMO alerts", ShadowToast.getTextOfLatestToast());

        // Leaving and reopening settings rebuilds the switches from kept state: news stays off and
        // promo stays on.
        main.onBackPressed();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        idle();
        assertFalse(((SwitchCompat) main.findViewById(R.id.drawer_switch)).isChecked());
        assertTrue(((SwitchCompat) main.findViewById(R.id.drawer_switch_1)).isChecked());
    }

    @Test
    public void settingsLinksOpenAsTheCodeSays() {
        // The privacy, terms and Facebook rows must each open their URL constant.
        installBrowser();
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        idle();
        main.findViewById(R.id.layout_privacy).performClick();
        assertEquals(AppConstants.PRIVACY_URL, address(main));
        main.findViewById(R.id.layout_terms).performClick();
        assertEquals(AppConstants.TERMS_URL, address(main));
        main.findViewById(R.id.layout_facebook).performClick();
        assertEquals(AppConstants.FBURL, address(main));
        main.findViewById(R.id.layout_contact).performClick();
        // Contact starts a chooser whose wrapped EXTRA_INTENT is an ACTION_SENDTO mail intent.
        Intent mail = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        main.findViewById(R.id.layout_rate).performClick();
        // Rate opens a dialog that holds a rating bar.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar));
    }
}
