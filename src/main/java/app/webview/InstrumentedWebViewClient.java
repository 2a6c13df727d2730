/*
 * Wraps an optional WebViewClient so WebView events can be captured while results pass back
 * unchanged. Each override copies delegate once and calls it, running the WebViewClient base
 * method only when delegate is null, so the two never both run. Five callbacks (page started, page
 * finished, the request-based error and HTTP-error callbacks, and the request-based URL override)
 * also create a Timestamp on the calling thread and submit a CaptureRunnable to the MediaUtils
 * executor before forwarding, each tagged with createdNanos. The URL override then posts a second
 * UrlLoadingResultRunnable carrying the decision.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks;

import app.media2.MediaUtils;
import app.storage.Timestamp;

import kotlin.Unit;

/**
 * Forwards every callback to the wrapped client, or to the default behaviour when
 * none is set. Page and error events are also recorded on a background executor.
 */
public final class InstrumentedWebViewClient extends WebViewClient {
    /**
     * Null means the WebViewClient base methods run instead. It is public and mutable, and each
     * method reads it into a local exactly once, so a reassignment during a callback only takes
     * effect from the next callback and one call never mixes two clients.
     */
    public WebViewClient delegate;
    /**
     * Read once from System.nanoTime() at construction and passed unchanged to every posted
     * runnable; nanoTime readings only compare with other nanoTime readings, not with wall-clock
     * time.
     */
    public final long createdNanos;

    /**
     * wrappedClient may be null; the wrapper then acts like a plain WebViewClient apart from the
     * posted records.
     */
    public InstrumentedWebViewClient(WebViewClient wrappedClient) {
        this.delegate = wrappedClient;
        this.createdNanos = System.nanoTime();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Created on the calling thread before the hand-off, not inside the task, so executor
        // queueing does not delay its construction.
        Timestamp timestamp = new Timestamp();
        // Submitted before the delegate runs, so the record is posted even if the delegate throws.
        // The final argument is 3 here and 2, 5, 6 and 7 in the other recorded callbacks, one
        // distinct value each.
        MediaUtils.getExecutor().execute(new CaptureRunnable(timestamp, this.createdNanos, view, url, favicon, 3));

        WebViewClient client = delegate;
        // page is only a marker: Unit.INSTANCE once the delegate was called, null when there is
        // none, so the check below runs the base method only without a delegate.
        Unit page;
        if (client != null) {
            client.onPageStarted(view, url, favicon);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Notifies New Relic's WebView instrumentation first, passing this wrapper rather than the
        // delegate, before the own record is posted and before the delegate sees the event.
        WebViewInstrumentationCallbacks.onPageFinishedCalled(this, view, url);

        Timestamp timestamp = new Timestamp();
        // Uses the CaptureRunnable constructor without a favicon, since this callback receives
        // none.
        MediaUtils.getExecutor().execute(new CaptureRunnable(timestamp, this.createdNanos, view, url, 2));

        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onPageFinished(view, url);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Timestamp timestamp = new Timestamp();
        // Only this request-based error callback is recorded; the int-code overload further down
        // just forwards.
        MediaUtils.getExecutor().execute(new CaptureRunnable(timestamp, this.createdNanos, view, request, error, 5));

        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onReceivedError(view, request, error);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onReceivedError(view, request, error);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Timestamp timestamp = new Timestamp();
        MediaUtils.getExecutor().execute(new CaptureRunnable(timestamp, this.createdNanos, view, request, errorResponse, 6));

        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onReceivedHttpError(view, request, errorResponse);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Timestamp timestamp = new Timestamp();
        // Posted before the decision is made, so a delegate that throws still leaves this record
        // but no result record.
        MediaUtils.getExecutor().execute(new CaptureRunnable(timestamp, this.createdNanos, view, request, 7));

        WebViewClient client = delegate;
        // The base default is false, letting WebView load the URL itself; true means the host app
        // took over the navigation.
        boolean handled = client != null ? client.shouldOverrideUrlLoading(view, request)
                : super.shouldOverrideUrlLoading(view, request);

        // Records the decision once it is known.
        Timestamp resultTimestamp = new Timestamp();
        // Each request-based navigation therefore yields two records, one on arrival and one with
        // handled; for example, a delegate returning true produces a result record with true, and
        // that same true goes back to WebView.
        MediaUtils.getExecutor().execute(new UrlLoadingResultRunnable(resultTimestamp, this.createdNanos, view, request, handled));
        return handled;
    }

    /**
     * The String overload posts no record; it only forwards and returns the chosen client's answer
     * unchanged.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebViewClient client = delegate;
        if (client != null) return client.shouldOverrideUrlLoading(view, url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Not recorded. A null from the delegate or the base lets WebView fetch the resource itself; a
     * non-null response is served in its place.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebViewClient client = delegate;
        if (client != null) return client.shouldInterceptRequest(view, request);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebViewClient client = delegate;
        if (client != null) return client.shouldInterceptRequest(view, url);
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * From here on every callback follows the same delegate-or-base pattern and posts no record.
     */
    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onUnhandledKeyEvent(view, event);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onUnhandledKeyEvent(view, event);
    }

    /**
     * A true result means the delegate consumes the key event and WebView does not handle it.
     */
    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        WebViewClient client = delegate;
        if (client != null) return client.shouldOverrideKeyEvent(view, event);
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onLoadResource(view, url);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onLoadResource(view, url);
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onReceivedLoginRequest(view, realm, account, args);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * Without a delegate the base default cancels the authentication request, so no credentials
     * are sent.
     */
    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onReceivedHttpAuthRequest(view, handler, host, realm);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * Without a delegate the base default sends dontResend, so form data is not posted again.
     */
    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onFormResubmission(view, dontResend, resend);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.doUpdateVisitedHistory(view, url, isReload);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * Without a delegate the base default cancels the load on any SSL error; the handler is passed
     * through untouched.
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onReceivedSslError(view, handler, error);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onReceivedSslError(view, handler, error);
    }

    /**
     * Without a delegate the base default cancels the request, supplying no client certificate.
     */
    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onReceivedClientCertRequest(view, request);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onReceivedClientCertRequest(view, request);
    }

    /**
     * Int-code error callback; unlike the WebResourceRequest overload it posts no record.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onReceivedError(view, errorCode, description, failingUrl);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onScaleChanged(view, oldScale, newScale);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onScaleChanged(view, oldScale, newScale);
    }

    /**
     * Without a delegate the base default shows the platform's warning interstitial.
     */
    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onSafeBrowsingHit(view, request, threatType, callback);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onSafeBrowsingHit(view, request, threatType, callback);
    }

    /**
     * Without a delegate the base default cancels the load.
     */
    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onTooManyRedirects(view, cancelMsg, continueMsg);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        WebViewClient client = delegate;
        Unit page;
        if (client != null) {
            client.onPageCommitVisible(view, url);
            page = Unit.INSTANCE;
        } else {
            page = null;
        }
        if (page == null) super.onPageCommitVisible(view, url);
    }

    /**
     * The delegate's boolean is returned as is; without one the base returns false, which the
     * platform treats as unhandled and ends the app's process.
     */
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        WebViewClient client = delegate;
        if (client != null) return client.onRenderProcessGone(view, detail);
        return super.onRenderProcessGone(view, detail);
    }
}
