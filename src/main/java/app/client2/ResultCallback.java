/*
 * One-method callback receiving an HttpClient result and a SuspendLambda origin.
 */
package app.client2;

import app.continuation2.SuspendLambda;
import app.coroutines2.HttpClient;

public interface ResultCallback {
     void onResult(HttpClient result, SuspendLambda origin);
}
