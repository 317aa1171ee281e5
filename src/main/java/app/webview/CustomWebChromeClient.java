/*
 * Forwards WebChromeClient callbacks to the owning CustomWebView. Loading progress goes to its
 * progress bar, and showing or hiding a custom view goes to its listener. Below Android M, page
 * titles are also checked to switch the view to its error page.
 */
package app.webview;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenvobex.ql.znjsws.views.CustomWebView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CustomWebChromeClient extends WebChromeClient {
    public final CustomWebView view;

    public CustomWebChromeClient(CustomWebView view) {
        this.view = view;
    }

    public void onReceivedTitle(WebView webView, String title) {
        if (title == null) {
            return;
        }
        // Below M, HTTP status codes are not delivered to CustomWebViewClient.onReceivedHttpError,
        // so the title text is the only signal here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            boolean isErrorTitle = false;
            // Case-sensitive substring match, so any title containing "404" or "500", for example
            // "Order 15004", also counts as an error.
            if ((StringsKt.contains(title, "404", false)) || StringsKt.contains(title, "500", false)) {
                isErrorTitle = true;
            }
            if (isErrorTitle) {
                CustomWebView.showErrorPage(this.view);
            }
        }
    }

    public void onProgressChanged(WebView webView, int progress) {
        ProgressBar progressBar = this.view.progressBar;
        if (progressBar != null) {
            // WebChromeClient reports progress from 0 to 100.
            progressBar.setProgress(progress);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }

    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        CustomWebView.WebViewListener webViewListener = this.view.webViewListener;
        if (webViewListener != null) {
            webViewListener.onCustomViewShown(view, customViewCallback);
        }
    }

    public void onHideCustomView() {
        CustomWebView.WebViewListener webViewListener = this.view.webViewListener;
        if (webViewListener != null) {
            // A null listener makes both custom-view callbacks do nothing.
            webViewListener.onPageFinished();
        }
    }
}
