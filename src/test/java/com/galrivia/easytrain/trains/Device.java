package com.galrivia.easytrain.trains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.TrainsListActivity;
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

/** What a user does on the device in these tests: tap a home tile, follow the started screen, wait, read. */
final class Device {

    private Device() {
    }

    /** Idles the main looper until done holds, for at most 10 s, while background work runs on its threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen as the splash hands over to it, with its config loaded. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** Taps a view and starts the activity it started, with the very intent it built. */
    static <T extends Activity> T tapTo(Activity from, View view, Class<T> screen) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return follow(from, screen);
    }

    /** Starts the activity that the given one started last, with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** The visible texts under a view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The list's shown rows, each as its texts. */
    static List<List<String>> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    /** The shown row holding the text. */
    static View row(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** The remote config as the cloud store would hand it over, e.g. {"seat_fare_service":"2"}. */
    static void config(String json) {
        AppPreferences.writeString(RuntimeEnvironment.getApplication(), AppPreferences.APP_DATA, json);
    }

    /** The first day after today that falls on the weekday (Calendar.SUNDAY ...). */
    static Calendar next(int weekday) {
        Calendar day = Calendar.getInstance();
        do day.add(Calendar.DAY_OF_MONTH, 1); while (day.get(Calendar.DAY_OF_WEEK) != weekday);
        return day;
    }

    static String yyyyMMdd(Calendar day) {
        return String.format(Locale.ENGLISH, "%tY%<tm%<td", day);
    }

    /** Taps the date view, checks the picker's least date is today, picks the day and taps OK. */
    static void pickDate(AppCompatActivity screen, View dateView, Calendar day) {
        dateView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar today = Calendar.getInstance();
        assertEquals(yyyyMMdd(today), yyyyMMdd(picker.getMinDate()));
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The trains list as TrainsActivity starts it, for the pair on the coming Monday, loaded. */
    static TrainsListActivity list(String from, String to) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainsListActivity.class).putExtra("fromcode", from)
                .putExtra("tocode", to).putExtra("jrnydate", yyyyMMdd(next(Calendar.MONDAY)));
        TrainsListActivity list = Robolectric.buildActivity(TrainsListActivity.class, intent).setup().get();
        waitFor(() -> list.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        return list;
    }
}
