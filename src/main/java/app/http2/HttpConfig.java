/*
 * Mutable settings holder with two empty header lists, a fixed Default mode, a frame type that
 * starts at HEADERS, and a logger that starts unset.
 */
package app.http2;

import java.util.ArrayList;

public final class HttpConfig {
    public final ArrayList requestHeaders = new ArrayList();
    public final ArrayList responseHeaders = new ArrayList();
    public final ArticleCardTitles defaultMode = ArticleCardTitles.Default;
    public AdTracker protocolFrameType = AdTracker.HEADERS;
    public Logger2 logger;
}
