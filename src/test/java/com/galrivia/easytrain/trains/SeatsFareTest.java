/*
 * Walks the seats and fare screens up to their schedule request, which fails, and checks that each
 * shows its error text while its form stays hidden. Seats is reached from the home tile and the
 * picker. Fare is reached from a train's popup menu in the search results, which must pass along
 * the stations, the train's three classes and the search date.
 */
package com.galrivia.easytrain.trains;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.FareActivity;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.SeatsActivity;
import com.galrivia.easytrain.TrainSuggestionActivity;
import com.galrivia.easytrain.TrainsListActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs 11 and 12: seat availability and fare enquiry; their schedule request has a blank address. */
public class SeatsFareTest extends AppTest {

    @Test
    public void seatsFromThePickerShowTheScheduleErrorWithoutTheForm() throws Exception {
        MainActivity main = home();
        // This config value sends the seats tile to the train picker. It is set after home() and
        // before the tap.
        remoteConfig("{\"seat_fare_service\":\"2\"}");
        TrainSuggestionActivity picker = tapTo(main, main.findViewById(R.id.layout_seats), TrainSuggestionActivity.class);
        SeatsActivity seats = tapTo(picker, row(picker.findViewById(R.id.listView_station), "12951"), SeatsActivity.class);
        TextView error = seats.findViewById(R.id.error_view);
        // Waits for the failed schedule load to reveal the error text.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Services Temporarily Down! Please Try Later", error.getText().toString());

        // The form shows only with the schedule, which failed.
        assertEquals(View.GONE, seats.findViewById(R.id.layout_main).getVisibility());
    }

    @Test
    public void fareFromTheListGetsItsStationsClassesAndDateAndShowsTheScheduleErrorWithoutTheForm() throws Exception {
        remoteConfig("{\"seat_fare_service\":\"2\"}");
        // A result list for MMCT to ST, built the way the search test builds it.
        TrainsListActivity list = TrainsSearchTest.trainsList("MMCT", "ST");
        tap(row(list.findViewById(R.id.dynamic_listview_trains), "12951 - MUMBAI RAJDHANI").findViewById(R.id.button_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with item_3, as a tap on that item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_3));
        // peek leaves the intent queued, so follow can still open FareActivity from it.
        Intent fareIntent = shadowOf(list).peekNextStartedActivity();
        assertEquals("MMCT", fareIntent.getStringExtra("from_code"));
        assertEquals("ST", fareIntent.getStringExtra("to_code"));
        assertEquals(3, ((List<?>) fareIntent.getSerializableExtra("class_data")).size());
        FareActivity fare = follow(list, FareActivity.class);
        TextView error = fare.findViewById(R.id.error_view);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Services Temporarily Down! Please Try Later", error.getText().toString());
        // The shown date is built from nextWeekday(MONDAY) as a two-digit day, a two-digit month
        // and a four-digit year, joined by dashes.
        assertEquals(String.format("%1$td-%1$tm-%1$tY", nextWeekday(Calendar.MONDAY)), text(fare, R.id.txt_date));
        assertEquals(View.GONE, fare.findViewById(R.id.layout_main).getVisibility());
    }
}
