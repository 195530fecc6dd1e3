/*
 * Starts GameboxServer in the static initializer, so the first use of the class, such as the empty
 * start(), brings the server up once per JVM. The await methods poll a condition, stepping the
 * main looper before each check. They stop when the condition holds, or fail after thirty seconds
 * of wall time.
 */
package com.g07072.gamebox;


import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import gamebox.server.GameboxServer;

/**
 * Starts the server stand-in once per test JVM and points the app at it (network.HttpUrl reads
 * gamebox.base_url when it is first loaded; the cloud SDK reads gamebox.cloud_api_host), and waits
 * for the app's answers on the main looper.
 */
public final class TestServer {
    static {
        try {
            // Port 0 picks a free port; the cloud host is the same base URL without its last
            // character.
            String base = GameboxServer.start(0);
            System.setProperty("gamebox.base_url", base);
            System.setProperty("gamebox.cloud_api_host", base.substring(0, base.length() - 1));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private TestServer() {
    }

    public static void start() {
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void await(BooleanSupplier condition) {
        await(condition, () -> ShadowLooper.shadowMainLooper().idle());
    }

    /**
     * Runs the main looper, its clock going on as a user waits (refresh layouts, dialogs and
     * animations post delayed work), until the condition holds; fails after thirty seconds.
     */
    public static void awaitAsTimePasses(BooleanSupplier condition) {
        await(condition, () -> ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50)));
    }

    private static void await(BooleanSupplier condition, Runnable step) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // The step runs before the first check, so even an already-true condition gets one
            // looper pass.
            step.run();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // A 20 ms real sleep between passes gives background threads, such as the
                // server's, time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
