/*
 * Checks what the panel web views do when a page finishes, by calling each view's own
 * WebViewClient directly. Five views that show their page at once must start transparent,
 * unfocusable and unclickable, with JavaScript on and no animation, and must gain an alpha fade
 * after onPageFinished. The three scrolling views are subclassed so that content height and scale
 * are fixed, then run on the main looper's fake clock to check the scroll step, the stop and the
 * restart.
 */
package com.galdano.web;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdano.ibotv.MainActivity;
import com.galdano.ibotv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PanelPageTest {

    /** The content height and scale that stand in for a loaded page: 6 view pixels. */
    static final int CONTENT_HEIGHT = 3;
    static final float SCALE = 2f;

    @Test
    public void pagesThatAppearAtOnceFadeInWhenLoaded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.ads, R.id.ads_text, R.id.logo_web, R.id.note, R.id.qr}) {
            WebView view = activity.findViewById(id);
            assertEquals(Color.TRANSPARENT, shadowOf(view).getBackgroundColor());
            assertFalse(view.isFocusable());
            assertFalse(view.isClickable());
            assertTrue(view.getSettings().getJavaScriptEnabled());
            assertNull(view.getAnimation());

            // No page really loads here, so the callback is fired by hand with the last loaded
            // URL; the fade must come from this call and not earlier.
            shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());

            assertTrue(view.getAnimation() instanceof AlphaAnimation);
        }
    }

    @Test
    public void pagesThatScrollGoDownOnePixelEvery100msToTheBottom() {
        Context context = RuntimeEnvironment.getApplication();
        GaldanoWebView sports = new GaldanoWebView(context) {
            // The bottom in view pixels is content height times scale: 3 × 2 = 6.
            @Override public int getContentHeight() { return CONTENT_HEIGHT; }
            @Override public float getScale() { return SCALE; }
        };
        assertScrollsToTheBottom(sports, sports::stopScrolling);
        GaldanoWebView_all_today allToday = new GaldanoWebView_all_today(context) {
            @Override public int getContentHeight() { return CONTENT_HEIGHT; }
            @Override public float getScale() { return SCALE; }
        };
        assertScrollsToTheBottom(allToday, allToday::stopScrolling);
        GaldanoWebView_top_today topToday = new GaldanoWebView_top_today(context) {
            @Override public int getContentHeight() { return CONTENT_HEIGHT; }
            @Override public float getScale() { return SCALE; }
        };
        assertScrollsToTheBottom(topToday, topToday::stopScrolling);
    }

    static void assertScrollsToTheBottom(WebView view, Runnable stopScrolling) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        String url = shadowOf(view).getLastLoadedUrl();

        // A second page-finished call while scrolling starts no second chain.
        client.onPageFinished(view, url);
        client.onPageFinished(view, url);
        // After 250 ms a single chain has moved two pixels; a second chain would have moved it
        // further.
        ShadowLooper.idleMainLooper(250, MILLISECONDS);
        assertEquals(2, view.getScrollY());

        stopScrolling.run();
        ShadowLooper.idleMainLooper(1, SECONDS);
        // One second after stopScrolling the position must still be 2, so the stop cancels the
        // pending steps.
        assertEquals(2, view.getScrollY());

        // After a stop, a new page-finished call must start a new chain. Ten seconds allow far
        // more than the 6 steps, so the check also proves that scrolling halts at the bottom.
        client.onPageFinished(view, url);
        ShadowLooper.idleMainLooper(10, SECONDS);
        assertEquals((int) (CONTENT_HEIGHT * SCALE), view.getScrollY());
    }
}
