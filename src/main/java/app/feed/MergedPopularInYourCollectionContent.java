/*
 * Renders the merged "popular in your" feed collection by handing its teaser and this block's
 * captured inputs to the MergedPopularInYourCollection composable. The constructor stores the
 * state, item ids, title, callbacks, collection index, scroll object and item count in public
 * final fields. On each composition, the composable invoke wraps the item-click and load-more
 * callbacks, remembers those wrappers keyed on their inputs, and passes the see-all and
 * collection-click callbacks through as given. Callers reach it through Function2 with a Composer
 * and a change mask.
 */
package app.feed;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collection.teaser.MergedPopularInYourCollectionTeaser;
import app.player.ui.ValueForwarder;
import feed.compose.MergedPopularInYourCollectionKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class MergedPopularInYourCollectionContent implements Function2 {
    /**
     * Only its collection teaser is read; the state object itself is not passed on.
     */
    public final MergedPopularInYour state;
    public final Set itemIds;
    public final String title;
    public final Function4 onItemClick;
    public final Function2 onSeeAll;
    public final int collectionIndex;
    public final Function3 onCollectionClick;
    public final j3 scrollState;
    public final int itemCount;
    /**
     * Wrapped together with itemCount before being handed down as a one-argument function.
     */
    public final Function2 onLoadMore;

    public MergedPopularInYourCollectionContent(MergedPopularInYour state, Set itemIds, String title, Function4 onItemClick, Function2 onSeeAll, int collectionIndex, Function3 onCollectionClick, j3 scrollState, int itemCount, Function2 onLoadMore) {
        this.state = state;
        this.itemIds = itemIds;
        this.title = title;
        this.onItemClick = onItemClick;
        this.onSeeAll = onSeeAll;
        this.collectionIndex = collectionIndex;
        this.onCollectionClick = onCollectionClick;
        this.scrollState = scrollState;
        this.itemCount = itemCount;
        this.onLoadMore = onLoadMore;
    }

    /**
     * Casts the composer, unboxes the mask from any Number and returns Unit, so the block can be
     * stored as a plain Function2.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
            key = 1467907349,
            startOffset = 21289,
            endOffset = 22213
    )
    public final void invoke(Composer $composer, int $changed) {
        // When shouldExecute reports no work is needed for this mask, skipToGroupEnd reuses the
        // previous output and both remember slots stay untouched.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1467907349, $changed, -1, "com.priraro.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:449)");
            }
            // The teaser is read on every executed composition, not remembered, so a changed state
            // shows up immediately.
            MergedPopularInYourCollectionTeaser collectionTeaser = this.state.getCollectionTeaser();
            Set set = this.itemIds;

            Function4 onItemClick = this.onItemClick;
            // The item-click wrapper depends only on the callback, so it survives changes to
            // state, title or index.
            boolean invalid = $composer.changed(onItemClick);
            Object rememberedValue = $composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TeaserActionAdapter(onItemClick, 2);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function4 onItemClickWrapper = (Function4) rememberedValue;

            // Both changed() calls always run because of the non-short-circuit |. If itemCount
            // goes from 10 to 20 with the same callback, the check is true and a new
            // ValueForwarder holding 20 is stored.
            invalid = $composer.changed(this.onLoadMore) | $composer.changed(this.itemCount);
            rememberedValue = $composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                // The wrapper is built from the same fields that were just checked, so the stored
                // instance matches the compared values.
                rememberedValue = new ValueForwarder(onLoadMore, itemCount, 4);
                $composer.updateRememberedValue(rememberedValue);
            }
            // The remembered load-more wrapper is cast to Function1 only here; the null and the 0,
            // 0 and 512 masks are passed unchanged.
            MergedPopularInYourCollectionKt.MergedPopularInYourCollection(
                    collectionTeaser, set, this.title,
                    onItemClickWrapper, onSeeAll,
                    collectionIndex, onCollectionClick,
                    scrollState, itemCount,
                    null, (Function1) rememberedValue,
                    $composer, 0, 0, 512);
            // Ends the trace event opened at the start of this branch when tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
