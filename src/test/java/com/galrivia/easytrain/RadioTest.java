package com.galrivia.easytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.run.StartApp;
import com.galrivia.easytrain.util.AppPreferences;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 32: online radio, its language filter and the mini player. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    /** The radio page from its home tile, its disclaimer agreed, once the stations are shown. */
    private static RecyclerView radio(MainActivity main) {
        Ui.tap(main, R.id.layout_radio);
        Ui.tap(Ui.sheet().findViewById(R.id.button_agree));
        RecyclerView grid = main.findViewById(R.id.dynamic_listview_radio);
        Ui.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void stationPlaysPausesAndStopsInTheMiniPlayer() {
        MainActivity main = Ui.main();
        RecyclerView grid = radio(main);
        assertTrue(AppPreferences.readBoolean(main, AppPreferences.RADIO_DISCLAIMER, false));
        assertEquals(Arrays.asList("Hindi Hits 24x7", "Punjabi Beats", "Tamil Melodies", "Telugu FM", "Kannada Classics",
                "Rock Nation", "Retro English"), Ui.rows(grid));

        Ui.tapRow(grid, 0);
        assertEquals(View.VISIBLE, shown(main, R.id.player_layout));
        assertEquals("Hindi Hits 24x7", ((TextView) main.findViewById(R.id.song_title)).getText().toString());
        assertEquals("Bollywood hits", ((TextView) main.findViewById(R.id.song_artist)).getText().toString());
        Ui.waitFor(() -> shown(main, R.id.progress_view) == View.GONE);
        assertEquals(View.VISIBLE, shown(main, R.id.player_layout));
        assertNotEquals("Error Playing Station", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_pause, icon(main, R.id.button_play));

        Ui.tap(main, R.id.button_play);
        assertEquals(R.drawable.icon_play, icon(main, R.id.button_play));
        Ui.tap(main, R.id.button_play);
        assertEquals(R.drawable.icon_pause, icon(main, R.id.button_play));

        main.onBackPressed();
        Ui.idle();
        Ui.tap(main, R.id.button_expand);
        assertEquals(R.id.fragmentRadio, Ui.nav(main).getCurrentDestination().getId());
        Ui.tap(main, R.id.button_stop);
        assertEquals(View.GONE, shown(main, R.id.player_layout));
    }

    @Test
    public void languageFilterShowsTheChosenLanguagesAndIsKept() {
        MainActivity main = Ui.main();
        RecyclerView grid = radio(main);
        Ui.menu(main, R.id.action_language);
        Dialog languages = Ui.sheet();
        Ui.tap(languages.findViewById(R.id.lang_hi));
        assertEquals(Arrays.asList("Hindi Hits 24x7"), Ui.rows(grid));
        assertEquals(View.VISIBLE, languages.findViewById(R.id.icon_tick_hi).getVisibility());
        Ui.tap(languages.findViewById(R.id.lang_en));
        assertEquals(Arrays.asList("Hindi Hits 24x7", "Rock Nation", "Retro English"), Ui.rows(grid));
        Ui.tap(languages.findViewById(R.id.button_done));

        main.onBackPressed();
        Ui.idle();
        Ui.tap(main, R.id.layout_radio);
        RecyclerView again = main.findViewById(R.id.dynamic_listview_radio);
        Ui.waitFor(() -> again.getAdapter() != null);
        assertEquals(Arrays.asList("Hindi Hits 24x7", "Rock Nation", "Retro English"), Ui.rows(again));
    }

    @Test
    public void unreachableStationReachesTheFailurePath() {
        MainActivity main = Ui.main();
        RecyclerView grid = radio(main);
        Ui.tapRow(grid, 6);
        assertEquals(View.VISIBLE, shown(main, R.id.player_layout));
        Ui.waitFor(() -> "Error Playing Station".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shown(main, R.id.player_layout));
        assertEquals(View.GONE, shown(main, R.id.progress_view));
    }
}
