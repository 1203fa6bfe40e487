/*
 * Checks how the splash screen routes after its config request, using the local API server and a
 * per-test copy of its data. splash() goes through the welcome screen as a first-time user would,
 * and settle() waits until the splash has either started another screen or shown the update
 * screen. Editing the copied data changes the served version, status or app id. Running with no
 * server makes the request fail, so the routing then follows the flags already saved in
 * prefConfig. The last test checks that leaving during the wait starts nothing.
 */
package com.syrafen.spinlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashTest extends AppTest {

    /** The splash as a first-time user reaches it: box ticked, Start tapped. */
    ActivitySplash splash() {
        // welcome() sets prefConfig; ticking the box enables Start.
        ActivityWelcome welcome = welcome();
        ((CheckBox) welcome.findViewById(R.id.privacyPolicy)).setChecked(true);
        click(welcome, R.id.startBtn);
        return next(welcome, ActivitySplash.class);
    }

    /** Waits until the splash routes on or shows the update screen. */
    void settle(Activity splash) throws InterruptedException {
        // peek leaves the started intent in place, so next() can still take and check it
        // afterwards.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.findViewById(R.id.updateApp) != null);
    }

    @Test
    public void successStoresTheConfigAndOpensTheRewardMenu() throws Exception {
        serve();
        ActivitySplash splash = splash();
        settle(splash);
        next(splash, ActivityMainReward.class);
        // The flags and ad unit ids were stored from the response.
        assertTrue(ActivityWelcome.prefConfig.slAppAds());
        assertTrue(ActivityWelcome.prefConfig.slAdsData());
        assertTrue(ActivityWelcome.prefConfig.slActiveReviewed());
        assertTrue(ActivityWelcome.prefConfig.slAppRedirect());
        assertFalse(ActivityWelcome.prefConfig.slAppUpdate());
        assertEquals("native-unit-02", ActivityWelcome.prefConfig.getAppGoogleNative());
        assertEquals("interstitial-unit-02", ActivityWelcome.prefConfig.getAppGoogleInterstitial());
    }

    @Test
    public void aNewerVersionShowsTheUpdateScreen() throws Exception {
        // A higher version in the SCSL-02 row sets the update flag and shows the update screen.
        edit("apps.tsv", "SCSL-02\t1.0.0", "SCSL-02\t1.0.1");
        serve();
        ActivitySplash splash = splash();
        settle(splash);
        assertTrue(ActivityWelcome.prefConfig.slAppUpdate());
        click(splash, R.id.updateApp);
        // This link uses https, while the update screen reached after a failed request opens an
        // http link.
        assertEquals("https://play.google.com/store/apps/details?id=com.syrafen.spinlink",
                shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void blogStatusOrAnUnknownAppOpensTheBlogMenu() throws Exception {
        // With the status changed to blog, the splash opens the blog menu and stores the redirect
        // flag as false.
        edit("apps.tsv", "\treward\t", "\tblog\t");
        serve();
        ActivitySplash splash = splash();
        settle(splash);
        next(splash, ActivityMainBlog.class);
        assertFalse(ActivityWelcome.prefConfig.slAppRedirect());

        // The app id no longer matches any served row; the new splash still opens the blog menu.
        edit("apps.tsv", "SCSL-02", "SCSL-99");
        splash = Robolectric.setupActivity(ActivitySplash.class);
        settle(splash);
        next(splash, ActivityMainBlog.class);
    }

    @Test
    public void aFailedRequestRoutesByTheSavedFlags() throws Exception {
        // With no server the request fails; with the saved flags at their defaults, the splash
        // opens the blog menu.
        ActivitySplash splash = splash();
        settle(splash);
        next(splash, ActivityMainBlog.class);

        // With the redirect flag saved as true, a failed request opens the reward menu instead.
        ActivityWelcome.prefConfig.slAppRedirect(true);
        splash = Robolectric.setupActivity(ActivitySplash.class);
        settle(splash);
        next(splash, ActivityMainReward.class);

        // With update and redirect both true, the update screen wins over the reward menu.
        ActivityWelcome.prefConfig.slAppUpdate(true);
        splash = Robolectric.setupActivity(ActivitySplash.class);
        settle(splash);
        click(splash, R.id.updateApp);
        assertEquals("http://play.google.com/store/apps/details?id=com.syrafen.spinlink",
                shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingDuringTheWaitStopsTheRouting() throws Exception {
        serve();
        welcome();
        // The controller is kept so the lifecycle can be driven after the back press.
        ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).setup();
        ActivitySplash splash = controller.get();
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        // Progress above 0 shows the wait has started.
        await(() -> bar.getProgress() > 0);
        splash.onBackPressed();
        controller.pause().stop().destroy();
        // Moves the main looper clock on by 10 s, so any delayed routing would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
