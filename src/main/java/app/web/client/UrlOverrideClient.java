/*
 * Decides which URLs a WebView loads itself and which are sent out as VIEW intents, based on
 * ChromeClient.externalSchemes and whether the URI has a host.
 */
package app.web.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.urbanairship.UALog;

import app.links.ResultMapper;

public final class UrlOverrideClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null URL is treated as handled, so nothing is loaded.
        if (url == null) {
            return true;
        }
        Uri uri = Uri.parse(url);
        // The uairship test is ORed after the && pair below, because && binds tighter than ||.
        boolean equals = "uairship".equals(uri.getScheme());
        // Let the web view load airship links and plain host-less URLs itself
        if (!ChromeClient.externalSchemes.contains(uri.getScheme()) && uri.getHost() == null || equals) {
            return false;
        }
        // Reached for tel, sms and mailto URIs and for any URI with a host whose scheme is not
        // uairship; a mailto URI or an https URL with a host opens in another app.
        Uri target = ResultMapper.parseUri(url);
        Intent intent = new Intent("android.intent.action.VIEW", target);
        intent.addFlags(268435456);
        // Both success and ActivityNotFoundException return true, so the WebView never loads these
        // URLs, even when no app can open them.
        try {
            webView.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            UALog.e(e);
            return true;
        }
    }
}
