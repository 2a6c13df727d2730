/*
 * Contract for deciding whether a failed request is retried, judged either from the thrown
 * exception or from the auth token the request used.
 */
package app.support4;

import app.network.request.AuthToken;

public interface RetryChecker {

    /**
     * Whether the request should be retried after the given exception.
     *
     * @param exception request exception
     */
    boolean shouldRetryOn(Exception exception);

    /**
     * Whether to retry the request made with the given {@link AuthToken}.
     *
     * @param token {@link AuthToken} used for the request
     */
    boolean shouldRetry(AuthToken token);
}
