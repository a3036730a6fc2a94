package com.welnenix.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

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
}
