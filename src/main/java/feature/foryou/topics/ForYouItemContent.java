/*
 * Draws one row of a lazy For You list. The row's item is read from items by index: a LoadingItem
 * draws nothing, a CollectionTeaserItem draws a header and a horizontal carousel inside a column
 * node, and a RecommendedTopicsItem draws a topics card. The six fields are captured at
 * construction and read on every call. scrollStates is also written here, so every row this
 * instance draws shares the same map. Callers reach the typed invoke through the generic Function4
 * bridge, which unboxes the index and the change flags.
 */
package feature.foryou.topics;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collection.ui.CarouselCollectionTeaser;
import app.collection.ui.CollectionHeaderAction;
import app.di4.ComposeErrorFactory;
import app.foryou.items.CollectionItem;
import app.foryou.items.CollectionTeaserItem;
import app.foryou.items.LoadingItem;
import app.foryou.items.RecommendedTopicsItem;
import app.foryou2.BulkFollowHandler;
import app.foryou2.CollectionSelection;
import app.foryou2.ForYouCollectionState;
import app.ui.collection.CollectionHeader;
import app.ui.collection.HeaderStyle;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import app.collection.teaser.DefaultCarouselCollectionTeaser;
import ui.core.Alignments;
import androidx.compose.ui.Modifier;
import ui.layout.MeasurePolicy;
import ui.lazy.LazyItemScope;
import ui.modifier.ModifierUtils;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ForYouItemContent implements Function4 {
    public final List items;
    /**
     * Keyed by collection title, with ScrollState values. Entries are added during composition and
     * never removed here, so two teasers with the same title share one scroll position.
     */
    public final Map scrollStates;
    /**
     * Passed unchanged to the recommended-topics card; the teaser branch does not use it.
     */
    public final BulkFollowHandler onAction;
    /**
     * Supplies showLabels for the carousel and followEnabled for the recommended-topics card.
     */
    public final CollectionSelection callbacks;
    /**
     * Supplies the teaser's maxItems, highlightedId, savedIds and item handlers, and is captured
     * by the remembered header action and by DefaultSearchState.
     */
    public final ForYouCollectionState teaserActions;
    /**
     * Captured by the header action and by DefaultSearchState. A change in its instance identity
     * is one of the conditions that rebuilds both.
     */
    public final List topics;

    public ForYouItemContent(List items,
                             Map scrollStates,
                             BulkFollowHandler onAction,
                             CollectionSelection callbacks,
                             ForYouCollectionState teaserActions,
                             List topics) {
        this.items = items;
        this.scrollStates = scrollStates;
        this.onAction = onAction;
        this.callbacks = callbacks;
        this.teaserActions = teaserActions;
        this.topics = topics;
    }

    /**
     * Settles the caller's change bits for both arguments, then either draws the row or skips the
     * whole group.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int i2) {
        int i;
        boolean cp;
        // The bits under mask 6 describe lazyItemScope. When the caller left them unset, the
        // composer is asked, and 4 (changed) or 2 (unchanged) is recorded so the skip check below
        // gets a definite answer.
        if ((i2 & 6) == 0) {
            cp = composer.changed(lazyItemScope);
            if (cp) {
                i = 4;
            } else {
                i = 2;
            }
            i2 |= i;
        }
        // Does the same for index in the bits under mask 48: 32 means changed and 16 means
        // unchanged.
        if ((i2 & 48) == 0) {
            cp = composer.changed(index);
            if (cp) {
                i = 32;
            } else {
                i = 16;
            }
            i2 |= i;
        }
        // Skipping is possible only when the bits under mask 147 equal 146: scope unchanged (2),
        // index unchanged (16), bit 128 set and the low bit clear. Even then shouldExecute
        // decides, and when it skips, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within items, because List.get throws for a missing position
            // instead of returning null.
            CollectionItem orNull = (CollectionItem) this.items.get(index);
            composer.startReplaceGroup(255384946);
            // A loading item still opens and closes an empty group, so the group structure stays
            // the same while nothing is drawn.
            if (orNull instanceof LoadingItem) {
                composer.startReplaceGroup(255344831);
                composer.endReplaceGroup();
            } else {
                CollectionSelection collectionSelection = this.callbacks;
                Modifier.Companion mVar = Modifier.Companion;
                AppTheme appTheme = AppTheme.INSTANCE;
                if (orNull instanceof CollectionTeaserItem) {
                    composer.startReplaceGroup(255584802);
                    CollectionTeaserItem teaserItem = (CollectionTeaserItem) orNull;
                    DefaultCarouselCollectionTeaser carouselCollectionTeaser = teaserItem.teaser;
                    composer.startReplaceGroup(255684808);
                    composer.startReplaceGroup(1116626448);
                    String teaserTitle = teaserItem.title;
                    // One scroll state per collection, kept across recompositions.
                    Object ssVar = this.scrollStates.get(teaserTitle);
                    // rememberScrollState is called only the first time a title is seen. Later
                    // compositions take the stored instance from the map, not from a composer
                    // slot.
                    if (ssVar == null) {
                        ssVar = ScrollKt.rememberScrollState(0, composer, 0, 1);
                        this.scrollStates.put(teaserTitle, ssVar);
                    }
                    ScrollState scrollState2 = (ScrollState) ssVar;
                    composer.endReplaceGroup();
                    // The teaser is wrapped in a column node built by hand from a start-aligned
                    // measure policy. The node is created when inserting and reused otherwise, and
                    // its setters run before any child is emitted.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, Alignments.start, composer, 0);
                    int i11 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ModifierUtils.materialize(composer, mVar);
                    ComposeNodes.Companion.getClass();
                    ComposeNodeFactory function0 = ComposeNodeSetters.constructor;
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Must be paired with the endNode after the carousel. Everything emitted in
                    // between, header and carousel, becomes a child of this column.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(function0);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy, composition locals, key hash, reconcile and modifier are
                    // applied to the node in this order.
                    Composer constructor_impl = Updater.constructor_impl(composer);
                    Updater.set_impl_2(constructor_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
                    Updater.set_impl_2(constructor_impl, compositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
                    Updater.set_impl_2(constructor_impl, i11, ComposeNodeSetters.setCompositeKeyHash);
                    Updater.reconcile_impl(constructor_impl, ComposeNodeSetters.reconcile);
                    Updater.set_impl_2(constructor_impl, modifier, ComposeNodeSetters.setModifier);
                    float f2 = appTheme.getDimen(composer, 0).spacing.getValue();
                    Modifier f3 = PaddingKt.c(mVar, f2, 0.0F, 2);
                    String jsResourceId = teaserItem.title;
                    HeaderStyle headerStyle = HeaderStyle.Standard;
                    ForYouCollectionState teaserActions = this.teaserActions;
                    // changedInstance compares teaserActions and topics by identity, and changed
                    // compares the item. A new topics list instance therefore rebuilds the header
                    // action even if its contents are equal.
                    boolean headerChanged = composer.changedInstance(teaserActions) | composer.changed(orNull);
                    List topics = this.topics;
                    headerChanged = headerChanged | composer.changedInstance(topics);
                    // Each rememberedValue call reads the next slot in this group, so this slot
                    // holds the header action and the next one holds DefaultSearchState. Swapping
                    // the two reads, or adding another between them, would hand each the other's
                    // stored object.
                    Object headerAction = composer.rememberedValue();
                    if (headerChanged || headerAction == Composer.Companion_2.getEmpty()) {
                        // Rebuilt when any of its three captures changes, or on first composition
                        // while the slot is still empty.
                        headerAction = new CollectionHeaderAction(1, teaserActions, teaserItem, topics);
                        composer.updateRememberedValue(headerAction);
                    }
                    CollectionHeader.CollectionHeader_EputwDU(jsResourceId, true, f3, null, (Function0) headerAction, false, true, false, headerStyle, null, null, null, composer, 102236208, 0, 3752);
                    float startReplaceGroup = appTheme.getDimen(composer, 0).spacing.getValue();
                    int i10 = teaserActions.maxItems;
                    // Uses the same three keys as the header action. Their order does not matter
                    // because the results are OR'd together.
                    boolean cp4 = composer.changedInstance(teaserActions) | composer.changedInstance(topics) | composer.changed(orNull);
                    Object rememberedValue = composer.rememberedValue();
                    if (cp4 || rememberedValue == Composer.Companion_2.getEmpty()) {
                        // Passed to the carousel below, cast to Function2.
                        Object obj4 = new DefaultSearchState(teaserActions, topics, teaserItem);
                        composer.updateRememberedValue(obj4);
                        rememberedValue = obj4;
                    }
                    // The carousel gets the scroll state taken from the map, so its position
                    // follows the teaser title rather than the list index.
                    CarouselCollectionTeaser.CarouselCollectionTeaserItems_jFuDa88(startReplaceGroup, carouselCollectionTeaser, teaserActions.highlightedId, teaserActions.savedIds, scrollState2, i10, teaserActions.onItemEvent, teaserActions.onItemClick, (Function2) rememberedValue, null, collectionSelection.showLabels, composer, 0, 0, 512);
                    // Closes the column node, then the two replace groups opened when the teaser
                    // branch began.
                    composer.endNode();
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else if (orNull instanceof RecommendedTopicsItem) {
                    composer.startReplaceGroup(258101258);
                    // The card gets the item's own topics, not the topics field, together with
                    // onAction and followEnabled. Theme spacing and AppDimens.sectionSpacing feed
                    // PaddingKt.d.
                    QueueListContent.ForYouRecommendedTopicsCard(((RecommendedTopicsItem) orNull).topics, this.onAction, collectionSelection.followEnabled, PaddingKt.d(mVar, appTheme.getDimen(composer, 0).spacing.getValue(),
                            AppDimens.sectionSpacing, appTheme.getDimen(composer, 0).spacing.getValue(), 0.0F, 8), composer, 0, 0);
                    composer.endReplaceGroup();
                } else {
                    // Any other CollectionItem subtype, null included, fails here instead of being
                    // skipped.
                    throw ComposeErrorFactory.noWhenBranchMatched(composer, 1116616881);
                }
            }
            // Closes the group opened right after the item lookup, on both the loading path and
            // the content path.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * Unboxes the index and the flags; a null or non-Number argument fails before anything is
     * drawn. The result is always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object composer) {
        this.invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) composer).intValue());
        return Unit.INSTANCE;
    }
}
