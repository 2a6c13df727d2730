/*
 * Forwards get, key and store to another LookalikeRepository, casting values to String in both
 * directions. A non-string value read or stored fails here with a ClassCastException, while null
 * passes through.
 */
package app.config5;

import app.welredor.data.LookalikeRepository;

/**
 * Passes every call to the delegate, treating values as strings.
 */
public final class StringStoreDelegate implements LookalikeRepository {
    public final LookalikeRepository delegate;

    public StringStoreDelegate(LookalikeRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return (String) delegate.get();
    }

    @Override
    public final String key() {
        return delegate.key();
    }

    @Override
    public final void store(Object value) {
        String stringValue = (String) value;
        delegate.store(stringValue);
    }
}
