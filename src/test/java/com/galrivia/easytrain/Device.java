package com.galrivia.easytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.run.StartApp;
import com.galrivia.easytrain.util.AppPreferences;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** What a user does and sees on the emulated device (start, tap, wait, read), and what the device holds besides the app. */
public final class Device {
    /** The package of the browser that {@link #installBrowser()} installs. */
    public static final String BROWSER = "com.example.browser";

    private Device() {
    }

    /** Lets the main looper run what is due within the next 300 ms (posted work, short animations). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Idles the main looper until the condition holds, for at most 15 s, while background work runs on its threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen as the splash starts it, with the cloud store's answers in. */
    public static MainActivity home() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Starts the screen with the intent, checking that the intent is for it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return started;
    }

    /** The screen the app started last (for a custom tab with no browser, its fallback page); earlier ones are dropped. */
    public static Intent started(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the list is global and newest first: what remains was started before
        }
        return last;
    }

    /** The address of the page the app opened last. */
    public static String address(Activity activity) {
        Intent intent = started(activity);
        return intent == null ? null : String.valueOf(intent.getData());
    }

    /** Starts the screen that the given one started last, with the very intent it built. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = started(from);
        assertNotNull("nothing started", next);
        return open(screen, next);
    }

    /** Taps a view and starts the screen it started. */
    public static <T extends Activity> T tapTo(Activity from, View view, Class<T> screen) {
        tap(view);
        return follow(from, screen);
    }

    /** Taps a home tile and starts the screen it started. */
    public static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        MainActivity main = home();
        return tapTo(main, main.findViewById(tile), screen);
    }

    public static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Picks an item of the toolbar's menu, as a tap on it in the overflow does. */
    public static void pickMenuItem(Activity activity, int id) {
        activity.invalidateOptionsMenu();
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    public static NavController navController(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    /** Opens a destination of the navigation graph, as the app's own navigation does. */
    public static void navigate(MainActivity main, int destination) {
        navController(main).navigate(destination);
        idle();
    }

    /** The dialog shown last, checked to be showing. */
    public static Dialog sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Taps a field of the screen and returns the sheet it opens. */
    public static Dialog sheet(Activity screen, int field) {
        tap(screen, field);
        return sheet();
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        StartApp.texts(view, out);
        return out;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The rows of a list as shown, laid out in full; each row's texts joined by " | " (an ad row's are empty). */
    public static List<String> rows(RecyclerView list) {
        layOutInFull(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(String.join(" | ", texts(list.findViewHolderForAdapterPosition(i).itemView)));
        return rows;
    }

    /** The row at the position. */
    public static View row(RecyclerView list, int position) {
        layOutInFull(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row that shows the text. */
    public static View row(RecyclerView list, String text) {
        layOutInFull(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    private static void layOutInFull(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    /** Whether the whole view can be brought onto the screen, its scrolling containers scrolled as a user would. */
    public static boolean reachable(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** Checks that the row fills its list's width, its margins aside. */
    public static void assertFillsWidth(View row) {
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
        assertEquals(((View) row.getParent()).getWidth(), margins.leftMargin + row.getWidth() + margins.rightMargin);
    }

    /** The remote config as the cloud store would hand it over, e.g. {"seat_fare_service":"2"}. */
    public static void remoteConfig(String json) {
        AppPreferences.writeString(RuntimeEnvironment.getApplication(), AppPreferences.APP_DATA, json);
    }

    /** The first day after today that falls on the weekday (Calendar.SUNDAY ...). */
    public static Calendar nextWeekday(int weekday) {
        Calendar day = Calendar.getInstance();
        do day.add(Calendar.DAY_OF_MONTH, 1); while (day.get(Calendar.DAY_OF_WEEK) != weekday);
        return day;
    }

    public static Calendar daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    public static String yyyyMMdd(Calendar day) {
        return String.format(Locale.ENGLISH, "%tY%<tm%<td", day);
    }

    /** Taps the date field, checks the picker's least date is today, picks the day and taps OK. */
    public static void pickDate(AppCompatActivity screen, int dateField, Calendar day) {
        tap(screen, dateField);
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        assertEquals(yyyyMMdd(Calendar.getInstance()), yyyyMMdd(picker.getMinDate()));
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    /** Installs a browser that opens http(s) links and offers the Custom Tabs service. */
    public static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName(BROWSER, BROWSER + ".Main");
        pm.addActivityIfNotPresent(activity);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(activity, view);
        ComponentName service = new ComponentName(BROWSER, BROWSER + ".CustomTabsService");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
    }
}
