/*
 * Issues a request with method code 0, traced as "GET", and passes the raw response object to its
 * listener rather than decoded text. The constructor creates its own tracer and logs the request
 * when tracing is on. Delivery logs the status, headers and body before calling the listener.
 */
package app.background2;

import com.google.android.gms.internal.ads.an1;
import com.google.android.gms.internal.ads.bb_2;
import com.google.android.gms.internal.ads.db;
import com.google.android.gms.internal.ads.kx_2;

import java.util.Map;

import app.ads4.AdParamsBuilder;
import app.callbacks.ArticleDetailByUrlUseCase;
import app.errors.RequestError;
import app.events.ResponseInfo;
import app.loading.TaggedHolder;
import app.monitor.RequestTracer;
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase;

public final class LoggingRequest extends db {
    public final kx_2 listener;
    public final RequestTracer tracer;

    public LoggingRequest(String str, kx_2 listener) {
        // The same listener is also wrapped in an ArticleDetailByUrlUseCase and passed to the
        // superclass.
        super(0, str, new ArticleDetailByUrlUseCase(listener));
        this.listener = listener;
        this.tracer = new RequestTracer();
        if (RequestTracer.isEnabled()) {
            this.tracer.record("onNetworkRequest", new AdParamsBuilder(str, null, null, "GET"));
        }
    }

    @Override
    public final TaggedHolder i(bb_2 response) {
        // The response is kept unchanged as the parsed result.
        return new TaggedHolder(response, an1.h(response));
    }

    @Override
    public final void j(Object obj) {
        bb_2 response = (bb_2) obj;
        Map map = response.c;
        int i = response.a;
        RequestTracer requestTracer = this.tracer;
        if (RequestTracer.isEnabled()) {
            requestTracer.record("onNetworkResponse", new ResponseInfo(i, map));
            // Any status outside 200 to 299 adds an error entry: 404 or 302 do, 204 does not. The
            // listener is called either way.
            if (i < 200 || i >= 300) {
                requestTracer.record("onNetworkRequestError", new RequestError(null));
            }
        }
        byte[] body = response.b;
        if (RequestTracer.isEnabled()) {
            if (body != null) {
                requestTracer.record("onNetworkResponseBody", new FetchArticleDetailByDeeplinkUrlUseCase(body, 3));
            }
        }
        this.listener.a(response);
    }
}
