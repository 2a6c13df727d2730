/*
 * Captures a long, a Modifier and two flag ints at construction. On invoke it passes them, with
 * the given composer, to EpisodeToolbarKt.readStatusRecompose and returns that call's result.
 */
package app.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ToolbarLambda implements Function2 {
    public ToolbarLambda(long j, Modifier modifier2, int i, int i2) {
        this.widthValue = j;
        this.toolbarModel = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public final long widthValue;
    public final Modifier toolbarModel;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        long j = widthValue;
        Modifier modifier2 = toolbarModel;
        // The second invoke argument is only unboxed, so it must be a non-null Integer; the flags
        // stored at construction are passed instead.
        return EpisodeToolbarKt.readStatusRecompose(j, modifier2, composer, changedFlags, defaultFlags);
    }
}
