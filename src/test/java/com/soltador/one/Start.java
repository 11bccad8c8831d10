package com.soltador.one;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import backend.BackendServer;

/**
 * The start command's main(): starts the backend stand-in on a free port, points the app at it
 * (system property soltador.cloud.url, set before the app exists), then runs {@link AppLauncher}
 * in a Robolectric sandbox, the app's host here.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        long t0 = System.nanoTime();
        BackendServer backend = BackendServer.start(0);
        System.setProperty("soltador.cloud.url", backend.baseUrl());
        System.out.println("backend stand-in at " + backend.baseUrl());
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        backend.stop();
        System.out.printf("start %s in %d ms%n", result.wasSuccessful() ? "done" : "FAILED",
                (System.nanoTime() - t0) / 1_000_000);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
