/*
 * Exposes a singleton and a lazily built lifecycle state, which the static initializer creates
 * once from LifecycleStateInitializer.INSTANCE.
 */
package app.lifecycle;

import app.result.LazyFactory;
import app.result.LazyValue;

public final class LifecycleHolder {

    public static final LazyValue lifecycleState;
    public static final LifecycleHolder instance = new LifecycleHolder();

    static {
        lifecycleState = LazyFactory.create(LifecycleStateInitializer.INSTANCE);
    }
}
