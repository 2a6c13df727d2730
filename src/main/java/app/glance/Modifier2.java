/*
 * Contract for modifier chains: predicates over their elements, a fold from the start, and joining
 * two chains.
 */
package app.glance;

import app.glance.chip.ChipLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Modifier2
{
    boolean all(ChipLambda chipLambda);

    boolean any(Function1 function1);

    Object foldIn(Object initial, Function2 operation);

    default Modifier2 then(Modifier2 other)
    {
        // Joining with the empty modifier returns this chain unchanged, so no wrapper is made; any
        // other modifier is combined with this one first and the other second.
        if (other == EmptyModifier.EMPTY)
        {
            return this;
        }
        else
        {
            return new AirshipDebugState(this,other);
        }

    }
}
