/*
 * Stateless singleton for the native target: any two instances are equal, all share one fixed hash
 * code, and it prints as "Native".
 */
package app.coroutine2;

import app.util.AppUtils;

public final class NativeTarget extends AppUtils {
    public static final NativeTarget INSTANCE = new NativeTarget();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof NativeTarget;
    }

    @Override
    public final int hashCode() {
        return -1059277600;
    }

    @Override
    public final String toString() {
        return "Native";
    }
}
