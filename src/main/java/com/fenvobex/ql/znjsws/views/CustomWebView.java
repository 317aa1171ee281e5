/*
 * Wraps a WebView and a thin horizontal progress bar in one layout, configures the WebView's
 * settings, clients and touch handling, and keeps a stack of visited URLs. The web view clients
 * receive this view. recordUrl pushes each new page URL onto urlHistory, and showErrorPage reads
 * the top of that stack to build the bundled error page address. Vertical drags on the page are
 * reported to the optional WebViewListener as scroll actions 1 and 2, and each call to that
 * listener here checks it for null.
 */
package com.fenvobex.ql.znjsws.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.webview.CustomWebChromeClient;
import app.webview.CustomWebViewClient;

import java.util.Stack;

public final class CustomWebView extends RelativeLayout {
    /**
     * The top is the most recently recorded URL. Repeats of the top, about:blank and the error
     * page are never pushed, so the top is the last real page.
     */
    public final Stack<String> urlHistory = new Stack<>();
    public SafeWebView webView;
    public ProgressBar progressBar;
    public WebViewListener webViewListener;

    /**
     * touchY and touchDownY hold the current gesture's Y positions in WebView coordinates and are
     * written only by the touch listener.
     */
    public float touchY;
    public float touchDownY;
    public boolean touchActive;

    public static final class SafeWebView extends WebView {
        /**
         * Below API 23 the WebView is created with a fresh configuration context.
         */
        private static Context prepareContext(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                final Configuration configuration = new Configuration();
                return context.createConfigurationContext(configuration);
            } else {
                return context;
            }
        }

        public SafeWebView(Context context) {
            super(prepareContext(context));
        }
    }


    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        webView = new SafeWebView(context);
        ViewGroup.LayoutParams webviewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webviewParams);
        addView(webView);

        progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        // The bar is 3 dp tall, truncated to whole pixels: a density of 2.75 gives 8.25, cast to 8
        // px.
        ViewGroup.LayoutParams progressparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density));
        progressBar.setLayoutParams(progressparams);
        progressBar.setBackgroundColor(Color.WHITE);
        // The ClipDrawable reveals a left slice of the red fill in proportion to its level, which
        // ProgressBar sets from progress over max. With max 100, progress 40 shows 40 percent.
        ClipDrawable progressDrawable = new ClipDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        addView(progressBar);


        setSaveEnabled(true);

        webView.setAlwaysDrawnWithCacheEnabled(true);
        webView.setAnimationCacheEnabled(true);
        webView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        webView.setDrawingCacheEnabled(true);
        webView.setWillNotCacheDrawing(false);
        webView.setSaveEnabled(true);
        webView.setBackground(null);
        webView.getRootView().setBackground(null);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationDatabasePath(getContext().getFilesDir().toString());
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        // This second call overrides the earlier true, so multiple windows end up unsupported.
        settings.setSupportMultipleWindows(false);
        settings.setSaveFormData(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // Returning false lets the WebView still handle every event for its own scrolling and
        // clicks. The listener only observes the gesture.
        webView.setOnTouchListener((view, motionEvent) -> {
            int eventAction = motionEvent.getAction();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = motionEvent.getY();
                    touchY = touchDownY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A downward drag of more than 3 px reports action 1. An upward drag of more
                    // than 100 px reports action 2, but only when the page can still scroll up.
                    // touchY starts at the down position, so a tap without a move reports nothing.
                    if (touchY - touchDownY > 0 && Math.abs(touchY - touchDownY) > 3) {
                        if (webViewListener != null) {
                            webViewListener.onScrollAction(1);
                        }
                    } else if (touchY - touchDownY < 0 && Math.abs(touchY - touchDownY) > 100) {
                        if (webView.canScrollVertically(-1)) {
                            if (webViewListener != null) {
                                webViewListener.onScrollAction(2);
                            }
                        }
                    }
                    break;
            }
            return false;
        });


    }

    /**
     * Skips null, about:blank and the asset error page with any query string. Peeking an empty
     * stack throws EmptyStackException, which is treated as no top. A URL equal to the top is not
     * pushed, so reloading a page keeps one entry, but visiting A, B, A pushes three.
     */
    public static final void recordUrl(CustomWebView view, String url) {
        if (url == null) {
            return;
        }
        if (url.equals("about:blank")) {
            return;
        }
        if (url.startsWith("file:///android_asset/web/default_page.html")) {
            return;
        }
        String topUrl;
        try {
            topUrl = view.urlHistory.peek();
        } catch (Exception e) {
            topUrl = null;
        }
        if (!TextUtils.equals(url, topUrl)) {
            view.urlHistory.push(url);
        }
    }

    /**
     * Shows the bundled error page with the last recorded URL as its url query parameter, or the
     * WebView's current URL if the history is empty. The URL is encoded as one query value.
     */
    public static final void showErrorPage(CustomWebView view) {
        String url;
        try {
            url = view.urlHistory.peek();
        } catch (Exception e) {
            url = view.webView.getUrl();
        }
        view.loadUrl("about:blank");
        // Uri.encode escapes ':', '/', '?' and '&', so the whole URL stays one value of url. If
        // the history is empty and the WebView has no URL, encode returns null and the page
        // receives "url=null".
        view.loadAssetPage("web/default_page.html" + "?url=" + Uri.encode(url));
    }

    public final void loadAssetPage(String filePath) {
        webView.loadUrl("file:///android_asset/" + filePath);
    }

    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Callbacks for the host screen. In this class onScrollAction receives 1 for a downward drag
     * and 2 for an upward one, both from the constructor's touch listener.
     */
    public interface WebViewListener {
        void onCustomViewShown(View view, WebChromeClient.CustomViewCallback callback);

        void onLoadingChanged(boolean hasLoadingItem);

        void onPageFinished();

        void onPageStarted(String s);

        void onLoadError(boolean forceHide, String errorString);

        void onScrollAction(int scrollState);
    }

    public final void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }
}
