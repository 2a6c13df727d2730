/*
 * Captures the arguments of one of two composable calls so that it can later be invoked with only
 * a Composer. Variant 0 replays ForYouTopicsScreenRoute with a navigation controller, list state
 * and two view models, and marks the call so it runs again rather than being skipped. Variant 1
 * calls callPortraitCover with four strings and returns that call's result. The constructor chosen
 * decides both the variant and which types sit in the four shared Object fields.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.lazy.LazyListState;
import app.foryou2.ForYouViewModel;
import app.player.ui.PlayerViewModel;

import androidx.compose.ui.Modifier;

import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.collection.containers.EditionCollectionCoverKt;

public final class ForYouRouteLambda implements Function2 {
    public final int variant;
    /**
     * These four fields are Object because variant 0 stores NavController, LazyListState,
     * ForYouViewModel and PlayerViewModel here, while variant 1 stores four Strings; the casts in
     * invoke hold only because each constructor sets variant together with them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Modifier modifier;
    /**
     * Changed flags from the original call, kept so they can be replayed when the lambda is
     * invoked.
     */
    public final int changedFlags;
    public final int $$default;

    public ForYouRouteLambda(final String first, final String second, final String third, final String fourth, final Modifier modifier, final int changedFlags, final int $$default) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        switch (this.variant) {
            case 0: {
                final NavController navController = (NavController)this.first;
                final LazyListState listState = (LazyListState)this.second;
                final ForYouViewModel viewModel = (ForYouViewModel)this.third;
                final PlayerViewModel playerVm = (PlayerViewModel)this.fourth;
                // ORing in bit 0 before updateChangedFlags marks the call as forced: changedFlags
                // 6, for example, becomes 7 before the update, so the route recomposes instead of
                // skipping.
                ForYouNavigationKt.ForYouTopicsScreenRoute(navController, this.modifier, listState, viewModel, playerVm, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                // Here the flags go through unchanged, without bit 0 or updateChangedFlags, and
                // the callee's return value is returned as it is.
                return EditionCollectionCoverKt.callPortraitCover((String)this.first, (String)this.second, (String)this.third, (String)this.fourth, this.modifier, (Composer)object, this.changedFlags, this.$$default);
            }
        }
    }

    /**
     * Note that this constructor takes the modifier second, while invoke passes it in second place
     * to the route as well.
     */
    public ForYouRouteLambda(final NavController first, final Modifier modifier, final LazyListState second, final ForYouViewModel third, final PlayerViewModel fourth, final int changedFlags, final int $$default) {
        this.variant = 0;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
        this.$$default = $$default;
    }
}
