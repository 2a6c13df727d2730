/*
 * Subclass of Tink's internal h_2 that only passes its int argument to the superclass constructor.
 */
package app.crypto;

import com.google.crypto.tink.internal.h_2;

public final class BaseKeyHolder extends h_2 {
    public BaseKeyHolder(int i) {
        super(i);
    }
}
