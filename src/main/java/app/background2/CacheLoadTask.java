/*
 * Loads a URL through a UrlClient, either directly or through a result handler taken from a
 * callback. The constructor resolves the first string for the client and stores the URL, and reset
 * does the loading.
 */
package app.background2;

import android.content.Context;

import app.callbacks.ArticleDetailByUrlUseCase;
import app.dispatch4.TaggedDelegate;
import app.monitor.ResultHandler;
import app.monitor.UrlClient;
import app.runtime.AppServices;

import com.google.android.gms.internal.ads.jx_2;
import com.google.android.gms.internal.ads.o8_2;

public final class CacheLoadTask extends TaggedDelegate {
    public final ArticleDetailByUrlUseCase callback;
    public final UrlClient cache;
    public final String url;

    public CacheLoadTask(Context context, String str, String str2, ArticleDetailByUrlUseCase callback) {
        super(17);
        final Context context2 = context;
        final String str3 = str;
        this.cache = new UrlClient(context2, AppServices.instance.utils.resolveString(context2, str3));
        this.url = str2;
        this.callback = callback;
    }

    @Override
    public final void reset() {
        String str = this.url;
        ArticleDetailByUrlUseCase callback = this.callback;
        // With no callback, the URL is requested directly with a null second argument. Otherwise
        // the callback's target must be a ResultHandler, or the cast fails.
        if (callback != null) {
            new o8_2((ResultHandler) callback.target, this.cache, jx_2.e, null, null, 9).f(str);
        } else {
            this.cache.request(str, null);
        }
    }
}
