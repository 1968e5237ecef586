/*
 * Drives the home screen inside MainActivity under Robolectric and checks what each section shows
 * and which intent each tap starts. Most tests open home through the statically imported device
 * helpers and wait on the main looper until a list or pager has its adapter. They then tap a view
 * and compare the intent that was started with the expected screen, extras or link. page() picks a
 * pager page by where it is laid out, not by its child index. The tests that expect the BROWSER
 * package install a browser first, and the last test leaves it out so that it reaches the in-app
 * fallback.
 */
package com.galrivia.easytrain.shell;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrivia.easytrain.AppConstants;
import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.ExceptionalTrainsWebActivity;
import com.galrivia.easytrain.IRCTCActivity;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.MessageActivity;
import com.galrivia.easytrain.MessageDetailsActivity;
import com.galrivia.easytrain.PNRActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.StationSuggestionActivity;
import com.galrivia.easytrain.TrainSuggestionActivity;
import com.galrivia.easytrain.TrainsActivity;
import com.galrivia.easytrain.TutorialActivity;
import com.galrivia.easytrain.WebActivity;
import com.galrivia.easytrain.data.Messages;
import com.galrivia.easytrain.util.AppPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Home: jobs 5, 6, 7 and 28 of JOBS.md, through FragmentHome as MainActivity shows it. */
public class HomeTest extends AppTest {

    /** The page the pager shows at position i (the child laid out at its scroll offset). */
    private static View page(ViewPager pager, int i) {
        // The jump is made without animation so the page settles at once, and the idle lets the
        // pager lay out before any positions are compared.
        pager.setCurrentItem(i, false);
        idle();
        // A ViewPager keeps neighbouring pages as children in no fixed order, so child index c
        // need not equal position i. The wanted page is the one whose left edge equals the pager's
        // current scroll offset.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) return pager.getChildAt(c);
        }
        // Reached when no child lines up with the scroll offset, for instance for a position past
        // the adapter's count.
        throw new AssertionError("no page " + i);
    }

    @Test
    public void sectionsShowTheDataFileInTheCodesOrderAndOpenTheirItems() throws Exception {
        // Installed so that the tutorial row below can open in a custom tab, which the BROWSER
        // package check expects.
        installBrowser();
        MainActivity main = home();
        RecyclerView games = main.findViewById(R.id.listview_games_home);
        // Waits until the games list has its adapter, which the games checks at the end of this
        // test need.
        waitFor(() -> games.getAdapter() != null);

        ViewPager featured = main.findViewById(R.id.bannerSlider);
        // The three featured pages come from the data file. The first opens the IRCTC search page.
        // The second opens a Play Store link with no package set, so any app that handles the link
        // may take it.
        assertEquals(3, featured.getAdapter().getCount());
        page(featured, 0).performClick();
        assertEquals(Uri.parse("https://www.irctc.co.in/nget/train-search"), started(main).getData());
        page(featured, 1).performClick();
        Intent store = started(main);
        assertEquals("play.google.com", store.getData().getHost());
        assertNull(store.getPackage());

        ViewPager offers = main.findViewById(R.id.offerSlider);
        assertEquals(2, offers.getAdapter().getCount());
        page(offers, 0).performClick();
        assertEquals("www.travelkhana.com", started(main).getData().getHost());

        ViewPager news = main.findViewById(R.id.newsSlider);
        assertEquals(5, news.getAdapter().getCount());
        // Position 4 is the last of the five news pages, read after page() scrolls to it. Its
        // title shows that the pages keep the data file's order.
        assertEquals("Paperless platform tickets now on the UTS app in all zones",
                text(page(news, 4), R.id.txtTitle));
        page(news, 0).performClick();
        Intent details = started(main);
        assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A news page opens the details screen with the whole Messages object passed as a
        // serializable extra under "message", not just an id.
        assertEquals("Indian Railways adds 12 summer special trains", ((Messages) details.getSerializableExtra("message")).getTitle());

        RecyclerView tutorials = main.findViewById(R.id.dynamic_listview_tutorials);
        assertEquals(4, tutorials.getAdapter().getItemCount());
        View first = tutorials.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("How to book a Tatkal ticket on IRCTC", text(first, R.id.txtTitle));
        first.findViewById(R.id.main_container).performClick();
        // Tutorial rows open in the installed browser's custom tab, so the started intent carries
        // BROWSER as its package.
        assertEquals(BROWSER, started(main).getPackage());

        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_games_container).getVisibility());
        // The row shows 8 games while the preference holds all 24 stored entries. The stored count
        // is taken by parsing the saved JSON string as an array with Gson.
        assertEquals(8, games.getAdapter().getItemCount());
        assertEquals(24, new com.google.gson.JsonParser().parse(AppPreferences.readString(main, AppPreferences.GAME_DATA, "")).getAsJsonArray().size());
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("games.easytrain.example", started(main).getData().getHost());
    }

    @Test
    public void gamesShowOnlyWithMoreThan21CachedAndRefetchOnANewVersion() throws Exception {
        // Builds a cached JSON array of exactly 21 game objects. The comma goes before every entry
        // but the first: i=0 adds {…/0} and i=1 adds ,{…/1}, so the text is a valid array once "]"
        // is appended.
        StringBuilder cached = new StringBuilder("[");
        for (int i = 0; i < 21; i++) cached.append(i == 0 ? "" : ",").append("{\"image\":\"https://cdn.example/g.png\",\"url\":\"https://games.example/").append(i).append("\"}");
        // Written before home opens so the screen finds this cache. At 21 entries, one short of
        // the more-than-21 rule in the test's name, the games container ends up GONE and no
        // adapter is set.
        AppPreferences.writeString(RuntimeEnvironment.getApplication(), AppPreferences.GAME_DATA, cached.append("]").toString());
        MainActivity main = home();
        waitFor(() -> main.findViewById(R.id.layout_games_container).getVisibility() == View.GONE);
        assertNull(((RecyclerView) main.findViewById(R.id.listview_games_home)).getAdapter());

        // Storing 0 as the game data version makes the next home fetch the games again, after
        // which the container shows with an adapter.
        AppPreferences.writeInteger(main, AppPreferences.GAME_DATA_VERSION, 0);
        MainActivity again = home();
        RecyclerView games = again.findViewById(R.id.listview_games_home);
        waitFor(() -> games.getAdapter() != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_games_container).getVisibility());
    }

    @Test
    public void homeRecreatedWithSavedStateLoadsAndOpensItsTiles() {
        // setup() runs the full start-up, then recreate() destroys the activity and rebuilds it
        // from its saved instance state, so the checks run on the restored screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
                .setup().recreate().get();
        ViewPager news = main.findViewById(R.id.newsSlider);
        waitFor(() -> news.getAdapter() != null);
        // The search tile must still start TrainsActivity after the restore.
        main.findViewById(R.id.layout_search).performClick();
        assertEquals(TrainsActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void slidersStopWhileHomeIsAwayAndTurnAgainOnReturn() {
        MainActivity main = home();
        ViewPager featured = main.findViewById(R.id.bannerSlider);
        waitFor(() -> featured.getAdapter() != null);
        // Moving to the radio destination takes home off screen. Nine idle seconds later the
        // featured pager must still be on page 0.
        navigate(main, R.id.fragmentRadio);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, featured.getCurrentItem());
        main.onBackPressed();
        idle();
        // The pager is looked up again after returning, since the home view may have been rebuilt
        // and the old reference would then not be the one on screen.
        ViewPager shown = main.findViewById(R.id.bannerSlider);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Nine more seconds now move the shown pager one page, from 0 to 1.
        assertEquals(1, shown.getCurrentItem());
    }

    @Test
    public void everyTileStartsItsScreen() {
        installBrowser();
        MainActivity main = home();
        // Each row holds the tile's view id and the activity it must start. It also holds the
        // expected "title" string extra (null when absent) and the expected "module" int extra,
        // where -1 means none.
        Object[][] tiles = {
                {R.id.layout_search, TrainsActivity.class, null, -1},
                {R.id.layout_seats, TrainsActivity.class, null, -1},
                {R.id.layout_fare, TrainsActivity.class, null, -1},
                {R.id.layout_livetrain, TrainSuggestionActivity.class, null, -1},
                {R.id.layout_pnr, PNRActivity.class, null, -1},
                {R.id.layout_route, TrainSuggestionActivity.class, null, 2},
                {R.id.layout_livestation, StationSuggestionActivity.class, null, 0},
                {R.id.more_news, MessageActivity.class, null, -1},
                {R.id.more_tutorials, TutorialActivity.class, null, -1},
                {R.id.layout_coach, TrainSuggestionActivity.class, null, 4},
                {R.id.layout_seat_map, TrainSuggestionActivity.class, null, 6},
                {R.id.layout_food, WebActivity.class, "Book Meals", -1},
                {R.id.layout_clean, WebActivity.class, "Clean My Coach", -1},
                {R.id.layout_chart, IRCTCActivity.class, "Train Charts", -1},
                {R.id.layout_exceptional, ExceptionalTrainsWebActivity.class, "Cancelled Trains", -1},
        };
        for (Object[] t : tiles) {
            main.findViewById((Integer) t[0]).performClick();
            Intent screen = started(main);
            assertEquals(((Class<?>) t[1]).getName(), screen.getComponent().getClassName());
            assertEquals(t[2], screen.getStringExtra("title"));
            // An absent "module" extra is mapped to -1 so it matches rows written with -1. For the
            // route tile the extra must be present and equal 2.
            assertEquals(t[3], screen.hasExtra("module") ? screen.getIntExtra("module", -1) : -1);
        }
        // Some tiles carry more than the table checks: the meals page address, the chart's step 5
        // and chart URL, the exceptional-trains code "EC", and the help tile's Rail Madad address.
        main.findViewById(R.id.layout_food).performClick();
        assertEquals(Uri.parse("https://www.travelkhana.com/?utm_source=easyTrain"), started(main).getData());
        main.findViewById(R.id.layout_chart).performClick();
        Intent chart = started(main);
        assertEquals(5, chart.getIntExtra("step", 0));
        assertEquals(Uri.parse(AppConstants.CURRENT_SEATS_CHART), chart.getData());
        main.findViewById(R.id.layout_exceptional).performClick();
        assertEquals("EC", started(main).getStringExtra("excp"));
        main.findViewById(R.id.layout_help).performClick();
        assertEquals(Uri.parse(AppConstants.RAIL_MADAD), started(main).getData());

        // Pairs a tile id with the navigation destination it must open inside MainActivity, rather
        // than as a new activity.
        int[][] inApp = {{R.id.layout_ticket, R.id.fragmentBooking}, {R.id.layout_radio, R.id.fragmentRadio}, {R.id.layout_shopping, R.id.fragmentShopping}};
        for (int[] t : inApp) {
            tap(main, t[0]);
            assertEquals(t[1], navController(main).getCurrentDestination().getId());
            // Going back after each tile returns to home, so the next tile's view can be found and
            // tapped.
            main.onBackPressed();
            idle();
        }
    }

    @Test
    public void nearMeRowsOpenMapSearchesInACustomTab() {
        installBrowser();
        MainActivity main = home();
        // The near-me tile opens a dialog sheet, and its rows are looked up inside that dialog,
        // not in the activity.
        Dialog sheet = sheet(main, R.id.layout_near_me);
        Object[][] rows = {
                {R.id.layout_stations, "railway+station"}, {R.id.layout_atm, "atm"}, {R.id.layout_airport, "airport"},
                {R.id.layout_restraunts, "restaurants"}, {R.id.layout_near_hotels, "hotels"}, {R.id.layout_parking, "parking"},
                {R.id.layout_chemist, "chemist"}, {R.id.layout_hospital, "hospital"}, {R.id.layout_toilet, "public+toilet"},
                {R.id.layout_grocery, "grocery+shop"}, {R.id.layout_parks, "parks"}, {R.id.layout_near_shopping, "shopping"},
        };
        for (Object[] row : rows) {
            sheet.findViewById((Integer) row[0]).performClick();
            Intent tab = started(main);
            assertEquals(BROWSER, tab.getPackage());
            assertEquals("https://www.google.com/maps/search/" + row[1], tab.getDataString());
        }
    }

    @Test
    public void webActivityShowsThePageAndCustomTabsFallBackToIt() {
        // No browser is installed in this test, so the help tile's custom tab falls back to
        // WebActivity carrying the Rail Madad address.
        MainActivity main = home();
        main.findViewById(R.id.layout_help).performClick();
        Intent fallback = started(main);
        assertEquals(WebActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals(Uri.parse(AppConstants.RAIL_MADAD), fallback.getData());

        main.findViewById(R.id.layout_clean).performClick();
        WebActivity web = follow(main, WebActivity.class);
        assertEquals("Clean My Coach", text(web, R.id.titlebar));
        WebView page = web.findViewById(R.id.baseweb_webview);
        assertEquals(AppConstants.CLEANCOACH_URL, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).setCanGoBack(true); // the user followed a link on the page
        // While the page has history, back steps the WebView back once and keeps the activity
        // open. Once there is none, back finishes the activity.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        shadowOf(page).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // Clearing the active network makes a WebActivity opened with the fallback intent show its
        // error layout and load no URL.
        shadowOf((ConnectivityManager) main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WebActivity offline = open(WebActivity.class, fallback);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.error_layout).getVisibility());
        assertNull(shadowOf((WebView) offline.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
    }
}
