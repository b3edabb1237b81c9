// Stand-in for the app's PHP shop backend (the /Gestionair/*.php scripts and /backend/SoldTilNow.php),
// which can't be had here. A small working replacement on the JDK's HTTP server: it keeps what the app
// sends per owner e-mail and answers later calls from that. Routes by path only, since every host name
// in the app is the one shop backend.
package shopbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop backend stand-in. {@code ShopBackend.start(0)} binds 127.0.0.1 on a free port; requests go to
 * {@link #baseUrl()} with the app's URL path (and query) kept, e.g. /Gestionair/Login_Gestionnair.php.
 * Each instance has its own data; all access to it is serialised on one lock.
 */
public final class ShopBackend {
    private static final Pattern SCRIPT = Pattern.compile("/(?:Gestionair|backend)/([A-Za-z0-9_]+)\\.php");
    private static final Pattern PICTURE = Pattern.compile("/Images/o(\\d+)/(.+)\\.jpeg");
    private static final Pattern LOGO = Pattern.compile("/Logos/o(\\d+)/logoUser\\.jpeg");

    private final HttpServer server;
    private final ExecutorService pool;
    private final ShopState state;
    private final Scripts scripts;
    private final Path dataFile;
    private final String baseUrl;

    private ShopBackend(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.state = ShopState.load(dataFile);
        state.loadTemplates();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        scripts = new Scripts(state, baseUrl);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shopbackend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a stand-in with data in memory only; port 0 picks a free port. */
    public static ShopBackend start(int port) {
        return start(port, null);
    }

    /** Starts a stand-in that also keeps its data in {@code dataFile} (read at start, written after each call). */
    public static ShopBackend start(int port, Path dataFile) {
        try {
            return new ShopBackend(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** E.g. "http://127.0.0.1:8089", without a trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Args: [port, default 8089] [--data FILE]. Prints the base URL and keeps running. */
    public static void main(String[] args) {
        int port = 8089;
        Path data = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--data") && i + 1 < args.length) {
                data = Paths.get(args[++i]);
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        System.out.println(start(port, data).baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m;
            if ((m = SCRIPT.matcher(path)).matches()) {
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                String reply;
                synchronized (state) {
                    reply = scripts.handle(m.group(1), params);
                    if (reply != null && dataFile != null) {
                        state.save(dataFile);
                    }
                }
                if (reply == null) {
                    send(ex, 404, "application/json; charset=utf-8", Json.obj("error", true, "message", "No such script").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                }
            } else if ((m = PICTURE.matcher(path)).matches() || (m = LOGO.matcher(path)).matches()) {
                byte[] img = picture(Integer.parseInt(m.group(1)), m.groupCount() > 1 ? m.group(2) : null);
                if (img == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "No such picture".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, imageType(img), img);
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", Json.obj("error", true, "message", String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** An article picture (name given) or the receipt logo (name null) of the owner with this id. */
    private byte[] picture(int ownerId, String name) {
        synchronized (state) {
            for (ShopState.Owner o : state.owners.values()) {
                if (o.id == ownerId) {
                    return name == null ? o.logo : o.pictures.get(name);
                }
            }
            return null;
        }
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    /** application/x-www-form-urlencoded, UTF-8 (Volley's default); later values win. */
    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n = in.read(buf); n > 0; n = in.read(buf)) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
