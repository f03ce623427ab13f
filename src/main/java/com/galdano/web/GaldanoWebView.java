/*
 * Loads a fixed page into a transparent, non-interactive WebView and then scrolls it slowly to the
 * bottom. The address comes from a decrypted panel URL plus a page name, built once per class.
 * When a page finishes, the client calls scrollToBottom. That method posts a runnable which moves
 * the view 1 pixel every SCROLL_DELAY ms and posts itself again, until the visible bottom reaches
 * the scaled content height. isScrolling and handler are shared by scrollToBottom, the runnable
 * and stopScrolling.
 */
package com.galdano.web;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdano.Decrypter;

import unnamed.hostdns;

public class GaldanoWebView extends WebView {

    private static final String DEFAULT_URL;

    /**
     * At 1 pixel per tick, the view scrolls at most 10 pixels per second.
     */
    private static final int SCROLL_DELAY = 100;  // Scroll delay in milliseconds

    /**
     * Keeps a second scroll loop from starting while one runs. It is true from scrollToBottom
     * until the bottom is reached or stopScrolling is called.
     */
    private boolean isScrolling = false;
    private Handler handler;

    static {
        try {
            DEFAULT_URL = Decrypter.decrypt(hostdns.panelurl()) + "sports.php";
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public GaldanoWebView(Context context) {
        super(context);
        init();
    }

    public GaldanoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GaldanoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // If a scroll is already running, this later finish is ignored.
                scrollToBottom();  // Start scrolling after page loads
            }
        });

        setBackgroundColor(Color.TRANSPARENT);
        setFocusable(false);
        setClickable(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        getSettings().setJavaScriptEnabled(true);
        loadUrl(DEFAULT_URL);
    }

    /**
     * Starts the smooth scrolling down to the bottom.
     */
    public void scrollToBottom() {
        if (!isScrolling) {
            // The no-argument Handler binds to the calling thread's Looper. Here that is the
            // thread running onPageFinished.
            handler = new Handler();
            isScrolling = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int currentScrollY = getScrollY();
                    int webViewHeight = getHeight();
                    // Content height is in page units and is multiplied by scale to get view
                    // pixels. Example: 2000 × 1.5 gives 3000.
                    int contentHeight = (int) (getContentHeight() * getScale());

                    // Keep scrolling until the bottom is reached
                    if (currentScrollY + webViewHeight < contentHeight) {
                        scrollBy(0, 1);  // Scroll down by 1 pixel
                        handler.postDelayed(this, SCROLL_DELAY);
                    } else {
                        // Clearing the flag lets a later page finish or call start a new scroll.
                        isScrolling = false;  // Stop scrolling when bottom is reached
                    }
                }
            }, SCROLL_DELAY);
        }
    }

    /**
     * Stops the smooth scrolling.
     */
    public void stopScrolling() {
        if (isScrolling) {
            if (handler != null) {
                // Removes every pending callback on this handler, including the next scroll tick.
                // The handler only exists after scrollToBottom has run.
                handler.removeCallbacksAndMessages(null);
            }
            isScrolling = false;
        }
    }

    // Rethrows the given throwable unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
