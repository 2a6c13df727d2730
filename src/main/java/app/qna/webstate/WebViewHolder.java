/*
 * Abstract base that keeps one WebView in a final public field.
 */
package app.qna.webstate;

import android.webkit.WebView;

public abstract class WebViewHolder {

    public final WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }
}
