/*
 * Abstract base of the WebView events; it adds nothing to ViewAction.
 */
package app.article.ui3;

import app.mvi.ViewAction;

public abstract class WebViewEvent implements ViewAction { }
