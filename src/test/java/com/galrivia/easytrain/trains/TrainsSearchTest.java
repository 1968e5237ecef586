package com.galrivia.easytrain.trains;

import static com.galrivia.easytrain.trains.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.IRCTCActivity;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.RouteDetailsActivity;
import com.galrivia.easytrain.TrainsActivity;
import com.galrivia.easytrain.TrainsListActivity;
import com.galrivia.easytrain.WebActivity;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.run.StartApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs 8 and 9: trains between two stations, then the list of trains from the rail server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TrainsSearchTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    /** Opens the station sheet of one side and returns it. */
    static Dialog sheet(TrainsActivity search, int side) {
        search.findViewById(side).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static RecyclerView stations(Dialog sheet) {
        return sheet.findViewById(R.id.listView_stations);
    }

    /** The first text of each shown train row (ad rows have none). */
    static List<String> trains(TrainsListActivity list) throws InterruptedException {
        waitFor(() -> list.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        List<String> out = new ArrayList<>();
        for (List<String> row : rows(list.findViewById(R.id.dynamic_listview_trains))) {
            if (!row.isEmpty()) out.add(row.get(0));
        }
        return out;
    }

    @Test
    public void searchBetweenTwoStationsListsTheTrainsOfTheDate() throws Exception {
        MainActivity main = home();
        TrainsActivity search = tapTo(main, main.findViewById(R.id.layout_search), TrainsActivity.class);

        Dialog from = sheet(search, R.id.fromlayout);
        assertEquals(List.of("Popular Stations"), rows(stations(from)).get(0));
        row(stations(from), "MMCT").performClick();
        Dialog to = sheet(search, R.id.tolayout);
        ((EditText) to.findViewById(R.id.auto_station)).setText("su");
        assertEquals(List.of("Popular Stations"), rows(stations(to)).get(0));
        ((EditText) to.findViewById(R.id.auto_station)).setText("sur");
        assertEquals(List.of(List.of("ST", "SURAT")), rows(stations(to)));
        row(stations(to), "ST").performClick();
        assertEquals("MUMBAI CENTRAL - MMCT", ((TextView) search.findViewById(R.id.txt_origin)).getText().toString());
        assertEquals("SURAT - ST", ((TextView) search.findViewById(R.id.txt_destination)).getText().toString());
        search.findViewById(R.id.switch_trains).performClick();
        assertEquals("SURAT - ST", ((TextView) search.findViewById(R.id.txt_origin)).getText().toString());
        assertEquals("MUMBAI CENTRAL - MMCT", ((TextView) search.findViewById(R.id.txt_destination)).getText().toString());
        search.findViewById(R.id.switch_trains).performClick();

        Calendar sunday = next(Calendar.SUNDAY);
        pickDate(search, search.findViewById(R.id.txt_date), sunday);
        assertTrue(((TextView) search.findViewById(R.id.txt_date)).getText().toString().startsWith("Sun, "));
        search.findViewById(R.id.findtrains).performClick();
        Intent started = shadowOf(search).peekNextStartedActivity();
        assertEquals("MMCT", started.getStringExtra("fromcode"));
        assertEquals("ST", started.getStringExtra("tocode"));
        assertEquals(yyyyMMdd(sunday), started.getStringExtra("jrnydate"));
        // 12009 runs from Monday to Saturday: on a Sunday only the two daily trains call at both.
        assertEquals(List.of("12951 - MUMBAI RAJDHANI", "12903 - GOLDEN TEMPLE MAIL"), trains(follow(search, TrainsListActivity.class)));

        // Next time: the pair is in the saved strip and both stations head the sheet's history.
        TrainsActivity again = tapTo(main, main.findViewById(R.id.layout_search), TrainsActivity.class);
        assertEquals(List.of(List.of("MUMBAI CENTRAL", "→", "SURAT")), rows(again.findViewById(R.id.trainsList)));
        List<List<String>> history = rows(stations(sheet(again, R.id.fromlayout)));
        assertEquals(List.of(List.of("History"), List.of("ST", "SURAT"), List.of("MMCT", "MUMBAI CENTRAL")), history.subList(0, 3));
        ShadowDialog.getLatestDialog().dismiss();

        // Clear history empties the strip and the last used stations.
        shadowOf(again).clickMenuItem(R.id.action_clear);
        TrainsActivity cleared = follow(again, TrainsActivity.class);
        assertEquals(View.GONE, cleared.findViewById(R.id.title_search).getVisibility());
        assertEquals("Select Station", ((TextView) cleared.findViewById(R.id.txt_origin)).getText().toString());
    }

    @Test
    public void listShowsClassesRunningDaysAndRowActions() throws Exception {
        RailsManager rails = new RailsManager();
        rails.addFavFromToStation(RuntimeEnvironment.getApplication(), rails.searchStations(RuntimeEnvironment.getApplication(), "- MMCT").get(0),
                rails.searchStations(RuntimeEnvironment.getApplication(), "- ST").get(0));
        TrainsActivity search = Robolectric.buildActivity(TrainsActivity.class).setup().get();
        Calendar monday = next(Calendar.MONDAY);
        pickDate(search, search.findViewById(R.id.txt_date), monday);
        row(search.findViewById(R.id.trainsList), "MUMBAI CENTRAL").performClick();
        TrainsListActivity list = follow(search, TrainsListActivity.class);

        assertEquals(List.of("12951 - MUMBAI RAJDHANI", "12009 - AHMEDABAD SHATABDI", "12903 - GOLDEN TEMPLE MAIL"), trains(list));
        assertEquals("MMCT → ST", ((TextView) list.findViewById(R.id.titlebar)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.dynamic_listview_trains);
        View shatabdi = row(rows, "12009 - AHMEDABAD SHATABDI");
        assertEquals(List.of("12009 - AHMEDABAD SHATABDI", "More", "06:20", "MUMBAI CENTRAL", "2h 43m", "09:03", "SURAT"), texts(shatabdi).subList(0, 7));
        assertEquals(List.of("EC", "AVAILABLE-0018", "₹800", "CC", "AVAILABLE-0096", "₹410"), rows(shatabdi.findViewById(R.id.seatsList)).stream().flatMap(List::stream).toList());
        // Runs Monday to Saturday: Sunday grey, Monday black.
        assertEquals(ContextCompat.getColor(list, R.color.main_color_grey_200), ((TextView) shatabdi.findViewById(R.id.day0)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(list, R.color.colorBlack), ((TextView) shatabdi.findViewById(R.id.day1)).getCurrentTextColor());

        // Row menu (seats and fare hidden by the default SeatFareService "1"): live status and route.
        View rajdhani = row(rows, "12951 - MUMBAI RAJDHANI");
        rajdhani.findViewById(R.id.button_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(menu.getMenu().findItem(R.id.item_2).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.item_3).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_1));
        Intent live = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveTrainNew.class.getName(), live.getComponent().getClassName());
        assertEquals("12951", live.getStringExtra("trainnumber"));
        assertEquals("MUMBAI RAJDHANI", live.getStringExtra("trainname"));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_4));
        Intent route = shadowOf(list).getNextStartedActivity();
        assertEquals(RouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("12951", route.getStringExtra("trainnumber"));

        // Booking: TicketBooking "1" opens IRCTC in the app; another value offers ConfirmTkt.
        rajdhani.findViewById(R.id.tickets).performClick();
        assertEquals(IRCTCActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        config("{\"ticket_booking\":\"3\"}");
        rajdhani.findViewById(R.id.tickets).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirmtkt).performClick();
        Intent confirm = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(String.format("https://www.confirmtkt.com/rbooking/trains/from/MMCT/to/ST/%1$td-%1$tm-%1$tY", monday), confirm.getDataString());
    }
}
