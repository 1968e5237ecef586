/*
 * Opens the news and tutorials lists from their home tiles and checks the rows, ad rows, dates and
 * links they show. Each test installs a browser first. list() waits until either the adapter is
 * set or the empty message shows, and titles() reads each row's title, counting a row with no
 * title view as an ad. One test points the data-file property at temporary files and restores it
 * afterwards.
 */
package com.galrivia.easytrain.shell;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.MessageActivity;
import com.galrivia.easytrain.MessageDetailsActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.TutorialActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/** News and tutorials: jobs 20 and 21 of JOBS.md, from the home tiles that open them. */
public class NewsTest extends AppTest {

    @Before
    public void browser() {
        installBrowser();
    }

    /** Taps the home tile and starts the screen, once its list or its empty message shows. */
    private static <T extends Activity> T list(int tile, Class<T> screen) {
        // Both outcomes are waited for because an empty list never gets an adapter, as the
        // empty-news test checks.
        T shown = fromHome(tile, screen);
        RecyclerView rows = shown.findViewById(R.id.pnrList);
        waitFor(() -> rows.getAdapter() != null || shown.findViewById(R.id.empty_message).getVisibility() == View.VISIBLE);
        return shown;
    }

    /** Each row's title as shown, "ad" for an ad row. */
    private static List<String> titles(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.pnrList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Ad rows have no txtTitle view, so a null lookup marks the row as "ad".
            TextView title = row(list, i).findViewById(R.id.txtTitle);
            titles.add(title == null ? "ad" : title.getText().toString());
        }
        return titles;
    }

    @Test
    public void newsListNewestFirstWithAdRowsOpensDetails() throws Exception {
        MessageActivity news = list(R.id.more_news, MessageActivity.class);
        assertEquals("News", text(news, R.id.titlebar));
        // Seven news items appear newest first, with ad rows at positions 1 and 5.
        assertEquals(List.of("Indian Railways adds 12 summer special trains", "ad",
                "Vande Bharat sleeper trials begin on the Delhi-Mumbai route", "Tatkal booking opens at 10 AM for AC classes",
                "Extra coaches on Prayagraj routes this weekend", "ad", "Paperless platform tickets now on the UTS app in all zones",
                "Rail Madad complaints resolved within an hour on average", "New timings for the Mumbai Rajdhani from July 1"), titles(news));
        View first = row(news.findViewById(R.id.pnrList), 0);
        // The document's date (2025-04-18T09:30:00Z) as the device's time zone shows it.
        String date = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(Date.from(Instant.parse("2025-04-18T09:30:00Z")));
        // SimpleDateFormat uses the JVM's default time zone, and Locale.ENGLISH fixes the month
        // name. The same text is expected on the row and on the details screen.
        assertEquals(date, text(first, R.id.txtDate));
        first.findViewById(R.id.message_container).performClick();

        MessageDetailsActivity details = follow(news, MessageDetailsActivity.class);
        assertEquals("Indian Railways adds 12 summer special trains", text(details, R.id.txtTitle));
        assertEquals(date, text(details, R.id.txtDate));
        assertTrue(text(details, R.id.txtDescription).startsWith("Twelve summer specials"));
        // The call-to-action opens the item's link in the browser's custom tab.
        details.findViewById(R.id.cta).performClick();
        Intent tab = started(details);
        assertEquals(BROWSER, tab.getPackage());
        assertEquals("https://enquiry.indianrail.gov.in/mntes/", tab.getDataString());
        // The toolbar's home item finishes the details screen, and back then finishes the list.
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
            // Builds 55 news entries keyed n00 to n54, titled News 00 to News 54, with dates
            // cycling over days 1 to 28 of January 2025. For example, i=30 gives key n30 and date
            // 2025-01-03, since 1 + 30 % 28 = 3.
            StringBuilder many = new StringBuilder("{\"news_v2\": {");
            for (int i = 0; i < 55; i++) {
                many.append(i == 0 ? "" : ",").append(String.format("\"n%02d\": {\"title\": \"News %02d\", \"date\": \"2025-01-%02dT08:00:00Z\"}", i, i, 1 + i % 28));
            }
            Files.write(data.toPath(), many.append("}}").toString().getBytes("UTF-8"));
            System.setProperty("easytrain.firestore", data.getPath());
            MessageActivity full = list(R.id.more_news, MessageActivity.class);
            // Only 50 of the 55 entries are listed. The 17 extra rows fit one ad after the 1st,
            // 4th, 7th entry and so on up to the 49th, each followed by another entry: (49 - 1) /
            // 3 + 1 = 17. The same rule gives the 2 ads among the 7 news items in the first test.
            assertEquals(50 + 17, ((RecyclerView) full.findViewById(R.id.pnrList)).getAdapter().getItemCount());

            // Another path, so the cloud-store stand-in reads the file anew.
            Files.write(none.toPath(), "{\"news_v2\": {}}".getBytes("UTF-8"));
            System.setProperty("easytrain.firestore", none.getPath());
            MessageActivity empty = list(R.id.more_news, MessageActivity.class);
            // With an empty news_v2 map the list gets no adapter and shows "No News Alerts"
            // instead.
            assertEquals("No News Alerts", text(empty, R.id.empty_message));
            assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_message).getVisibility());
            assertNull(((RecyclerView) empty.findViewById(R.id.pnrList)).getAdapter());
        } finally {
            // Restored in finally so later tests read the earlier data file even when an assertion
            // fails, and both temporary files are removed.
            System.setProperty("easytrain.firestore", before);
            data.delete();
            none.delete();
        }
    }

    @Test
    public void tutorialsListOpensTheLinkInACustomTab() throws Exception {
        TutorialActivity tutorials = list(R.id.more_tutorials, TutorialActivity.class);
        assertEquals("Tutorials", text(tutorials, R.id.titlebar));
        // Five tutorials with ads at positions 1 and 5, the same spacing as the news list.
        assertEquals(List.of("How to book a Tatkal ticket on IRCTC", "ad", "How to cancel an e-ticket and get your refund",
                "How to change your boarding station", "How to read your PNR status", "ad",
                "How to file a complaint on Rail Madad"), titles(tutorials));
        // Tapping the first tutorial's container opens its link in the custom tab.
        row(tutorials.findViewById(R.id.pnrList), 0).findViewById(R.id.message_container).performClick();
        Intent tab = started(tutorials);
        assertEquals(BROWSER, tab.getPackage());
        assertEquals("https://www.irctc.co.in/nget/train-search", tab.getDataString());
    }
}
