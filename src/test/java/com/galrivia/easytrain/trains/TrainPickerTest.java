/*
 * Opens the train picker from each home tile that leads to it, picks 12951, and checks that the
 * picker opens the tile's screen with the train's number and name and then finishes. A second test
 * binds a view holder directly through the adapters of the train and station pickers. It checks
 * that a view first bound to row 0 shows row 1 just as the row view the list made for it does.
 */
package com.galrivia.easytrain.trains;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.CoachPositionActivity;
import com.galrivia.easytrain.FareActivity;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.RouteDetailsActivity;
import com.galrivia.easytrain.SeatLayoutActivity;
import com.galrivia.easytrain.SeatsActivity;
import com.galrivia.easytrain.StationSuggestionActivity;
import com.galrivia.easytrain.TrainSuggestionActivity;
import com.galrivia.easytrain.livetrain.LiveTrainNew;

import java.util.List;

import org.junit.Test;

/** Job 10: the train picker, from each home tile that opens it, to the screen of its module. */
public class TrainPickerTest extends AppTest {

    @Test
    public void aPickedTrainOpensItsModuleAndHeadsTheRecentTrains() {
        MainActivity main = home();
        // Remote config that sends the seats and fare tiles to the picker.
        remoteConfig("{\"seat_fare_service\":\"2\"}");
        // Tile ids paired with the screen each must open. The live-train tile comes first, when no
        // train has yet been picked.
        Object[][] tiles = {{R.id.layout_livetrain, LiveTrainNew.class}, {R.id.layout_seats, SeatsActivity.class},
                {R.id.layout_route, RouteDetailsActivity.class}, {R.id.layout_coach, CoachPositionActivity.class},
                {R.id.layout_fare, FareActivity.class}, {R.id.layout_seat_map, SeatLayoutActivity.class}};
        for (Object[] tile : tiles) {
            TrainSuggestionActivity picker = tapTo(main, main.findViewById((Integer) tile[0]), TrainSuggestionActivity.class);
            RecyclerView trains = picker.findViewById(R.id.listView_station);
            // The first pass, before any pick, starts on Popular Searches. Typing a partial name
            // then narrows the list to the two matching trains, shown as number | name.
            if (tile[1] == LiveTrainNew.class) {
                assertEquals("Popular Searches", rows(trains).get(0));
                ((EditText) picker.findViewById(R.id.edit_text_trains)).setText("mumbai raj");
                assertEquals(List.of("12951 | MUMBAI RAJDHANI", "12952 | MUMBAI RAJDHANI"), rows(trains));
            } else {
                // Every later tile must list 12951, picked in an earlier pass, under Recent
                // Searches and ahead of the popular header.
                assertEquals(List.of("Recent Searches", "12951 | MUMBAI RAJDHANI", "Popular Searches"), rows(trains).subList(0, 3));
            }
            tap(row(trains, "12951"));
            Intent opened = started(picker);
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            assertEquals("12951", opened.getStringExtra("trainnumber"));
            assertEquals("MUMBAI RAJDHANI", opened.getStringExtra("trainname"));
            // The picker finishes after handing on the train, so Back from the opened screen skips
            // it.
            assertTrue(picker.isFinishing());
        }
    }

    /** Scrolling binds a row's view that showed a header to a train or station: it shows as a row made for it does. */
    @Test
    public void aHeaderRowsViewReboundToATrainOrStationShowsItInFull() {
        RecyclerView trains = fromHome(R.id.layout_livetrain, TrainSuggestionActivity.class).findViewById(R.id.listView_station);
        RecyclerView stations = fromHome(R.id.layout_livestation, StationSuggestionActivity.class).findViewById(R.id.listView_station);
        for (RecyclerView list : List.of(trains, stations)) {
            // The cast is unchecked; it lets the test create and bind a holder itself.
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            // One holder is made for view type 0, then bound to position 0 and again to position
            // 1, as scrolling would reuse it.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, 0);
            adapter.bindViewHolder(holder, 1);
            // The view the list itself made for position 1 is the reference for text, text size
            // and background.
            View made = row(list, 1);
            assertEquals(texts(made), texts(holder.itemView));
            // Text size is a float, compared here with zero tolerance.
            assertEquals(((TextView) made.findViewById(R.id.train_name)).getTextSize(), ((TextView) holder.itemView.findViewById(R.id.train_name)).getTextSize(), 0);
            assertEquals(((ColorDrawable) made.getBackground()).getColor(), ((ColorDrawable) holder.itemView.getBackground()).getColor());
        }
    }
}
