package com.galrivia.easytrain;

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

import com.galrivia.easytrain.run.StartApp;
import com.galrivia.easytrain.util.AppPreferences;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 24 to 27: the ticket hub, IRCTC in the app, the help slides, cancelled trains. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    /** The ticket hub from its home tile, after agreeing to the disclaimer. */
    private static MainActivity hub() {
        MainActivity main = Ui.main();
        Ui.tap(main, R.id.layout_ticket);
        Ui.tap(Ui.sheet().findViewById(R.id.button_agree));
        Ui.started(main);
        return main;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Ui.idle();
        return activity;
    }

    @Test
    public void ticketHubOpensEachService() {
        MainActivity main = Ui.main();
        Ui.tap(main, R.id.layout_ticket);
        assertTrue(Ui.texts(Ui.sheet().getWindow().getDecorView()).contains(main.getString(R.string.disclaimer_details_irctc)));
        Ui.tap(Ui.sheet().findViewById(R.id.button_agree));
        assertFalse(AppPreferences.readBoolean(main, AppPreferences.FIRST_RUN_IRCTC, true));
        Ui.started(main);

        Ui.tap(main, R.id.layout_irctc);
        assertEquals(AppConstants.IRCTC_HOME_URL, Ui.address(main));
        Ui.tap(main, R.id.layout_regsiter);
        Intent register = Ui.started(main);
        assertEquals(HelpRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(1, register.getIntExtra("step", 0));
        Ui.tap(main, R.id.layout_print);
        assertEquals(3, Ui.started(main).getIntExtra("step", 0));
        Ui.tap(main, R.id.layout_change_boarding);
        assertEquals(4, Ui.started(main).getIntExtra("step", 0));
        Ui.tap(main, R.id.layout_uts);
        assertEquals(AppConstants.UTS_BOOK_URL, Ui.address(main));

        Ui.tap(main, R.id.layout_cancel_ticket);
        Dialog cancel = Ui.sheet();
        Ui.tap(cancel.findViewById(R.id.button_cancel_ticket_irctc));
        Intent irctc = Ui.started(main);
        assertEquals(IRCTCActivity.class.getName(), irctc.getComponent().getClassName());
        assertEquals(2, irctc.getIntExtra("step", 0));
        assertEquals(AppConstants.IRCTC_HOME_URL, irctc.getData().toString());
        Ui.tap(cancel.findViewById(R.id.button_cancel_ticket_counter));
        assertEquals(AppConstants.IRCTC_CCANCEL_URL, Ui.address(main));

        Ui.tap(main, R.id.layout_help);
        Dialog help = Ui.sheet();
        Ui.tap(help.findViewById(R.id.button_help_confirmtkt));
        assertEquals(AppConstants.IRCTC_ONLINE, Ui.address(main));
        Ui.tap(help.findViewById(R.id.button_help_uts));
        assertEquals(AppConstants.UTS_HELP_URL, Ui.address(main));
    }

    @Test
    public void irctcPageShowsItsStepTutorialOnceAndItsMenu() {
        MainActivity main = hub();
        Ui.tap(main, R.id.layout_cancel_ticket);
        Ui.tap(Ui.sheet().findViewById(R.id.button_cancel_ticket_irctc));
        Intent intent = Ui.started(main);

        IRCTCActivity page = open(IRCTCActivity.class, intent);
        assertEquals(AppConstants.IRCTC_HOME_URL, shadowOf((WebView) page.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
        Dialog tutorial = Ui.sheet();
        assertEquals(11, ((ViewPager) tutorial.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(Ui.texts(tutorial.getWindow().getDecorView()).contains("Step 1"));
        Ui.tap(tutorial.findViewById(R.id.btn_next));
        assertFalse(tutorial.isShowing());
        assertTrue(AppPreferences.readBoolean(page, AppPreferences.CANCEL_TUTORIAL_SHOWN, false));

        IRCTCActivity again = open(IRCTCActivity.class, intent);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(again).clickMenuItem(R.id.action_help);
        Ui.idle();
        assertTrue(Ui.sheet() != tutorial);
        Ui.sheet().dismiss();
        shadowOf(again).clickMenuItem(R.id.action_chrome);
        assertEquals(AppConstants.IRCTC_HOME_URL, Ui.address(again));
        shadowOf(again).clickMenuItem(R.id.action_reload);
        assertTrue(again.isFinishing());
        assertEquals(intent.getExtras().toString(), Ui.started(again).getExtras().toString());

        IRCTCActivity third = open(IRCTCActivity.class, intent);
        shadowOf(third).clickMenuItem(android.R.id.home);
        Ui.idle();
        assertTrue(Ui.texts(Ui.sheet().getWindow().getDecorView()).contains("Exit Cancel Ticket Tutorial"));
        Ui.tap(Ui.sheet().findViewById(R.id.ok));
        assertTrue(third.isFinishing());
    }

    @Test
    public void helpSlidesAndRegisterHelpOpenIrctc() {
        MainActivity main = hub();
        Ui.tap(main, R.id.layout_print);
        HelpSliderActivity slides = open(HelpSliderActivity.class, Ui.started(main));
        ViewPager pager = slides.findViewById(R.id.view_pager);
        assertEquals(12, pager.getAdapter().getCount());
        assertTrue(Ui.texts(pager).contains("Step 1"));
        assertTrue(AppPreferences.readBoolean(slides, AppPreferences.HISTORY_TUTORIAL_SHOWN, false));
        Ui.tap(slides, R.id.btn_next);
        assertEquals(AppConstants.IRCTC_HOME_URL, Ui.address(slides));
        assertTrue(slides.isFinishing());

        Ui.tap(main, R.id.layout_regsiter);
        HelpRegisterActivity register = open(HelpRegisterActivity.class, Ui.started(main));
        assertTrue(Ui.texts(register.getWindow().getDecorView()).contains("Registration Tutorial"));
        assertTrue(AppPreferences.readBoolean(register, AppPreferences.REGISTER_TUTORIAL_SHOWN, false));
        Ui.tap(register, R.id.ok);
        assertEquals(AppConstants.IRCTC_HOME_URL, Ui.address(register));
        assertTrue(register.isFinishing());
    }

    @Test
    public void cancelledTrainsPageLoadsAndReloads() {
        MainActivity main = Ui.main();
        Ui.started(main);
        Ui.tap(main, R.id.layout_exceptional);
        Intent intent = Ui.started(main);
        assertEquals("EC", intent.getStringExtra("excp"));
        ExceptionalTrainsWebActivity page = open(ExceptionalTrainsWebActivity.class, intent);
        WebView web = page.findViewById(R.id.baseweb_webview);
        assertEquals(AppConstants.CANCELLED_URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(Ui.texts(page.findViewById(R.id.toolbar)).contains("Cancelled Trains"));

        shadowOf(page).clickMenuItem(R.id.action_reload);
        assertTrue(page.isFinishing());
        assertEquals(Uri.parse(AppConstants.CANCELLED_URL), Ui.started(page).getData());

        ExceptionalTrainsWebActivity again = open(ExceptionalTrainsWebActivity.class, intent);
        WebView second = again.findViewById(R.id.baseweb_webview);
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
    public void otherBookingSwitchRoutesBookingToTheAppAndCancelToSlides() {
        MainActivity main = hub();
        AppPreferences.writeString(main, AppPreferences.APP_DATA, "{\"ticket_booking\":\"2\"}");
        int[] tiles = {R.id.layout_irctc, R.id.layout_regsiter, R.id.layout_print, R.id.layout_change_boarding};
        int[] steps = {0, 1, 3, 4};
        for (int i = 0; i < tiles.length; i++) {
            Ui.tap(main, tiles[i]);
            Intent intent = Ui.started(main);
            assertEquals(IRCTCActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(steps[i], intent.getIntExtra("step", -1));
        }
        Ui.tap(main, R.id.layout_cancel_ticket);
        Ui.tap(Ui.sheet().findViewById(R.id.button_cancel_ticket_irctc));
        Intent cancel = Ui.started(main);
        assertEquals(HelpSliderActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(2, cancel.getIntExtra("step", 0));
    }

    @Test
    public void disclaimerComesBackFromTheMenuOnly() {
        MainActivity main = hub();
        main.onBackPressed();
        Ui.idle();
        Ui.tap(main, R.id.layout_ticket);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Ui.menu(main, R.id.action_disclaimer);
        assertTrue(Ui.texts(Ui.sheet().getWindow().getDecorView()).contains(main.getString(R.string.disclaimer_details_irctc)));
    }

    @Test
    public void eachTutorialStepHasItsSlidesAndFlag() {
        MainActivity main = Ui.main();
        int[] steps = {2, 3, 4};
        int[] counts = {11, 12, 15};
        String[] flags = {AppPreferences.CANCEL_TUTORIAL_SHOWN, AppPreferences.HISTORY_TUTORIAL_SHOWN, AppPreferences.BOARDING_TUTORIAL_SHOWN};
        for (int i = 0; i < steps.length; i++) {
            main.openHelpActivity("Tutorial", steps[i]);
            HelpSliderActivity slides = open(HelpSliderActivity.class, Ui.started(main));
            assertEquals(counts[i], ((ViewPager) slides.findViewById(R.id.view_pager)).getAdapter().getCount());
            assertEquals(counts[i], ((android.view.ViewGroup) slides.findViewById(R.id.layoutDots)).getChildCount());
            assertTrue(AppPreferences.readBoolean(main, flags[i], false));
        }
    }

    @Test
    public void webPagesShowTheirErrorOffline() {
        MainActivity main = Ui.main();
        shadowOf((ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(main, IRCTCActivity.class).setData(Uri.parse(AppConstants.IRCTC_HOME_URL));
        for (Class<? extends Activity> type : Arrays.asList(IRCTCActivity.class, ExceptionalTrainsWebActivity.class, HelpSliderActivity.class)) {
            Activity page = open(type, new Intent(intent).setClass(main, type));
            assertTrue(Ui.texts(page.getWindow().getDecorView()).contains("Please check your internet connection"));
        }
        Ui.tap(main.findViewById(R.id.menu_item_hotels));
        assertTrue(Ui.texts(main.findViewById(R.id.nav_host_fragment)).contains("Please check your internet connection"));
        assertNull(shadowOf((WebView) main.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
    }
}
