/*
 * Extends FeaturesCallback with one callback per string event and one on completion.
 */
package app.messaging;

import app.core5.FeaturesCallback;

public interface EventCallback extends FeaturesCallback {
    void onComplete();
    void onMessage(String evt);
}
