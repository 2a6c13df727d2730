/*
 * Acts as a restart callback that calls ArticleSectionComponents.SectionFlyTitleFeatured_LCbrBVE
 * again with the values captured at construction and the composer given to invoke.
 */
package app.article.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import textscale.TextScale;

public final class SectionFlyTitleFeaturedLambda implements Function2 {

    public final int variant;
    public final rm.t modifier;
    public final ym.u model;
    public final String title;
    public final long color;
    public final String subtitle;
    public final TextScale style;
    public final int changedBits;
    public final int extraFlags;

    public SectionFlyTitleFeaturedLambda(int i, rm.t modifier, ym.u model, String str, long j, String str2, TextScale textScale, int i2, int i3) {
        this.variant = i;
        this.modifier = modifier;
        this.model = model;
        this.title = str;
        this.color = j;
        this.subtitle = str2;
        this.style = textScale;
        this.changedBits = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changedBits is adjusted, by setting bit 0 before updateChangedFlags; the integer
        // argument is unboxed and ignored, and extraFlags is passed as captured.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ArticleSectionComponents.SectionFlyTitleFeatured_LCbrBVE(this.variant, this.modifier, this.model, this.title, this.color, this.subtitle, this.style, composer, iUpdateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
