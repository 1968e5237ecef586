package com.galrivia.easytrain;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.galrivia.easytrain.AppManager.FirebaseManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.run.StartApp;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import network.HttpClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every test's device, set up as the start command sets it up, with a fresh app process for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The data file and the rail server. */
    @BeforeClass
    public static void world() throws Exception {
        StartApp.settings();
    }

    /**
     * A new process: the content providers started, the app's per-process singletons empty (Robolectric keeps statics
     * between tests), what the app's start posted done, and notifications allowed, so the home screen asks nothing.
     */
    @Before
    public void device() throws ReflectiveOperationException {
        StartApp.host();
        for (Class<?> c : new Class<?>[]{FirebaseManager.class, InterstitialManager.class, NativeManager.class}) {
            Field f = c.getDeclaredField(Character.toLowerCase(c.getSimpleName().charAt(0)) + c.getSimpleName().substring(1));
            f.setAccessible(true);
            f.set(null, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Runs a test while the app's requests go to a server on this machine that answers each of them with this body. */
    protected static void answering(String body, ThrowingRunnable test) throws Throwable {
        byte[] answer = body.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String railServer = System.getProperty(HttpClient.SERVER_PROPERTY);
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            test.run();
        } finally {
            System.setProperty(HttpClient.SERVER_PROPERTY, railServer);
            server.stop(0);
        }
    }
}
