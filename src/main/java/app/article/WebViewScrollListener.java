/*
 * Reports scroll progress as (scrollY + view height) divided by the content height scaled by
 * scrollFraction, and sends each value to onProgress on every scroll change.
 */
package app.article;

import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class WebViewScrollListener implements View.OnScrollChangeListener {
    public final float scrollFraction;
    public final Function1 onProgress;

    public WebViewScrollListener(float scrollFraction, Function1 onProgress) {
        this.scrollFraction = scrollFraction;
        this.onProgress = onProgress;
    }

    @Override  // android.view.View$OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Object webView = view instanceof WebView ? view : null;
        Integer contentHeight = webView == null ? null : ((WebView)webView).getContentHeight();
        // With contentHeight 2000 and fraction 0.5 the divisor is 1000, so scrollY 300 with height
        // 700 reports 1.0. Non-WebViews divide by 1, and a scaled height of 0 yields Infinity or
        // NaN. Values are not clamped.
        int scaledHeight = contentHeight == null ? 1 : ((int)(((float)contentHeight) * this.scrollFraction));
        Float progress = Float.valueOf(((float)(scrollY + view.getHeight())) / ((float)scaledHeight));
        this.onProgress.invoke(progress);
    }
}
