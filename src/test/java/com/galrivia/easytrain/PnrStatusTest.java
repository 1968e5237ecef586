package com.galrivia.easytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.run.StartApp;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PnrStatusTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    /** Idles the main looper until the value is there (background work runs on real threads), for up to 10 s. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came in 10 s");
    }

    /** The next intent that starts the given screen, passing over other intents started before it. */
    static Intent started(Activity from, Class<?> screen) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    static Boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast()) ? true : null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a home tile and opens the screen it starts; the user has allowed notifications, so the home screen asks nothing. */
    static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(tile).performClick();
        return Robolectric.buildActivity(screen, started(main, screen)).setup().get();
    }

    static void check(PNRActivity screen, String pnr) {
        ((EditText) screen.findViewById(R.id.txtpnr)).setText(pnr);
        screen.findViewById(R.id.checkPNR).performClick();
    }

    @Test
    public void pnrFromHomeTileShowsItsDetailsShareAndButtons() throws Exception {
        PNRActivity screen = fromHome(R.id.layout_pnr, PNRActivity.class);
        check(screen, "6203418857");
        Intent open = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(PNRDetailsActivity.class.getName(), open.getComponent().getClassName());

        PNRDetailsActivity details = Robolectric.buildActivity(PNRDetailsActivity.class, open).setup().get();
        RecyclerView passengers = details.findViewById(R.id.passenger_list);
        await(() -> passengers.getAdapter());
        shadowOf(Looper.getMainLooper()).idle();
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
        TextView booking = passengers.getChildAt(0).findViewById(R.id.booking_status);
        TextView current = passengers.getChildAt(0).findViewById(R.id.current_status);
        assertEquals("WL 23", booking.getText().toString());
        assertEquals("RAC 7", current.getText().toString());

        // Saved with the journey date the page gives (dd-MM-yyyy).
        long saved = new DataBaseHandler(RuntimeEnvironment.getApplication()).getPNR("6203418857").getDate();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse("10-02-2027").getTime(), saved);

        // Share: each passenger's current status under "Current Status".
        shadowOf(details).clickMenuItem(R.id.action_share_pnr);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Boarding Date: Wed, 10 Feb\nAGC → MAS\nClass: SL\n"));
        assertTrue(shared, shared.contains("Current Status:\nPassenger 1: RAC 7\nPassenger 2: WL 3\nPassenger 3: CNF/S5/12/UB\n"));

        details.findViewById(R.id.btnLiveStatus).performClick();
        Intent live = shadowOf(details).getNextStartedActivity();
        assertEquals(LiveTrainNew.class.getName(), live.getComponent().getClassName());
        assertEquals("12622", live.getStringExtra("trainnumber"));
        assertEquals("TAMIL NADU EXP", live.getStringExtra("trainname"));
        details.findViewById(R.id.btnRoute).performClick();
        Intent route = shadowOf(details).getNextStartedActivity();
        assertEquals(RouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("12622", route.getStringExtra("trainnumber"));
        assertEquals("TAMIL NADU EXP", route.getStringExtra("trainname"));
    }

    @Test
    public void wrongUnknownOrUnservedPnrGetsTheCodesMessage() throws Exception {
        PNRActivity screen = fromHome(R.id.layout_pnr, PNRActivity.class);
        check(screen, "62034188");
        assertEquals("Please Enter Valid PNR Number", ShadowToast.getTextOfLatestToast());

        check(screen, "1111111111");
        await(() -> toast("Indian Railway Servers are Busy Right Now"));

        System.setProperty("railserver.maintenance", "true");
        try {
            check(screen, "2457813690");
            await(() -> toast("Servers Under Maintenence"));
        } finally {
            System.clearProperty("railserver.maintenance");
        }
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.button_clear).performClick();
        assertEquals("", text(screen, R.id.txtpnr));
        shadowOf(screen).clickMenuItem(R.id.action_clear);
        assertTrue(screen.isFinishing());
        assertEquals(PNRActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void servicesTwoAndThreeReachTheirBlankRequestAndShowTheirError() throws Exception {
        PNRActivity screen = fromHome(R.id.layout_pnr, PNRActivity.class);
        AppPreferences.writeString(screen, AppPreferences.APP_DATA, "{\"pnr_service_new\":\"2\"}");
        check(screen, "2457813690");
        await(() -> toast("Invalid PNR"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        AppPreferences.writeString(screen, AppPreferences.APP_DATA, "{\"pnr_service_new\":\"3\"}");
        check(screen, "2457813690");
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PNRDetailsActivity3.class.getName(), open.getComponent().getClassName());
        PNRDetailsActivity3 details = Robolectric.buildActivity(PNRDetailsActivity3.class, open).setup().get();
        TextView error = details.findViewById(R.id.error_view);
        await(() -> error.getVisibility() == TextView.VISIBLE ? true : null);
        assertEquals(details.getString(R.string.pnr_error), error.getText().toString());
    }
}
