/*
 * Abstract base that holds one WebView, fixed at construction, for its subclasses and for callers.
 */
package app.embed.webview;

import android.webkit.WebView;

public abstract class WebViewHost {
    public final WebView webView;

    public WebViewHost(WebView webView) {
        this.webView = webView;
    }
}
