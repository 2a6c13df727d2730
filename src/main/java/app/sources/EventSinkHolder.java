/*
 * Contract for objects that expose the SDK's API tracker as an event sink.
 */
package app.sources;

import app.article.ui2.ApiTracker;

public interface EventSinkHolder {
    ApiTracker getEventSink();
}
