/*
 * Replays a right-side scrollbar composable when invoked with a Composer and an int. It uses the
 * scroll state, modifier, two sizes, a long color value and change masks captured at construction.
 * Two composables share the name RightSideScrollbar__gZXFtk. classId 0 calls the one in this
 * package, and any other value calls the one under listitem.previews, with identical arguments.
 */
package feature.player.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feed.ui.ListScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ScrollbarLambda
        implements Function2 {

    public final int classId;
    public final ListScrollState state;
    public final Modifier modifier;
    public final float primarySize;
    public final float secondarySize;
    /**
     * The color is passed to the callee unchanged as a long.
     */
    public final long color;
    public final int changed;
    public final int defaults;

    public ScrollbarLambda(ListScrollState listScrollState, Modifier modifier2, float f, float f2, long j, int i, int i2, int i3) {
        this.classId = i3;
        this.state = listScrollState;
        this.modifier = modifier2;
        this.primarySize = f;
        this.secondarySize = f2;
        this.color = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on the captured mask before updateChangedFlags, forcing the
                // replayed call to run. For example, 0 becomes 1. The defaults mask passes through
                // unchanged.
                RightSideScrollbarKt.RightSideScrollbar__gZXFtk(this.state, this.modifier, this.primarySize, this.secondarySize, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // This is the same call and argument order as case 0, aimed at the scrollbar in
                // the other package.
                listitem.previews.RightSideScrollbarKt.RightSideScrollbar__gZXFtk(this.state, this.modifier, this.primarySize, this.secondarySize, this.color, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
