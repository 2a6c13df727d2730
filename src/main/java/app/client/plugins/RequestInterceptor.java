/*
 * Single-method interface that intercepts a request builder and takes a coroutine continuation.
 */
package app.client.plugins;

import request.RequestBuilder;

public interface RequestInterceptor {
    Object intercept(RequestBuilder contextRequest, ff1.c_2 continuation);
}
