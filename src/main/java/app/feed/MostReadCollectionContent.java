/*
 * Renders the "most read" feed collection by passing the whole state object, item ids, title and
 * callbacks to the MostReadCollection composable. The constructor stores these inputs in public
 * final fields. The composable invoke builds two remembered wrappers, one for item clicks tied to
 * the current state and one for load-more tied to the item count. These are rebuilt only when
 * their inputs change, and the see-all and collection-click callbacks go through unchanged. Unlike
 * the scrolling collections, this block carries no scroll object.
 */
package app.feed;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.ui.ValueForwarder;
import feed.compose.MostReadCollectionKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class MostReadCollectionContent implements Function2 {
    /**
     * Passed whole to the collection composable and also captured by the item-click wrapper.
     */
    public final MostRead state;
    public final Set itemIds;
    public final String title;
    public final int collectionIndex;
    public final Function4 onItemClick;
    public final Function2 onSeeAll;
    public final Function3 onCollectionClick;
    public final int itemCount;
    public final Function2 onLoadMore;

    public MostReadCollectionContent(MostRead state, Set itemIds, String title, int collectionIndex, Function4 onItemClick, Function2 onSeeAll, Function3 onCollectionClick, int itemCount, Function2 onLoadMore) {
        this.state = state;
        this.itemIds = itemIds;
        this.title = title;
        this.collectionIndex = collectionIndex;
        this.onItemClick = onItemClick;
        this.onSeeAll = onSeeAll;
        this.onCollectionClick = onCollectionClick;
        this.itemCount = itemCount;
        this.onLoadMore = onLoadMore;
    }

    /**
     * Function2 bridge: casts the composer, unboxes the mask and always returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
            key = 1965245490,
            startOffset = 24535,
            endOffset = 25377
    )
    public final void invoke(Composer $composer, int $changed) {
        // A mask whose low two bits equal 2 lets shouldExecute decide whether to skip; skipping
        // keeps the earlier output and leaves the remember slots unread.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1965245490, $changed, -1, "com.priraro.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:507)");
            }

            // The item-click wrapper captures the state, so it is keyed on both the callback and
            // the state; a new state with the same callback still builds a new wrapper.
            boolean invalid = $composer.changed(this.onItemClick) | $composer.changed(this.state);
            Function4 itemClickHandler = this.onItemClick;
            MostRead stateSnapshot = this.state;

            // On first composition the slot is empty, so a wrapper is always created then.
            Object rememberedValue = $composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TeaserClickHandler(itemClickHandler, stateSnapshot, 2);
                $composer.updateRememberedValue(rememberedValue);
            }
            // The stored object is used as a three-argument function, which depends on
            // TeaserClickHandler implementing Function3.
            Function3 onItemClickWrapper = (Function3) rememberedValue;

            // Keyed on the count rather than the index. For example, moving from 8 to 16 items
            // rebuilds the wrapper so it forwards the new count.
            invalid = $composer.changed(this.onLoadMore) | $composer.changed(this.itemCount);
            rememberedValue = $composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ValueForwarder(onLoadMore, itemCount, 7);
                $composer.updateRememberedValue(rememberedValue);
            }
            // The null and the 0 and 256 masks are passed unchanged; the load-more wrapper is cast
            // to Function1 at this call.
            MostReadCollectionKt.MostReadCollection(this.state,
                    this.itemIds, this.title,
                    this.collectionIndex, onItemClickWrapper,
                    this.onSeeAll, this.onCollectionClick, itemCount,
                    null, (Function1) rememberedValue,
                    $composer, 0, 256);
            // Closes the trace event started at the top of the executed branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
