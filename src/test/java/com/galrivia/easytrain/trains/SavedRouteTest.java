/*
 * Tests the train screens against a route that is already stored. Before each test a schedule for
 * 12951 is saved through DataBaseHandler. The route, coach and seat-map screens are then reached
 * from their home tiles through the train picker and must render from that stored JSON. Other
 * tests cover delete and re-save from the route screen's menu, an update that rewrites the saved
 * schedule with fresh saving times, and a train with no stored route that falls through to the
 * online fetch and its error view.
 */
package com.galrivia.easytrain.trains;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.CoachPositionActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.RouteDetailsActivity;
import com.galrivia.easytrain.SeatLayoutActivity;
import com.galrivia.easytrain.TrainSuggestionActivity;
import com.galrivia.easytrain.model.OfflineRouteModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.DataBaseHandler;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13, 14 and 15: route and schedule, coach position and seat map of a route saved in the database. */
public class SavedRouteTest extends AppTest {

    /** A schedule in the shape the screens parse, as "Save offline" stores it. */
    static final String ROUTE = """
            {"data":{"info":{"code":"12951","localName":"Mumbai Rajdhani","doo":"Sun,Mon,Tue,Wed,Thu,Fri,Sat",
              "trainClassTypes":["1A","2A","3A"],"locomotive":"L:SLR:B1:A1:H1","rakeType":"LHB"},
             "schedules":[
              {"destination":{"code":"MMCT","localName":"Mumbai Central","latitude":18.97,"longitude":72.82},"orgDepart":"17:00:00","dayOfArrival":1,"distance":0},
              {"destination":{"code":"RTM","localName":"Ratlam Jn","latitude":23.34,"longitude":75.04},"dstArrive":"00:35:00","orgDepart":"00:38:00","dayOfArrival":2,"distance":653},
              {"destination":{"code":"NDLS","localName":"New Delhi","latitude":28.64,"longitude":77.22},"dstArrive":"08:32:00","dayOfArrival":2,"distance":1384}]}}""";

    /**
     * One handler over the application's database, used both to seed the route and to check what
     * the screens stored or deleted.
     */
    private final DataBaseHandler routes = new DataBaseHandler(RuntimeEnvironment.getApplication());

    @Before
    public void savedRoute() {
        // Stores ROUTE as the saved schedule of 12951 with the offline flag set. addRoute must
        // report success, or every test below would run against a missing route.
        OfflineRouteModel saved = new OfflineRouteModel();
        saved.setTrain("12951");
        saved.setTrainname("MUMBAI RAJDHANI");
        saved.setOffline(ROUTE);
        saved.setIsOffline(1);
        assertTrue(routes.addRoute(saved));
    }

    /** Home tile, then 12951 in the picker: the screen of the tile's module. */
    static <T extends android.app.Activity> T pick(int tile, Class<T> screen) {
        // fromHome taps the given tile. The row is found in the picker's list by its 12951 text,
        // and tapping it must open the requested screen.
        TrainSuggestionActivity picker = fromHome(tile, TrainSuggestionActivity.class);
        return tapTo(picker, row(picker.findViewById(R.id.listView_station), "12951"), screen);
    }

    @Test
    public void savedRouteShowsItsStopsAndCanBeDeletedAndSavedAgain() throws Exception {
        RouteDetailsActivity route = pick(R.id.layout_route, RouteDetailsActivity.class);
        // The lists are filled only after loading ends, so the test waits until the progress view
        // is gone.
        waitFor(() -> route.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        assertEquals("12951 MUMBAI RAJDHANI", text(route, R.id.titlebar));
        // doo "Sun,Mon,…" is shown upper-cased, with spaces in place of commas.
        assertEquals("SUN MON TUE WED THU FRI SAT", text(route, R.id.txtDays));
        // Each class is followed by a space, hence the trailing space after 3A.
        assertEquals("1A 2A 3A ", text(route, R.id.txtClass));
        // A Day header row comes before the first stop of each dayOfArrival, then one row per stop
        // with the upper-cased name, the distance, and times cut to hours and minutes. MMCT has no
        // dstArrive and shows Starts; NDLS has no orgDepart and shows Ends.
        assertEquals(List.of("Day 1", "MUMBAI CENTRAL | (0 Km) | Starts | 17:00", "Day 2", "RATLAM JN | (653 Km) | 00:35 | 00:38",
                "NEW DELHI | (1384 Km) | 08:32 | Ends"),
                rows(route.findViewById(R.id.dynamic_listview_route)));
        // Row 1 is the first stop, since row 0 is the Day 1 header.
        assertFillsWidth(row(route.findViewById(R.id.dynamic_listview_route), 1));
        // The first time, a sheet tells of offline routes; OK keeps it from showing again.
        Dialog intro = sheet();
        assertTrue(texts(intro.getWindow().getDecorView()).get(0).startsWith("Now you can save routes offline"));
        intro.findViewById(R.id.ok).performClick();
        assertTrue(AppPreferences.readBoolean(route, AppPreferences.OFFLINE_INTRO_SHOWN, false));

        // For a stored route the toolbar menu shows delete and hides save.
        Menu menu = ((Toolbar) route.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_delete).isVisible());
        assertFalse(menu.findItem(R.id.action_save).isVisible());
        shadowOf(route).clickMenuItem(R.id.action_delete);
        // Lets queued main-thread work run so the confirmation sheet is showing before it is
        // fetched.
        idle();
        Dialog delete = sheet();
        assertEquals("Do you want to delete the saved route of MUMBAI RAJDHANI?", texts(delete.getWindow().getDecorView()).get(0));
        tap(delete.findViewById(R.id.ok));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // After the delete, the lookup for 12951 returns a model with id 0, and the toolbar swaps
        // to save.
        assertEquals(0, routes.getOfflineRoute("12951").getId());
        assertTrue(menu.findItem(R.id.action_save).isVisible());

        shadowOf(route).clickMenuItem(R.id.action_save);
        assertEquals("Saved Offline", ShadowToast.getTextOfLatestToast());
        // Saving again stores the exact JSON the screen loaded, character for character.
        assertEquals(ROUTE, routes.getOfflineRoute("12951", true).getOffline());
    }

    @Test
    public void coachRowsComeFromTheSavedRoute() throws Exception {
        // The coach rows come from the ROUTE saved in the setup.
        CoachPositionActivity coach = pick(R.id.layout_coach, CoachPositionActivity.class);
        waitFor(() -> coach.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        // One row per coach of info.locomotive after its one-letter token ("L"), split as the screen splits it.
        assertEquals(List.of("S | L", "B | 1", "A | 1", "H | 1"),
                rows(coach.findViewById(R.id.dynamic_listview_coach)));
    }

    @Test
    public void seatMapShowsEachClassAndItsCoach() {
        SeatLayoutActivity map = pick(R.id.layout_seat_map, SeatLayoutActivity.class);
        RecyclerView classes = map.findViewById(R.id.dynamic_listview_coach);
        // Each entry of trainClassTypes becomes one row with its description and berth count.
        assertEquals(List.of("1A | First AC, 24 berths", "2A | AC 2 Tier, 54 berths", "3A | AC 3 Tier, 72 berths"), rows(classes));
        tap(row(classes, "2A"));
        // The sheet for a class names the rakeType of ROUTE, LHB, and gives the bay layout of its
        // berths, followed by a Close button.
        assertEquals(List.of("2A - AC 2 Tier (LHB)", "54 berths, each bay: LB UB LB UB SL SU", "Close"), texts(sheet().getWindow().getDecorView()));
    }

    @Test
    public void theSavedRowUpdatesInPlaceAndEachReadKeepsItsSavingTime() {
        // Reads back the saved model and changes only its rakeType. addOfflineRoute with this
        // model must replace the stored schedule of 12951.
        OfflineRouteModel update = routes.getOfflineRoute("12951");
        update.setOffline(ROUTE.replace("LHB", "ICF"));
        assertTrue(routes.addOfflineRoute(update));
        assertEquals(update.getOffline(), routes.getOfflineRoute("12951", true).getOffline());
        // Each read, whether by number, by number with the flag, or from the full list, must carry
        // a saving time within the last minute and not in the future.
        long now = System.currentTimeMillis();
        for (OfflineRouteModel read : List.of(routes.getOfflineRoute("12951"), routes.getOfflineRoute("12951", true), routes.getRoutes().get(0))) {
            assertTrue(read.getDate() > now - 60_000 && read.getDate() <= now);
        }
    }

    @Test
    public void withNoSavedRouteTheOnlineFetchesEndInTheirErrorViews() throws Exception {
        // 12952 has no stored route, so both screens must fetch it online. The intent names no
        // component; buildActivity fills that in.
        Intent train = new Intent().putExtra("trainnumber", "12952").putExtra("trainname", "MUMBAI RAJDHANI");
        RouteDetailsActivity route = Robolectric.buildActivity(RouteDetailsActivity.class, train).setup().get();
        CoachPositionActivity coach = Robolectric.buildActivity(CoachPositionActivity.class, train).setup().get();
        // Waits on both screens at once, so neither check runs before its fetch has failed.
        waitFor(() -> route.findViewById(R.id.errormsg).getVisibility() == View.VISIBLE && coach.findViewById(R.id.errormsg).getVisibility() == View.VISIBLE);
        // The two screens word the same failure differently.
        assertEquals("Services Down", text(route, R.id.errormsg));
        assertEquals("Services Temporarily Down! Please Try Later", text(coach, R.id.errormsg));
    }
}
