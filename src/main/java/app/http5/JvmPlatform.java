/*
 * Single shared value standing for the JVM platform as a ResultMapper; every JvmPlatform counts as
 * equal, with one fixed hash code and the name "Jvm".
 */
package app.http5;

import app.result.ResultMapper;

public final class JvmPlatform extends ResultMapper {
    public static final JvmPlatform INSTANCE = new JvmPlatform();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JvmPlatform)) {
            return false;
        }
        return true;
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
