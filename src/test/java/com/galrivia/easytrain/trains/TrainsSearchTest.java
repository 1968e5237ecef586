/*
 * Drives the train search flow under Robolectric: the home screen opens TrainsActivity, where
 * stations are picked through sheet dialogs and a date is chosen, and the search then starts
 * TrainsListActivity. The two static helpers open that list or read its rows. Both wait until its
 * progress view is GONE, which the tests use as the sign that loading has finished. The first test
 * also checks that a finished search is saved on the screen and that the clear action drops it.
 * The second seeds the saved pair through RailsManager, so the screen opens with it already
 * listed. The third runs the list against a success reply that carries no trains.
 */
package com.galrivia.easytrain.trains;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.IRCTCActivity;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.RouteDetailsActivity;
import com.galrivia.easytrain.TrainsActivity;
import com.galrivia.easytrain.TrainsListActivity;
import com.galrivia.easytrain.WebActivity;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.livetrain.LiveTrainNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs 8 and 9: trains between two stations, then the list of trains from the rail server. */
public class TrainsSearchTest extends AppTest {

    /**
     * The station list inside a from or to sheet; both the popular list and the search matches are
     * read through it.
     */
    static RecyclerView stations(Dialog sheet) {
        return sheet.findViewById(R.id.listView_stations);
    }

    /** The trains list as TrainsActivity starts it, for the pair on the coming Monday, loaded. */
    static TrainsListActivity trainsList(String from, String to) {
        // The extras match those the search screen sends, as the first test checks: the two
        // station codes and the date in yyyyMMdd form. Monday is a day on which all three trains
        // of the second test run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainsListActivity.class).putExtra("fromcode", from)
                .putExtra("tocode", to).putExtra("jrnydate", yyyyMMdd(nextWeekday(Calendar.MONDAY)));
        TrainsListActivity list = open(TrainsListActivity.class, intent);
        // Loading ends when the progress view is GONE; returning earlier would hand the caller a
        // list that has not been filled yet.
        waitFor(() -> list.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        return list;
    }

    /** The first text of each shown train row (ad rows have none). */
    static List<String> trains(TrainsListActivity list) {
        // Waits again so that a list reached another way, such as through follow or tapTo, is also
        // read only after it has loaded.
        waitFor(() -> list.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        List<String> out = new ArrayList<>();
        for (String row : rows(list.findViewById(R.id.dynamic_listview_trains))) {
            // Rows with no text are skipped, and for the rest only the part before the first " | "
            // is kept, so a train row is reduced to its number and name.
            if (!row.isEmpty()) out.add(row.split(" \\| ")[0]);
        }
        return out;
    }

    @Test
    public void searchBetweenTwoStationsListsTheTrainsOfTheDate() throws Exception {
        MainActivity main = home();
        tap(main, R.id.layout_search);
        // Built from the intent that the home tap started, through an ActivityController, so that
        // the test can later cycle this screen's lifecycle.
        ActivityController<TrainsActivity> screen = Robolectric.buildActivity(TrainsActivity.class, started(main)).setup();
        TrainsActivity search = screen.get();
        // Nothing has been searched yet, so the saved-search header is hidden; it shows once the
        // search is saved and hides again after clearing.
        assertEquals(View.GONE, search.findViewById(R.id.title_search).getVisibility());

        Dialog from = sheet(search, R.id.fromlayout);
        // An empty query shows the popular list under its header.
        assertEquals("Popular Stations", rows(stations(from)).get(0));
        tap(row(stations(from), "MMCT"));
        Dialog to = sheet(search, R.id.tolayout);
        ((EditText) to.findViewById(R.id.auto_station)).setText("su");
        assertEquals("Popular Stations", rows(stations(to)).get(0));
        ((EditText) to.findViewById(R.id.auto_station)).setText("sur");
        assertEquals(List.of("ST | SURAT"), rows(stations(to)));
        tap(row(stations(to), "ST"));
        assertEquals("MUMBAI CENTRAL - MMCT", text(search, R.id.txt_origin));
        assertEquals("SURAT - ST", text(search, R.id.txt_destination));
        tap(search, R.id.switch_trains);
        assertEquals("SURAT - ST", text(search, R.id.txt_origin));
        assertEquals("MUMBAI CENTRAL - MMCT", text(search, R.id.txt_destination));
        // Swapped back so that the search goes from MMCT to ST.
        tap(search, R.id.switch_trains);

        // A Sunday is chosen because 12009 does not run that day, so this list differs from the
        // Monday list of the next test.
        Calendar sunday = nextWeekday(Calendar.SUNDAY);
        pickDate(search, R.id.txt_date, sunday);
        assertTrue(text(search, R.id.txt_date).startsWith("Sun, "));
        tap(search, R.id.findtrains);
        // Peeking leaves the intent in the queue, unlike getNextStartedActivity, so it is still
        // there for the follow call below.
        Intent listIntent = shadowOf(search).peekNextStartedActivity();
        assertEquals("MMCT", listIntent.getStringExtra("fromcode"));
        assertEquals("ST", listIntent.getStringExtra("tocode"));
        // The date travels as yyyyMMdd, the same form that trainsList builds.
        assertEquals(yyyyMMdd(sunday), listIntent.getStringExtra("jrnydate"));
        // 12009 runs from Monday to Saturday: on a Sunday only the two daily trains call at both.
        assertEquals(List.of("12951 - MUMBAI RAJDHANI", "12903 - GOLDEN TEMPLE MAIL"), trains(follow(search, TrainsListActivity.class)));

        // Back on the screen: the pair is in the saved strip under its header, and both stations head the sheet's history.
        screen.pause().stop().restart().start().resume();
        // Runs the work posted during the restart, so the refreshed strip and header are in place
        // before they are read.
        idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.title_search).getVisibility());
        // The saved strip holds one row for the pair, in the order it was searched.
        assertEquals(List.of("MUMBAI CENTRAL | → | SURAT"), rows(search.findViewById(R.id.trainsList)));
        List<String> history = rows(stations(sheet(search, R.id.fromlayout)));
        // The station chosen last comes first: ST was picked after MMCT.
        assertEquals(List.of("History", "ST | SURAT", "MMCT | MUMBAI CENTRAL"), history.subList(0, 3));
        sheet().dismiss();

        // Clear history empties the strip and the last used stations.
        shadowOf(search).clickMenuItem(R.id.action_clear);
        // Clearing starts a new TrainsActivity, and the checks below read that new screen rather
        // than the old one.
        TrainsActivity cleared = follow(search, TrainsActivity.class);
        assertEquals(View.GONE, cleared.findViewById(R.id.title_search).getVisibility());
        // With the last used stations gone, the origin falls back to its placeholder text.
        assertEquals("Select Station", text(cleared, R.id.txt_origin));
    }

    @Test
    public void listShowsClassesRunningDaysAndRowActions() throws Exception {
        RailsManager rails = new RailsManager();
        // Saves the MMCT to ST pair directly, as a finished search would, so the new screen
        // already lists it in its strip.
        rails.addFavFromToStation(RuntimeEnvironment.getApplication(), rails.searchStations(RuntimeEnvironment.getApplication(), "- MMCT").get(0),
                rails.searchStations(RuntimeEnvironment.getApplication(), "- ST").get(0));
        TrainsActivity search = Robolectric.buildActivity(TrainsActivity.class).setup().get();
        Calendar monday = nextWeekday(Calendar.MONDAY);
        pickDate(search, R.id.txt_date, monday);
        // Tapping the saved pair opens the list for that pair on the picked Monday.
        TrainsListActivity list = tapTo(search, row(search.findViewById(R.id.trainsList), "MUMBAI CENTRAL"), TrainsListActivity.class);

        // On a Monday all three trains run, shown in this order.
        assertEquals(List.of("12951 - MUMBAI RAJDHANI", "12009 - AHMEDABAD SHATABDI", "12903 - GOLDEN TEMPLE MAIL"), trains(list));
        assertEquals("MMCT → ST", text(list, R.id.titlebar));
        RecyclerView rows = list.findViewById(R.id.dynamic_listview_trains);
        View shatabdi = row(rows, "12009 - AHMEDABAD SHATABDI");
        assertFillsWidth(shatabdi);
        // The first seven texts are the name, the menu button, departure, origin, travel time,
        // arrival and destination; 06:20 to 09:03 is 2h 43m.
        assertEquals(List.of("12009 - AHMEDABAD SHATABDI", "More", "06:20", "MUMBAI CENTRAL", "2h 43m", "09:03", "SURAT"), texts(shatabdi).subList(0, 7));
        // One row per class: the class code, its availability and its fare.
        assertEquals(List.of("EC | AVAILABLE-0018 | ₹800", "CC | AVAILABLE-0096 | ₹410"), rows(shatabdi.findViewById(R.id.seatsList)));
        // Runs Monday to Saturday: Sunday grey, Monday black.
        assertEquals(ContextCompat.getColor(list, R.color.main_color_grey_200), ((TextView) shatabdi.findViewById(R.id.day0)).getCurrentTextColor());
        // day0 is Sunday and day1 is Monday; a day the train does not run is painted grey, and a
        // running day black.
        assertEquals(ContextCompat.getColor(list, R.color.colorBlack), ((TextView) shatabdi.findViewById(R.id.day1)).getCurrentTextColor());

        // Row menu (seats and fare hidden by the default SeatFareService "1"): live status and route.
        View rajdhani = row(rows, "12951 - MUMBAI RAJDHANI");
        tap(rajdhani.findViewById(R.id.button_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // item_2 and item_3 are hidden, which leaves item_1 (live status) and item_4 (route) to be
        // fired below.
        assertFalse(menu.getMenu().findItem(R.id.item_2).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.item_3).isVisible());
        // The items are fired through the shadow's listener, as a click on the popup would fire
        // them.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_1));
        Intent live = started(list);
        assertEquals(LiveTrainNew.class.getName(), live.getComponent().getClassName());
        assertEquals("12951", live.getStringExtra("trainnumber"));
        assertEquals("MUMBAI RAJDHANI", live.getStringExtra("trainname"));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_4));
        Intent route = started(list);
        assertEquals(RouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("12951", route.getStringExtra("trainnumber"));

        // Booking: TicketBooking "1" opens IRCTC in the app; another value offers ConfirmTkt.
        tap(rajdhani.findViewById(R.id.tickets));
        assertEquals(IRCTCActivity.class.getName(), started(list).getComponent().getClassName());
        // The remote config changes between the two taps, so the same button now shows a sheet
        // whose ConfirmTkt button is then clicked.
        remoteConfig("{\"ticket_booking\":\"3\"}");
        tap(rajdhani.findViewById(R.id.tickets));
        sheet().findViewById(R.id.button_confirmtkt).performClick();
        Intent confirm = started(list);
        assertEquals(WebActivity.class.getName(), confirm.getComponent().getClassName());
        // The date in the link is the picked Monday as dd-mm-yyyy; %1$td, %1$tm and %1$tY all read
        // the one Calendar argument.
        assertEquals(String.format("https://www.confirmtkt.com/rbooking/trains/from/MMCT/to/ST/%1$td-%1$tm-%1$tY", monday), confirm.getDataString());
    }

    @Test
    public void aSuccessfulAnswerWithoutABodyListsNoTrains() throws Throwable {
        // The status is success, with an empty meta and no train data.
        answering("{\"error\":null,\"status\":{\"result\":\"success\"},\"meta\":{}}", () -> {
            TrainsListActivity list = trainsList("MMCT", "ST");
            // The header is still shown even though the list below it is empty.
            assertEquals(View.VISIBLE, list.findViewById(R.id.header).getVisibility());
            assertEquals(List.of(), trains(list));
        });
    }
}
