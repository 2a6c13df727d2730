/*
 * Abstract WebViewHost subclass that only passes its WebView up to the base constructor.
 */
package app.embed.webview;

import android.webkit.WebView;

public abstract class ManagedWebView extends WebViewHost {
    public ManagedWebView(WebView webView) {
        super(webView);
    }
}
