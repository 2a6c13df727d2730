/*
 * Single shared value standing for the native platform as a ResultMapper; any two NativePlatform
 * objects are equal, sharing one fixed hash code and printing as "Native".
 */
package app.http5;

import app.result.ResultMapper;

public final class NativePlatform extends ResultMapper {
    public static final NativePlatform INSTANCE = new NativePlatform();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativePlatform)) {
            return false;
        }
        return true;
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
