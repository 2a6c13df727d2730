/*
 * Captures the full argument set of the For You topics screen, its UI state, three handlers, list
 * state, modifier and back action, so that one of two screen composables can be called again with
 * only a Composer. The variant passed to the constructor picks the target: 0 calls
 * ForYouTopicsScreen, any other value calls ForYouTopicScreenContent. Both branches forward the
 * same arguments in the same order and force the call to run by setting bit 0 of the stored
 * changed flags.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.lazy.LazyListState;
import app.foryou2.ForYouBulkFollowTopicsHandler;
import app.foryou2.ForYouMyTopicsHandler;
import app.foryou2.ForYouOnboardingTopicsHandler;
import app.foryou2.ForYouTopicsUiState;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopicsScreenLambda implements Function2 {
    public final int variant;
    public final ForYouTopicsUiState uiState;
    public final ForYouMyTopicsHandler myTopicsHandler;
    public final ForYouOnboardingTopicsHandler onboardingHandler;
    public final ForYouBulkFollowTopicsHandler bulkFollowHandler;
    public final LazyListState listState;
    public final Modifier modifier;
    /**
     * Back action passed through unchanged to whichever screen composable the variant selects.
     */
    public final Function0 onBack;
    public final int $changed;
    /**
     * Default mask from the original call, forwarded as it is so that the callee keeps the same
     * defaulted parameters.
     */
    public final int $$default;

    public TopicsScreenLambda(final ForYouTopicsUiState uiState, final ForYouMyTopicsHandler myTopicsHandler, final ForYouOnboardingTopicsHandler onboardingHandler, final ForYouBulkFollowTopicsHandler bulkFollowHandler, final LazyListState listState, final Modifier modifier, final Function0 onBack, final int $changed, final int $$default, final int variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.myTopicsHandler = myTopicsHandler;
        this.onboardingHandler = onboardingHandler;
        this.bulkFollowHandler = bulkFollowHandler;
        this.listState = listState;
        this.modifier = modifier;
        this.onBack = onBack;
        this.$changed = $changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        switch (this.variant) {
            case 0: {
                // With bit 0 set, a stored $changed of 0 becomes 1 before updateChangedFlags, so
                // the screen recomposes instead of skipping.
                TopicsKt.ForYouTopicsScreen(this.uiState, this.myTopicsHandler, this.onboardingHandler, this.bulkFollowHandler, this.listState, this.modifier, this.onBack, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                // Any variant other than 0 is handled here, and it gets the same forced flags as
                // variant 0.
                TopicsKt.ForYouTopicScreenContent(this.uiState, this.myTopicsHandler, this.onboardingHandler, this.bulkFollowHandler, this.listState, this.modifier, this.onBack, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
        }
    }
}
