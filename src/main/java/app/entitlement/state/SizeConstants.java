/*
 * Subclass of h_2 that passes its int to h_2's constructor; DEFAULT is one shared instance built
 * with 14.
 */
package app.entitlement.state;

import com.google.crypto.tink.internal.h_2;

public final class SizeConstants extends h_2 {
    public static final SizeConstants DEFAULT = new SizeConstants(14);

    public SizeConstants(int i) {
        super(i);
    }
}
