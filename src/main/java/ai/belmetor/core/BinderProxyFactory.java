/*
 * Implementations decide which object wraps the given IBinder, and the return type is untyped.
 */
package ai.belmetor.core;

import android.os.IBinder;

/**
 * Creates an object from the binder of a connected service.
 */
public interface BinderProxyFactory {
    Object asProxy(IBinder binder);
}
