package com.galrivia.easytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.model.FeedbackModel;
import com.galrivia.easytrain.run.StartApp;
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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 33 to 36 (shopping, games, feedback, help and support) and the screens nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    /** The addresses of the games the data file offers (status true, dated). */
    private static Set<String> games() throws IOException {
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
        Ui.waitFor(() -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getAdapter() != null);
        return main.findViewById(id);
    }

    @Test
    public void storesShowByWeightAndOpenTheirPages() {
        MainActivity main = Ui.main();
        Ui.tap(main, R.id.layout_shopping);
        RecyclerView grid = list(main, R.id.dynamic_listview_stores);
        assertEquals(Arrays.asList("Amazon", "Flipkart", "Myntra", "BigBasket"), Ui.rows(grid));
        Ui.started(main);
        Ui.tapRow(grid, 1);
        assertEquals("https://www.flipkart.com/", Ui.address(main));
    }

    @Test
    public void gamesFromTheCloudStoreOpenAndListInFull() throws IOException {
        Set<String> offered = games();
        MainActivity main = Ui.main();
        Ui.nav(main).navigate(R.id.fragmentGames);
        RecyclerView grid = list(main, R.id.dynamic_listview_games);
        assertEquals(21, grid.getAdapter().getItemCount());
        Ui.started(main);
        Ui.tapRow(grid, 0);
        assertTrue(offered.contains(Ui.address(main)));

        Ui.tap(main, R.id.button_all_games);
        RecyclerView all = list(main, R.id.dynamic_listview_allgames);
        assertEquals(offered.size(), all.getAdapter().getItemCount());
        Ui.tapRow(all, 3);
        assertTrue(offered.contains(Ui.address(main)));
    }

    @Test
    public void feedbackIsSavedThankedAndLeft() throws Exception {
        MainActivity main = Ui.main();
        Ui.nav(main).navigate(R.id.fragmentFeedback);
        Ui.idle();
        ((EditText) main.findViewById(R.id.name)).setText("Asha Rao");
        ((EditText) main.findViewById(R.id.email)).setText("asha@mail.example");
        ((EditText) main.findViewById(R.id.feedback)).setText("Coach position was right on time.");
        ((CheckBox) main.findViewById(R.id.checkbox)).setChecked(true);
        Ui.tap(main, R.id.send_feedback);
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dismiss) != null);

        Task<QuerySnapshot> saved = FirebaseFirestore.getInstance().collection("feedback").whereEqualTo("name", "Asha Rao").get();
        Ui.waitFor(saved::isComplete);
        assertEquals(1, saved.getResult().size());
        FeedbackModel document = saved.getResult().iterator().next().toObject(FeedbackModel.class);
        assertEquals("asha@mail.example", document.getEmail());
        assertEquals("Coach position was right on time.", document.getFeedback());
        assertEquals(Boolean.FALSE, document.getRead());
        assertNotNull(document.getCreated());
        assertEquals("12.0.229", document.getVersion());

        Ui.tap(Ui.sheet().findViewById(R.id.dismiss));
        assertEquals(R.id.fragmentHome, Ui.nav(main).getCurrentDestination().getId());
    }

    @Test
    public void helpPagesNumbersAndEmailsOpen() {
        MainActivity main = Ui.main();
        Ui.menu(main, R.id.action_help);
        Ui.started(main);
        Ui.tap(main, R.id.layout_complaint_register);
        assertEquals(AppConstants.COMPLAINT_URL, Ui.address(main));
        Ui.tap(main, R.id.layout_complaint_track);
        assertEquals(AppConstants.COMPLAINT_TRACK_URL, Ui.address(main));
        Ui.tap(main, R.id.layout_confirm_tkt);
        assertEquals(AppConstants.CONFIRMTKT_HELP_URL, Ui.address(main));

        Ui.tap(main, R.id.layout_enquiry);
        assertEquals(Arrays.asList("139", "Copy Number", "Call Number"), Ui.texts(Ui.sheet().getWindow().getDecorView()));
        Ui.tap(Ui.sheet().findViewById(R.id.layout_copy));
        assertEquals("139", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        Ui.tap(Ui.sheet().findViewById(R.id.layout_action));
        Intent dial = Ui.started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:139", dial.getDataString());

        Ui.tap(main, R.id.layout_help_1);
        Ui.tap(Ui.sheet().findViewById(R.id.layout_action));
        Intent email = Ui.started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("care@irctc.co.in", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void keptScreensOpenWhenStartedDirectly() {
        MainActivity main = Ui.main();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHotels()).commitNow();
        Ui.idle();
        assertTrue(Ui.texts(main.getWindow().getDecorView()).contains("Search Flights"));
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentRailofy()).commitNow();
        Ui.idle();
        assertTrue(Ui.texts(main.getWindow().getDecorView()).contains("Confirm Tickets"));

        TestActivity test = Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("trainnumber", "12951")).setup().get();
        assertTrue(Ui.texts(test.getWindow().getDecorView()).contains(test.getString(R.string.trainschdltxt)));
        Ui.waitFor(() -> "Data Copied".equals(ShadowToast.getTextOfLatestToast()));
    }

    // Rules the jobs rest on.

    @Test
    public void feedbackFormChecksEachFieldInTurn() {
        MainActivity main = Ui.main();
        Ui.nav(main).navigate(R.id.fragmentFeedback);
        Ui.idle();
        EditText name = main.findViewById(R.id.name);
        EditText email = main.findViewById(R.id.email);
        EditText feedback = main.findViewById(R.id.feedback);
        Ui.tap(main, R.id.send_feedback);
        assertEquals("Enter Name", String.valueOf(name.getError()));
        name.setText("Ravi");
        Ui.tap(main, R.id.send_feedback);
        assertEquals("Enter Email", String.valueOf(email.getError()));
        email.setText("ravi@");
        Ui.tap(main, R.id.send_feedback);
        assertEquals("Invalid Email", String.valueOf(email.getError()));
        email.setText("ravi@mail.example");
        Ui.tap(main, R.id.send_feedback);
        assertEquals("Enter Feedback", String.valueOf(feedback.getError()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cachedGamesStayUntilTheConfigRaisesTheirVersion() throws IOException {
        MainActivity main = Ui.main();
        StringBuilder cached = new StringBuilder("[");
        for (int i = 0; i < 22; i++) cached.append(i == 0 ? "" : ",").append("{\"image\":\"https://img.example/cached.png\",\"url\":\"https://games.example/cached/").append(i).append("\"}");
        AppPreferences.writeString(main, AppPreferences.GAME_DATA, cached.append("]").toString());
        AppPreferences.writeInteger(main, AppPreferences.GAME_DATA_VERSION, 1);
        Ui.nav(main).navigate(R.id.fragmentGames);
        Ui.started(main);
        Ui.tapRow(list(main, R.id.dynamic_listview_games), 0);
        assertTrue(Ui.address(main).startsWith("https://games.example/cached/"));

        AppPreferences.writeString(main, AppPreferences.APP_DATA, "{\"game_data_version\":\"2\"}");
        main.onBackPressed();
        Ui.idle();
        Ui.nav(main).navigate(R.id.fragmentGames);
        Ui.waitFor(() -> AppPreferences.readInteger(main, AppPreferences.GAME_DATA_VERSION, 1) == 2);
        Ui.tapRow(list(main, R.id.dynamic_listview_games), 0);
        assertTrue(games().contains(Ui.address(main)));
        assertFalse(AppPreferences.readString(main, AppPreferences.GAME_DATA, "").contains("cached"));
    }
}
