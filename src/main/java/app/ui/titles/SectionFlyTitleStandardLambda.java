/*
 * Captures the eleven arguments of one SectionFlyTitleStandard call so Compose can run it again.
 * Invoking it with a Composer replays the call with the stored values in constructor order,
 * placing the composer and changed flags after them.
 */
package app.ui.titles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import color.Color2;

import app.density.ActionSpec;

import scale.TextScale;

public final class SectionFlyTitleStandardLambda implements Function2 {
    public final String item;
    public final Modifier title;
    public final String subtitle;
    public final int colors;
    public final Color2 typography;
    public final ActionSpec style;
    public final long action;
    public final long modifier;
    public final TextScale arrangement;
    public final int changed;
    public final int changed1;

    public SectionFlyTitleStandardLambda(String item, Modifier title, String subtitle, int colors, Color2 typography, ActionSpec style, long action, long modifier, TextScale arrangement, int changed, int changed1) {
        this.item = item;
        this.title = title;
        this.subtitle = subtitle;
        this.colors = colors;
        this.typography = typography;
        this.style = style;
        this.action = action;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into changed sets the force bit, so the replayed call executes instead of
        // skipping, while changed1 passes through as captured.
        SectionFlyTitleKt.SectionFlyTitleStandard_lydGJ1s(this.item, this.title, this.subtitle, this.colors, this.typography, this.style, this.action, this.modifier, this.arrangement, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
