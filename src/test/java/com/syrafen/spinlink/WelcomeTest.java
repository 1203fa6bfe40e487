/*
 * Checks the welcome screen: the privacy checkbox enables and disables the Start button, a tap on
 * Start is remembered so later launches skip straight to the splash, and the privacy and terms
 * texts open their pages.
 */
package com.syrafen.spinlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;

public class WelcomeTest extends AppTest {

    @Test
    public void checkboxGatesStartAndStartIsRemembered() {
        ActivityWelcome welcome = welcome();
        CheckBox privacy = welcome.findViewById(R.id.privacyPolicy);
        // Start begins disabled and then follows the checkbox both ways.
        assertFalse(welcome.findViewById(R.id.startBtn).isEnabled());
        privacy.setChecked(true);
        assertTrue(welcome.findViewById(R.id.startBtn).isEnabled());
        privacy.setChecked(false);
        assertFalse(welcome.findViewById(R.id.startBtn).isEnabled());

        privacy.setChecked(true);
        click(welcome, R.id.startBtn);
        assertEquals(ActivitySplash.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A second launch in the same test finds Start already recorded, so it forwards to the
        // splash and finishes at once.
        ActivityWelcome later = welcome();
        assertTrue(later.isFinishing());
        assertEquals(ActivitySplash.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyAndTermsOpenTheirPages() {
        ActivityWelcome welcome = welcome();
        // Each intent is taken right after its tap, before the next tap starts another.
        click(welcome, R.id.privacyText);
        Intent privacy = shadowOf(welcome).getNextStartedActivity();
        click(welcome, R.id.termText);
        Intent terms = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://spinlink-api.example/privacy-policy/", privacy.getDataString());
        assertEquals("https://spinlink-api.example/terms-conditions/", terms.getDataString());
    }
}
