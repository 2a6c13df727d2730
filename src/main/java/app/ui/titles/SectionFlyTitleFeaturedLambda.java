/*
 * Captures the arguments of one SectionFlyTitleFeatured call so Compose can run it again. Invoking
 * it with a Composer replays the call with the stored fields in constructor order, adding the
 * composer and changed flags.
 */
package app.ui.titles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import color.Color2;

import scale.TextScale;

public final class SectionFlyTitleFeaturedLambda implements Function2 {
    public final int arrangement;
    public final Modifier title;
    public final Color2 typography;
    public final String subtitle;
    public final long modifier;
    public final String style;
    public final TextScale colors;
    public final int changed;
    public final int changed1;

    public SectionFlyTitleFeaturedLambda(int i, Modifier modifier2, Color2 color2, String str, long j, String str2, TextScale textScale, int i2, int i3) {
        this.arrangement = i;
        this.title = modifier2;
        this.typography = color2;
        this.subtitle = str;
        this.modifier = j;
        this.style = str2;
        this.colors = textScale;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // updateChangedFlags(changed | 1) sets the force bit so the replayed call runs rather than
        // skips, while changed1 passes through as captured.
        SectionFlyTitleKt.SectionFlyTitleFeatured_LCbrBVE(this.arrangement, this.title, this.typography, this.subtitle, this.modifier, this.style, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
