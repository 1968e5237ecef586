package com.galrivia.easytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.AppManager.Constants;
import com.galrivia.easytrain.run.StartApp;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 29 to 31: flights, the hotels and bus pages, hotel booking. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    /** Opens a picker sheet, types a search and taps the first row found. */
    private static List<String> pick(MainActivity main, int field, String search) {
        Ui.tap(main, field);
        Dialog sheet = Ui.sheet();
        RecyclerView list = sheet.findViewById(R.id.listView_stations);
        List<String> offered = Ui.rows(list);
        ((EditText) sheet.findViewById(R.id.auto_station)).setText(search);
        Ui.tapRow(sheet.findViewById(R.id.listView_stations), 0);
        return offered;
    }

    /** Picks a date days from today in the date picker the field opens. */
    private static Calendar date(MainActivity main, int field, int days) {
        Ui.tap(main, field);
        DatePickerDialog picker = (DatePickerDialog) main.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Ui.tap(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        return day;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void flightSearchOpensTheFilledFlightPage() {
        MainActivity main = Ui.main();
        Ui.tap(main, R.id.menu_item_flights);
        List<String> offered = pick(main, R.id.layoutDeparture, "del");
        assertEquals("Popular Airports", offered.get(0));
        assertEquals("New Delhi | Indira Gandhi International Airport | DEL", offered.get(1));
        pick(main, R.id.layoutArrival, "mumbai");
        assertEquals("New Delhi", text(main, R.id.departureCode));
        assertEquals("Mumbai", text(main, R.id.arrivalCode));
        Ui.tap(main, R.id.switch_trains);
        assertEquals("Mumbai", text(main, R.id.departureCode));
        Calendar day = date(main, R.id.layout_date, 10);
        Ui.started(main);

        Ui.tap(main, R.id.find_flights);
        Intent page = Ui.started(main);
        assertEquals(IRCTCActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Flight Tickets", page.getStringExtra("title"));
        assertEquals(6, page.getIntExtra("step", 0));
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(day.getTime());
        assertEquals("BOM-DEL-" + date, page.getData().getQueryParameter("itinerary"));

        Ui.tap(main, R.id.layoutDeparture);
        List<String> again = Ui.rows(Ui.sheet().findViewById(R.id.listView_stations));
        assertEquals(Arrays.asList("History", "Mumbai | Chhatrapati Shivaji Maharaj International Airport | BOM",
                "New Delhi | Indira Gandhi International Airport | DEL", "Popular Airports"), again.subList(0, 4));
    }

    @Test
    public void hotelsAndBusTabsShowTheirPagesWithHistory() {
        MainActivity main = Ui.main();
        Ui.tap(main, R.id.menu_item_hotels);
        WebView web = main.findViewById(R.id.baseweb_webview);
        assertEquals(Constants.HOTEL_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.contentLoading).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, Constants.HOTEL_URL);
        assertEquals(View.GONE, main.findViewById(R.id.contentLoading).getVisibility());

        shadowOf(web).pushEntryToHistory(Constants.HOTEL_URL);
        shadowOf(web).pushEntryToHistory("https://www.booking.com/hotel/in/taj.html");
        main.onBackPressed();
        Ui.idle();
        assertEquals(Constants.HOTEL_URL, web.getUrl());
        main.onBackPressed();
        Ui.idle();
        assertTrue(Ui.texts(Ui.sheet().getWindow().getDecorView()).contains("Do you want to exit Easy Train?"));
        Ui.sheet().dismiss();

        Ui.menu(main, R.id.action_reload);
        WebView reloaded = main.findViewById(R.id.baseweb_webview);
        assertNotSame(web, reloaded);
        assertEquals(Constants.HOTEL_URL, shadowOf(reloaded).getLastLoadedUrl());

        Ui.tap(main, R.id.menu_item_bus);
        assertEquals(Constants.BUSES_URL, shadowOf((WebView) main.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
    }

    @Test
    public void hotelSearchOpensTheFilledHotelPage() {
        MainActivity main = Ui.main();
        Ui.nav(main).navigate(R.id.fragmentHotelBooking);
        Ui.idle();
        List<String> offered = pick(main, R.id.layoutDeparture, "jaip");
        assertEquals("Popular Destinations", offered.get(0));
        assertEquals("Jaipur", text(main, R.id.destinationName));
        Ui.started(main);

        Ui.tap(main, R.id.find_flights);
        Intent page = Ui.started(main);
        assertEquals(IRCTCActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Hotel Rooms", page.getStringExtra("title"));
        assertEquals(5, page.getIntExtra("step", 0));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar today = Calendar.getInstance();
        String checkIn = day.format(today.getTime());
        today.add(Calendar.DATE, 1);
        assertEquals("https://booking.com/searchresults.html?ss=Jaipur&lang=en-us&dest_id=-2098033&checkin=" + checkIn
                + "&checkout=" + day.format(today.getTime()), page.getData().getQueryParameter("u"));
    }

    // Rules the jobs rest on.

    @Test
    public void checkOutBeforeCheckInIsRefused() {
        MainActivity main = Ui.main();
        Ui.nav(main).navigate(R.id.fragmentHotelBooking);
        Ui.idle();
        pick(main, R.id.layoutDeparture, "goa");
        date(main, R.id.layout_checkin_date, 5);
        date(main, R.id.layout_checkout_date, 2);
        Ui.started(main);
        Ui.tap(main, R.id.find_flights);
        assertEquals("Select Valid Date", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.started(main));
    }

    @Test
    public void flightSearchNeedsBothAirports() {
        MainActivity main = Ui.main();
        Ui.tap(main, R.id.menu_item_flights);
        Ui.started(main);
        Ui.tap(main, R.id.find_flights);
        assertEquals("Select Departure Airport", ShadowToast.getTextOfLatestToast());
        pick(main, R.id.layoutDeparture, "chennai");
        Ui.tap(main, R.id.find_flights);
        assertEquals("Select Arrival Airport", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.started(main));
    }
}
