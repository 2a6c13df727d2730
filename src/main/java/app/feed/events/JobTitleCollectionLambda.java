/*
 * Renders the add-job-title collection as a composable callback. It stores a bundle, a click
 * callback and a feed item. On each execution it reads the item's state and passes the bundle,
 * callback and state to AddJobTitleCollection.
 */
package app.feed.events;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import feed.compose.JobTitleCollectionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JobTitleCollectionLambda implements Function2 {
    public final AddJobTitle bundle;
    public final FeedItemBase collection;
    public final Function0 onClick;

    /**
     * Parameter order differs from field order: the bundle, then onClick, then the feed item.
     */
    public JobTitleCollectionLambda(AddJobTitle addJobTitle, Function0 function0, FeedItemBase feedItemBase) {
        this.bundle = addJobTitle;
        this.onClick = function0;
        this.collection = feedItemBase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 31065, key = -177280353, startOffset = 30785)
    public final void invoke(Composer composer, int i) {
        // Skips under the same mask rule as the other collection callbacks and reuses the earlier
        // output, so no state is read in that case.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-177280353, i, -1, "com.example.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:615)");
        }
        // The state is read when the body runs rather than captured at construction, and only the
        // state, not the whole feed item, reaches the callee.
        FeedItemState state = this.collection.state;
        JobTitleCollectionKt.AddJobTitleCollection(this.bundle, this.onClick, state, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
