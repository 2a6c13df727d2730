/*
 * Captures the arguments of one SeekIndicator call so it can be replayed later as a function of a
 * Composer and an Integer. invoke ignores the Integer, forwards the position, flag, items and
 * modifier, and returns Unit.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class SeekIndicatorContent implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    public final long position;
    public final List items;
    public final boolean flag;

    public SeekIndicatorContent(long j, boolean z, List list, Modifier modifier2, int i, int i2) {
        this.position = j;
        this.flag = z;
        this.items = list;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored change flags before normalizing them; the defaults
        // mask passes through unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VideoPlayerTimeBarKt.SeekIndicator(this.position, this.flag, this.items, this.modifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
