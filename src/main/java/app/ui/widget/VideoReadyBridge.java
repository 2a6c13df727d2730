package app.ui.widget;

import android.webkit.JavascriptInterface;

import app.deeplink2.DeepLinkEvents;
import app.deeplink2.WebViewListener;
import app.dispatch3.UpdatableState;

/**
 * JavaScript Interface for communication between web content and the app.
 */
public final class VideoReadyBridge {

    public final WebHost host;

    /**
     * Creates the bridge for the given host.
     *
     * @param mHost The host whose web view listener is notified.
     */
    public VideoReadyBridge(WebHost mHost) {
        this.host = mHost;
    }

    /**
     * Called from JavaScript when the video is ready; passes the event to the listener's state.
     */
    @JavascriptInterface
    public void onVideoReady() {
        // JavaScript calls arrive on the WebView's own thread, not the main thread.
        WebViewListener webViewHandler = host.getWebViewListener();
        // If either the listener or its state is null, the event is dropped.
        if (webViewHandler != null) {
            UpdatableState requestHandler = webViewHandler.holder.state;
            if (requestHandler != null) {
                requestHandler.update(DeepLinkEvents.VIDEO_READY);
            }
        }
    }
}
