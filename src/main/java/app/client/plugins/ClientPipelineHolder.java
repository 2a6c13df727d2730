/*
 * Owns a new request pipeline, response pipeline and attribute map for each instance.
 */
package app.client.plugins;

import app.coroutine2.AttributeMap;
import app.http.BodyProvider;
import app.http.RequestHeaders;
import app.http.ResponseHeaders;

public final class ClientPipelineHolder implements BodyProvider {

    public final RequestHeaders requestPipeline;
    public final ResponseHeaders responsePipeline;
    public final AttributeMap attributes;

    public ClientPipelineHolder() {
        this.requestPipeline = new RequestHeaders();
        this.responsePipeline = new ResponseHeaders();
        this.attributes = new AttributeMap();
    }

    /**
     * getBody returns the requestPipeline created in the constructor, which is never null and is
     * the same object on every call.
     */
    @Override
    public final RequestHeaders getBody() {
        return this.requestPipeline;
    }
}
