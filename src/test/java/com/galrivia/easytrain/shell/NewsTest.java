package com.galrivia.easytrain.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.MessageActivity;
import com.galrivia.easytrain.MessageDetailsActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.TutorialActivity;
import com.galrivia.easytrain.run.StartApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News and tutorials: jobs 20 and 21 of JOBS.md, from the home tiles that open them. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() throws Exception {
        Device.freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Device.installBrowser();
    }

    /** Taps the home tile and starts the screen with the intent the tile builds. */
    private static <T extends Activity> T fromHome(int tile, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(tile).performClick();
        T shown = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = shown.findViewById(R.id.pnrList);
        Device.waitFor(() -> rows.getAdapter() != null || shown.findViewById(R.id.empty_message).getVisibility() == View.VISIBLE);
        return shown;
    }

    /** Each row's title as shown, "ad" for an ad row, scrolling through the list. */
    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.pnrList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtTitle);
            titles.add(title == null ? "ad" : title.getText().toString());
        }
        return titles;
    }

    private static View row(Activity screen, int i) {
        return ((RecyclerView) screen.findViewById(R.id.pnrList)).findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void newsListNewestFirstWithAdRowsOpensDetails() throws Exception {
        MessageActivity news = fromHome(R.id.more_news, MessageActivity.class);
        assertEquals("News", ((TextView) news.findViewById(R.id.titlebar)).getText().toString());
        assertEquals(List.of("Indian Railways adds 12 summer special trains", "ad",
                "Vande Bharat sleeper trials begin on the Delhi-Mumbai route", "Tatkal booking opens at 10 AM for AC classes",
                "Extra coaches on Prayagraj routes this weekend", "ad", "Paperless platform tickets now on the UTS app in all zones",
                "Rail Madad complaints resolved within an hour on average", "New timings for the Mumbai Rajdhani from July 1"), rows(news));
        ((RecyclerView) news.findViewById(R.id.pnrList)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Apr 18, 2025", ((TextView) row(news, 0).findViewById(R.id.txtDate)).getText().toString());
        row(news, 0).findViewById(R.id.message_container).performClick();

        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        assertEquals("Indian Railways adds 12 summer special trains", ((TextView) details.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Apr 18, 2025", ((TextView) details.findViewById(R.id.txtDate)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txtDescription)).getText().toString().startsWith("Twelve summer specials"));
        details.findViewById(R.id.cta).performClick();
        Intent tab = shadowOf(details).getNextStartedActivity();
        assertEquals(Device.BROWSER, tab.getPackage());
        assertEquals("https://enquiry.indianrail.gov.in/mntes/", tab.getDataString());
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
        news.onBackPressed();
        assertTrue(news.isFinishing());
    }

    @Test
    public void newsListTakesFiftyAtMostAndSaysWhenThereAreNone() throws Exception {
        String before = System.getProperty("easytrain.firestore");
        File data = File.createTempFile("firestore", ".json");
        File none = File.createTempFile("firestore", ".json");
        try {
            StringBuilder many = new StringBuilder("{\"news_v2\": {");
            for (int i = 0; i < 55; i++) {
                many.append(i == 0 ? "" : ",").append(String.format("\"n%02d\": {\"title\": \"News %02d\", \"date\": \"2025-01-%02dT08:00:00Z\"}", i, i, 1 + i % 28));
            }
            Files.write(data.toPath(), many.append("}}").toString().getBytes("UTF-8"));
            System.setProperty("easytrain.firestore", data.getPath());
            MessageActivity full = fromHome(R.id.more_news, MessageActivity.class);
            assertEquals(50 + 17, ((RecyclerView) full.findViewById(R.id.pnrList)).getAdapter().getItemCount());

            // Another path, so the cloud-store stand-in reads the file anew.
            Files.write(none.toPath(), "{\"news_v2\": {}}".getBytes("UTF-8"));
            System.setProperty("easytrain.firestore", none.getPath());
            MessageActivity empty = fromHome(R.id.more_news, MessageActivity.class);
            assertEquals("No News Alerts", ((TextView) empty.findViewById(R.id.empty_message)).getText().toString());
            assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_message).getVisibility());
            assertNull(((RecyclerView) empty.findViewById(R.id.pnrList)).getAdapter());
        } finally {
            System.setProperty("easytrain.firestore", before);
            data.delete();
            none.delete();
        }
    }

    @Test
    public void tutorialsListOpensTheLinkInACustomTab() throws Exception {
        TutorialActivity tutorials = fromHome(R.id.more_tutorials, TutorialActivity.class);
        assertEquals("Tutorials", ((TextView) tutorials.findViewById(R.id.titlebar)).getText().toString());
        assertEquals(List.of("How to book a Tatkal ticket on IRCTC", "ad", "How to cancel an e-ticket and get your refund",
                "How to change your boarding station", "How to read your PNR status", "ad",
                "How to file a complaint on Rail Madad"), rows(tutorials));
        ((RecyclerView) tutorials.findViewById(R.id.pnrList)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        row(tutorials, 0).findViewById(R.id.message_container).performClick();
        Intent tab = shadowOf(tutorials).getNextStartedActivity();
        assertEquals(Device.BROWSER, tab.getPackage());
        assertEquals("https://www.irctc.co.in/nget/train-search", tab.getDataString());
    }
}
