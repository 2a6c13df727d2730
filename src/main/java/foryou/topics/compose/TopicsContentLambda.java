/*
 * Captures the arguments of one of two topic-content composables so that they can be replayed
 * later with only a Composer, as when a composition scope needs to run again. The caller chooses
 * the variant explicitly: 0 calls AllTopicsContent, and any other value calls
 * FollowingTopicsContentRoute. Both branches pass the same state, handler, modifier and default
 * mask and force the call to run.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import forYou.topics.AllTopicsHandler;
import forYou.topics.AllTopicsUiState;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicsContentLambda implements Function2 {
    public final int variant;
    public final AllTopicsUiState topicsModel;
    public final AllTopicsHandler screenModel;
    public final Modifier modifier;
    public final int $changed;
    public final int $$default;

    @Override
    public final Object invoke(final Object object, final Object object2) {
        switch (this.variant) {
            case 0: {
                // Setting bit 0 of $changed before updateChangedFlags forces the content to
                // recompose rather than skip; a stored 4 becomes 5, for example.
                AllTopicsComposables.AllTopicsContent(this.topicsModel, this.screenModel, this.modifier, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                // Any variant other than 0 lands here, so values like 2 also select the
                // following-topics route.
                FollowingTopicsContentKt.FollowingTopicsContentRoute(this.topicsModel, this.screenModel, this.modifier, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Unlike the other lambdas here, the variant is a parameter, so both uses share a single
     * constructor.
     */
    public TopicsContentLambda(final AllTopicsUiState topicsModel, final AllTopicsHandler screenModel, final Modifier modifier, final int $changed, final int $$default, final int variant) {
        this.variant = variant;
        this.topicsModel = topicsModel;
        this.screenModel = screenModel;
        this.modifier = modifier;
        this.$changed = $changed;
        this.$$default = $$default;
    }
}
