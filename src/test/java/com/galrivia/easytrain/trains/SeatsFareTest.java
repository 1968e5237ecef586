package com.galrivia.easytrain.trains;

import static com.galrivia.easytrain.trains.Device.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.FareActivity;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.SeatsActivity;
import com.galrivia.easytrain.TrainSuggestionActivity;
import com.galrivia.easytrain.TrainsListActivity;
import com.galrivia.easytrain.run.StartApp;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs 11 and 12: seat availability and fare enquiry; their schedule request has a blank address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SeatsFareTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    /** Opens a picker of the form and returns its sheet. */
    static Dialog sheet(android.app.Activity screen, int field) {
        screen.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void seatsFromThePickerOpenWithTheirPickersAndShowTheScheduleError() throws Exception {
        MainActivity main = home();
        config("{\"seat_fare_service\":\"2\"}");
        TrainSuggestionActivity picker = tapTo(main, main.findViewById(R.id.layout_seats), TrainSuggestionActivity.class);
        row(picker.findViewById(R.id.listView_station), "12951").performClick();
        SeatsActivity seats = follow(picker, SeatsActivity.class);
        TextView error = seats.findViewById(R.id.error_view);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Services Temporarily Down! Please Try Later", error.getText().toString());

        Dialog quota = sheet(seats, R.id.layout_quota);
        assertEquals("Select Quota", ((TextView) quota.findViewById(R.id.title)).getText().toString());
        RecyclerView quotas = quota.findViewById(R.id.listView_quota);
        assertEquals(11, quotas.getAdapter().getItemCount());
        assertEquals(List.of("GN", "General"), rows(quotas).get(0));
        row(quotas, "TQ").performClick();
        assertEquals("Tatkal", ((TextView) seats.findViewById(R.id.quota)).getText().toString());
        // Classes come with the schedule, which failed: the class sheet opens empty.
        Dialog classes = sheet(seats, R.id.layout_class);
        assertEquals("Select Travel Class", ((TextView) classes.findViewById(R.id.title)).getText().toString());
        assertEquals(0, ((RecyclerView) classes.findViewById(R.id.listView_quota)).getAdapter().getItemCount());
        classes.dismiss();
        Calendar day = next(Calendar.FRIDAY);
        pickDate(seats, seats.findViewById(R.id.txt_date), day);
        assertEquals(String.format(Locale.ENGLISH, "%1$td %1$tb %1$tY, Fri", day), ((TextView) seats.findViewById(R.id.txt_date)).getText().toString());
        // Without the schedule's stations the search has nothing to ask for and says so.
        seats.findViewById(R.id.button_find_seats).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Error Connecting to servers! Please Try Later", error.getText().toString());
    }

    @Test
    public void fareFromTheListGetsItsStationsClassesAndDateAndShowsTheScheduleError() throws Exception {
        config("{\"seat_fare_service\":\"2\"}");
        TrainsListActivity list = list("MMCT", "ST");
        row(list.findViewById(R.id.dynamic_listview_trains), "12951 - MUMBAI RAJDHANI").findViewById(R.id.button_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_3));
        Intent started = shadowOf(list).peekNextStartedActivity();
        assertEquals("MMCT", started.getStringExtra("from_code"));
        assertEquals("ST", started.getStringExtra("to_code"));
        assertEquals(3, ((List<?>) started.getSerializableExtra("class_data")).size());
        FareActivity fare = follow(list, FareActivity.class);
        TextView error = fare.findViewById(R.id.error_view);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Services Temporarily Down! Please Try Later", error.getText().toString());
        assertEquals(String.format("%1$td-%1$tm-%1$tY", next(Calendar.MONDAY)), ((TextView) fare.findViewById(R.id.txt_date)).getText().toString());
        assertEquals(11, ((RecyclerView) sheet(fare, R.id.layout_quota).findViewById(R.id.listView_quota)).getAdapter().getItemCount());
    }
}
