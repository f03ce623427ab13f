/*
 * Loads one fixed page into a transparent WebView that cannot take focus or clicks. The address is
 * built once for the class by decrypting a panel URL and adding a page name. Any constructor leads
 * to init, which sets the view up, enables JavaScript, installs a client that runs an alpha
 * animation after each page finishes, and starts the load.
 */
package com.galdano.web;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdano.Decrypter;

import unnamed.hostdns;

public class GaldanoQrView extends WebView {

    private static final String DEFAULT_URL;
    private static final int SCROLL_DELAY = 100;  // Scroll delay in milliseconds

    private boolean isScrolling = false;
    private Handler handler;

    static {
        try {
            // Evaluated once during class initialization. An exception here makes the class
            // unusable for the rest of the process.
            DEFAULT_URL = Decrypter.decrypt(hostdns.panelurl()) + "qr.php";
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public GaldanoQrView(Context context) {
        super(context);
        init();
    }

    public GaldanoQrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GaldanoQrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setFocusable(false);
        setClickable(false);
        // The view is drawn through a hardware layer; the second argument leaves the paint unset.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        getSettings().setJavaScriptEnabled(true);

        // Fade-in animation
        final Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(0);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.startAnimation(fadeIn);
            }
        });

        // Loading starts during construction, before any caller can change settings. The client
        // installed above is already in place.
        loadUrl(DEFAULT_URL);
    }

    // Rethrows the given throwable unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
