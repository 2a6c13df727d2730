/*
 * Decides which auth tokens to accept and which errors to retry.
 */
package app.token;

import app.network.request.AuthToken;

public interface ErrorFilter {

    boolean accepts(AuthToken token);

    boolean isRetryable(Exception error);
}
