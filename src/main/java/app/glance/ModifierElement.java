/*
 * Single element of a modifier chain; the default methods treat the element as a one-item chain.
 */
package app.glance;

import app.glance.chip.ChipLambda;
import app.layout5.ActionMap;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ModifierElement extends Modifier2 {
    @Override
    default boolean all(ChipLambda colorProvider) {
        Map map = ActionMap.ENTRIES;
        return true;
    }

    @Override
    default boolean any(Function1 function1) {
        // The function must return a non-null Boolean; its result is unboxed directly.
        return (Boolean) function1.invoke(this);
    }

    @Override
    default Object foldIn(Object obj, Function2 operation) {
        // A one-element fold is one call of the operation with the seed and this element.
        return operation.invoke(obj, this);
    }
}
