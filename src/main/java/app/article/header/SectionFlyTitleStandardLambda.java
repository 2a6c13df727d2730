/*
 * Acts as a restart callback that calls ArticleSectionComponents.SectionFlyTitleStandard_lydGJ1s
 * again with the eleven values captured at construction and the composer given to invoke.
 */
package app.article.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import textscale.TextScale;

public final class SectionFlyTitleStandardLambda implements Function2 {

    public final String title;
    public final rm.t modifier;
    public final String label;
    public final int sectionIndex;
    public final ym.u model;
    public final oo.l_2 theme;
    public final long tint;
    public final long background;
    public final TextScale style;
    /**
     * changedBits and extraFlags are the composable's own flag words, passed back on every call to
     * invoke.
     */
    public final int changedBits;
    public final int extraFlags;

    public SectionFlyTitleStandardLambda(String str, rm.t modifier, String str2, int i, ym.u model, oo.l_2 theme, long j, long j2, TextScale textScale, int i2, int i3) {
        this.title = str;
        this.modifier = modifier;
        this.label = str2;
        this.sectionIndex = i;
        this.model = model;
        this.theme = theme;
        this.tint = j;
        this.background = j2;
        this.style = textScale;
        this.changedBits = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on changedBits before updateChangedFlags, as in TitleComposableLambda; the
        // integer argument is unboxed and discarded, and extraFlags goes through as captured.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ArticleSectionComponents.SectionFlyTitleStandard_lydGJ1s(this.title, this.modifier, this.label, this.sectionIndex, this.model, this.theme, this.tint, this.background, this.style, composer, iUpdateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
