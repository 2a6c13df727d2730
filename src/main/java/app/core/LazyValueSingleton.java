/*
 * Exposes one string read through a shared Lazy built from ExecutionContext.valueFactory;
 * getCachedValue casts whatever that Lazy yields to String.
 */
package app.core;

import kotlin.Lazy;
import lazy.LazyFactory;

public final class LazyValueSingleton {
    public static final LazyValueSingleton INSTANCE = new LazyValueSingleton();
    public static final Lazy lazyValue = LazyFactory.create(ExecutionContext.valueFactory);

    public final String getCachedValue() {
        return (String) LazyValueSingleton.lazyValue.getValue();
    }
}
