/*
 * Checks the blog and reward menus and the screens they open. Every test calls welcome() first,
 * directly or through open(), so that prefConfig is set before any menu is created. Each click
 * idles the main looper, and getNextStartedActivity removes the intent it returns, so each check
 * sees only the intent started by the tap just before it. The blog and FAQ lists are read without
 * starting the server.
 */
package com.syrafen.spinlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends AppTest {

    @Test
    public void blogMenuOpensEachOfItsItems() {
        welcome();
        ActivityMainBlog menu = Robolectric.setupActivity(ActivityMainBlog.class);
        click(menu, R.id.privacyButton);
        assertEquals("https://spinlink-api.example/privacy-policy/", shadowOf(menu).getNextStartedActivity().getDataString());
        click(menu, R.id.termsButton);
        assertEquals("https://spinlink-api.example/terms-conditions/", shadowOf(menu).getNextStartedActivity().getDataString());
        click(menu, R.id.rateButton);
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.syrafen.spinlink", rate.getDataString());
        // Share opens a chooser, and the send intent it carries holds a text that contains the
        // store link.
        click(menu, R.id.shareButton);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://play.google.com/store/apps/details?id=com.syrafen.spinlink"));

        // next() checks which screen was started and then creates it.
        click(menu, R.id.blogButton);
        next(menu, ActivityBlog.class);
        click(menu, R.id.faqButton);
        next(menu, ActivityFaqs.class);
    }

    @Test
    public void rewardMenuAlsoOpensTheSpinAndCoinLists() {
        welcome();
        ActivityMainReward menu = Robolectric.setupActivity(ActivityMainReward.class);
        click(menu, R.id.spinButton);
        assertEquals(ActivitySpin.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu, R.id.coinButton);
        assertEquals(ActivityCoin.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blogRowOpensItsEntry() throws Exception {
        welcome();
        ActivityMainBlog menu = Robolectric.setupActivity(ActivityMainBlog.class);
        click(menu, R.id.blogButton);
        ActivityBlog blog = next(menu, ActivityBlog.class);
        // The count is read right after setup with no waiting, so the blog list is already filled
        // when the screen is created.
        assertEquals(3, ((RecyclerView) blog.findViewById(R.id.dataRecyclerView)).getAdapter().getItemCount());
        // Row 1 is the second blog entry; tapping its button opens that entry's screen.
        click(row(blog, 1).findViewById(R.id.blogButton));
        ActivityBlogInfo info = next(blog, ActivityBlogInfo.class);
        assertEquals("How Card Collections Work", text(info, R.id.blTitle));
        assertEquals("2026-12-14", text(info, R.id.blDate));
        assertEquals("06:15 PM", text(info, R.id.blTime));
        assertTrue(text(info, R.id.blDescription).startsWith("Each collection holds nine cards."));
    }

    @Test
    public void faqsListTheThreeQuestionsWithTheirAnswers() throws Exception {
        // open() goes through welcome() and the reward menu, then taps its FAQ button.
        ActivityFaqs faqs = open(R.id.faqButton, ActivityFaqs.class);
        assertEquals("FAQs", faqs.getSupportActionBar().getTitle());
        // Only the opening words of each answer are compared.
        String[][] expected = {{"What are Cards?", "Cards are collectible"}, {"How do I Get Cards?", "Cards are most often"}, {"How do I Trade Cards?", "Card Trades themselves"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], text(row(faqs, i), R.id.faqsTitle));
            assertTrue(text(row(faqs, i), R.id.faqsDescription).startsWith(expected[i][1]));
        }
    }
}
