/*
 * Restart lambda that calls LiveDotKt.LiveDot_KTwxG1Y again with the color, modifier and hasVideo
 * flag captured at the last composition.
 */
package app.ui.livedot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class LiveDotContent implements Function2 {
    public final long $color;
    public final boolean $hasVideo;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public LiveDotContent(long j, Modifier modifier, boolean z, int i, int i2) {
        this.$color = j;
        this.$modifier = modifier;
        this.$hasVideo = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the saved changed flags before updateChangedFlags. The default mask
        // is passed as captured, so defaults resolve the same way again.
        LiveDotKt.LiveDot_KTwxG1Y(this.$color, this.$modifier, this.$hasVideo, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
