package rose.photo.frame.flower.editor.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.prefs.AppConfig;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.imagepicker.model.Image;
import app.prefs.PrefStore;

/**
 * The content server as the frame chain asks it, on a local port: api/frame (the categories), Frame_thumb/ and
 * Frame/ (thumbnails and frame images). domain_url points at it.
 */
public final class FrameServer implements AutoCloseable {
    final HttpServer server;
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> hits = new HashMap<>();

    public FrameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (hits) {
                hits.merge(path, 1, Integer::sum);
            }
            byte[] body = files.get(path);
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        PrefStore.putString(AppConfig.domainUrlKey, "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    FrameServer put(String path, String text) {
        files.put(path, text.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public FrameServer put(String path, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        files.put(path, out.toByteArray());
        return this;
    }

    public int hits(String path) {
        synchronized (hits) {
            return hits.getOrDefault(path, 0);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** A frame: opaque red with one transparent window (left, top, right, bottom). */
    static Bitmap frame(int width, int height, int... window) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i + 3 < window.length; i += 4) {
            canvas.drawRect(window[i], window[i + 1], window[i + 2], window[i + 3], clear);
        }
        return bitmap;
    }

    /** Lays the view tree out and taps the view as a finger would: down, then up at its centre. */
    /** As the user does: a tap on the frame's window selects it, its tools' change photo picks the photo. */
    static void changePhoto(Activity editor, File photo) {
        tap(find(editor.getWindow().getDecorView(), CollageItemContainer.class));
        tap(editor.findViewById(rose.photo.frame.flower.editor.R.id.btnChangePhoto));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, photo.getName(), photo.getAbsolutePath()));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        Screens.idle(3000);
    }

    static void tap(View view) {
        layout(view.getRootView());
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tall window, so that every view of the editor's long column gets its size. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
    }

    /** A connected Wi-Fi network, named as the app's network checks read it (by type name or as the active network). */
    static void online(android.content.Context context) {
        android.net.ConnectivityManager manager = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        shadowOf(manager).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        for (android.net.NetworkInfo info : manager.getAllNetworkInfo()) {
            org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** The first view of the type in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, letting network threads post their answers. */
    public static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
