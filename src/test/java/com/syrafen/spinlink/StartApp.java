/*
 * Starts the local API server over its data directory itself, not over a copy, so any edits it
 * makes are not undone. It then launches the activity that the manifest marks as the launcher and
 * draws its window into a 1080 by 1920 bitmap. The server is stopped in a finally block, so the
 * port is freed even if a step fails.
 */
package com.syrafen.spinlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Paths;

import stub.ApiServer;

/**
 * Starts the app as its host would (README): the API stand-in on this machine, then the
 * manifest's launcher activity, whose screen is saved as target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = ApiServer.start(URI.create(System.getProperty("spinlink.api")).getPort(), Paths.get("stubs/api/data"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher activity is read from the manifest rather than named, so this follows
            // whatever the manifest declares.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
            // The view must be measured and laid out before draw, otherwise it has no size and
            // draws nothing.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop(0);
        }
    }
}
