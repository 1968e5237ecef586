/*
 * Tests the station and train-search rules beneath the screens: RailsManager's station search and
 * stored history, the check TrainsActivity runs before finding trains, and the sorting, filtering
 * and empty state of TrainsListActivity. The history calls all go through the application context,
 * so what one call stores the next one reads, until clearStations empties it.
 */
package com.galrivia.easytrain.trains;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.galrivia.easytrain.AppTest;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.TrainsActivity;
import com.galrivia.easytrain.TrainsListActivity;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.model.StationsModel;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules under jobs 8 and 9: station search and history, the same-station check, sorting and filtering, no train. */
public class TrainsRulesTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final RailsManager rails = new RailsManager();

    private StationsModel station(String code) {
        // Full names end in "- CODE", so searching "- " plus the code finds the station. get(0)
        // takes the first match and throws if there is none.
        return rails.searchStations(app, "- " + code).get(0);
    }

    @Test
    public void stationSearchMatchesNameOrCodeAndHistoryKeepsEachStationAndPairOnce() {
        // Search matches a code in any case and returns the full name as NAME - CODE.
        assertEquals("NEW DELHI - NDLS", rails.searchStations(app, "ndls").get(0).getFullName());
        assertEquals(List.of("ST"), rails.searchStations(app, "Surat").stream().map(StationsModel::getCode).toList());

        // Three adds, with one pair repeated and one reversed. The stations collapse to MMCT and
        // ST, and the repeated pair counts once while the reversed pair counts separately, giving
        // two pairs. The last add sets the from station to ST and the to station to MMCT.
        rails.addFavFromToStation(app, station("MMCT"), station("ST"));
        rails.addFavFromToStation(app, station("MMCT"), station("ST"));
        rails.addFavFromToStation(app, station("ST"), station("MMCT"));
        assertEquals(List.of("MMCT", "ST"), rails.getFavStations(app).stream().map(StationsModel::getCode).toList());
        assertEquals(2, rails.getFavStationsPair(app).size());
        assertEquals("ST", rails.getFavFromStation(app).getCode());
        assertEquals("MMCT", rails.getFavToStation(app).getCode());
        // Equal stations and pairs hash alike, as sets and maps need.
        assertTrue(new HashSet<>(rails.getFavStations(app)).containsAll(rails.getFavStations(app)));
        assertTrue(new HashSet<>(rails.getFavStationsPair(app)).containsAll(rails.getFavStationsPair(app)));

        // After clearing, the from station is a model with a null code, not null itself.
        rails.clearStations(app);
        assertEquals(0, rails.getFavStations(app).size() + rails.getFavStationsPair(app).size());
        assertNull(rails.getFavFromStation(app).getCode());
    }

    @Test
    public void findTrainsNeedsBothStationsAndTwoDifferentOnes() {
        TrainsActivity search = Robolectric.buildActivity(TrainsActivity.class).setup().get();
        // With no stored stations, the check stops at the missing origin.
        search.findViewById(R.id.findtrains).performClick();
        assertEquals(app.getString(R.string.select_origin_station), ShadowToast.getTextOfLatestToast());

        // Stores MMCT to MMCT. A screen built after this starts with that pair and must refuse it
        // without starting any screen.
        rails.addFavFromToStation(app, station("MMCT"), station("MMCT"));
        search = Robolectric.buildActivity(TrainsActivity.class).setup().get();
        search.findViewById(R.id.findtrains).performClick();
        assertEquals(app.getString(R.string.source_and_destination_not_same), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void listSortsEachColumnBothWaysAndFiltersByNumberOrName() throws Exception {
        TrainsListActivity list = TrainsSearchTest.trainsList("MMCT", "ST");
        // Natural order: shortest duration first (12951 and 12009 both take 2h 43m).
        assertEquals(List.of("12951 - MUMBAI RAJDHANI", "12009 - AHMEDABAD SHATABDI", "12903 - GOLDEN TEMPLE MAIL"), TrainsSearchTest.trains(list));
        // 12951 stays ahead of 12009 here, as in the natural order where the two tie.
        list.findViewById(R.id.sort2down).performClick();
        assertEquals(List.of("12903 - GOLDEN TEMPLE MAIL", "12951 - MUMBAI RAJDHANI", "12009 - AHMEDABAD SHATABDI"), TrainsSearchTest.trains(list));
        // Once the down arrow is used, the up arrow of that column shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.sort2up).getVisibility());
        // Tapping a column title sorts that column ascending, and its down arrow then sorts it
        // descending.
        list.findViewById(R.id.txtDepart).performClick();
        assertEquals(List.of("12009 - AHMEDABAD SHATABDI", "12951 - MUMBAI RAJDHANI", "12903 - GOLDEN TEMPLE MAIL"), TrainsSearchTest.trains(list));
        list.findViewById(R.id.sort1down).performClick();
        assertEquals(List.of("12903 - GOLDEN TEMPLE MAIL", "12951 - MUMBAI RAJDHANI", "12009 - AHMEDABAD SHATABDI"), TrainsSearchTest.trains(list));
        list.findViewById(R.id.txtArrival).performClick();
        assertEquals(List.of("12009 - AHMEDABAD SHATABDI", "12951 - MUMBAI RAJDHANI", "12903 - GOLDEN TEMPLE MAIL"), TrainsSearchTest.trains(list));
        list.findViewById(R.id.sort3down).performClick();
        assertEquals(List.of("12903 - GOLDEN TEMPLE MAIL", "12951 - MUMBAI RAJDHANI", "12009 - AHMEDABAD SHATABDI"), TrainsSearchTest.trains(list));

        Toolbar toolbar = list.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        assertEquals(true, toolbar.getMenu().findItem(R.id.action_search).isVisible());
        // false sets the query without submitting it, so the list must filter as the text changes.
        // 1290 matches by number, and ahmed matches by name in any case.
        search.setQuery("1290", false);
        assertEquals(List.of("12903 - GOLDEN TEMPLE MAIL"), TrainsSearchTest.trains(list));
        search.setQuery("ahmed", false);
        assertEquals(List.of("12009 - AHMEDABAD SHATABDI"), TrainsSearchTest.trains(list));
    }

    @Test
    public void aPairWithNoTrainShowsTheServerMessage() throws Exception {
        // ADI to NDLS has no train, so the server's message takes the place of the list and its
        // header.
        TrainsListActivity list = TrainsSearchTest.trainsList("ADI", "NDLS");
        assertEquals(View.VISIBLE, list.findViewById(R.id.errormsg).getVisibility());
        assertEquals("No direct trains found between ADI and NDLS on this date", text(list, R.id.errormsg));
        assertEquals(View.GONE, list.findViewById(R.id.header).getVisibility());
    }
}
