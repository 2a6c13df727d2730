/*
 * Single-constant enum whose toString gives NotificationLite.Complete.
 */
package io.talbelia.internal.util;

public enum c_2 {
    COMPLETE;

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}
