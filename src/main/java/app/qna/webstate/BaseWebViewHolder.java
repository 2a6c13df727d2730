/*
 * Abstract WebViewHolder subtype that passes its WebView straight to the parent.
 */
package app.qna.webstate;

import android.webkit.WebView;

public abstract class BaseWebViewHolder extends WebViewHolder {

    public BaseWebViewHolder(WebView webView) {
        super(webView);
    }
}
