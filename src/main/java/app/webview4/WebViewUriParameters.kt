/*
 * Builds the URL that is loaded into a web view. buildUrl first calls secured to upgrade an http
 * scheme to https. It then appends fixed app, no-chrome, no-adverts and webview parameters, plus
 * optional theme and font-scale, and logs the finished string.
 */
package app.webview4

import android.net.Uri
import app.logging4.SubscriberRegistry

data class WebViewUriParameters(
    val url: String,
    val app: String,
    val noChrome: String,
    val noAdverts: String,
    val webviewName: String,
    val theme: String?,
    val fontScale: String?
) {

    /**
     * Short form that fills app, noChrome, noAdverts and webviewName with fixed defaults.
     */
    constructor(
        url: String,
        theme: String? = null,
        fontScale: String? = null
    ): this(url, "core,focused", "key", "key", "liskov", theme, fontScale)

    fun buildUrl(): String  {
        val secured: WebViewUriParameters = this.secured()
        val uriBuilder: Uri.Builder = Uri.parse(secured.url).buildUpon()
        uriBuilder.appendQueryParameter("app", this.app)
        uriBuilder.appendQueryParameter("no-chrome", this.noChrome)
        uriBuilder.appendQueryParameter("no-adverts", this.noAdverts)
        uriBuilder.appendQueryParameter("webview", this.webviewName)
        // A null theme or font scale leaves that parameter out entirely instead of adding an empty
        // value.
        if (this.theme != null) {
            uriBuilder.appendQueryParameter("theme", this.theme)
        }
        if (this.fontScale != null) {
            uriBuilder.appendQueryParameter("font-scale", this.fontScale)
        }

        val result: String = uriBuilder.build().toString()
        SubscriberRegistry.logger.log("WebviewArticle URL: " + result)
        return result;
    }

    fun secured(): WebViewUriParameters {
        var uri: Uri = Uri.parse(this.url)
        val scheme = uri.scheme
        if (scheme != null && scheme.equals("http", true)) {
            uri = uri.buildUpon().scheme("https").build()
        }

        return WebViewUriParameters(
            uri.toString(),
            this.app,
            this.noChrome,
            this.noAdverts,
            this.webviewName,
            this.theme,
            this.fontScale);
    }

}
