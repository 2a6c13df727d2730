/*
 * View of a request built from a RequestBuilder. The method and attributes are the builder's own
 * references, while the URL and headers come from build() calls made once in the constructor.
 */
package app.client.plugins;

import app.coroutine2.AttributeMap;
import app.http.HeaderMap2;
import app.http.HeadersBase;

import kotlin.coroutines.CoroutineContext;

import request.RequestBuilder;

public final class RequestCallSnapshot implements sd1.b_2 {

    public final xd1.w method;
    public final AttributeMap attributes;
    public final xd1.j0_2 url;
    public final HeaderMap2 outgoingContent;

    public RequestCallSnapshot(RequestBuilder builder) {
        this.method = builder.method;
        this.url = builder.urlBuilder.build();
        this.attributes = builder.attributes;
        this.outgoingContent = builder.headersBuilder.build();
    }

    /**
     * a() returns the headers produced by headersBuilder.build(), even though the field is named
     * outgoingContent.
     */
    @Override
    public final HeadersBase a() {
        return this.outgoingContent;
    }

    @Override
    public final AttributeMap getAttributes() {
        return this.attributes;
    }

    /**
     * This always throws IllegalStateException because the snapshot carries no coroutine context,
     * so callers must not request one.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final xd1.w getMethod() {
        return this.method;
    }

    @Override
    public final xd1.j0_2 getUrl() {
        return this.url;
    }
}
