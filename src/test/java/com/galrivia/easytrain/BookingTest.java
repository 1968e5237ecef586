/*
 * Drives the ticket-booking screens on the emulated device through the Device helpers. Each test
 * starts the home screen, taps tiles, sheets and menu items, then checks the intents the app
 * started, the dialogs it showed and the preference flags it wrote. Two records are shared from
 * step to step: the started-activity list, which started() drains so each read sees only the
 * newest intent, and the latest-dialog record that sheet() reads. Tests that reopen an activity
 * with the same intent depend on the flags its first opening wrote.
 */
package com.galrivia.easytrain;

import static com.galrivia.easytrain.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.galrivia.easytrain.util.AppPreferences;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 24 to 27: the ticket hub, IRCTC in the app, the help slides, cancelled trains. */
public class BookingTest extends AppTest {

    /** The ticket hub from its home tile, after agreeing to the disclaimer. */
    private static MainActivity hub() {
        // The first tap on the ticket tile shows the disclaimer instead of the hub. The closing
        // started() drains whatever agreeing launched, so a caller's first started() read returns
        // only what its own taps start.
        MainActivity main = home();
        tap(main, R.id.layout_ticket);
        tap(sheet().findViewById(R.id.button_agree));
        started(main);
        return main;
    }

    @Test
    public void ticketHubOpensEachService() {
        MainActivity main = home();
        tap(main, R.id.layout_ticket);
        // The disclaimer is recognised by its text, because the sheet layout itself is not unique
        // to it.
        assertTrue(texts(sheet().getWindow().getDecorView()).contains(main.getString(R.string.disclaimer_details_irctc)));
        tap(sheet().findViewById(R.id.button_agree));
        // The default passed is true, so this fails both when the flag stays true and when it was
        // never written.
        assertFalse(AppPreferences.readBoolean(main, AppPreferences.FIRST_RUN_IRCTC, true));
        started(main);

        // Each address() call consumes the newest started intent, so every tile's target is read
        // right after its own tap.
        tap(main, R.id.layout_irctc);
        assertEquals(AppConstants.IRCTC_HOME_URL, address(main));
        tap(main, R.id.layout_regsiter);
        Intent register = started(main);
        assertEquals(HelpRegisterActivity.class.getName(), register.getComponent().getClassName());
        // The "step" extra selects the tutorial page: register is 1, print 3 and change boarding
        // 4, while 0 is the fallback when the extra is missing.
        assertEquals(1, register.getIntExtra("step", 0));
        tap(main, R.id.layout_print);
        assertEquals(3, started(main).getIntExtra("step", 0));
        tap(main, R.id.layout_change_boarding);
        assertEquals(4, started(main).getIntExtra("step", 0));
        tap(main, R.id.layout_uts);
        assertEquals(AppConstants.UTS_BOOK_URL, address(main));

        // The same cancel dialog is tapped twice without being reopened; its second button is
        // still reachable through findViewById on the stored reference.
        tap(main, R.id.layout_cancel_ticket);
        Dialog cancel = sheet();
        tap(cancel.findViewById(R.id.button_cancel_ticket_irctc));
        Intent irctc = started(main);
        assertEquals(IRCTCActivity.class.getName(), irctc.getComponent().getClassName());
        assertEquals(2, irctc.getIntExtra("step", 0));
        assertEquals(AppConstants.IRCTC_HOME_URL, irctc.getData().toString());
        tap(cancel.findViewById(R.id.button_cancel_ticket_counter));
        assertEquals(AppConstants.IRCTC_CCANCEL_URL, address(main));

        tap(main, R.id.layout_help);
        Dialog help = sheet();
        tap(help.findViewById(R.id.button_help_confirmtkt));
        assertEquals(AppConstants.IRCTC_ONLINE, address(main));
        tap(help.findViewById(R.id.button_help_uts));
        assertEquals(AppConstants.UTS_HELP_URL, address(main));
    }

    @Test
    public void irctcPageShowsItsStepTutorialOnceAndItsMenu() {
        MainActivity main = hub();
        tap(main, R.id.layout_cancel_ticket);
        tap(sheet().findViewById(R.id.button_cancel_ticket_irctc));
        Intent intent = started(main);

        // Opening with step 2 and the home address loads that address into the web view and shows
        // the step tutorial on top of it.
        IRCTCActivity page = open(IRCTCActivity.class, intent);
        assertEquals(AppConstants.IRCTC_HOME_URL, shadowOf((WebView) page.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
        Dialog tutorial = sheet();
        assertEquals(11, ((ViewPager) tutorial.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(texts(tutorial.getWindow().getDecorView()).contains("Step 1"));
        // reachable() scrolls the button into view first, so this fails only when the button is
        // clipped even after scrolling.
        assertTrue(reachable(tutorial.findViewById(R.id.btn_next)));
        // A single next tap from the first slide closes the tutorial and records
        // CANCEL_TUTORIAL_SHOWN.
        tap(tutorial.findViewById(R.id.btn_next));
        assertFalse(tutorial.isShowing());
        assertTrue(AppPreferences.readBoolean(page, AppPreferences.CANCEL_TUTORIAL_SHOWN, false));

        // The flag is now set, so no new tutorial appears: the latest dialog is still the
        // dismissed one from the first opening.
        IRCTCActivity again = open(IRCTCActivity.class, intent);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(again).clickMenuItem(R.id.action_help);
        idle();
        // The help menu item builds a new dialog rather than reshowing the old tutorial instance.
        assertTrue(sheet() != tutorial);
        sheet().dismiss();
        shadowOf(again).clickMenuItem(R.id.action_chrome);
        assertEquals(AppConstants.IRCTC_HOME_URL, address(again));
        shadowOf(again).clickMenuItem(R.id.action_reload);
        assertTrue(again.isFinishing());
        // Reload finishes the page and starts it again; Bundle.toString is compared because Bundle
        // has no value-based equals.
        assertEquals(intent.getExtras().toString(), started(again).getExtras().toString());

        IRCTCActivity third = open(IRCTCActivity.class, intent);
        shadowOf(third).clickMenuItem(android.R.id.home);
        idle();
        // Home asks for confirmation first, and only its ok button finishes the page.
        assertTrue(texts(sheet().getWindow().getDecorView()).contains("Exit Cancel Ticket Tutorial"));
        tap(sheet().findViewById(R.id.ok));
        assertTrue(third.isFinishing());
    }

    @Test
    public void helpSlidesAndRegisterHelpOpenIrctc() {
        MainActivity main = hub();
        tap(main, R.id.layout_print);
        // follow() opens the slider with the exact intent that the print tile built, so its step 3
        // extra reaches the activity.
        HelpSliderActivity slides = follow(main, HelpSliderActivity.class);
        ViewPager pager = slides.findViewById(R.id.view_pager);
        assertEquals(12, pager.getAdapter().getCount());
        assertTrue(texts(pager).contains("Step 1"));
        // The flag is already set while the slides are showing, so it is written when the slider
        // opens, not when it closes.
        assertTrue(AppPreferences.readBoolean(slides, AppPreferences.HISTORY_TUTORIAL_SHOWN, false));
        tap(slides, R.id.btn_next);
        assertEquals(AppConstants.IRCTC_HOME_URL, address(slides));
        assertTrue(slides.isFinishing());

        tap(main, R.id.layout_regsiter);
        HelpRegisterActivity register = follow(main, HelpRegisterActivity.class);
        assertTrue(texts(register.getWindow().getDecorView()).contains("Registration Tutorial"));
        assertTrue(AppPreferences.readBoolean(register, AppPreferences.REGISTER_TUTORIAL_SHOWN, false));
        tap(register, R.id.ok);
        assertEquals(AppConstants.IRCTC_HOME_URL, address(register));
        assertTrue(register.isFinishing());
    }

    @Test
    public void cancelledTrainsPageLoadsAndReloads() {
        MainActivity main = home();
        tap(main, R.id.layout_exceptional);
        Intent intent = started(main);
        // The cancelled-trains tile tells the page which list to show through the "excp" extra.
        assertEquals("EC", intent.getStringExtra("excp"));
        ExceptionalTrainsWebActivity page = open(ExceptionalTrainsWebActivity.class, intent);
        WebView web = page.findViewById(R.id.baseweb_webview);
        assertEquals(AppConstants.CANCELLED_URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(page.findViewById(R.id.toolbar)).contains("Cancelled Trains"));

        shadowOf(page).clickMenuItem(R.id.action_reload);
        assertTrue(page.isFinishing());
        // Reload restarts the page with the cancelled-trains address as its data.
        assertEquals(Uri.parse(AppConstants.CANCELLED_URL), started(page).getData());

        ExceptionalTrainsWebActivity again = open(ExceptionalTrainsWebActivity.class, intent);
        WebView second = again.findViewById(R.id.baseweb_webview);
        // With two history entries, the first back press goes back inside the web view and leaves
        // the page open; the second, with nothing left, finishes it.
        shadowOf(second).pushEntryToHistory(AppConstants.CANCELLED_URL);
        shadowOf(second).pushEntryToHistory("https://enquiry.indianrail.gov.in/mntes/q?opt=TrainRunning");
        again.onBackPressed();
        assertFalse(again.isFinishing());
        assertEquals(AppConstants.CANCELLED_URL, second.getUrl());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    // Rules the jobs rest on.

    @Test
    public void signUpSlidesReopenAtTheFirstSlide() {
        // Nothing navigates to FragmentRailofy, so it is added over the content by hand to reach
        // its sign-up help tile.
        MainActivity main = home();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentRailofy()).commitNow();
        idle();
        tap(main, R.id.layout_help_signup);
        Dialog first = sheet();
        ((ViewPager) first.findViewById(R.id.view_pager)).setCurrentItem(4);
        idle();
        tap(first.findViewById(R.id.button_close));
        tap(main, R.id.layout_help_signup);
        Dialog again = sheet();
        tap(again.findViewById(R.id.btn_next));
        assertTrue(again.isShowing());
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void otherBookingSwitchRoutesBookingToTheAppAndCancelToSlides() {
        MainActivity main = hub();
        // With ticket_booking set to 2 the routes swap: the four tiles open the in-app page and
        // cancel opens the slides, the reverse of the default routing.
        remoteConfig("{\"ticket_booking\":\"2\"}");
        int[] tiles = {R.id.layout_irctc, R.id.layout_regsiter, R.id.layout_print, R.id.layout_change_boarding};
        int[] steps = {0, 1, 3, 4};
        for (int i = 0; i < tiles.length; i++) {
            tap(main, tiles[i]);
            Intent intent = started(main);
            assertEquals(IRCTCActivity.class.getName(), intent.getComponent().getClassName());
            // The default is -1 here because the first tile's step 0 must be told apart from a
            // missing extra.
            assertEquals(steps[i], intent.getIntExtra("step", -1));
        }
        tap(main, R.id.layout_cancel_ticket);
        tap(sheet().findViewById(R.id.button_cancel_ticket_irctc));
        Intent cancel = started(main);
        assertEquals(HelpSliderActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(2, cancel.getIntExtra("step", 0));
    }

    @Test
    public void disclaimerComesBackFromTheMenuOnly() {
        MainActivity main = hub();
        // Back from the hub returns home; the ticket tile then opens no new disclaimer, so the
        // latest dialog is still the dismissed one.
        main.onBackPressed();
        idle();
        tap(main, R.id.layout_ticket);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pickMenuItem(main, R.id.action_disclaimer);
        assertTrue(texts(sheet().getWindow().getDecorView()).contains(main.getString(R.string.disclaimer_details_irctc)));
    }

    @Test
    public void webPagesShowTheirErrorOffline() {
        MainActivity main = home();
        // A null active network makes the device look offline to the app's connectivity check.
        shadowOf((ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(main, IRCTCActivity.class).setData(Uri.parse(AppConstants.IRCTC_HOME_URL));
        for (Class<? extends Activity> type : Arrays.asList(IRCTCActivity.class, ExceptionalTrainsWebActivity.class, HelpSliderActivity.class)) {
            // Copying the intent before setClass keeps the shared intent unchanged for the next
            // screen type.
            Activity page = open(type, new Intent(intent).setClass(main, type));
            assertTrue(texts(page.getWindow().getDecorView()).contains("Please check your internet connection"));
        }
        tap(main.findViewById(R.id.menu_item_hotels));
        assertTrue(texts(main.findViewById(R.id.nav_host_fragment)).contains("Please check your internet connection"));
        // The hotels page shows its offline error without loading any address into its web view.
        assertNull(shadowOf((WebView) main.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
    }
}
