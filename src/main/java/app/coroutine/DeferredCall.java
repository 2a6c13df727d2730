/*
 * Defers a call that takes a stored index until invoke runs; kind 0 reads through a y source, and
 * any other kind calls L0 and returns TRUE.
 */
package app.coroutine;

import kotlin.jvm.functions.Function0;
import app.handlers2.d1_2;

public final class DeferredCall implements Function0 {
    public final int kind;
    public final Object source;
    public final int index;

    /**
     * The order here differs from the field order: the index comes second and the kind comes last.
     */
    public DeferredCall(Object obj, int i, int i2) {
        kind = i2;
        source = obj;
        index = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((y) source).f.b.d(index);
            default:
                ((d1_2) source).L0(index);
                return Boolean.TRUE;
        }
    }
}
