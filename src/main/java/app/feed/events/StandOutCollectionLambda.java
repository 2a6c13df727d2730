/*
 * Renders a stand-out story collection as a composable callback. The constructor captures the
 * story, tags, title, position, content and click lambdas and the item count. When invoked with a
 * Composer, it remembers an item provider and a footer adapter, each rebuilt only when its keys
 * change, and passes both with the captured fields to StandOutCollection. The two remember blocks
 * must keep their order because slots are matched by position.
 */
package app.feed.events;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.Set;

import app.player.ui2.IndexedContentAdapter;
import feed.compose.StandOutCollectionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class StandOutCollectionLambda implements Function2 {
    public final StandOutStory collection;
    public final Set tags;
    public final String title;
    public final int position;
    public final Function4 itemContent;
    public final Function2 headerContent;
    public final Function3 onItemClick;
    public final int itemCount;
    public final Function2 footerContent;

    /**
     * Arguments map one to one onto the fields in declaration order. The int i becomes position
     * and i2 becomes itemCount.
     */
    public StandOutCollectionLambda(StandOutStory standOutStory, Set set, String str, int i, Function4 function4, Function2 function2, Function3 function3, int i2, Function2 function22) {
        this.collection = standOutStory;
        this.tags = set;
        this.title = str;
        this.position = i;
        this.itemContent = function4;
        this.headerContent = function2;
        this.onItemClick = function3;
        this.itemCount = i2;
        this.footerContent = function22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxes the mask from the boxed Number that Function2 delivers, then returns Unit to
        // satisfy the Kotlin function type.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 18545, key = -900936122, startOffset = 17717)
    public final void invoke(Composer composer, int i) {
        // Returns early when the mask and composer allow skipping, which leaves the previously
        // emitted UI in place.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-900936122, i, -1, "com.example.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:380)");
        }
        // Both changed calls always run because of the non-short-circuit |, which keeps the slot
        // table aligned. A change to itemContent or to the story rebuilds the provider.
        boolean changed = composer.changed(this.itemContent) | composer.changed(this.collection);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ComponentProvider(this.itemContent, this.collection, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        final Function3 function3 = (Function3) rememberedValue;
        // The footer adapter depends on footerContent and itemCount, so adding or removing items
        // produces a new adapter instance.
        boolean changed2 = composer.changed(this.footerContent) | composer.changed(this.itemCount);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new IndexedContentAdapter(this.footerContent, this.itemCount, 1);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function1 = (Function1) rememberedValue2;
        // The remembered provider and footer adapter replace the raw itemContent and
        // footerContent. headerContent and onItemClick pass through unchanged.
        StandOutCollectionKt.StandOutCollection(this.collection, this.tags, this.title, this.position, function3, this.headerContent, this.onItemClick, this.itemCount, null, function1, composer, 0, 256);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
