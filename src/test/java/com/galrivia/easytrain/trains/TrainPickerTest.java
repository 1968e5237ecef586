package com.galrivia.easytrain.trains;

import static com.galrivia.easytrain.trains.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.CoachPositionActivity;
import com.galrivia.easytrain.FareActivity;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.RouteDetailsActivity;
import com.galrivia.easytrain.SeatLayoutActivity;
import com.galrivia.easytrain.SeatsActivity;
import com.galrivia.easytrain.TrainSuggestionActivity;
import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.run.StartApp;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 10: the train picker, from each home tile that opens it, to the screen of its module. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TrainPickerTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    @Test
    public void aPickedTrainOpensItsModuleAndHeadsTheRecentTrains() {
        MainActivity main = home();
        // Remote config that sends the seats and fare tiles to the picker.
        config("{\"seat_fare_service\":\"2\"}");
        Object[][] tiles = {{R.id.layout_livetrain, LiveTrainNew.class}, {R.id.layout_seats, SeatsActivity.class},
                {R.id.layout_route, RouteDetailsActivity.class}, {R.id.layout_coach, CoachPositionActivity.class},
                {R.id.layout_fare, FareActivity.class}, {R.id.layout_seat_map, SeatLayoutActivity.class}};
        for (Object[] tile : tiles) {
            TrainSuggestionActivity picker = tapTo(main, main.findViewById((Integer) tile[0]), TrainSuggestionActivity.class);
            RecyclerView trains = picker.findViewById(R.id.listView_station);
            if (tile[1] == LiveTrainNew.class) {
                assertEquals(List.of("Popular Searches"), rows(trains).get(0));
                ((EditText) picker.findViewById(R.id.edit_text_trains)).setText("mumbai raj");
                assertEquals(List.of(List.of("12951", "MUMBAI RAJDHANI"), List.of("12952", "MUMBAI RAJDHANI")), rows(trains));
            } else {
                assertEquals(List.of(List.of("Recent Searches"), List.of("12951", "MUMBAI RAJDHANI"), List.of("Popular Searches")), rows(trains).subList(0, 3));
            }
            row(trains, "12951").performClick();
            Intent opened = shadowOf(picker).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            assertEquals("12951", opened.getStringExtra("trainnumber"));
            assertEquals("MUMBAI RAJDHANI", opened.getStringExtra("trainname"));
            assertTrue(picker.isFinishing());
        }
    }
}
