package com.welnenix.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/* Base of the tests that talk to the API replacement: starts it once, points Config.BASE_URL at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    private static ApiServer server;

    @Before
    public void pointAtApiServer() {
        if (server == null) server = ApiServer.start(0);
        Config.BASE_URL = server.baseUrl();
    }

    /* Runs the main looper, where Volley hands in replies, until done holds (10 s at most). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /* Posts straight to the API replacement, for a test's setup (another user's part, say). */
    protected static JSONObject api(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Config.BASE_URL + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /* Saves a preference where the app's screens keep theirs. */
    protected static void savePref(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_NAME, 0).edit().putString(key, value).commit();
    }
}
