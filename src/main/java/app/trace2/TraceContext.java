/*
 * Holds a trace name and an ArticleCardFlyTitleKt, fixed at construction, plus one static logger
 * shared by all instances.
 */
package app.trace2;

import app.handlers.MultiRouteHub;
import app.logging.ExecutionContext;
import app.registry.ArticleCardFlyTitleKt;

public final class TraceContext {
    /**
     * Starts null; only outside code sets it.
     */
    public MultiRouteHub listener;
    public static final ExecutionContext logger = ExecutionContext.getInstance();

    public final ArticleCardFlyTitleKt config;

    public final String name;

    public TraceContext(ArticleCardFlyTitleKt traceRegistry, String str) {
        this.name = str;
        this.config = traceRegistry;
    }
}
