package rose.photo.frame.flower.editor.fx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.Screens;

/** Shared pieces of the effect-screen tests: a figure on a plain background, a local content server, waiting. */
final class Fx {
    private Fx() {
    }

    /** A red figure (head and body) on a white background. */
    static Bitmap figure() {
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawCircle(100, 80, 40, p);
        c.drawRect(60, 120, 140, 280, p);
        return b;
    }

    /**
     * Serves the content API the screens read: every folder answers the same list (an item per
     * position, the third free, the fourth pro) and each preview name is a small blue PNG.
     */
    static HttpServer server() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 6; i++) {
            if (i > 0) json.append(',');
            json.append("{\"title\":\"t").append(i).append("\",\"isPro\":").append(i == 3 ? 1 : 0)
                    .append(",\"thumb\":\"img/th").append(i).append(".png\",\"preview\":\"img/p").append(i)
                    .append(".png\",\"Front\":\"img/f").append(i).append(".png\",\"Back\":\"img/b").append(i).append(".png\"}");
        }
        byte[] list = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
        Bitmap tile = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        tile.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        tile.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] image = png.toByteArray();
        server.createContext("/", exchange -> {
            boolean api = exchange.getRequestURI().getPath().startsWith("/api/");
            byte[] body = api ? list : image;
            exchange.getResponseHeaders().add("Content-Type", api ? "application/json" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        PrefStore.putString(AppConfig.domainUrlKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper and lets background threads work until the condition holds or time runs out. */
    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Screens.idle(100);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Clicks the item at a position of a list once the list has it laid out. */
    static void clickItem(Activity activity, int listId, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 10000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.scrollToPosition(position);
        Screens.idle(100);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item " + position + " in list " + activity.getResources().getResourceEntryName(listId));
        holder.itemView.performClick();
    }

    /** The intent the screen started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }
}
