/*
 * Replays one of three FeaturedVideoCardKt composables with the captured teaser, click callback
 * and modifier, selected by variant. Variant is the constructor's last argument: 0 for
 * FeaturedVideoCard, 1 for FeaturedVideoCardLandscape, and any other value for
 * FeaturedVideoCardPortrait. Every branch treats the flags the same way and returns Unit.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.Teaser;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeaturedVideoCardComposable implements Function2 {
    public final int variant;
    public final int changed;
    public final int changed1;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Teaser teaser;

    public FeaturedVideoCardComposable(Teaser teaser, Function0 function0, Modifier modifier2, int i, int i2, int i3) {
        // Variant is taken from the last argument, i3; i and i2 become changed and changed1.
        this.variant = i3;
        this.teaser = teaser;
        this.onClick = function0;
        this.modifier = modifier2;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The second argument is unboxed next, so null or a non-Integer fails before
                // drawing.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced before updateChangedFlags, so a stored changed of 2 goes in as
                // 3; changed1 is passed raw.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeaturedVideoCardKt.FeaturedVideoCard(this.teaser, this.onClick, this.modifier, composer, updateChangedFlags, this.changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeaturedVideoCardKt.FeaturedVideoCardLandscape(this.teaser, this.onClick, this.modifier, composer2, updateChangedFlags, this.changed1);
                return Unit.INSTANCE;
            }
            // Values such as 2, or a negative variant, all reach the portrait card.
            default: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeaturedVideoCardKt.FeaturedVideoCardPortrait(this.teaser, this.onClick, this.modifier, composer3, updateChangedFlags, this.changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
