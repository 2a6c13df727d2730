/*
 * Single-method contract that maps a raw IBinder to an object of the implementer's choosing.
 */
package app.bridge3;

import android.os.IBinder;

public interface BinderConverter {
    Object convert(final IBinder binder);
}
