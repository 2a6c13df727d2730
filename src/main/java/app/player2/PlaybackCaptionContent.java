/*
 * Captures the arguments of one PlaybackCaption_K2djEUw call so it can be replayed later as a
 * function of a Composer and an Integer. invoke ignores the Integer, forwards the captions, both
 * colors, modifier, typography and flags in order, and returns Unit.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.typography.TypeScaleBase;
import androidx.compose.ui.Modifier;

public final class PlaybackCaptionContent implements Function2 {
    public final List captions;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Kept as a raw long. It is forwarded as the second argument and backgroundColor as the third,
     * so swapping the two fields swaps the colors without any compile error.
     */
    public final long color;
    public final long backgroundColor;
    public final TypeScaleBase typography;

    public PlaybackCaptionContent(List list, long j, long j2, Modifier modifier2, TypeScaleBase typeScaleBase, boolean z, boolean z2, int i, int i2) {
        this.captions = list;
        this.color = j;
        this.backgroundColor = j2;
        this.modifier = modifier2;
        this.typography = typeScaleBase;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed mask gets its lowest bit set and is normalized. The defaults mask is
        // forwarded exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlaybackCaptionKt.PlaybackCaption_K2djEUw(this.captions, this.color, this.backgroundColor, this.modifier, this.typography, this.firstFlag, this.secondFlag, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
