/*
 * Sends a byte body with optional headers and turns the response into a String for a
 * ResponseListener. The headers and body overrides return what the constructor stored. The
 * response is decoded with the charset named in its Content-Type header. On delivery the text is
 * first recorded with the tracer when tracing is on, and then passed to the listener.
 */
package app.background2;

import com.google.android.gms.internal.ads.an1;
import com.google.android.gms.internal.ads.bb_2;
import com.google.android.gms.internal.ads.db;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import app.ads4.ResponseHolder;
import app.loading.TaggedHolder;
import app.monitor.RequestTracer;
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase;

public final class ByteRequest extends db {
    public final byte[] body;
    public final Map headers;
    public final Object lock = new Object();
    public final ResponseListener listener;
    public final RequestTracer tracer;

    public ByteRequest(RequestQueue requestQueue, int i, String str, ResponseListener listener, ResponseHolder responseHolder, byte[] body, Map map, RequestTracer tracer) {
        super(i, str, responseHolder);
        this.body = body;
        this.headers = map;
        this.tracer = tracer;
        this.listener = listener;
    }

    @Override
    public final Map e() {
        // Null headers become an empty immutable map, so this method never returns null.
        Map map = this.headers;
        return map == null ? Collections.emptyMap() : map;
    }

    @Override
    public final byte[] f() {
        byte[] body = this.body;
        return body == null ? null : body;
    }

    @Override
    public final TaggedHolder i(bb_2 response) {
        String str;
        byte[] data = response.b;
        try {
            // Charset from the Content-Type header, ISO-8859-1 when none is given.
            Map responseHeaders = response.c;
            String charset = "ISO-8859-1";
            if (responseHeaders != null) {
                String contentType = (String) responseHeaders.get("Content-Type");
                if (contentType != null) {
                    String[] params = contentType.split(";", 0);
                    // Given a header such as "text/html; charset=UTF-8", the split yields
                    // "text/html" and " charset=UTF-8". The loop starts at index 1 to skip the
                    // media type, trims the part to "charset=UTF-8" and takes "UTF-8".
                    for (int index = 1; index < params.length; index++) {
                        String[] pair = params[index].trim().split("=", 0);
                        // The parameter name must be exactly "charset" in lower case, with a
                        // single "=", or the default stays. The first match wins.
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                    }
                }
            }
            str = new String(data, charset);
        } catch (UnsupportedEncodingException unused) {
            // An unsupported charset name falls back to the platform default charset instead of
            // failing the request.
            str = new String(data);
        }
        return new TaggedHolder(str, an1.h(response));
    }

    @Override
    public final void j(Object obj) {
        String str = (String) obj;
        RequestTracer requestTracer = this.tracer;
        if (RequestTracer.isEnabled()) {
            if (str != null) {
                // The text is re-encoded with the platform default charset for the trace, so the
                // recorded bytes can differ from the raw response bytes.
                requestTracer.record("onNetworkResponseBody", new FetchArticleDetailByDeeplinkUrlUseCase(str.getBytes(), 3));
            }
        }
        ResponseListener target;
        // The listener is read under the instance lock and then called outside it, so the callback
        // runs without holding that lock.
        synchronized (this.lock) {
            target = this.listener;
        }
        target.a(str);
    }
}
