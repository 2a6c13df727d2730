/*
 * Replays one of two Icon_ww6aTOc_3 calls with stored arguments when invoked with a Composer: case
 * 0 goes to IconComponents, any other caseIndex to PairContinuation2. Both branches unbox and drop
 * the incoming changed value. They derive the call's flags from the stored flags with bit 0 set
 * and pass extraFlags unchanged.
 */
package app.dispatch5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.PairContinuation2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final int caseIndex;
    public final Painter iconPainterHolder;
    public final String contentDescription;
    public final Modifier tint;
    /**
     * Despite its name, iconSize is passed as the fourth argument, after the modifier held in
     * tint, and is read into a local named tintColor.
     */
    public final long iconSize;
    public final int flags;
    public final int extraFlags;

    /**
     * caseIndex is a constructor argument, so one argument list can be routed to either Icon
     * implementation.
     */
    public IconLambda(Painter iconPainterHolder, String contentDescription, Modifier tint, long iconSize, int flags, int extraFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.iconPainterHolder = iconPainterHolder;
        this.contentDescription = contentDescription;
        this.tint = tint;
        this.iconSize = iconSize;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.caseIndex) {
            default: {
                Composer $composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int $changed = this.flags;
                Painter painter = this.iconPainterHolder;
                String description = this.contentDescription;
                Modifier modifier = this.tint;
                long tintColor = this.iconSize;
                // Only the stored flags feed updateChangedFlags; the value received in
                // changedObject is discarded.
                int updateFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                PairContinuation2.Icon_ww6aTOc_3(painter, description, modifier, tintColor, $composer, updateFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        Composer $composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int $changed = this.flags;
        Painter painter = this.iconPainterHolder;
        String description = this.contentDescription;
        Modifier modifier = this.tint;
        long tintColor = this.iconSize;
        int updateFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        // Identical to the default branch except for the class whose Icon_ww6aTOc_3 is called.
        IconComponents.Icon_ww6aTOc_3(painter, description, modifier, tintColor, $composer, updateFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
