/*
 * Renders the "popular in org" feed collection. It reads the teaser from the state and gives it,
 * along with item ids, title, callbacks, index, scroll object and count, to the
 * PopularInOrgCollection composable. The constructor stores every input in a public final field.
 * At composition, invoke remembers an item-click wrapper keyed on its callback and a load-more
 * wrapper keyed on the callback and item count. The see-all and collection-click callbacks pass
 * through unwrapped.
 */
package app.feed;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collection.teaser.PopularInOrgCollectionTeaser;
import app.player.ui.ValueForwarder;
import feed.compose.PopularInOrgCollectionKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PopularInOrgCollectionContent implements Function2 {
    /**
     * Read only for its collection teaser; the state itself is not handed on.
     */
    public final PopularInOrgItem state;
    public final Set itemIds;
    public final String title;
    public final Function4 onItemClick;
    public final Function2 onSeeAll;
    public final int collectionIndex;
    public final Function3 onCollectionClick;
    /**
     * Passed through to the composable as given.
     */
    public final j3 scrollState;
    public final int itemCount;
    public final Function2 onLoadMore;

    public PopularInOrgCollectionContent(PopularInOrgItem state, Set itemIds, String title, Function4 onItemClick, Function2 onSeeAll, int collectionIndex, Function3 onCollectionClick, j3 scrollState, int itemCount, Function2 onLoadMore) {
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
     * Casts the composer and unboxes the mask before running the composable body; always returns
     * Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
            key = -295307177,
            startOffset = 18926,
            endOffset = 19843
    )
    public final void invoke(Composer $composer, int $changed) {
        // When shouldExecute says nothing changed that matters, skipToGroupEnd keeps the last
        // output and none of the work below runs.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-295307177, $changed, -1, "com.priraro.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:407)");
            }
            // Read on each executed pass, so teaser changes in the state show without any remember
            // key.
            PopularInOrgCollectionTeaser collectionTeaser = this.state.getCollectionTeaser();
            Set set = this.itemIds;
            Function4 onItemClick = this.onItemClick;
            // The wrapper depends only on the callback; a new title or index keeps the stored
            // wrapper.
            boolean invalid = $composer.changed(onItemClick);
            Object rememberedValue = $composer.rememberedValue();
            // An empty slot on first composition forces the wrapper to be created.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TeaserActionAdapter(onItemClick, 0);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function4 onItemClickWrapper = (Function4) rememberedValue;
            // Both changed() calls run because of the |. With the same callback and a count that
            // rises from 12 to 24, a new ValueForwarder holding 24 is stored.
            invalid = $composer.changed(this.onLoadMore) | $composer.changed(this.itemCount);
            rememberedValue = $composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                // Remember slots are read positionally, so this block must stay after the
                // item-click block on every composition.
                rememberedValue = new ValueForwarder(onLoadMore, itemCount, 2);
                $composer.updateRememberedValue(rememberedValue);
            }
            // The remembered load-more wrapper is cast to Function1 at this call; the null and the
            // 0, 0 and 512 masks pass unchanged.
            PopularInOrgCollectionKt.PopularInOrgCollection(collectionTeaser, set,
                    this.title, onItemClickWrapper, onSeeAll,
                    collectionIndex, onCollectionClick, scrollState,
                    itemCount, null,
                    (Function1) rememberedValue, $composer, 0, 0, 512);
            // Closes the trace event started above when tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
