/*
 * Captures the arguments of a featured video card call so that the call can be replayed later.
 * invoke casts its first argument to the Composer. It then calls one of three card composables
 * with the stored video data, click callback, modifier and the two flag words, and returns Unit.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.article.FeaturedVideoData;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts one of the FeaturedVideoCard composables on recomposition; variant picks which one.
public final class FeaturedVideoCardPreviewLambda implements Function2 {
    /**
     * Chooses which card composable invoke calls. It is fixed at construction.
     */
    public final int variant;
    public final FeaturedVideoData featuredVideoData;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Argument order differs from field order. The last int becomes variant, the first becomes
     * changed and the second becomes defaults.
     */
    public FeaturedVideoCardPreviewLambda(FeaturedVideoData featuredVideoData, Function0 _function0, Modifier modifier, int i, int i1, int i2) {
        this.variant = i2;
        this.featuredVideoData = featuredVideoData;
        this.onClick = _function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 restarts FeaturedVideoCard and 1 restarts the landscape form. Any other value
        // falls through to the portrait form.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 of the stored changed word forces the restarted call to run rather
                // than skip, and updateChangedFlags then adjusts the remaining bits. The incoming
                // int argument is only unboxed; the stored word is what gets passed on.
                FeaturedVideoCardKtKt.FeaturedVideoCard(this.featuredVideoData, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeaturedVideoCardKtKt.FeaturedVideoCardLandscape(this.featuredVideoData, this.onClick, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeaturedVideoCardKtKt.FeaturedVideoCardPortrait(this.featuredVideoData, this.onClick, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
