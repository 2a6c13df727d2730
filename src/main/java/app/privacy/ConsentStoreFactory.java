/*
 * A Provider that returns a new NoOpConsentStore on every get call.
 */
package app.privacy;

import javax.inject.Provider;

public final class ConsentStoreFactory implements Provider {
    @Override
    public final Object get() {
        return new NoOpConsentStore();
    }
}
