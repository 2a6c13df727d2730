/*
 * Holds two 2x2 lookup tables of lambdas and two routines that reset an AudioPlayerAction for one
 * of two states. Each routine clears one pair of label or fill fields, sets mode to 2 or 4, and
 * nulls two of the four renderers chosen by the direction's ordinal. Ordinals 0 and 1 pick
 * opposite renderer pairs in the two routines.
 */
package ui.chart;

import direction.ReadingDirection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import widgets.AudioPlayerAction;

public final class StateHandlerKt {
    /**
     * Rows follow the first part of each lambda's name and columns the second, so [0][1] is
     * firstToSecond.
     */
    public static final Function3[][] stateHandlers3 = {
            {ChainAnchorLambda.firstToFirst, ChainAnchorLambda.firstToSecond},
            {ChainAnchorLambda.secondToFirst, ChainAnchorLambda.secondToSecond}
    };
    public static final Function2[][] stateHandlers2 = {
            {ChainSideLambda.firstToFirst, ChainSideLambda.firstToSecond},
            {ChainSideLambda.secondToFirst, ChainSideLambda.secondToSecond}
    };

    public static final void applyFirstState(AudioPlayerAction state, ReadingDirection layoutDirection) {
        state.primaryLabels = null;
        state.mode = 2;
        state.secondaryLabels = null;
        int ordinal = layoutDirection.ordinal();
        if (ordinal == 0) {
            state.setPrimaryRenderer(null);
            state.setSecondaryRenderer(null);
        } else {
            // Ordinals other than 0 and 1 return here, after the fields above are already cleared.
            if (ordinal != 1) {
                return;
            }
            state.setTertiaryRenderer(null);
            state.setQuaternaryRenderer(null);
        }
    }

    public static final void applySecondState(AudioPlayerAction state, ReadingDirection layoutDirection) {
        state.primaryFills = null;
        state.mode = 4;
        state.secondaryFills = null;
        int ordinal = layoutDirection.ordinal();
        if (ordinal == 0) {
            state.setTertiaryRenderer(null);
            state.setQuaternaryRenderer(null);
        } else {
            if (ordinal != 1) {
                return;
            }
            state.setPrimaryRenderer(null);
            state.setSecondaryRenderer(null);
        }
    }
}
