package app.privacy;

import app.di.scoped.Provider2;

public final class ConsentStoreFactory implements Provider2 {
    @Override
    public final Object get() {
        // Builds a new no-op store on every get(); nothing is cached.
        return new NoOpConsentStore();
    }
}
