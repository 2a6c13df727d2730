/*
 * Renders one carousel collection in the feed as a composable block: a header showing the
 * carousel's own title, then a row of teaser items. The constructor captures the collection, item
 * ids, scroll object, item count, the collection's position and three callbacks. Later, the
 * composable invoke reads these fields and wraps each callback so it also carries the collection
 * index, and for header clicks the collection itself. It remembers those wrappers across
 * recompositions and hands everything to the carousel items composable. Callers reach it through
 * the Function2 interface with a Composer and a change mask.
 */
package app.feed;

import androidx.compose.foundation.j3;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collection.teaser.DefaultCarouselCollectionTeaser;
import app.insider2.DualArgCallback;
import app.theme.ThemeAccessor;
import app.ui.collection.CollectionHeaderKt;
import app.ui.collection.HeaderAlignment;
import androidx.compose.ui.Modifier;
import ui.collection.containers.CarouselCollectionTeaserItemsKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class FeedCarouselCollectionContent implements Function2 {
    /**
     * Source of both the header title and the teaser data; header-click wrappers capture it, so a
     * different instance forces a new header wrapper.
     */
    public final Carousel collection;
    /**
     * Passed only to the items row; the header reads collection.title instead, so the two texts
     * can differ.
     */
    public final String title;
    public final Set itemIds;
    public final j3 scrollState;
    public final int itemCount;
    public final Function4 onItemClick;
    /**
     * Position of this collection in the feed; all three wrappers capture it, so a new index
     * rebuilds each of them.
     */
    public final int collectionIndex;
    public final Function3 onHeaderClick;
    public final Function2 onLoadMore;

    public FeedCarouselCollectionContent(Carousel collection, String title, Set itemIds, j3 scrollState, int itemCount, Function4 onItemClick, int collectionIndex, Function3 onHeaderClick, Function2 onLoadMore) {
        this.collection = collection;
        this.title = title;
        this.itemIds = itemIds;
        this.scrollState = scrollState;
        this.itemCount = itemCount;
        this.onItemClick = onItemClick;
        this.collectionIndex = collectionIndex;
        this.onHeaderClick = onHeaderClick;
        this.onLoadMore = onLoadMore;
    }

    /**
     * Bridge that lets the block be passed around as a plain Function2: it casts the composer,
     * unboxes the mask from any Number and always returns Unit; arguments of other types fail with
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
            key = 970569208,
            startOffset = 17142,
            endOffset = 18670
    )
    public final void invoke(Composer $composer, int $changed) {
        // The low two bits of the mask and its lowest bit go to shouldExecute; when it says the
        // body need not run, skipToGroupEnd keeps the previous output, so none of the remember
        // slots below are touched.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            // Start and end are each guarded by their own tracing check, so an event opened here
            // is closed at the end of the else branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(970569208, $changed, -1, "com.priraro.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:374)");
            }
            // The header modifier and the items padding below both come from the same theme
            // dimension lookup, getDimen with argument 0, read through the current composer.
            Modifier headerModifier = m3_2.c(Modifier.Companion, ThemeAccessor.INSTANCE.getDimen($composer, 0).value.dp(), 0.0F, 2);
            Carousel collection = this.collection;
            // Header alignment and the remaining boolean flags are fixed here, so every carousel
            // header in this block renders the same way apart from its title.
            CollectionHeaderKt.CollectionHeader_EputwDU(collection.title, false, headerModifier, null, null, false, false, false, HeaderAlignment.Standard, null, null, null, $composer, 102260784, 0, 3752);
            float itemsPadding = ThemeAccessor.INSTANCE.getDimen($composer, 0).value.dp();
            DefaultCarouselCollectionTeaser itemsTeaser = collection.getCollectionTeaser();
            Set itemIds = this.itemIds;
            Function4 onItemClick = this.onItemClick;
            int collectionIndex = this.collectionIndex;
            // The non-short-circuit | makes both changed() calls run; each call compares and also
            // stores its value in a composer slot, so skipping one would leave later comparisons
            // reading the wrong slot.
            boolean invalid = $composer.changed(onItemClick) | $composer.changed(collectionIndex);
            Object rememberedValue = $composer.rememberedValue();
            // The wrapper is rebuilt only when the callback or index changed, or when the slot is
            // still empty on first composition. Otherwise the stored instance is reused, so the
            // items composable keeps receiving the same object.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TeaserActionInvoker(onItemClick, collectionIndex);
                $composer.updateRememberedValue(rememberedValue);
            }
            // The remembered object is used as a three-argument function; the cast depends on
            // TeaserActionInvoker implementing Function3.
            Function3 onItemClickWrapper = (Function3) rememberedValue;
            Function3 onHeaderClick = this.onHeaderClick;
            // The header wrapper depends on three inputs. For example, if only collectionIndex
            // moves from 2 to 3, changed() reports true and a new FeedActionHandler with index 3
            // replaces the stored one.
            invalid = $composer.changed(onHeaderClick) | $composer.changed(collection) | $composer.changed(collectionIndex);
            rememberedValue = $composer.rememberedValue();
            // Remember slots are read in call order, so these three remember blocks must keep the
            // same order on every composition.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FeedActionHandler(onHeaderClick, collection, collectionIndex, 0);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function1 onHeaderClickWrapper = (Function1) rememberedValue;
            Function2 onLoadMore = this.onLoadMore;
            invalid = $composer.changed(onLoadMore) | $composer.changed(collectionIndex);
            rememberedValue = $composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                // The load-more wrapper captures the callback with this collection's index,
                // producing the two-argument function the items row expects.
                rememberedValue = new DualArgCallback(onLoadMore, collectionIndex, 1);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function2 onLoadMoreWrapper = (Function2) rememberedValue;
            // The trailing null and the 0 and 512 masks are passed unchanged; scroll object, item
            // count and item ids go through without wrapping.
            CarouselCollectionTeaserItemsKt.CarouselCollectionTeaserItems_EeR_3n4(itemsPadding,
                    itemsTeaser, this.title, itemIds, this.scrollState, this.itemCount,
                    onItemClickWrapper, onHeaderClickWrapper, onLoadMoreWrapper,
                    null, $composer, 0, 512);
            // Closes the trace event opened at the start of the body when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
