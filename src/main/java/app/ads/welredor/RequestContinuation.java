/*
 * Holds the suspension state of WelredorAdRequestBuilder.buildRequest: the fields keep its locals
 * and last result between suspensions, and label records the step to resume at.
 */
package app.ads.welredor;

import app.adconfig.AdConfig;
import app.adrequest.AdRequestBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class RequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WelredorAdRequestBuilder builder;
    public String cacheKey;
    public Map extras;
    public Function0 loader;
    public String pageId;
    public AdConfig config;
    public String path;
    public AdRequestBuilder response;

    public RequestContinuation(WelredorAdRequestBuilder builder, Continuation continuation) {
        super(continuation);
        this.builder = builder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks that the call resumes from this continuation
        this.label |= Integer.MIN_VALUE;
        // Calling buildRequest again with this object continues it from the step in label;
        // whatever it returns, including a suspension marker, goes straight back to the resumer.
        return this.builder.buildRequest(null, null, null, null, null, null, this);
    }
}
