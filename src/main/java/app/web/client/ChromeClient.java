/*
 * Handles a WebView's chrome callbacks for one Activity: a blank video poster, popup windows
 * allowed only from user gestures, and custom views added to and removed from the Activity window.
 * The Activity is held through a WeakReference, and the window callbacks return early once it has
 * been collected. customView is the single custom view now showing, shared by onShowCustomView and
 * onHideCustomView.
 */
package app.web.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import app.helpers.CommonUtils;

public final class ChromeClient extends WebChromeClient {
    /**
     * UrlOverrideClient always hands URIs with these schemes to another app through a VIEW intent.
     */
    public static final List externalSchemes = Arrays.asList("tel", "sms", "mailto");
    /**
     * Held weakly so that this client does not keep the Activity from being collected.
     */
    public final WeakReference activityRef;
    public View customView;

    public ChromeClient(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A 1x1 ARGB_8888 bitmap whose one pixel is 0, which means fully transparent, takes the
        // place of the default poster.
        return Bitmap.createBitmap(new int[]{0}, 1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        // Popups are refused unless a user gesture started them and a Message is supplied;
        // returning false tells the WebView that no window was made.
        if (!isUserGesture || message == null) {
            return false;
        }
        Object obj = message.obj;
        if (!(obj instanceof WebView.WebViewTransport)) {
            return false;
        }
        WebView popupView = new WebView(webView.getContext());
        // The popup gets a UrlOverrideClient, so its links follow the same scheme and host rules.
        CommonUtils.setWrappedWebViewClient(popupView, new UrlOverrideClient());
        ((WebView.WebViewTransport) obj).setWebView(popupView);
        // sendToTarget delivers the transport holding the popup; it must come after setWebView.
        message.sendToTarget();
        return true;
    }

    @Override
    public void onHideCustomView() {
        // If the Activity is gone, customView is left as it is.
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (this.customView != null) {
            // Clears the flag 1024 that onShowCustomView set, then detaches the view and forgets
            // it, so a second hide does nothing.
            activity.getWindow().clearFlags(1024);
            ((ViewGroup) this.customView.getParent()).removeView(this.customView);
            this.customView = null;
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        View previousView = this.customView;
        // Any view still showing is detached first, so at most one custom view sits in the window.
        if (previousView != null) {
            ((ViewGroup) previousView.getParent()).removeView(this.customView);
        }
        this.customView = view;
        view.setBackgroundColor(-16777216);
        // Sets window flag 1024 before adding the view to the content with layout parameters (-1,
        // -1, 17); onHideCustomView clears the same flag.
        activity.getWindow().setFlags(1024, 1024);
        activity.getWindow().addContentView(this.customView, new FrameLayout.LayoutParams(-1, -1, 17));
    }
}
