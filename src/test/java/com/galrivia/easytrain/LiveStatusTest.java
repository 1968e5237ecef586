/*
 * Drives the live train, in-train and live station screens through their pickers and checks what
 * each one shows. Small helpers at the top make up the steps: pick types a train number and taps
 * the first row, day chooses a run date from the sheet and returns the status line once it has
 * loaded, and cells and background read one stop row. The first test keeps one train picker across
 * two trains and a remote config change, so its later steps rely on the text typed before them.
 * The in-train test stores routes through DataBaseHandler and then refreshes or reopens the screen
 * so that it reads them.
 */
package com.galrivia.easytrain;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.OfflineRouteModel;
import com.galrivia.easytrain.util.DataBaseHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 17, 18 and 19: live train status, live status in the train, live station. */
public class LiveStatusTest extends AppTest {

    /**
     * Error texts appear only once a fetch has finished, so the helper waits until the view is
     * visible before it reads the text; reading it sooner would return the blank or earlier state.
     */
    static String errorShown(Activity screen, int id) {
        waitFor(() -> screen.findViewById(id).getVisibility() == View.VISIBLE);
        return text(screen, id);
    }

    /**
     * The typed number filters the picker's list and row 0 is tapped, so the number must be exact
     * enough that its train is listed first; returns the LiveTrainNew screen that the tap starts.
     */
    static LiveTrainNew pick(TrainSuggestionActivity picker, String number) {
        ((EditText) picker.findViewById(R.id.edit_text_trains)).setText(number);
        return tapTo(picker, row(picker.findViewById(R.id.listView_station), 0), LiveTrainNew.class);
    }

    /** Picks a day in the date sheet and waits for its status line. */
    static String day(LiveTrainNew live, int position) {
        Dialog dates = sheet(live, R.id.datelayout);
        RecyclerView days = dates.findViewById(R.id.dynamic_listview_dates);
        // The screen fixes the sheet at six days, and the tests pick positions 4 and 5 from it, so
        // a change to that range breaks this check before any status is compared.
        assertEquals(6, days.getAdapter().getItemCount());
        tap(row(days, position));
        // A tap on a day must close the sheet by itself; the status line is then fetched again for
        // that day.
        assertFalse(dates.isShowing());
        // While loading, the status line shows the fetching text, so the helper waits for it to
        // change and returns the result for the chosen day rather than the placeholder.
        waitFor(() -> !text(live, R.id.value_last_loc).equals(live.getString(R.string.fetching_data)));
        return text(live, R.id.value_last_loc);
    }

    /** The texts of the row's views with the ids. */
    static List<String> cells(RecyclerView list, int position, int... ids) {
        // Texts are collected in the order the ids are given, so each expected list in the tests
        // lines up one to one with its id arguments.
        List<String> cells = new ArrayList<>();
        for (int id : ids) cells.add(text(row(list, position), id));
        return cells;
    }

    static int background(RecyclerView list, int position) {
        // The cast assumes the row background is a plain ColorDrawable; any other drawable type
        // throws here, so the tests compare resolved colour ints, not resources.
        return ((ColorDrawable) row(list, position).getBackground()).getColor();
    }

    @Test
    public void liveTrainFromTrainPickerShowsTheRunByTheTimetableItsDaysAndTheRealtimeButton() throws Exception {
        // This picker is opened once from the home tile and used again below for the unknown train
        // and for the config switch.
        TrainSuggestionActivity picker = fromHome(R.id.layout_livetrain, TrainSuggestionActivity.class);
        LiveTrainNew live = pick(picker, "12622");
        assertEquals("12622 - TAMIL NADU EXP", text(live, R.id.titlebar));
        assertTrue(text(live, R.id.txt_date).startsWith("Today, "));
        // Today's run (a daily train), stop by stop as stubs/data/timetable.json has it.
        RecyclerView stops = live.findViewById(R.id.dynamic_listview_livetrain);
        // The test takes a set adapter as the sign that the timetable has loaded.
        waitFor(() -> stops.getAdapter() != null);
        assertEquals(View.GONE, live.findViewById(R.id.errormsg).getVisibility());
        // Eight stops: row 0 is the origin, shown with "Start" in place of an arrival, and row 7
        // the destination, shown with "End" in place of a departure.
        assertEquals(8, stops.getAdapter().getItemCount());
        assertEquals(List.of("NEW DELHI", "Start", "21:05"), cells(stops, 0, R.id.station, R.id.actArrival, R.id.schDeparture));
        assertEquals(List.of("AGRA CANTT", "195 km", "23:55", "00:00", "5min", "On Time"),
                cells(stops, 1, R.id.station, R.id.distance, R.id.schArrival, R.id.schDeparture, R.id.halt, R.id.delay));
        assertEquals(List.of("CHENNAI CENTRAL", "06:40", "End"), cells(stops, 7, R.id.station, R.id.schArrival, R.id.actDeparture));

        // Where the train is by the clock: the run of four days ago has ended, tomorrow's hasn't begun
        // (at any hour, here or in India). Left stops are grey, the train's own stop white.
        int white = live.getColor(R.color.white), grey = live.getColor(R.color.main_color_grey_200);
        assertEquals("Reached destination CHENNAI CENTRAL at 06:40, on time", day(live, 4));
        // The list is scrolled to the train's stop, the destination.
        assertEquals(7, ((LinearLayoutManager) stops.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        assertEquals(grey, background(stops, 0));
        assertEquals(white, background(stops, 7));
        // Picking another day re-fetches the run, and the date header and row colours change with
        // it.
        String tomorrow = day(live, 5);
        assertTrue(tomorrow, tomorrow.startsWith("Yet to start from NEW DELHI (departs 21:05 on "));
        assertTrue(text(live, R.id.txt_date).startsWith("Tomorrow, "));
        // For tomorrow's run the origin row is white as the train's own stop and the next row is
        // grey.
        assertEquals(white, background(stops, 0));
        assertEquals(grey, background(stops, 1));

        // The realtime button opens the in-train screen for this train.
        tap(live, R.id.layoutRealtime);
        // follow returns the LiveTrainInTrain started by the realtime tap; its title shows that
        // the train number and name were passed on.
        LiveTrainInTrain inTrain = follow(live, LiveTrainInTrain.class);
        assertEquals("12622 - TAMIL NADU EXP", text(inTrain, R.id.titlebar));

        // A train the timetable doesn't have: no run, the screen's own message, also after a refresh.
        LiveTrainNew unknown = pick(picker, "12627");
        assertEquals("Running Status not available for this day", errorShown(unknown, R.id.errormsg));
        // Without a run the realtime button is hidden, so the in-train screen can't be opened for
        // this train.
        assertEquals(View.GONE, unknown.findViewById(R.id.layoutRealtime).getVisibility());
        // A refresh first puts the fetching text back in the status line, then the fetch fails
        // again and the same message reappears, so the error state holds across refreshes.
        unknown.findViewById(R.id.refresh_status).performClick();
        assertEquals(unknown.getString(R.string.fetching_data), text(unknown, R.id.value_last_loc));
        assertEquals("Running Status not available for this day", errorShown(unknown, R.id.errormsg));

        // Config "1": the other live screen, whose request has a blank address.
        remoteConfig("{\"live_train_service\":\"1\"}");
        // The picker still holds 12627, so row 0 is the same train, but with the config value set
        // the tap opens LiveTrainMain instead of LiveTrainNew.
        LiveTrainMain main = tapTo(picker, row(picker.findViewById(R.id.listView_station), 0), LiveTrainMain.class);
        assertEquals("12627 - KARNATAKA EXP", text(main, R.id.titlebar));
        assertEquals("Running Status not available for this day", errorShown(main, R.id.errormsg));
    }

    @Test
    public void liveTrainShowsTheRealDepartureAndCancelsOnlyTheCancelledStretch() throws Throwable {
        // A run as the live-status service gives it: 15 min late from Agra, cancelled from Bhopal to Nagpur.
        String run = "{\"TrainDetails\":{\"CurrentStation\":{\"code\":\"AGC\"},\"CancelledFromStation\":{\"code\":\"BPL\"},"
                + "\"CancelledToStation\":{\"code\":\"NGP\"}},\"MetaDetails\":{\"OtherDetails\":{\"DistanceDetail\":\"Departed from AGRA CANTT\","
                + "\"TimeDetail\":\"\"}},\"Stations\":[" + liveStop("NDLS", 0, "21:05", "21:05", true, 0) + "," + liveStop("AGC", 195, "00:00", "00:15", true, 15) + ","
                + liveStop("BPL", 701, "06:10", "06:10", false, 0) + "," + liveStop("NGP", 1090, "12:00", "12:00", false, 0) + ","
                + liveStop("MAS", 2182, "06:40", "06:40", false, 0) + "]}";
        // The screen is opened inside answering with the run JSON above, which sets the stop rows
        // below.
        answering(run, () -> {
            // Opened straight from an intent that carries the same extras the picker would pass.
            LiveTrainNew live = open(LiveTrainNew.class, new Intent(RuntimeEnvironment.getApplication(), LiveTrainNew.class)
                    .putExtra("trainnumber", "12622").putExtra("trainname", "TAMIL NADU EXP"));
            RecyclerView stops = live.findViewById(R.id.dynamic_listview_livetrain);
            waitFor(() -> stops.getAdapter() != null);
            // Row 1 is Agra: scheduled departure 00:00, actual 00:15, and the delay of 15 is shown
            // as "15 min".
            assertEquals(List.of("00:00", "00:15", "15 min"), cells(stops, 1, R.id.schDeparture, R.id.actDeparture, R.id.delay));
            List<String> delays = new ArrayList<>();
            for (int i = 0; i < 5; i++) delays.add(text(row(stops, i), R.id.delay));
            // Bhopal and Nagpur, the two ends of the cancelled stretch, both read "Cancelled";
            // Chennai after the stretch and the two stops before it keep their own delay text.
            assertEquals(List.of("On Time", "15 min", "Cancelled", "Cancelled", "On Time"), delays);
        });
    }

    static String liveStop(String code, int km, String scheduled, String actual, boolean departed, int delay) {
        // %<s repeats the code as the name, and %3$s to %6$d repeat scheduled, actual, departed
        // and delay, so arrival and departure get identical values; for example ("AGC", 195,
        // "00:00", "00:15", true, 15) gives both an actual time of 00:15 and a delay of 15.
        // HaltMinutes is always 5.
        return String.format("{\"Station\":{\"code\":\"%s\",\"name\":\"%<s\"},\"Distance\":\"%d\",\"HaltMinutes\":5,\"MetaDetails\":{\"StoppingStation\":true},"
                + "\"ArrivalDetails\":{\"scheduledArrivalTime\":\"%s\",\"actualArrivalTime\":\"%s\",\"arrived\":%s,\"arrivalDelay\":%d},"
                + "\"DepartureDetails\":{\"scheduledDepartureTime\":\"%3$s\",\"actualDepartureTime\":\"%4$s\",\"departed\":%5$s,\"departureDelay\":%6$d}}",
                code, km, scheduled, actual, departed, delay);
    }

    @Test
    public void inTrainListsAStoredRouteAndWhereTheTrainIs() throws Exception {
        // Started as the live screens' realtime button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTrainInTrain.class)
                .putExtra("trainnumber", "12009").putExtra("trainname", "AHMEDABAD SHATABDI").putExtra("title", "Live Train Status");
        // On opening, the screen asks for the fine location permission, which the next lines
        // grant.
        LiveTrainInTrain inTrain = open(LiveTrainInTrain.class, intent);
        assertEquals("12009 - AHMEDABAD SHATABDI", text(inTrain, R.id.titlebar));
        // Robolectric records the request instead of showing a dialog, so the test grants the
        // permissions on the application shadow and passes the result back through
        // onRequestPermissionsResult itself.
        String[] asked = shadowOf(inTrain).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        inTrain.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // No stored route: the online fetch, whose address is blank.
        assertEquals("Services Down", errorShown(inTrain, R.id.errormsg));

        // The route as the route screen stores it.
        OfflineRouteModel route = new OfflineRouteModel();
        route.setTrain("12009");
        route.setTrainname("AHMEDABAD SHATABDI");
        // Four stops; the origin has a blank arrival and the destination a blank departure, which
        // the screen shows as "Start" and "End".
        route.setOffline("{\"data\":{\"info\":{\"code\":\"12009\",\"localName\":\"Ahmedabad Shatabdi\"},\"schedules\":["
                + stop("MMCT", "Mumbai Central", 18.9696, 72.8194, "", "06:20:00", 0) + ","
                + stop("ST", "Surat", 21.2050, 72.8406, "09:03:00", "09:08:00", 263) + ","
                + stop("BRC", "Vadodara Jn", 22.3106, 73.1810, "10:37:00", "10:42:00", 392) + ","
                + stop("ADI", "Ahmedabad Jn", 23.0258, 72.6016, "12:40:00", "", 491) + "]}}");
        // The route is marked as stored offline before it is saved, as the comment above says the
        // route screen stores it.
        route.setIsOffline(1);
        new DataBaseHandler(inTrain).addRoute(route);
        // The refresh makes the screen look up the route that was just added.
        inTrain.findViewById(R.id.refresh_status).performClick();
        RecyclerView stops = inTrain.findViewById(R.id.dynamic_listview_intrain);
        // Waiting for exactly four rows means the stored route's stops are listed, not some other
        // list.
        waitFor(() -> stops.getAdapter() != null && stops.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, inTrain.findViewById(R.id.errormsg).getVisibility());
        assertEquals(List.of("MUMBAI CENTRAL", "Start"), cells(stops, 0, R.id.station, R.id.schArrival));
        // Surat arrives at 09:03:00 and departs at 09:08:00, so its halt is 5 minutes, and its
        // distance field of 263 gives "263 km".
        assertEquals(List.of("5min", "263 km"), cells(stops, 1, R.id.halt, R.id.distance));

        // A fix a little north of Surat: the train is shown at Surat.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // Surat is stored at 21.2050, 72.8406: about 0.045° of latitude (≈5.0 km) and 0.0094° of
        // longitude (≈0.97 km at this latitude), roughly 5.09 km in all, which the pattern below
        // matches as 5.\d\d.
        here.setLatitude(21.25);
        here.setLongitude(72.85);
        here.setTime(System.currentTimeMillis());
        LocationManager location = (LocationManager) inTrain.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).simulateLocation(here);
        // Four seconds on the main looper lets the screen run the work it posts after the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(text(inTrain, R.id.value_last_loc), text(inTrain, R.id.value_last_loc).matches("Your are 5\\.\\d\\d Km away from nearest station SURAT"));
        assertEquals("Showing Realtime Status without Internet", text(inTrain, R.id.online_status));
        assertEquals("End", text(row(stops, 3), R.id.schDeparture));
        // The fix was applied: the rebound rows leave no location updates running.
        assertTrue(shadowOf(location).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        // A stored route giving a distance as a decimal: the screen's own error, no crash.
        route.setTrain("12933");
        // The replace works only because stop writes distances with %d, giving the exact text
        // "distance":"263"; the same object is saved again under train 12933.
        route.setOffline(route.getOffline().replace("\"distance\":\"263\"", "\"distance\":\"263.5\""));
        new DataBaseHandler(inTrain).addRoute(route);
        // Copying the first intent keeps its extras and replaces only the train number.
        LiveTrainInTrain decimal = open(LiveTrainInTrain.class, new Intent(intent).putExtra("trainnumber", "12933"));
        assertEquals("Services Down", errorShown(decimal, R.id.errormsg));
    }

    static String stop(String code, String name, double lat, double lon, String arrive, String depart, int km) {
        // Coordinates go through %s, so each double appears as Java prints it (18.9696);
        // dayOfArrival and the platform are always "1", and distance is a whole number through %d.
        return String.format("{\"destination\":{\"code\":\"%s\",\"localName\":\"%s\",\"latitude\":%s,\"longitude\":%s},"
                + "\"dstArrive\":\"%s\",\"orgDepart\":\"%s\",\"dayOfArrival\":\"1\",\"distance\":\"%d\",\"platformAsString\":\"1\"}",
                code, name, lat, lon, arrive, depart, km);
    }

    @Test
    public void stationPickerSavesThePickAndOpensTheBoardWithItsError() throws Exception {
        StationSuggestionActivity picker = fromHome(R.id.layout_livestation, StationSuggestionActivity.class);
        RecyclerView stations = picker.findViewById(R.id.listView_station);
        // Before any text is typed, row 0 is the caption row of the default list.
        assertEquals("Popular Searches", text(row(stations, 0), R.id.train_name));
        EditText search = picker.findViewById(R.id.edit_text_trains);
        search.setText("agra");
        // Typing "agra" puts Agra Cantt first, shown by its code.
        assertEquals("AGC", text(row(stations, 0), R.id.train_number));
        // The clear button empties the search and brings the default list back.
        tap(picker, R.id.button_clear);
        assertEquals("Popular Searches", text(row(stations, 0), R.id.train_name));
        search.setText("agra");
        String name = text(row(stations, 0), R.id.train_name);
        // The station name is read from the row before the tap so it can be compared with the
        // extra passed to the board.
        LSDetailsActivity board = tapTo(picker, row(stations, 0), LSDetailsActivity.class);
        // The picker closes itself once a station is chosen.
        assertTrue(picker.isFinishing());
        assertEquals("AGC", board.getIntent().getStringExtra("station_code"));
        assertEquals(name, board.getIntent().getStringExtra("station_name"));
        // The board's fetch fails, so its error text is shown and the progress view is hidden.
        assertEquals(board.getString(R.string.failed_load), errorShown(board, R.id.errormsg));
        assertEquals(View.GONE, board.findViewById(R.id.progress_view).getVisibility());
        // The toolbar's home item closes the board.
        shadowOf(board).clickMenuItem(android.R.id.home);
        assertTrue(board.isFinishing());

        // The pick is kept: the picker lists it first under "Recent Searches".
        StationSuggestionActivity again = open(StationSuggestionActivity.class, new Intent(board, StationSuggestionActivity.class).putExtra("module", 0));
        RecyclerView list = again.findViewById(R.id.listView_station);
        assertEquals("Recent Searches", text(row(list, 0), R.id.train_name));
        // The saved pick comes right after the "Recent Searches" caption.
        assertEquals("AGC", text(row(list, 1), R.id.train_number));
    }
}
