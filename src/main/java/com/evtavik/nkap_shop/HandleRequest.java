package com.evtavik.nkap_shop;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.regex.Matcher;

/**
 * The one Volley queue every HTTP call goes through; callers may use it from worker threads. The
 * code names its one shop backend by several placeholder hosts (backend.example,
 * shop-backend.example, gestion.example, ...). When the system property "nkap.backend" holds a
 * base URL (such as http://127.0.0.1:8089), each request to such a host goes to that base with its
 * path and query kept; without it the URLs go out as written. The property is read as each request
 * is sent.
 */
public class HandleRequest {

    private static HandleRequest mInstance;
    private final RequestQueue requestQueue;

    private HandleRequest(Context context) {
        // Built as Volley.newRequestQueue does (which also loads the old Apache client), with the
        // URL rewriting stack.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
                    @Override
                    public String rewriteUrl(String originalUrl) {
                        return backendUrl(originalUrl);
                    }
                })));
        requestQueue.start();
    }

    public static synchronized HandleRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HandleRequest(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /** "https://gestion.example/Gestionair/X.php" becomes "<base>/Gestionair/X.php". */
    static String backendUrl(String url) {
        String base = System.getProperty("nkap.backend");
        if (base == null || base.trim().isEmpty()) {
            return url;
        }
        return url.replaceFirst("^https?://[^/?#]+\\.example(?=[/?#]|$)", Matcher.quoteReplacement(base.trim().replaceAll("/+$", "")));
    }
}
