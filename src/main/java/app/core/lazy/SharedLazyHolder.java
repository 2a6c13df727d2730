package app.core.lazy;

import app.result.LazyFactory;
import app.result.LazyMode;

/**
 * Holds a shared instance and a lazily created value.
 */
public final class SharedLazyHolder {
    
    public final static SharedLazyHolder instance = new SharedLazyHolder();

    /**
     * Declared as Object, so callers cast it to the lazy type before reading the value.
     */
    public final static Object lazyValue = LazyFactory.lazyWithMode(LazyMode.PUBLICATION, PreviewLambdas.initializer);
}
