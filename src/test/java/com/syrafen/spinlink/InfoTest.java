/*
 * Checks the coin and spin info screens against the local API server and a per-test copy of its
 * data. coin(i) and spin(i) open the list screen, wait until row i exists, tap its button and open
 * the info screen it started. Most tests call welcome() first so that ActivityWelcome.prefConfig
 * is set, and then start the server. Covered here are the token dialog with its accept and decline
 * buttons, the review prompt, the native ad frame, and a screen started without the welcome
 * screen.
 */
package com.syrafen.spinlink;

import static com.syrafen.spinlink.ListTest.installViewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.syrafen.spinlink.utils.Constant;
import com.syrafen.spinlink.utils.PrefConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The coin and spin info screens, each opened from a row of its list. */
public class InfoTest extends AppTest {

    /**
     * Needs prefConfig set and the server running first; row() waits up to 20 s for the list to
     * hold more than i entries.
     */
    ActivityCoinInfo coin(int i) throws Exception {
        ActivityCoin coins = Robolectric.setupActivity(ActivityCoin.class);
        click(row(coins, i).findViewById(R.id.coinButton));
        return next(coins, ActivityCoinInfo.class);
    }

    ActivitySpinInfo spin(int i) throws Exception {
        ActivitySpin spins = Robolectric.setupActivity(ActivitySpin.class);
        click(row(spins, i).findViewById(R.id.spinButton));
        return next(spins, ActivitySpinInfo.class);
    }

    /** Taps the token button, then the given button of the dialog it opens. */
    Dialog token(Activity info, int token, int button) {
        // The tap idles the main looper, so the dialog is already shown and getLatestDialog
        // returns it.
        click(info, token);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(button));
        return dialog;
    }

    @Test
    public void coinInfoShowsTheEntryAndItsTokenOpensTheAppLink() throws Exception {
        welcome();
        serve();
        ActivityCoinInfo info = coin(0);
        assertEquals("2 Million Coins", text(info, R.id.coTitle));
        assertEquals("2026-12-16", text(info, R.id.coDate));
        assertEquals("11:20", text(info, R.id.coTime));
        assertEquals("Coins for today's raid event.", text(info, R.id.coDescription));

        // Decline only dismisses the dialog; the method returns it so its state can be checked.
        assertFalse(token(info, R.id.coinTokenButton, R.id.declineButton).isShowing());
        token(info, R.id.coinTokenButton, R.id.acceptButton);
        // With no app able to open the link, accepting shows a toast and leaves the screen open.
        assertEquals("App Not Installed...", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        // Once a viewer is registered, the same accept starts a VIEW intent for the link and
        // finishes the screen.
        installViewer("https://spinlink-api.example/open/coin-201");
        token(info, R.id.coinTokenButton, R.id.acceptButton);
        assertEquals("https://spinlink-api.example/open/coin-201", shadowOf(info).getNextStartedActivity().getDataString());
        assertTrue(info.isFinishing());
    }

    @Test
    public void acceptOpensTheLinkThatTheStatusPicks() throws Exception {
        welcome();
        serve();
        installViewer("https://spinlink-api.example/web/coin-202");
        installViewer("https://spinlink-api.example/s/coin-203");
        installViewer("https://spinlink-api.example/web/spin-102");
        installViewer("https://spinlink-api.example/s/spin-103");
        String[] links = {"web/coin-202", "s/coin-203", "web/spin-102", "s/spin-103"};
        // Screens 0 and 1 are coin rows 1 and 2, screens 2 and 3 are spin rows 2 and 3, so i < 2
        // picks the coin token button.
        Activity[] screens = {coin(1), coin(2), spin(2), spin(3)};
        for (int i = 0; i < 4; i++) {
            token(screens[i], i < 2 ? R.id.coinTokenButton : R.id.spinTokenButton, R.id.acceptButton);
            assertEquals("https://spinlink-api.example/" + links[i], shadowOf(screens[i]).getNextStartedActivity().getDataString());
        }

        // Every "\tdirect" in the copied file is changed while the server runs; the new list
        // screen requests the spins again, so row 3 carries the changed value.
        edit("spins.tsv", "\tdirect", "\tnone");
        ActivitySpinInfo other = spin(3);
        token(other, R.id.spinTokenButton, R.id.acceptButton);
        assertNull(shadowOf(other).getNextStartedActivity());
        // With that value, accepting neither starts an activity nor shows a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void reviewPromptComesBackUntilRated() throws Exception {
        welcome();
        // Turning the review flag on makes opening a spin info screen show the rating prompt.
        ActivityWelcome.prefConfig.slActiveReviewed(true);
        serve();
        spin(0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Later only dismisses the prompt; the next spin(0) below gets the prompt again.
        click(prompt.findViewById(R.id.rateLater));
        assertFalse(prompt.isShowing());

        ActivitySpinInfo info = spin(0);
        prompt = ShadowDialog.getLatestDialog();
        // Rate now opens the store listing for the app's package.
        click(prompt.findViewById(R.id.rateNow));
        assertEquals("http://play.google.com/store/apps/details?id=com.syrafen.spinlink", shadowOf(info).getNextStartedActivity().getDataString());

        // Once rated, opening another info screen must not leave an AlertDialog as the latest
        // dialog.
        coin(0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void adsShowTheNativeAdInTheFrame() throws Exception {
        welcome();
        // Both ad flags are turned on before the list is opened, so the info screen reads them
        // when it is created.
        ActivityWelcome.prefConfig.slAppAds(true);
        ActivityWelcome.prefConfig.slAdsData(true);
        serve();
        FrameLayout frame = coin(0).findViewById(R.id.frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void aScreenRestoredWithoutTheWelcomeScreenShowsItsAds() {
        // The process starts again straight into the info screen, as after the system killed it.
        ActivityWelcome.prefConfig = null;
        // Clearing prefConfig and calling onCreate again re-runs the application setup, as at
        // process start; welcome() is never called in this test.
        RuntimeEnvironment.getApplication().onCreate();
        // A second PrefConfig over the same application writes the flags that the screen reads
        // through ActivityWelcome.prefConfig.
        PrefConfig saved = new PrefConfig(RuntimeEnvironment.getApplication());
        saved.slAppAds(true);
        saved.slAdsData(true);
        // Only the title extra is passed and no server is started, so only the ad frame is
        // checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCoinInfo.class).putExtra(Constant.cmTitle, "2 Million Coins");
        FrameLayout frame = Robolectric.buildActivity(ActivityCoinInfo.class, intent).setup().get().findViewById(R.id.frame);
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);
    }
}
