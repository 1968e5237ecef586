package com.galrivia.easytrain;

import static com.galrivia.easytrain.PnrStatusTest.await;
import static com.galrivia.easytrain.PnrStatusTest.fromHome;
import static com.galrivia.easytrain.PnrStatusTest.started;
import static com.galrivia.easytrain.PnrStatusTest.text;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.OfflineRouteModel;
import com.galrivia.easytrain.run.StartApp;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.DataBaseHandler;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveStatusTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    static String errorShown(Activity screen, int id) throws InterruptedException {
        TextView error = screen.findViewById(id);
        return await(() -> error.getVisibility() == View.VISIBLE ? error.getText().toString() : null);
    }

    static LiveTrainNew pick(TrainSuggestionActivity picker, String number) {
        ((EditText) picker.findViewById(R.id.edit_text_trains)).setText(number);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) picker.findViewById(R.id.listView_station)).getLayoutManager().findViewByPosition(0).performClick();
        return Robolectric.buildActivity(LiveTrainNew.class, started(picker, LiveTrainNew.class)).setup().get();
    }

    /** Picks a day in the date sheet and waits for its status line. */
    static String day(LiveTrainNew live, int position) throws InterruptedException {
        live.findViewById(R.id.datelayout).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        RecyclerView days = dates.findViewById(R.id.dynamic_listview_dates);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, days.getAdapter().getItemCount());
        days.getLayoutManager().findViewByPosition(position).performClick();
        assertFalse(dates.isShowing());
        TextView status = live.findViewById(R.id.value_last_loc);
        return await(() -> status.getText().toString().equals(live.getString(R.string.fetching_data)) ? null : status.getText().toString());
    }

    static int background(RecyclerView list, int position) {
        return ((ColorDrawable) list.getLayoutManager().findViewByPosition(position).getBackground()).getColor();
    }

    @Test
    public void liveTrainFromTrainPickerShowsTheRunByTheTimetableItsDaysAndTheRealtimeButton() throws Exception {
        TrainSuggestionActivity picker = fromHome(R.id.layout_livetrain, TrainSuggestionActivity.class);
        LiveTrainNew live = pick(picker, "12622");
        assertEquals("12622 - TAMIL NADU EXP", text(live, R.id.titlebar));
        assertTrue(text(live, R.id.txt_date).startsWith("Today, "));
        // Today's run (a daily train), stop by stop as stubs/data/timetable.json has it.
        RecyclerView stops = live.findViewById(R.id.dynamic_listview_livetrain);
        await(() -> stops.getAdapter() != null ? true : null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, live.findViewById(R.id.errormsg).getVisibility());
        assertEquals(8, stops.getAdapter().getItemCount());
        assertEquals("NEW DELHI", row(stops, 0, R.id.station));
        assertEquals("Start", row(stops, 0, R.id.actArrival));
        assertEquals("21:05", row(stops, 0, R.id.schDeparture));
        assertEquals("AGRA CANTT", row(stops, 1, R.id.station));
        assertEquals("195 km", row(stops, 1, R.id.distance));
        assertEquals("23:55", row(stops, 1, R.id.schArrival));
        assertEquals("00:00", row(stops, 1, R.id.schDeparture));
        assertEquals("5min", row(stops, 1, R.id.halt));
        assertEquals("On Time", row(stops, 1, R.id.delay));
        stops.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CHENNAI CENTRAL", row(stops, 7, R.id.station));
        assertEquals("06:40", row(stops, 7, R.id.schArrival));
        assertEquals("End", row(stops, 7, R.id.actDeparture));

        // Where the train is by the clock: the run of four days ago has ended, tomorrow's hasn't begun
        // (at any hour, here or in India). Left stops are grey, the train's own stop white.
        int white = live.getColor(R.color.white), grey = live.getColor(R.color.main_color_grey_200);
        assertEquals("Reached destination CHENNAI CENTRAL at 06:40, on time", day(live, 4));
        stops.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(grey, background(stops, 0));
        stops.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(white, background(stops, 7));
        String tomorrow = day(live, 5);
        assertTrue(tomorrow, tomorrow.startsWith("Yet to start from NEW DELHI (departs 21:05 on "));
        assertTrue(text(live, R.id.txt_date).startsWith("Tomorrow, "));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(white, background(stops, 0));
        assertEquals(grey, background(stops, 1));

        // The realtime button opens the in-train screen for this train.
        live.findViewById(R.id.layoutRealtime).performClick();
        Intent realtime = started(live, LiveTrainInTrain.class);
        LiveTrainInTrain inTrain = Robolectric.buildActivity(LiveTrainInTrain.class, realtime).setup().get();
        assertEquals("12622 - TAMIL NADU EXP", text(inTrain, R.id.titlebar));

        // A train the timetable doesn't have: no run, the screen's own message, also after a refresh.
        LiveTrainNew unknown = pick(picker, "12627");
        assertEquals("Running Status not available for this day", errorShown(unknown, R.id.errormsg));
        assertEquals(View.GONE, unknown.findViewById(R.id.layoutRealtime).getVisibility());
        unknown.findViewById(R.id.refresh_status).performClick();
        assertEquals(unknown.getString(R.string.fetching_data), text(unknown, R.id.value_last_loc));
        assertEquals("Running Status not available for this day", errorShown(unknown, R.id.errormsg));

        // Config "1": the other live screen, whose request has a blank address.
        AppPreferences.writeString(picker, AppPreferences.APP_DATA, "{\"live_train_service\":\"1\"}");
        ((RecyclerView) picker.findViewById(R.id.listView_station)).getLayoutManager().findViewByPosition(0).performClick();
        LiveTrainMain main = Robolectric.buildActivity(LiveTrainMain.class, started(picker, LiveTrainMain.class)).setup().get();
        assertEquals("12627 - KARNATAKA EXP", text(main, R.id.titlebar));
        assertEquals("Running Status not available for this day", errorShown(main, R.id.errormsg));
    }

    @Test
    public void inTrainListsAStoredRouteAndWhereTheTrainIs() throws Exception {
        // Started as the live screens' realtime button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTrainInTrain.class)
                .putExtra("trainnumber", "12009").putExtra("trainname", "AHMEDABAD SHATABDI").putExtra("title", "Live Train Status");
        LiveTrainInTrain inTrain = Robolectric.buildActivity(LiveTrainInTrain.class, intent).setup().get();
        assertEquals("12009 - AHMEDABAD SHATABDI", text(inTrain, R.id.titlebar));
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
        route.setOffline("{\"data\":{\"info\":{\"code\":\"12009\",\"localName\":\"Ahmedabad Shatabdi\"},\"schedules\":["
                + stop("MMCT", "Mumbai Central", 18.9696, 72.8194, "", "06:20:00", 0) + ","
                + stop("ST", "Surat", 21.2050, 72.8406, "09:03:00", "09:08:00", 263) + ","
                + stop("BRC", "Vadodara Jn", 22.3106, 73.1810, "10:37:00", "10:42:00", 392) + ","
                + stop("ADI", "Ahmedabad Jn", 23.0258, 72.6016, "12:40:00", "", 491) + "]}}");
        route.setIsOffline(1);
        new DataBaseHandler(inTrain).addRoute(route);
        inTrain.findViewById(R.id.refresh_status).performClick();
        RecyclerView stops = inTrain.findViewById(R.id.dynamic_listview_intrain);
        await(() -> stops.getAdapter() != null && stops.getAdapter().getItemCount() == 4 ? true : null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, inTrain.findViewById(R.id.errormsg).getVisibility());
        assertEquals("MUMBAI CENTRAL", row(stops, 0, R.id.station));
        assertEquals("Start", row(stops, 0, R.id.schArrival));
        assertEquals("5min", row(stops, 1, R.id.halt));
        assertEquals("263 km", row(stops, 1, R.id.distance));

        // A fix a little north of Surat: the train is shown at Surat.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(21.25);
        here.setLongitude(72.85);
        here.setTime(System.currentTimeMillis());
        LocationManager location = (LocationManager) inTrain.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(text(inTrain, R.id.value_last_loc), text(inTrain, R.id.value_last_loc).matches("Your are 5\\.\\d\\d Km away from nearest station SURAT"));
        assertEquals("Showing Realtime Status without Internet", text(inTrain, R.id.online_status));
        stops.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("End", row(stops, 3, R.id.schDeparture));
    }

    static String stop(String code, String name, double lat, double lon, String arrive, String depart, int km) {
        return String.format("{\"destination\":{\"code\":\"%s\",\"localName\":\"%s\",\"latitude\":%s,\"longitude\":%s},"
                + "\"dstArrive\":\"%s\",\"orgDepart\":\"%s\",\"dayOfArrival\":\"1\",\"distance\":\"%d\",\"platformAsString\":\"1\"}",
                code, name, lat, lon, arrive, depart, km);
    }

    @Test
    public void stationPickerSavesThePickAndOpensTheBoardWithItsError() throws Exception {
        StationSuggestionActivity picker = fromHome(R.id.layout_livestation, StationSuggestionActivity.class);
        RecyclerView stations = picker.findViewById(R.id.listView_station);
        assertEquals("Popular Searches", row(stations, 0, R.id.train_name));
        EditText search = picker.findViewById(R.id.edit_text_trains);
        search.setText("agra");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AGC", row(stations, 0, R.id.train_number));
        picker.findViewById(R.id.button_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Popular Searches", row(stations, 0, R.id.train_name));
        search.setText("agra");
        shadowOf(Looper.getMainLooper()).idle();
        String name = row(stations, 0, R.id.train_name);
        stations.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(picker.isFinishing());

        Intent open = started(picker, LSDetailsActivity.class);
        assertEquals("AGC", open.getStringExtra("station_code"));
        assertEquals(name, open.getStringExtra("station_name"));
        LSDetailsActivity board = Robolectric.buildActivity(LSDetailsActivity.class, open).setup().get();
        assertEquals(board.getString(R.string.failed_load), errorShown(board, R.id.errormsg));
        assertEquals(View.GONE, board.findViewById(R.id.progress_view).getVisibility());
        shadowOf(board).clickMenuItem(android.R.id.home);
        assertTrue(board.isFinishing());

        // The pick is kept: the picker lists it first under "Recent Searches".
        StationSuggestionActivity again = Robolectric.buildActivity(StationSuggestionActivity.class,
                new Intent(board, StationSuggestionActivity.class).putExtra("module", 0)).setup().get();
        RecyclerView list = again.findViewById(R.id.listView_station);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Recent Searches", row(list, 0, R.id.train_name));
        assertEquals("AGC", row(list, 1, R.id.train_number));
    }
}
