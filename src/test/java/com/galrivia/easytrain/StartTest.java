package com.galrivia.easytrain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrivia.easytrain.run.StartApp;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    @Before
    public void device() {
        StartApp.host();
    }

    @Test
    public void splashHandsOverToMainWithExtras() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("type", "1").putExtra("url", "https://example.org/");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("https://example.org/", next.getStringExtra("url"));
    }
}
