package com.evtavik.nkap_shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start under Robolectric (README "Start"; not part of the test suite): the backend
 * stand-in up, the app launched from its launcher, each screen printed with its visible text. The
 * system property "taps" may name what a user taps in turn (comma-separated): a view id, or a text shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        AppHost host = new AppHost(true, screen -> System.out.println(screen));
        System.out.println("backend stand-in at " + host.backend.baseUrl());
        host.launch();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isBlank()) continue;
            int id = host.current().getResources().getIdentifier(tap.trim(), "id", host.current().getPackageName());
            System.out.println("tap " + tap.trim());
            if (id != 0 && host.current().findViewById(id) != null) host.click(id);
            else host.tap(tap.trim());
            System.out.println(AppHost.describe(host.current()));
        }
        host.stop();
    }
}
