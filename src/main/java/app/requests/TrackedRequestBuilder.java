/*
 * Builder that completes a ListedResponse by copying the inherited trace context and response body
 * holders into it, then returning that same object.
 */
package app.requests;

import app.graphql.builder.TypedWrapper;

import app.network7.RequestBuilder;
import app.network7.RequestData;

import app.wrappers.TaggedHolder;

public final class TrackedRequestBuilder extends RequestBuilder {

    public ListedResponse details;

    public TrackedRequestBuilder(RequestData requestData) {
        super(requestData);
    }

    @Override
    public final RequestData build() {
        // details must be assigned before build; build mutates and returns that instance, and an
        // absent traceContext or responseBody sets the matching field to null.
        RequestData details = this.details;
        TaggedHolder traceContext = this.traceContext;
        details.traceContext = traceContext != null ? traceContext.getHolder() : null;
        TypedWrapper responseBody = this.responseBody;
        details.respBody = responseBody != null ? responseBody.getHolder() : null;
        return details;
    }
}
