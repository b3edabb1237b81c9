/*
 * Checks two helpers under Robolectric. The first test runs a local HTTP server and points the
 * nkap.backend property at it. It sends a Volley POST addressed to another host through
 * HandleRequest and confirms that the local server gets the same path and form body. The second
 * test checks that MyContextWrapper resolves strings in a chosen language.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** A request to a placeholder host reaches the server named by nkap.backend, path and form kept. */
    @Test
    public void handleRequestReachesTheBackendOnThisMachine() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which getAddress reads back when nkap.backend
        // is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The server thread records method, path and body so the test can check what actually
            // arrived.
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"error\":false}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // The previous value is kept so the finally block can restore it or clear it, and later
        // tests see the property unchanged.
        String before = System.getProperty("nkap.backend");
        System.setProperty("nkap.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            AtomicReference<String> answer = new AtomicReference<>();
            StringRequest request = new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/CheckPaket.php",
                    answer::set, error -> answer.set("error " + error)) {
                @Override
                protected Map<String, String> getParams() {
                    return Collections.singletonMap("Proprio", "shop@mail.test");
                }
            };
            HandleRequest.getInstance(RuntimeEnvironment.getApplication()).addToRequestQueue(request);
            // Volley delivers its answer on the main looper, which Robolectric runs only when it
            // is idled. The loop therefore sleeps and idles up to 500 times, about ten seconds,
            // until a listener has set the answer.
            for (int i = 0; i < 500 && answer.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("{\"error\":false}", answer.get());
            // The form body is URL-encoded, so the "@" in the value arrives as %40; startsWith
            // allows anything after it.
            assertTrue(seen.get(), seen.get().startsWith("POST /Gestionair/CheckPaket.php Proprio=shop%40mail.test"));
        } finally {
            if (before == null) System.clearProperty("nkap.backend"); else System.setProperty("nkap.backend", before);
            server.stop(0);
        }
    }

    /** The wrapped context resolves strings in the language chosen in the menus. */
    @Test
    public void myContextWrapperGivesTheChosenLanguage() {
        Context german = MyContextWrapper.wrap(RuntimeEnvironment.getApplication(), "de");
        assertEquals("de", german.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Framework strings also follow the wrapped configuration, so the cancel label comes out
        // in German.
        assertEquals("Abbrechen", german.getString(android.R.string.cancel));
    }
}
