package com.evtavik.nkap_shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import shopbackend.ShopBackend;

/**
 * The host's part of running the app under Robolectric, as Android does it on a device: the backend
 * stand-in started and HandleRequest's setting pointed at it, FirebaseInitProvider installed as the
 * manifest would, activities started when the app starts them and stopped or destroyed as the app
 * leaves or finishes them, results handed back, the main looper run while time passes. Each screen
 * that is shown is handed to a listener with its visible text.
 */
final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Consumer<String> screens;
    final ShopBackend backend;

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /** Starts the backend stand-in (or none, for a run without network answer) and Firebase. */
    AppHost(boolean withBackend, Consumer<String> screens) {
        freshProcess();
        this.screens = screens;
        backend = withBackend ? ShopBackend.start(0) : null;
        System.setProperty("nkap.backend", withBackend ? backend.baseUrl() : "http://127.0.0.1:9");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        // The user allows what the app asks for (camera, storage, Bluetooth).
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * A new process, as on a device: Robolectric gives each test a new application but keeps the
     * classes, so the app's stores (static instances holding the old context) and Firebase's app and
     * token store are let go.
     */
    static void freshProcess() {
        try {
            for (String store : new String[]{"HandleRequest", "MyLastCmde", "ShareAffich", "ShareBlackBoard", "ShareChecker",
                    "ShareCmdReceiver", "ShareCmde", "ShareCmdeClientName", "ShareCopyPaste", "ShareDelivery", "ShareFacture",
                    "ShareFirstPara", "ShareMyPic", "ShareRestore", "ShareSafety", "ShareSignup", "ShareTraceCmd",
                    "ShareTransfert", "ShareVendeurUser", "StoreBeneficeBier"}) {
                Field instance = Class.forName("com.evtavik.nkap_shop." + store).getDeclaredField("mInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            HandlemyBluetooth.bluetoothSocket = null;
            Field tokenStore = FirebaseMessaging.class.getDeclaredField("store");
            tokenStore.setAccessible(true);
            tokenStore.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FirebaseApp.clearInstancesForTest();
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    AppHost launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launcher);
    }

    /** Starts one screen directly, with the extras a caller would give. */
    AppHost open(Intent intent) {
        show(intent, -1);
        return settle();
    }

    @SuppressWarnings("unchecked")
    Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    void stop() {
        while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
        if (backend != null) backend.stop();
        System.clearProperty("nkap.backend");
    }

    /** Runs the main looper for two seconds of real time, following the screens the app opens. */
    AppHost settle() {
        return settle(Duration.ofSeconds(2));
    }

    AppHost settle(Duration span) {
        long deadline = System.currentTimeMillis() + span.toMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = nextStarted()) != null) show(next, lastRequestCode);
            while ((next = shadowOf(app).getNextStartedService()) != null) runService(next);
            stack.removeIf(e -> e != stack.peek() && e.controller.get().isFinishing() && e.controller.destroy() != null);
            while (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
                Entry gone = stack.pop();
                ShadowActivity shadow = shadowOf(gone.controller.get());
                gone.controller.pause().stop().destroy();
                stack.removeIf(e -> e.controller.get().isFinishing() && e.controller.destroy() != null);
                if (stack.isEmpty()) break;
                Entry back = stack.peek();
                if (gone.requestCode >= 0) {
                    shadowOf(back.controller.get()).receiveResult(gone.controller.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
                back.controller.restart().resume();
                screens.accept(describe(back.controller.get()));
            }
            sleep(20);
        }
        return this;
    }

    private int lastRequestCode = -1;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;

    /** Creates a started service (or hands the start to the running one) and runs its start command. */
    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null || shadowOf(controller.get()).isStoppedBySelf()) {
            try {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no service " + name, e);
            }
            services.put(name, controller);
        }
        controller.withIntent(intent).startCommand(0, ++serviceStarts);
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(app).getNextStartedActivity();
        lastRequestCode = -1;
        if (intent == null) return null;
        for (Entry e : stack) {
            ShadowActivity.IntentForResult forResult = shadowOf(e.controller.get()).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(intent)) {
                shadowOf(e.controller.get()).getNextStartedActivityForResult();
                lastRequestCode = forResult.requestCode;
                break;
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no screen " + intent.getComponent(), e);
        }
        Entry below = stack.isEmpty() || stack.peek().controller.get().isFinishing() ? null : stack.peek();
        if (below != null) below.controller.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(new Entry(controller, requestCode));
        controller.setup();
        if (below != null && !below.controller.get().isFinishing()) below.controller.stop();
        screens.accept(describe(controller.get()));
    }

    /** The screen's name and its visible text, with the dialog shown over it, if any. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append(" {dialog:");
            collect(dialog.getWindow().getDecorView(), out);
            out.append(" }");
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "<" + ((EditText) view).getHint() + ">";
            }
            if (text.length() > 0) out.append(" | ").append(text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** A user's tap on a view of the current screen. */
    AppHost click(int id) {
        View view = current().findViewById(id);
        if (view == null) throw new IllegalStateException("no view " + id + " on " + describe(current()));
        view.performClick();
        return settle();
    }

    /**
     * A user's tap on the view showing this text, in the dialog shown over the current screen or
     * else on the screen itself; a row of a list is tapped as the list's item.
     */
    AppHost tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (found == null) found = find(current().getWindow().getDecorView(), text);
        if (found == null) throw new IllegalStateException("no \"" + text + "\" on " + describe(current()));
        View row = found;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            View target = found;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
        }
        return settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What another screen, device or shop has already sent to the backend: a form posted to one of its scripts. */
    static String post(ShopBackend backend, String script, String... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/Gestionair/" + script + ".php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A user's typing into a field of the current screen. */
    AppHost type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
        return this;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
