/*
 * Common type of the WebView error values; it declares no members.
 */
package app.article.ui3;

public interface WebViewError { }
