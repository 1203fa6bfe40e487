package com.syrafen.spinlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

/** Runs the app under Robolectric beside the API stand-in, over a copy of the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Path data;
    HttpServer server;

    @Before
    public void copyData() throws IOException {
        data = Files.createTempDirectory("api");
        try (var files = Files.list(Paths.get("stubs/api/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    void serve() throws IOException {
        server = ApiServer.start(URI.create(System.getProperty("spinlink.api")).getPort(), data);
    }

    /** Rewrites one text in one of the stand-in's data files. */
    void edit(String file, String from, String to) throws IOException {
        Path path = data.resolve(file);
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    /** The launcher screen, which also sets up the preferences that every other screen reads. */
    ActivityWelcome welcome() {
        return Robolectric.setupActivity(ActivityWelcome.class);
    }

    /** Opens the screen that the given one has just started, after checking which it is. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a screen from the reward menu, as a user who has been through the welcome screen. */
    <T extends Activity> T open(int button, Class<T> type) {
        welcome();
        ActivityMainReward menu = Robolectric.setupActivity(ActivityMainReward.class);
        click(menu, button);
        return next(menu, type);
    }

    /** Runs the main looper, its clock moving on, until done holds or 20 s have passed. */
    void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of the screen's list, once the list has answered. */
    View row(Activity activity, int i) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.dataRecyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
