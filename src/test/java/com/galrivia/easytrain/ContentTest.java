/*
 * Covers shopping, games, feedback and help screens, plus fragments and activities that no
 * navigation reaches. Inputs come from the local data file served by the cloud store and from
 * preferences the tests write before navigating (GAME_DATA, GAME_DATA_VERSION, remote config).
 * games() reads that same data file, so the addresses that game taps open are checked against
 * their source rather than a fixed list. Lists fill after background loads, so list() waits for a
 * RecyclerView and its adapter before any row is read or tapped.
 */
package com.galrivia.easytrain;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.model.FeedbackModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 33 to 36 (shopping, games, feedback, help and support) and the screens nothing opens. */
public class ContentTest extends AppTest {

    /** The addresses of the games the data file offers (status true, dated). */
    private static Set<String> games() throws IOException {
        // The path comes from the system property naming the data file. A game counts only with
        // both a date and a true status: an entry with status true but no date is left out, and so
        // is one with status false.
        Set<String> urls = new HashSet<>();
        try (FileReader data = new FileReader(System.getProperty(FirebaseFirestore.DATA_FILE_PROPERTY))) {
            JsonObject games = JsonParser.parseReader(data).getAsJsonObject().getAsJsonObject("games");
            for (Map.Entry<String, JsonElement> game : games.entrySet()) {
                JsonObject fields = game.getValue().getAsJsonObject();
                if (fields.has("date") && fields.has("status") && fields.get("status").getAsBoolean()) {
                    urls.add(fields.get("url").getAsString());
                }
            }
        }
        return urls;
    }

    private static RecyclerView list(MainActivity main, int id) {
        // The cast happens only after the null check, because the list view and its adapter appear
        // once the fragment and its load have finished.
        waitFor(() -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getAdapter() != null);
        return main.findViewById(id);
    }

    @Test
    public void storesShowByWeightAndOpenTheirPages() {
        MainActivity main = home();
        tap(main, R.id.layout_shopping);
        // The expected order is the stores' weight order, not the order of the data file.
        RecyclerView grid = list(main, R.id.dynamic_listview_stores);
        assertEquals(Arrays.asList("Amazon", "Flipkart", "Myntra", "BigBasket"), rows(grid));
        // Drains the launches from opening the shopping page, so address() returns the tapped
        // row's page; row 1 is the second store.
        started(main);
        tap(row(grid, 1));
        assertEquals("https://www.flipkart.com/", address(main));
    }

    @Test
    public void storesShowAgainWhenTheScreenIsRecreated() {
        // A controller is kept so the activity can be recreated; the list must fill again for the
        // new instance, not only for the first.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        tap(screen.get(), R.id.layout_shopping);
        screen.recreate();
        assertEquals(4, list(screen.get(), R.id.dynamic_listview_stores).getAdapter().getItemCount());
    }

    @Test
    public void gamesFromTheCloudStoreOpenAndListInFull() throws IOException {
        Set<String> offered = games();
        MainActivity main = home();
        navigate(main, R.id.fragmentGames);
        RecyclerView grid = list(main, R.id.dynamic_listview_games);
        // The home grid shows 21 games, while the full list shows every game the data file offers.
        assertEquals(21, grid.getAdapter().getItemCount());
        started(main);
        tap(row(grid, 0));
        assertTrue(offered.contains(address(main)));

        tap(main, R.id.button_all_games);
        RecyclerView all = list(main, R.id.dynamic_listview_allgames);
        assertEquals(offered.size(), all.getAdapter().getItemCount());
        tap(row(all, 3));
        assertTrue(offered.contains(address(main)));
    }

    @Test
    public void feedbackIsSavedThankedAndLeft() throws Exception {
        MainActivity main = home();
        navigate(main, R.id.fragmentFeedback);
        ((EditText) main.findViewById(R.id.name)).setText("Asha Rao");
        ((EditText) main.findViewById(R.id.email)).setText("asha@mail.example");
        ((EditText) main.findViewById(R.id.feedback)).setText("Coach position was right on time.");
        ((CheckBox) main.findViewById(R.id.checkbox)).setChecked(true);
        tap(main, R.id.send_feedback);
        // The thank-you dialog appears only after the save finishes, so the test waits for its
        // dismiss button before querying the store.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dismiss) != null);

        Task<QuerySnapshot> saved = FirebaseFirestore.getInstance().collection("feedback").whereEqualTo("name", "Asha Rao").get();
        waitFor(saved::isComplete);
        assertEquals(1, saved.getResult().size());
        FeedbackModel document = saved.getResult().iterator().next().toObject(FeedbackModel.class);
        assertEquals("asha@mail.example", document.getEmail());
        assertEquals("Coach position was right on time.", document.getFeedback());
        // Besides the form fields, the saved document holds read set to FALSE and the version and
        // system name that the app fills in.
        assertEquals(Boolean.FALSE, document.getRead());
        assertEquals("12.0.229", document.getVersion());
        assertEquals("VANILLA_ICE_CREAM", document.getSystem_name());

        tap(sheet().findViewById(R.id.dismiss));
        // Dismissing the thank-you dialog leaves the form and returns to the home destination.
        assertEquals(R.id.fragmentHome, navController(main).getCurrentDestination().getId());
    }

    @Test
    public void helpPagesNumbersAndEmailsOpen() {
        MainActivity main = home();
        pickMenuItem(main, R.id.action_help);
        // Drains what opening the help page started, so each tile's address is read on its own.
        started(main);
        tap(main, R.id.layout_complaint_register);
        assertEquals(AppConstants.COMPLAINT_URL, address(main));
        tap(main, R.id.layout_complaint_track);
        assertEquals(AppConstants.COMPLAINT_TRACK_URL, address(main));
        tap(main, R.id.layout_confirm_tkt);
        assertEquals(AppConstants.CONFIRMTKT_HELP_URL, address(main));

        tap(main, R.id.layout_enquiry);
        // The enquiry sheet holds exactly three texts in this order: the number, then its two
        // actions.
        assertEquals(Arrays.asList("139", "Copy Number", "Call Number"), texts(sheet().getWindow().getDecorView()));
        tap(sheet().findViewById(R.id.layout_copy));
        assertEquals("139", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        tap(sheet().findViewById(R.id.layout_action));
        Intent dial = started(main);
        // The call action opens the dialer with the number and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:139", dial.getDataString());

        tap(main, R.id.layout_help_1);
        tap(sheet().findViewById(R.id.layout_action));
        // The started intent carries the mail intent inside EXTRA_INTENT, so the check unwraps it
        // before reading the action and the mailto address.
        Intent email = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("care@irctc.co.in", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void keptScreensOpenWhenStartedDirectly() {
        MainActivity main = home();
        // Both fragments are added over the content by hand because no navigation opens them; each
        // one is recognised by a text it shows.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHotels()).commitNow();
        idle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("Search Flights"));
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentRailofy()).commitNow();
        idle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("Confirm Tickets"));

        TestActivity test = Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("trainnumber", "12951")).setup().get();
        assertTrue(texts(test.getWindow().getDecorView()).contains(test.getString(R.string.trainschdltxt)));
        // The train schedule screen shows its heading at once; the test then waits until its error
        // view is shown with the error text.
        waitFor(() -> "Services Down".equals(text(test, R.id.errormsg)) && test.findViewById(R.id.errormsg).isShown());
    }

    // Rules the jobs rest on.

    @Test
    public void allGamesLeftBeforeTheirFetchAnswers() {
        MainActivity main = home();
        // Emptying GAME_DATA makes the all-games page fetch the games again.
        AppPreferences.writeString(main, AppPreferences.GAME_DATA, "");
        FragmentManager pages = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        navController(main).navigate(R.id.fragmentAllGames);
        // Runs the fragment transactions at once, so back leaves the page while its fetch is still
        // pending.
        pages.executePendingTransactions();
        main.onBackPressed();
        pages.executePendingTransactions();
        // The fetch still completes and stores its answer after the page is gone, without failing.
        waitFor(() -> !AppPreferences.readString(main, AppPreferences.GAME_DATA, "").isEmpty());
    }

    @Test
    public void feedbackFormChecksEachFieldInTurn() {
        MainActivity main = home();
        navigate(main, R.id.fragmentFeedback);
        EditText name = main.findViewById(R.id.name);
        EditText email = main.findViewById(R.id.email);
        EditText feedback = main.findViewById(R.id.feedback);
        // Each tap reports only the first failing field, in order: name, empty email, malformed
        // email ("ravi@" has no domain), then feedback.
        tap(main, R.id.send_feedback);
        assertEquals("Enter Name", String.valueOf(name.getError()));
        name.setText("Ravi");
        tap(main, R.id.send_feedback);
        assertEquals("Enter Email", String.valueOf(email.getError()));
        email.setText("ravi@");
        tap(main, R.id.send_feedback);
        assertEquals("Invalid Email", String.valueOf(email.getError()));
        email.setText("ravi@mail.example");
        tap(main, R.id.send_feedback);
        assertEquals("Enter Feedback", String.valueOf(feedback.getError()));
        // No dialog ever appears, so no failed check reached the save step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cachedGamesStayUntilTheConfigRaisesTheirVersion() throws IOException {
        MainActivity main = home();
        StringBuilder cached = new StringBuilder("[");
        // Builds 22 cached games; the comma goes before every entry except the first, which keeps
        // the JSON array valid.
        for (int i = 0; i < 22; i++) cached.append(i == 0 ? "" : ",").append("{\"image\":\"https://img.example/cached.png\",\"url\":\"https://games.example/cached/").append(i).append("\"}");
        AppPreferences.writeString(main, AppPreferences.GAME_DATA, cached.append("]").toString());
        AppPreferences.writeInteger(main, AppPreferences.GAME_DATA_VERSION, 1);
        navigate(main, R.id.fragmentGames);
        started(main);
        tap(row(list(main, R.id.dynamic_listview_games), 0));
        // With a cached version of 1 and no raised config, the first row opens a cached address,
        // so the cache is used instead of a fetch.
        assertTrue(address(main).startsWith("https://games.example/cached/"));

        // Raising game_data_version to 2 makes the next visit fetch again and replace both the
        // cache and its stored version.
        remoteConfig("{\"game_data_version\":\"2\"}");
        main.onBackPressed();
        idle();
        navigate(main, R.id.fragmentGames);
        waitFor(() -> AppPreferences.readInteger(main, AppPreferences.GAME_DATA_VERSION, 1) == 2);
        tap(row(list(main, R.id.dynamic_listview_games), 0));
        assertTrue(games().contains(address(main)));
        // The new cache holds no "cached" address, so the fetched list fully replaced the old one.
        assertFalse(AppPreferences.readString(main, AppPreferences.GAME_DATA, "").contains("cached"));
    }
}
