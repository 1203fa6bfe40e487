/*
 * Checks the coin, spin and social lists, each filled from the local API server over a per-test
 * copy of its data. Each test opens its screens the way a user would, through welcome() and the
 * reward menu, and reads rows through row(), which waits for the adapter. installViewer registers
 * a fake handler for one link, so only that link resolves for an implicit VIEW intent. Further
 * tests cover a failed request, two loads running at once, and a screen that is recreated while
 * its request is still pending.
 */
package com.syrafen.spinlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.VolleyError;
import com.syrafen.spinlink.utils.ApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** The coin, spin and social lists, each filled from the API stand-in. */
public class ListTest extends AppTest {

    /** Lets something open the given link, as a browser would. */
    static void installViewer(String link) {
        // A bare ResolveInfo; the package and class names are labels only and name no real
        // activity.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "Viewer";
        // The package manager reached through any activity is the application's, so the entry
        // applies to every screen in the test.
        shadowOf(Robolectric.setupActivity(Activity.class).getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), viewer);
    }

    @Test
    public void coinListShowsNewestFirstWithItsBanner() throws Exception {
        // The server must be listening before open(), which runs welcome() and the reward menu and
        // then opens the list.
        serve();
        ActivityCoin coins = open(R.id.coinButton, ActivityCoin.class);
        // Row 0 holds 2 Million Coins and row 2 holds 500K Coins, the order the test name calls
        // newest first.
        assertEquals("2 Million Coins", text(row(coins, 0), R.id.coinTitle));
        assertEquals("11:20", text(row(coins, 0), R.id.coinTime));
        assertEquals("500K Coins", text(row(coins, 2), R.id.coinTitle));
        // The banner becomes visible and takes its title from the response.
        assertEquals(View.VISIBLE, coins.findViewById(R.id.bannerViewLayout).getVisibility());
        assertEquals("Follow us for more coin links", text(coins, R.id.bannerTitle));
    }

    @Test
    public void spinListHeadsEachNewDate() throws Exception {
        serve();
        ActivitySpin spins = open(R.id.spinButton, ActivitySpin.class);
        String[] titles = {"40 Free Spins", "25 Free Spins", "50 Free Spins", "10 Free Spins"};
        // Rows 0 and 2 each start a new date and show the header; rows 1 and 3 share the date of
        // the row above them and hide it.
        int[] headers = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], text(row(spins, i), R.id.spinTitle));
            assertEquals(headers[i], row(spins, i).findViewById(R.id.dateView).getVisibility());
        }
        // Row 2's header shows its date after the "Date : " prefix.
        assertEquals("Date : 2026-12-15", text(row(spins, 2), R.id.dateText));
    }

    @Test
    public void bannerOpensSocialWhoseRowsOpenTheirLinks() throws Exception {
        serve();
        ActivityCoin coins = open(R.id.coinButton, ActivityCoin.class);
        // The banner is tapped only once it is visible, that is, after the response has arrived.
        await(() -> coins.findViewById(R.id.bannerViewLayout).getVisibility() == View.VISIBLE);
        click(coins, R.id.bannerViewLayout);
        ActivitySocial social = next(coins, ActivitySocial.class);
        View group = row(social, 1);
        assertEquals("Our Group", text(group, R.id.socialTitle));
        assertEquals("Join", text(group, R.id.socialButton));
        click(group);
        // With no viewer registered for the row's link, tapping the row starts nothing.
        assertNull(shadowOf(social).getNextStartedActivity());
        installViewer("https://spinlink-api.example/social/group");
        click(group);
        assertEquals("https://spinlink-api.example/social/group", shadowOf(social).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedRequestShowsTheResponseScreen() throws Exception {
        // No server is started, so every request fails. The social screen is set up directly,
        // relying on the welcome() run by the open calls before it.
        for (Activity screen : new Activity[]{open(R.id.coinButton, ActivityCoin.class), open(R.id.spinButton, ActivitySpin.class), Robolectric.setupActivity(ActivitySocial.class)}) {
            // A failure replaces the layout with one that has neither the list nor the toolbar.
            await(() -> screen.findViewById(R.id.dataRecyclerView) == null);
            assertNull(screen.findViewById(R.id.toolbar));
        }
    }

    /** Live request threads: each request queue runs one cache and four network dispatchers. */
    static long requestThreads() {
        // Counts every live Volley dispatcher thread in the JVM, whichever queue it belongs to.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher || t instanceof NetworkDispatcher).count();
    }

    @Test
    public void twoLoadsAtOnceCloseBothSpinnersAndStopTheirThreads() throws Exception {
        serve();
        // A baseline, so the last check compares against the dispatchers that already exist.
        long before = requestThreads();
        List<String> answers = new ArrayList<>();
        // Records a result, or null on failure, so the count reaches 2 whichever way each request
        // ends.
        ApiManager.ResponseHandler handler = new ApiManager.ResponseHandler() {
            @Override
            public void response(String result) {
                answers.add(result);
            }

            @Override
            public void failure(VolleyError error) {
                answers.add(null);
            }
        };
        // A plain Activity is enough as the context for both calls.
        Activity screen = Robolectric.setupActivity(Activity.class);
        ApiManager.apiManager.slGetCoin(screen, handler);
        ApiManager.apiManager.slGetSpin(screen, handler);
        await(() -> answers.size() == 2);
        // Each dialog shown during the test, the loading spinners among them, must be closed once
        // both answers are in.
        for (Dialog spinner : ShadowDialog.getShownDialogs()) {
            assertFalse(spinner.isShowing());
        }
        // The threads started for the two loads must end, bringing the count back to the baseline
        // or below.
        await(() -> requestThreads() <= before);
    }

    @Test
    public void turningTheScreenWhileItLoadsDoesNotCrashWhenTheAnswerComes() throws Exception {
        welcome();
        ActivityController<ActivitySocial> social = Robolectric.buildActivity(ActivitySocial.class);
        // A server that takes the request and closes without answering, once the screen has turned.
        try (ServerSocket silent = new ServerSocket(URI.create(System.getProperty("spinlink.api")).getPort())) {
            // Bound to the API port, the socket accepts the connection but never answers it, so
            // the request stays pending.
            ActivitySocial before = social.setup().get();
            // The first instance's token is saved now, because the window cleanup below needs it
            // after recreate() has destroyed that instance.
            IBinder token = ReflectionHelpers.callInstanceMethod(before, "getActivityToken");
            // recreate() destroys the first instance and builds a second; both have sent a
            // request.
            social.recreate();
            // Android removes a destroyed screen's windows, its spinner too; Robolectric leaves them.
            ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "closeAll", ClassParameter.from(IBinder.class, token),
                    ClassParameter.from(String.class, "Activity"), ClassParameter.from(String.class, "Activity"));
            // Closing the socket ends the pending requests with a failure, so their answers arrive
            // after the screen has turned.
            silent.close();
            // Both instances must reach the failure layout without the app crashing.
            await(() -> before.findViewById(R.id.dataRecyclerView) == null && social.get().findViewById(R.id.dataRecyclerView) == null);
        }
    }
}
