/*
 * Drives a CustomWebView's progress bar and listener from page-load events. On start the bar is
 * shown at 0 and the listener hears onPageStarted, then onLoadError with the webView's
 * forward-navigation state. On finish the URL is recorded at once, and 200 ms later on the view's
 * message queue finishPageLoad hides the bar, reports and clears touchActive, turns automatic
 * image loading on and calls onLoadError again. From Android M, HTTP 404 and 500 responses show
 * the view's error page. Any read of progressBar or webView that finds null raises Kotlin's
 * uninitialized-property exception.
 */
package app.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenvobex.ql.znjsws.views.CustomWebView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomWebViewClient extends WebViewClient {
    public final CustomWebView view;

    public CustomWebViewClient(CustomWebView view) {
        this.view = view;
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        ProgressBar progressBar = this.view.progressBar;
        if (progressBar != null) {
            // Each new page starts the bar visible and reset to zero, whatever the previous load
            // left.
            progressBar.setVisibility(View.VISIBLE);
            progressBar = this.view.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(0);
                CustomWebView.WebViewListener webViewListener = this.view.webViewListener;
                if (webViewListener != null) {
                    webViewListener.onPageStarted(url);
                }
                // Read again, so a listener replaced during onPageStarted is the one that gets
                // onLoadError.
                webViewListener = this.view.webViewListener;
                if (webViewListener != null) {
                    WebView pageWebView = this.view.webView;
                    if (pageWebView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // webView is only needed when a listener exists; with no listener a null
                    // webView does not throw here.
                    webViewListener.onLoadError(pageWebView.canGoForward(), url);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        throw null;
    }

    public void onPageFinished(WebView webView, final String url) {
        // Recorded before the delay; only the UI clean-up waits for the posted task.
        CustomWebView.recordUrl(this.view, url);
        final CustomWebView customWebView = this.view;
        // url is final so the Runnable can capture it; the view itself is captured as
        // customWebView.
        customWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomWebViewClient.finishPageLoad(customWebView, url);
            }
        }, 200L);
    }

    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (errorResponse == null) {
            return;
        }
        // onReceivedHttpError is only called from Android M onwards; older releases rely on the
        // title check in CustomWebChromeClient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusCode = errorResponse.getStatusCode();
            // Only these two codes switch pages; other codes, such as 403 or 503, leave the page
            // as it is.
            if (statusCode == 404 || statusCode == 500) {
                CustomWebView.showErrorPage(this.view);
            }
        }
    }

    // Runs shortly after a page has finished loading.
    public static final void finishPageLoad(CustomWebView customWebView, String url) {
        // A null bar throws before any other step runs, so the listener hears nothing for that
        // load.
        ProgressBar progressBar = customWebView.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            CustomWebView.WebViewListener webViewListener = customWebView.webViewListener;
            if (webViewListener != null) {
                if (webViewListener != null) {
                    // Passes the touchActive value gathered during this load before it is cleared
                    // for the next one.
                    webViewListener.onLoadingChanged(customWebView.touchActive);
                }
                // The flag is only cleared when a listener exists; with no listener it stays set.
                customWebView.touchActive = false;
                WebView pageWebView = customWebView.webView;
                if (pageWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                // The setting is written only when it is off, so images are loaded automatically
                // from here on.
                if (!pageWebView.getSettings().getLoadsImagesAutomatically()) {
                    WebView pageWebView2 = customWebView.webView;
                    if (pageWebView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    pageWebView2.getSettings().setLoadsImagesAutomatically(true);
                }
                // Read again, since onLoadingChanged may have replaced or cleared the listener.
                webViewListener = customWebView.webViewListener;
                if (webViewListener != null) {
                    WebView pageWebView3 = customWebView.webView;
                    if (pageWebView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    webViewListener.onLoadError(pageWebView3.canGoForward(), url);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }
}
