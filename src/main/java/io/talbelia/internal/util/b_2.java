/*
 * Serializable wrapper around a Throwable whose equality and hash follow the wrapped error,
 * printed as NotificationLite.Error[...].
 */
package io.talbelia.internal.util;

import java.io.Serializable;

public final class b_2 implements Serializable {

    public final Throwable a;

    public b_2(Throwable error) {
        this.a = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof b_2) {
            Throwable err = ((b_2) obj).a;
            Throwable thisError = a;
            // The same reference, including two null errors, counts as equal before equals() is
            // tried.
            if (err == thisError) return true;
            if (thisError != null && thisError.equals(err)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final String toString() {
        return "NotificationLite.Error[" + a + "]";
    }
}
