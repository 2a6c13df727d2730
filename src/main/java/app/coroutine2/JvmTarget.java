/*
 * Stateless singleton for the JVM target: any two instances are equal, all share one fixed hash
 * code, and it prints as "Jvm".
 */
package app.coroutine2;

import app.util.AppUtils;

public final class JvmTarget extends AppUtils {
    public static final JvmTarget INSTANCE = new JvmTarget();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof JvmTarget;
    }

    @Override
    public final int hashCode() {
        return 1051825272;
    }

    @Override
    public final String toString() {
        return "Jvm";
    }
}
