/*
 * Single neutral modifier that acts as the identity of modifier chains.
 */
package app.glance;

import app.glance.chip.ChipLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmptyModifier implements Modifier2 {
    public static final EmptyModifier EMPTY = new EmptyModifier();

    /**
     * Nothing to test, so every predicate holds and none matches.
     */
    @Override
    public final boolean all(ChipLambda chipLambda) {
        return true;
    }

    @Override
    public final boolean any(Function1 function1) {
        return false;
    }

    @Override
    public final Object foldIn(Object obj, Function2 operation) {
        return obj;
    }

    @Override
    public final Modifier2 then(Modifier2 other) {
        return other;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
