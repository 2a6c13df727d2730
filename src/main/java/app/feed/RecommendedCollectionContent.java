/*
 * Renders the recommended feed collection by passing the whole state, item ids, title, index and
 * callbacks to the RecommendedCollection composable. The constructor keeps these inputs in public
 * final fields. On composition, invoke builds two remembered wrappers: one binding item clicks to
 * the current state and one binding load-more to the item count. Each is rebuilt only when its
 * keys change. The see-all and collection-click callbacks are passed through directly, and this
 * block carries no scroll object.
 */
package app.feed;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.ui.ValueForwarder;
import feed.compose.RecommendedCollectionKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class RecommendedCollectionContent implements Function2 {
    /**
     * Given whole to the composable and captured by the item-click wrapper, so replacing it
     * rebuilds that wrapper.
     */
    public final RecommendedItem state;
    public final Set itemIds;
    public final String title;
    public final int collectionIndex;
    public final Function4 onItemClick;
    public final Function2 onSeeAll;
    public final Function3 onCollectionClick;
    public final int itemCount;
    public final Function2 onLoadMore;

    public RecommendedCollectionContent(RecommendedItem state, Set itemIds, String title, int collectionIndex, Function4 onItemClick, Function2 onSeeAll, Function3 onCollectionClick, int itemCount, Function2 onLoadMore) {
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
     * Function2 entry point: casts the arguments, runs the composable body and returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
            key = 202030964,
            startOffset = 22372,
            endOffset = 23217
    )
    public final void invoke(Composer $composer, int $changed) {
        // If shouldExecute reports the previous result still holds, the body is skipped and the
        // stored wrappers are left as they are.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(202030964, $changed, -1, "com.priraro.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:468)");
            }

            // Keyed on callback and state together; either changing, or both, builds a new wrapper
            // holding the current pair.
            boolean invalid = $composer.changed(this.onItemClick) | $composer.changed(this.state);
            Function4 onItemClickParam = this.onItemClick;
            RecommendedItem stateParam = this.state;

            Object rememberedValue = $composer.rememberedValue();
            // The empty-slot check makes the first composition always create the wrapper.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TeaserClickHandler(onItemClickParam, stateParam, 1);
                $composer.updateRememberedValue(rememberedValue);
            }
            // Used as a three-argument function, which relies on TeaserClickHandler implementing
            // Function3.
            Function3 onItemClickWrapper = (Function3) rememberedValue;

            // Keyed on the count; a change from 20 to 30 items replaces the stored forwarder with
            // one holding 30.
            invalid = $composer.changed(this.onLoadMore) | $composer.changed(this.itemCount);
            rememberedValue = $composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ValueForwarder(onLoadMore, itemCount, 5);
                $composer.updateRememberedValue(rememberedValue);
            }

            // The null and the 0 and 256 masks pass unchanged, and the load-more wrapper is cast
            // to Function1 here.
            RecommendedCollectionKt.RecommendedCollection(this.state, this.itemIds, this.title,
                    this.collectionIndex, onItemClickWrapper,
                    this.onSeeAll, this.onCollectionClick, itemCount,
                    null, (Function1) rememberedValue,
                    $composer, 0, 256);
            // Ends the trace event when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
