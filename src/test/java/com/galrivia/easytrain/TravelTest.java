/*
 * Drives the flights, hotels, bus and hotel booking pages reached from the home screen's tabs.
 * pick opens a picker sheet from a field, keeps the rows listed before anything is typed, types a
 * search and taps the first match; searchPage taps the search button and checks that the started
 * page intent has the expected title and step. Several tests call started(main) once before
 * searching, so the later started call reports only the search's own screen or null. The web tabs
 * are checked through the WebView shadow: the loaded address, a page-finished callback sent by
 * hand, and back history.
 */
package com.galrivia.easytrain;

import static com.galrivia.easytrain.Device.*;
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

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.AppManager.Constants;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 29 to 31: flights, the hotels and bus pages, hotel booking. */
public class TravelTest extends AppTest {

    /** Opens a picker sheet, types a search and taps the first row found. */
    private static List<String> pick(MainActivity main, int field, String search) {
        Dialog sheet = sheet(main, field);
        RecyclerView list = sheet.findViewById(R.id.listView_stations);
        // Read before typing, so the list still has its caption rows, which the tests check as row
        // 0.
        List<String> offered = rows(list);
        ((EditText) sheet.findViewById(R.id.auto_station)).setText(search);
        tap(row(list, 0));
        return offered;
    }

    /** Taps the search button and returns the page it opens in the IRCTC screen, checking its title and step. */
    private static Intent searchPage(MainActivity main, String title, int step) {
        // The search button must be reachable before it is tapped, so a layout that hides it fails
        // here.
        assertTrue(reachable(main.findViewById(R.id.find_flights)));
        tap(main, R.id.find_flights);
        Intent page = started(main);
        assertEquals(IRCTCActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        // getIntExtra falls back to 0, so a missing step fails every caller, since each one
        // expects a nonzero step.
        assertEquals(step, page.getIntExtra("step", 0));
        return page;
    }

    @Test
    public void flightSearchOpensTheFilledFlightPage() {
        MainActivity main = home();
        tap(main, R.id.menu_item_flights);
        List<String> offered = pick(main, R.id.layoutDeparture, "del");
        assertEquals("Popular Airports", offered.get(0));
        assertEquals("New Delhi | Indira Gandhi International Airport | DEL", offered.get(1));
        pick(main, R.id.layoutArrival, "mumbai");
        assertEquals("New Delhi", text(main, R.id.departureCode));
        assertEquals("Mumbai", text(main, R.id.arrivalCode));
        // Swapping exchanges the two fields, so the search runs from Mumbai to New Delhi.
        tap(main, R.id.switch_trains);
        assertEquals("Mumbai", text(main, R.id.departureCode));
        Calendar day = daysFromToday(10);
        pickDate(main, R.id.layout_date, day);
        started(main);

        Intent page = searchPage(main, "Flight Tickets", 6);
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(day.getTime());
        // After the swap the itinerary is departure, arrival and the chosen date as dd/MM/yyyy,
        // for example "BOM-DEL-" followed by that day.
        assertEquals("BOM-DEL-" + date, page.getData().getQueryParameter("itinerary"));

        List<String> again = rows(sheet(main, R.id.layoutDeparture).findViewById(R.id.listView_stations));
        // Both airports picked above are now listed under a "History" caption ahead of the popular
        // airports.
        assertEquals(Arrays.asList("History", "Mumbai | Chhatrapati Shivaji Maharaj International Airport | BOM",
                "New Delhi | Indira Gandhi International Airport | DEL", "Popular Airports"), again.subList(0, 4));
    }

    @Test
    public void hotelsAndBusTabsShowTheirPagesWithHistory() {
        MainActivity main = home();
        tap(main, R.id.menu_item_hotels);
        WebView web = main.findViewById(R.id.baseweb_webview);
        assertEquals(Constants.HOTEL_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.contentLoading).getVisibility());
        // The loading view stays up until onPageFinished is sent, which the test does by hand
        // through the shadow's client.
        shadowOf(web).getWebViewClient().onPageFinished(web, Constants.HOTEL_URL);
        assertEquals(View.GONE, main.findViewById(R.id.contentLoading).getVisibility());

        shadowOf(web).pushEntryToHistory(Constants.HOTEL_URL);
        shadowOf(web).pushEntryToHistory("https://www.booking.com/hotel/in/taj.html");
        // With history to go back to, back stays inside the WebView; the next back, at the start,
        // asks to exit the app.
        main.onBackPressed();
        idle();
        assertEquals(Constants.HOTEL_URL, web.getUrl());
        main.onBackPressed();
        idle();
        assertTrue(texts(sheet().getWindow().getDecorView()).contains("Do you want to exit Easy Train?"));
        sheet().dismiss();

        // Reload puts a new WebView in place and loads the same page in it.
        pickMenuItem(main, R.id.action_reload);
        WebView reloaded = main.findViewById(R.id.baseweb_webview);
        assertNotSame(web, reloaded);
        assertEquals(Constants.HOTEL_URL, shadowOf(reloaded).getLastLoadedUrl());

        tap(main, R.id.menu_item_bus);
        assertEquals(Constants.BUSES_URL, shadowOf((WebView) main.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
    }

    @Test
    public void hotelsTabRecreatedWithSavedStateShowsItsPage() {
        // recreate destroys and rebuilds the activity with its saved state, and the hotels tab
        // must load its page again.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        tap(screen.get(), R.id.menu_item_hotels);
        MainActivity main = screen.recreate().get();
        idle();
        assertEquals(Constants.HOTEL_URL, shadowOf((WebView) main.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
        main.onBackPressed();
        idle();
        assertTrue(texts(sheet().getWindow().getDecorView()).contains("Do you want to exit Easy Train?"));
    }

    @Test
    public void pickerCaptionRowsPickNothing() {
        MainActivity main = home();
        navigate(main, R.id.fragmentHotelBooking);
        Dialog cities = sheet(main, R.id.layoutDeparture);
        // Tapping a caption row leaves the sheet open and the field keeps its placeholder.
        tap(row(cities.findViewById(R.id.listView_stations), "Popular Destinations"));
        assertTrue(cities.isShowing());
        assertEquals("Select Destination", text(main, R.id.destinationName));
        cities.dismiss();
        assertEquals("Popular Destinations", rows(sheet(main, R.id.layoutDeparture).findViewById(R.id.listView_stations)).get(0));
        sheet().dismiss();

        tap(main, R.id.menu_item_flights);
        Dialog airports = sheet(main, R.id.layoutDeparture);
        tap(row(airports.findViewById(R.id.listView_stations), "Popular Airports"));
        assertTrue(airports.isShowing());
        assertEquals("Select Airport", text(main, R.id.departureCode));

        MainActivity other = home();
        // FragmentHotels is added directly to a second home screen; its departure sheet shows the
        // airport caption, and a tap on that caption also picks nothing.
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHotels()).commitNow();
        idle();
        Dialog kept = sheet(other, R.id.layoutDeparture);
        tap(row(kept.findViewById(R.id.listView_stations), "Popular Airports"));
        assertTrue(kept.isShowing());
        assertEquals("Select Airport", text(other, R.id.departureCode));
    }

    @Test
    public void hotelSearchOpensTheFilledHotelPage() {
        MainActivity main = home();
        navigate(main, R.id.fragmentHotelBooking);
        List<String> offered = pick(main, R.id.layoutDeparture, "jaip");
        assertEquals("Popular Destinations", offered.get(0));
        assertEquals("Jaipur", text(main, R.id.destinationName));
        started(main);

        Intent page = searchPage(main, "Hotel Rooms", 5);
        // Check-in is today and check-out the next day, both as yyyy-MM-dd; the search address is
        // carried encoded in the page's "u" query parameter.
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
        MainActivity main = home();
        navigate(main, R.id.fragmentHotelBooking);
        pick(main, R.id.layoutDeparture, "goa");
        // Check-in five days ahead and check-out two days ahead puts check-out first, so the
        // search is refused with a toast and nothing starts.
        pickDate(main, R.id.layout_checkin_date, daysFromToday(5));
        pickDate(main, R.id.layout_checkout_date, daysFromToday(2));
        started(main);
        tap(main, R.id.find_flights);
        assertEquals("Select Valid Date", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
    }

    @Test
    public void flightSearchNeedsBothAirports() {
        MainActivity main = home();
        tap(main, R.id.menu_item_flights);
        started(main);
        // The departure airport is checked first; once it is picked, the same tap reports the
        // missing arrival airport instead.
        tap(main, R.id.find_flights);
        assertEquals("Select Departure Airport", ShadowToast.getTextOfLatestToast());
        pick(main, R.id.layoutDeparture, "chennai");
        tap(main, R.id.find_flights);
        assertEquals("Select Arrival Airport", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
    }
}
