/*
 * Checks the PNR screen from the home tile through to the details screen, its share text and its
 * live status and route buttons, and also the local number check, the server error messages and
 * the other services picked by remote config. check types a number and taps the check button
 * without waiting, so each test then waits for a toast or for a started screen. The PNR entered
 * and the railserver.maintenance system property decide which reply the check gets. One test holds
 * back AsyncTask so the details screen is used before its saved data has been read.
 */
package com.galrivia.easytrain;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.SavedPNRModel;
import com.galrivia.easytrain.util.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Job 16: PNR status, its checks and error codes, and the services with a blank address. */
public class PnrStatusTest extends AppTest {

    static void check(PNRActivity screen, String pnr) {
        ((EditText) screen.findViewById(R.id.txtpnr)).setText(pnr);
        // No waiting here; callers wait on a toast or on the next started activity, whichever that
        // number leads to.
        screen.findViewById(R.id.checkPNR).performClick();
    }

    @Test
    public void pnrFromHomeTileShowsItsDetailsShareAndButtons() throws Exception {
        PNRActivity screen = fromHome(R.id.layout_pnr, PNRActivity.class);
        check(screen, "6203418857");
        // The details screen starts only after the fetch returns, so the test waits until a
        // started activity is queued before following it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PNRDetailsActivity details = follow(screen, PNRDetailsActivity.class);
        RecyclerView passengers = details.findViewById(R.id.passenger_list);
        // The passenger list gets its adapter once the details have been parsed.
        waitFor(() -> passengers.getAdapter() != null);
        assertEquals("PNR#6203418857", text(details, R.id.titlebar));
        assertEquals("12622 TAMIL NADU EXP", text(details, R.id.value_train_details));
        // The names belong to the codes beside them: boarding at Agra, not at the journey's start (New Delhi).
        assertEquals("AGC", text(details, R.id.value_board_code));
        assertEquals("AGRA CANTT", text(details, R.id.value_board_name));
        assertEquals("MAS", text(details, R.id.value_resv_code));
        assertEquals("CHENNAI CENTRAL", text(details, R.id.value_resv_name));
        assertEquals("Wed, 10 Feb", text(details, R.id.value_date));
        assertEquals("SL", text(details, R.id.value_class));
        assertTrue(text(details, R.id.value_fare).matches("₹ \\d+"));
        assertTrue(text(details, R.id.value_charting).matches("Chart (NOT )?Prepared"));
        assertEquals(3, passengers.getAdapter().getItemCount());
        assertEquals("WL 23", text(row(passengers, 0), R.id.booking_status));
        assertEquals("RAC 7", text(row(passengers, 0), R.id.current_status));

        // Saved with the journey date the page gives (dd-MM-yyyy).
        long saved = new DataBaseHandler(RuntimeEnvironment.getApplication()).getPNR("6203418857").getDate();
        // Both sides are millis from SimpleDateFormat in the default time zone, so the stored
        // value matches the parsed journey date only if it was saved at midnight of that day.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse("10-02-2027").getTime(), saved);

        // Share: each passenger's current status under "Current Status".
        shadowOf(details).clickMenuItem(R.id.action_share_pnr);
        // Share goes through a chooser, so the actual send intent sits in EXTRA_INTENT and its
        // text in EXTRA_TEXT.
        String shared = started(details).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Boarding Date: Wed, 10 Feb\nAGC → MAS\nClass: SL\n"));
        // The shared text lists the current status, not the booking status: passenger 1 was booked
        // as "WL 23" but shares as "RAC 7".
        assertTrue(shared, shared.contains("Current Status:\nPassenger 1: RAC 7\nPassenger 2: WL 3\nPassenger 3: CNF/S5/12/UB\n"));

        // Both buttons pass the train number and name from the PNR to the screen they start;
        // started returns each intent in turn.
        details.findViewById(R.id.btnLiveStatus).performClick();
        Intent live = started(details);
        assertEquals(LiveTrainNew.class.getName(), live.getComponent().getClassName());
        assertEquals("12622", live.getStringExtra("trainnumber"));
        assertEquals("TAMIL NADU EXP", live.getStringExtra("trainname"));
        details.findViewById(R.id.btnRoute).performClick();
        Intent route = started(details);
        assertEquals(RouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("12622", route.getStringExtra("trainnumber"));
        assertEquals("TAMIL NADU EXP", route.getStringExtra("trainname"));
    }

    @Test
    public void wrongUnknownOrUnservedPnrGetsTheCodesMessage() throws Exception {
        PNRActivity screen = fromHome(R.id.layout_pnr, PNRActivity.class);
        // An eight-digit number is refused with a toast; the numbers that reach the server all
        // have ten digits.
        check(screen, "62034188");
        assertEquals("Please Enter Valid PNR Number", ShadowToast.getTextOfLatestToast());

        check(screen, "1111111111");
        waitFor(() -> "Indian Railway Servers are Busy Right Now".equals(ShadowToast.getTextOfLatestToast()));

        // The property is cleared in finally so that later tests don't inherit the maintenance
        // reply.
        System.setProperty("railserver.maintenance", "true");
        try {
            check(screen, "2457813690");
            waitFor(() -> "Servers Under Maintenence".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("railserver.maintenance");
        }
        // No check above opened the details screen.
        assertNull(started(screen));

        // The clear button empties the field, while the clear menu item closes the screen and
        // starts a new PNRActivity.
        screen.findViewById(R.id.button_clear).performClick();
        assertEquals("", text(screen, R.id.txtpnr));
        shadowOf(screen).clickMenuItem(R.id.action_clear);
        assertTrue(screen.isFinishing());
        assertEquals(PNRActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void shareTappedBeforeTheSavedPnrIsReadDoesNothing() {
        // A no-op executor swallows every AsyncTask, so the read of the saved PNR never runs;
        // reset in finally restores normal AsyncTask behaviour for later tests.
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the read has not run yet
        try {
            SavedPNRModel saved = new SavedPNRModel();
            saved.setPnr("2457813690");
            saved.setData("{}");
            PNRDetailsActivity2 details = open(PNRDetailsActivity2.class,
                    new Intent(RuntimeEnvironment.getApplication(), PNRDetailsActivity2.class).putExtra("pnr_data", saved));
            shadowOf(details).clickMenuItem(R.id.action_share_pnr);
            // Share with the data still unread starts nothing instead of failing.
            assertNull(started(details));
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void servicesTwoAndThreeReachTheirBlankRequestAndShowTheirError() throws Exception {
        PNRActivity screen = fromHome(R.id.layout_pnr, PNRActivity.class);
        // Service 2 fails with a toast and stays on the screen.
        remoteConfig("{\"pnr_service_new\":\"2\"}");
        check(screen, "2457813690");
        waitFor(() -> "Invalid PNR".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(screen));

        // Service 3 opens its own details screen, which shows pnr_error in error_view once its
        // request fails.
        remoteConfig("{\"pnr_service_new\":\"3\"}");
        check(screen, "2457813690");
        PNRDetailsActivity3 details = follow(screen, PNRDetailsActivity3.class);
        waitFor(() -> details.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(details.getString(R.string.pnr_error), text(details, R.id.error_view));
    }
}
