package app.ads.state;

import app.coroutines2.HttpClient;

/**
 * requires a {@link HttpClient} instance
 */
public final class AdLoadContinuation extends HttpRequestData {

    /**
     * The client is handed straight to HttpRequestData. This class stores nothing.
     */
    public AdLoadContinuation(HttpClient request) {
        super(request);
    }
}
