/*
 * Starts the main activity once and checks its layout. With no cached picture, the background and
 * logo are the custom image classes and each shows a one-colour placeholder. Each of the eight web
 * views must be exactly its listed class, must have a non-zero width and height, and must have
 * loaded its page from the panel base.
 */
package com.galdano.ibotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galdano.Task.GaldanoView;
import com.galdano.Task.GaldanoViewBG;
import com.galdano.web.GaldanoAdsTextView;
import com.galdano.web.GaldanoAdsView;
import com.galdano.web.GaldanoLogoView;
import com.galdano.web.GaldanoNoteView;
import com.galdano.web.GaldanoQrView;
import com.galdano.web.GaldanoWebView;
import com.galdano.web.GaldanoWebView_all_today;
import com.galdano.web.GaldanoWebView_top_today;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The base that DecrypterTest expects hostdns's stored address to decrypt to. Each page name
     * in WEB_VIEWS is appended to it.
     */
    static final String PANEL = "http://127.0.0.1:8080/";

    /** Each web view's id, class and page. */
    static final Object[][] WEB_VIEWS = {
            {R.id.sports, GaldanoWebView.class, "sports.php"},
            {R.id.all_today, GaldanoWebView_all_today.class, "backdrop.php"},
            {R.id.top_today, GaldanoWebView_top_today.class, "backdrop2.php"},
            {R.id.ads, GaldanoAdsView.class, "allads.php"},
            {R.id.ads_text, GaldanoAdsTextView.class, "text.php"},
            {R.id.logo_web, GaldanoLogoView.class, "logoin.php"},
            {R.id.note, GaldanoNoteView.class, "note.php"},
            {R.id.qr, GaldanoQrView.class, "qr.php"},
    };

    /** The colour of the one-colour placeholder that the image view shows. */
    static int shownColour(ImageView view) {
        // The top-left pixel stands for the whole bitmap only because the placeholder is a single
        // colour.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void startShowsTheTenViewsWithPlaceholdersAndPanelPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.background) instanceof GaldanoViewBG);
        assertTrue(activity.findViewById(R.id.logo) instanceof GaldanoView);
        assertEquals(0xFF1B2A49, shownColour(activity.findViewById(R.id.background)));
        assertEquals(0xFFF5A623, shownColour(activity.findViewById(R.id.logo)));
        for (Object[] row : WEB_VIEWS) {
            View view = activity.findViewById((Integer) row[0]);
            // This compares classes with equals, not instanceof, so a subclass of the listed class
            // fails.
            assertEquals(row[1], view.getClass());
            // Each dimension must only be non-zero, so MATCH_PARENT (-1) and WRAP_CONTENT (-2)
            // pass as well as fixed sizes.
            assertTrue(view.getLayoutParams().width != 0 && view.getLayoutParams().height != 0);
            // getLastLoadedUrl returns only the latest load, so a view that loads another URL
            // after its page fails here.
            assertEquals(PANEL + row[2], shadowOf((WebView) view).getLastLoadedUrl());
        }
    }
}
