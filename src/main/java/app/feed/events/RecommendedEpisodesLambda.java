/*
 * Renders one recommended-episodes collection as a composable callback. The constructor captures
 * every input. The two-argument invoke, called by the Compose runtime with a Composer and a change
 * mask, builds three remembered adapters and passes them, with the captured fields, to
 * RecommendedEpisodesCollection. Remembered values are read back by slot position, so the three
 * remember blocks must run in the same order on every composition and none may be skipped
 * conditionally.
 */
package app.feed.events;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.Set;

import app.player.ui2.IndexedContentAdapter;
import feed.compose.RecommendedEpisodesCollectionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * All fields are final, so one instance describes one fixed set of inputs, and new inputs need a
 * new instance.
 */
public final class RecommendedEpisodesLambda implements Function2 {
    public final RecommendedEpisodes collection;
    public final Set tags;
    public final String title;
    public final int index;
    public final Function4 itemContent;
    public final Function2 headerContent;
    public final Function3 onItemClick;
    public final int itemCount;
    public final FeedEpisodeDownloadsState viewModel;
    public final Function2 footerContent;
    public final Function2 extraContent;

    public RecommendedEpisodesLambda(RecommendedEpisodes recommendedEpisodes, Set set, String str, int i, Function4 function4, Function2 function2, Function3 function3, int i2, FeedEpisodeDownloadsState feedEpisodeDownloadsState, Function2 function22, Function2 function23) {
        this.collection = recommendedEpisodes;
        this.tags = set;
        this.title = str;
        this.index = i;
        this.itemContent = function4;
        this.headerContent = function2;
        this.onItemClick = function3;
        this.itemCount = i2;
        this.viewModel = feedEpisodeDownloadsState;
        this.footerContent = function22;
        this.extraContent = function23;
    }

    /**
     * Generic entry through the Function2 interface. It unboxes the mask from a Number, delegates
     * to the typed invoke and returns Unit because the Kotlin function type needs a result. A
     * first argument that is not a Composer fails the cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 30602, key = 1068627584, startOffset = 29575)
    public final void invoke(Composer composer, int i) {
        // When the low two bits of the mask equal 2 and the composer allows skipping,
        // shouldExecute returns false and skipToGroupEnd keeps the previous output, so none of the
        // work below runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing is optional: traceEventStart and the traceEventEnd at the end are called only
        // while a trace is active, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1068627584, i, -1, "com.example.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:595)");
        }
        // The non-short-circuit | makes both changed calls run every time, because each call also
        // records its key in the slot table. With || a skipped call would misalign the slots read
        // after it.
        boolean changed = composer.changed(this.itemContent) | composer.changed(this.collection);
        Object rememberedValue = composer.rememberedValue();
        // Empty comes back on the first composition, so the provider is built then. It is built
        // again only when itemContent or collection changes, and the same instance is kept
        // otherwise.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ComponentProvider(this.itemContent, this.collection, 2);
            composer.updateRememberedValue(rememberedValue);
        }
        final Function3 function3 = (Function3) rememberedValue;
        boolean changed2 = composer.changed(this.footerContent) | composer.changed(this.itemCount);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // The footer adapter is keyed on footerContent and itemCount, so a new item count
            // alone rebuilds it.
            rememberedValue2 = new IndexedContentAdapter(this.footerContent, this.itemCount, 3);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function1 = (Function1) rememberedValue2;
        boolean changedInstance = composer.changed(this.extraContent) | composer.changed(this.itemCount);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance || rememberedValue3 == Composer.Companion.getEmpty()) {
            // The same pattern applies to extraContent, held in its own slot so it is rebuilt when
            // extraContent changes even if footerContent does not.
            rememberedValue3 = new IndexedContentAdapter(this.extraContent, this.itemCount, 4);
            composer.updateRememberedValue(rememberedValue3);
        }
        // The callee gets the remembered item provider and both adapters in place of the raw
        // lambdas, plus the current composer so its content joins this group.
        RecommendedEpisodesCollectionKt.RecommendedEpisodesCollection(this.collection, this.tags, this.title, this.index, function3, this.headerContent, this.onItemClick, this.itemCount, null, this.viewModel, function1, (Function1) rememberedValue3, composer, 0, 0, 256);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
