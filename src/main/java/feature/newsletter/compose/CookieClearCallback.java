/*
 * ValueCallback that, when a value arrives, flushes the cookie manager and clears the cache and
 * history of the web view held in webViewState, if there is one. It then builds a
 * ContentSuspendLambda from the view model, sink and state, and passes it with the stored scope to
 * d0_2.C.
 */
package feature.newsletter.compose;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ki1.b0_2;
import ki1.d0_2;

import app.article4.ContentSuspendLambda;
import app.newsletter.FeatureFlags;
import app.newsletter.NewsletterBaseModel;

public final class CookieClearCallback implements ValueCallback
{
    public final CookieManager cookieManager;
    public final b0_2 scope;
    /**
     * Holds a WebView or null, and it is read again before each clearing step.
     */
    public final MutableState webViewState;
    public final FeatureFlags viewModel;
    public final NewsletterBaseModel sink;

    public CookieClearCallback(final CookieManager cookieManager, final b0_2 scope, final MutableState webViewState, final FeatureFlags viewModel, final NewsletterBaseModel sink) {
        this.cookieManager = cookieManager;
        this.scope = scope;
        this.webViewState = webViewState;
        this.viewModel = viewModel;
        this.sink = sink;
    }

    @Override
    public final void onReceiveValue(final Object o) {
        Boolean b = (Boolean)o;
        this.cookieManager.flush();
        final State webViewState = this.webViewState;
        // Null means no web view is present. The clearing steps are then skipped, but the suspend
        // lambda is still handed to the scope.
        final WebView webView = (WebView)webViewState.getValue();
        if (webView != null) {
            webView.clearCache(true);
        }
        final WebView webView2 = (WebView)webViewState.getValue();
        if (webView2 != null) {
            webView2.clearHistory();
        }
        // Continue in the given scope once the web view has been cleared.
        final ContentSuspendLambda suspendlambda = new ContentSuspendLambda(this.viewModel, this.sink, webViewState, null, 21);
        d0_2.C(this.scope, null, null, suspendlambda, 3);
    }
}
