/*
 * Exercises the online radio page reached from the home tile: its disclaimer, the station grid,
 * play, pause and stop in the mini player, the language filter and how it is kept, player release
 * when switching stations, reading a stream address out of a playlist, and a station that fails to
 * play. The radio helper is the common entry: it taps the tile, agrees in the disclaimer sheet and
 * waits for the grid. The tests read state through view visibility, drawable resource ids and
 * toasts, and count player threads to see releases.
 */
package com.galrivia.easytrain;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.model.RadioModel;
import com.galrivia.easytrain.util.AppPreferences;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 32: online radio, its language filter and the mini player. */
public class RadioTest extends AppTest {

    /** The radio page from its home tile, its disclaimer agreed, once the stations are shown. */
    private static RecyclerView radio(MainActivity main) {
        tap(main, R.id.layout_radio);
        // Agreeing stores RADIO_DISCLAIMER, which the first test reads back.
        tap(sheet().findViewById(R.id.button_agree));
        RecyclerView grid = main.findViewById(R.id.dynamic_listview_radio);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    private static int icon(MainActivity main, int id) {
        // Robolectric keeps the resource id a drawable was built from, so the play button's icon
        // can be compared with R.drawable ids.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void stationPlaysPausesAndStopsInTheMiniPlayer() {
        MainActivity main = home();
        RecyclerView grid = radio(main);
        assertTrue(AppPreferences.readBoolean(main, AppPreferences.RADIO_DISCLAIMER, false));
        assertEquals(Arrays.asList("Hindi Hits 24x7", "Punjabi Beats", "Tamil Melodies", "Telugu FM", "Kannada Classics",
                "Rock Nation", "Retro English"), rows(grid));

        tap(row(grid, 0));
        assertEquals(View.VISIBLE, shown(main, R.id.player_layout));
        assertEquals("Hindi Hits 24x7", text(main, R.id.song_title));
        assertEquals("Bollywood hits", text(main, R.id.song_artist));
        // The progress view hides when loading ends; the checks after it show the station started
        // instead of failing.
        waitFor(() -> shown(main, R.id.progress_view) == View.GONE);
        assertEquals(View.VISIBLE, shown(main, R.id.player_layout));
        assertNotEquals("Error Playing Station", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_pause, icon(main, R.id.button_play));

        // Each tap on the play button toggles pause and play, and the icon shows the action the
        // next tap will take.
        tap(main, R.id.button_play);
        assertEquals(R.drawable.icon_play, icon(main, R.id.button_play));
        tap(main, R.id.button_play);
        assertEquals(R.drawable.icon_pause, icon(main, R.id.button_play));

        // Leaving the radio page keeps the mini player; its expand button goes back to the radio
        // page.
        main.onBackPressed();
        idle();
        tap(main, R.id.button_expand);
        assertEquals(R.id.fragmentRadio, navController(main).getCurrentDestination().getId());
        tap(main, R.id.button_stop);
        assertEquals(View.GONE, shown(main, R.id.player_layout));
    }

    @Test
    public void languageFilterShowsTheChosenLanguagesAndIsKept() {
        MainActivity main = home();
        RecyclerView grid = radio(main);
        pickMenuItem(main, R.id.action_language);
        Dialog languages = sheet();
        // Each language tapped is added to the filter: Hindi alone leaves one station, and adding
        // English brings in two more.
        tap(languages.findViewById(R.id.lang_hi));
        assertEquals(Arrays.asList("Hindi Hits 24x7"), rows(grid));
        assertEquals(View.VISIBLE, languages.findViewById(R.id.icon_tick_hi).getVisibility());
        tap(languages.findViewById(R.id.lang_en));
        assertEquals(Arrays.asList("Hindi Hits 24x7", "Rock Nation", "Retro English"), rows(grid));
        tap(languages.findViewById(R.id.button_done));

        main.onBackPressed();
        idle();
        // The tile is tapped again without the radio helper, because the disclaimer was already
        // agreed; the saved filter is applied to the new grid.
        tap(main, R.id.layout_radio);
        RecyclerView again = main.findViewById(R.id.dynamic_listview_radio);
        waitFor(() -> again.getAdapter() != null);
        assertEquals(Arrays.asList("Hindi Hits 24x7", "Rock Nation", "Retro English"), rows(again));
    }

    private static long players() {
        // Counts live threads with ExoPlayer's playback thread name, one for each player that
        // hasn't been released.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    @Test
    public void anotherStationReleasesThePlayerBeforeIt() {
        MainActivity main = home();
        RecyclerView grid = radio(main);
        tap(row(grid, 0));
        long players = players();
        tap(row(grid, 1));
        // The count must go back to its value after the first station; if the first player were
        // not released, the count would stay one higher and the wait would time out.
        waitFor(() -> players() == players);
    }

    @Test
    public void playlistStreamAddressKeepsItsQuery() throws Throwable {
        // The reply is a .pls playlist; setting a .pls address makes getUrl give the File1 entry
        // with its query, both & parameters included.
        answering("[playlist]\nFile1=http://radio.example/live?type=mp3&rate=128\nLength1=-1\n", () -> {
            RadioModel station = new RadioModel();
            station.setUrl("https://radio.example/stations/live.pls");
            assertEquals("http://radio.example/live?type=mp3&rate=128", station.getUrl());
        });
    }

    @Test
    public void unreachableStationReachesTheFailurePath() {
        MainActivity main = home();
        RecyclerView grid = radio(main);
        // Row 6 is the last station, whose stream can't be reached: the player is shown at first,
        // then the error toast hides it and its progress view.
        tap(row(grid, 6));
        assertEquals(View.VISIBLE, shown(main, R.id.player_layout));
        waitFor(() -> "Error Playing Station".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shown(main, R.id.player_layout));
        assertEquals(View.GONE, shown(main, R.id.progress_view));
    }
}
