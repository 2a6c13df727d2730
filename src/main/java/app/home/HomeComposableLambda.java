/*
 * Function2 taking a Composer and an Integer that re-runs one of two composables with arguments
 * captured at construction: the home top app bar, through ChevronIconButtonPreviews.HomeTopAppBar,
 * or a podcast episode card. Each constructor fixes variant and stores its arguments in shared
 * fields, where content and extra hold different types per variant. invoke casts the fields back
 * and forwards the Composer it receives.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.button.ButtonContent;
import app.compose.TopAppBarScrollBehavior;
import app.model.article.PodcastEpisodeCardUiModel;
import androidx.compose.ui.Modifier;

import ui.compose.card.PodcastEpisodeCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeComposableLambda implements Function2 {
    // 0 renders the home top app bar, 1 renders a podcast episode card
    public final int variant;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    /**
     * Holds a TopAppBarScrollBehavior for variant 0 and a PodcastEpisodeCardUiModel for variant 1.
     * invoke casts it according to variant, so the variant must match the constructor that stored
     * it.
     */
    public final Object content;
    public final boolean firstFlag;
    public final Modifier modifier;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function0 thirdCallback;
    /**
     * Holds a Function1 for variant 0 and a ButtonContent for variant 1.
     */
    public final Object extra;
    /**
     * Compose changed bits captured from the original call; invoke sets bit 0 before passing them
     * on.
     */
    public final int changed;
    /**
     * Default-argument mask, passed through unchanged.
     */
    public final int defaults;

    /**
     * Fixes variant 0; the arguments keep the order HomeTopAppBar takes them in, minus the
     * Composer and the two ints it receives later.
     */
    public HomeComposableLambda(Function0 function0, Function0 function02, TopAppBarScrollBehavior topAppBarScrollBehavior, boolean z, Modifier modifier, boolean z2, boolean z3, boolean z4, Function0 function03, Function1 function1, int i, int i2) {
        this.variant = 0;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.content = topAppBarScrollBehavior;
        this.firstFlag = z;
        this.modifier = modifier;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.fourthFlag = z4;
        this.thirdCallback = function03;
        this.extra = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fixes variant 1; the arguments are stored in PodcastEpisodeCard's order, with buttonContent
     * kept in extra.
     */
    public HomeComposableLambda(PodcastEpisodeCardUiModel podcastEpisodeCardUiModel, Function0 function0, Function0 function02, Modifier modifier, boolean z, Function0 function03, boolean z2, ButtonContent buttonContent, boolean z3, boolean z4, int i, int i2) {
        this.variant = 1;
        this.content = podcastEpisodeCardUiModel;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.modifier = modifier;
        this.firstFlag = z;
        this.thirdCallback = function03;
        this.secondFlag = z2;
        this.extra = buttonContent;
        this.thirdFlag = z3;
        this.fourthFlag = z4;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is only unboxed, never used; a null or non-Integer value
        // throws before anything renders.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORs in bit 0 and runs updateChangedFlags, the usual Compose step when a
                // composable is re-invoked from its recompose scope.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChevronIconButtonPreviews.HomeTopAppBar(this.firstCallback, this.secondCallback, (TopAppBarScrollBehavior) this.content, this.firstFlag, this.modifier, this.secondFlag, this.thirdFlag, this.fourthFlag, this.thirdCallback, (Function1) this.extra, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            // Any variant other than 0 takes this branch.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PodcastEpisodeCardKt.PodcastEpisodeCard((PodcastEpisodeCardUiModel) this.content, this.firstCallback, this.secondCallback, this.modifier, this.firstFlag, this.thirdCallback, this.secondFlag, (ButtonContent) this.extra, this.thirdFlag, this.fourthFlag, composer2, changedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
