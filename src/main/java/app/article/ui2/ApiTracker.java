/*
 * Contract for tracking API calls, retrying a block with an error handler, registering a listener
 * and flushing.
 */
package app.article.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ApiTracker {
    void flush();
    Object runWithRetry(Function0 block, Function1 onError);
    void setListener(MetricSample listener);
    Object trackApiCall(ApiCall call, Function0 onSuccess);
}
