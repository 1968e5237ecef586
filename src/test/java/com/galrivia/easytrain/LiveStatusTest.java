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

    @Test
    public void liveTrainFromTrainPickerHasDatesRefreshAndItsError() throws Exception {
        TrainSuggestionActivity picker = fromHome(R.id.layout_livetrain, TrainSuggestionActivity.class);
        RecyclerView trains = picker.findViewById(R.id.listView_station);
        String number = row(trains, 1, R.id.train_number), name = row(trains, 1, R.id.train_name);
        trains.getLayoutManager().findViewByPosition(1).performClick();
        LiveTrainNew live = Robolectric.buildActivity(LiveTrainNew.class, started(picker, LiveTrainNew.class)).setup().get();
        assertEquals(number + " - " + name, text(live, R.id.titlebar));
        assertTrue(text(live, R.id.txt_date).startsWith("Today, "));
        assertEquals("Running Status not available for this day", errorShown(live, R.id.errormsg));

        live.findViewById(R.id.datelayout).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        RecyclerView days = dates.findViewById(R.id.dynamic_listview_dates);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, days.getAdapter().getItemCount());
        days.getLayoutManager().findViewByPosition(1).performClick();
        assertFalse(dates.isShowing());
        assertTrue(text(live, R.id.txt_date).startsWith("Yesterday, "));
        assertEquals(View.GONE, live.findViewById(R.id.errormsg).getVisibility());
        assertEquals("Running Status not available for this day", errorShown(live, R.id.errormsg));
        live.findViewById(R.id.refresh_status).performClick();
        assertEquals(live.getString(R.string.fetching_data), text(live, R.id.value_last_loc));
        assertEquals("Running Status not available for this day", errorShown(live, R.id.errormsg));

        // Config "1": the other live screen, whose request has a blank address.
        AppPreferences.writeString(picker, AppPreferences.APP_DATA, "{\"live_train_service\":\"1\"}");
        trains.getLayoutManager().findViewByPosition(1).performClick();
        LiveTrainMain main = Robolectric.buildActivity(LiveTrainMain.class, started(picker, LiveTrainMain.class)).setup().get();
        assertEquals(number + " - " + name, text(main, R.id.titlebar));
        assertEquals("Running Status not available for this day", errorShown(main, R.id.errormsg));
    }

    @Test
    public void inTrainListsAStoredRouteAndWhereTheTrainIs() throws Exception {
        // Started as the live screens' realtime button starts it (that button shows only after a live status came).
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
