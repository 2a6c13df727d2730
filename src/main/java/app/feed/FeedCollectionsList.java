/*
 * Item-content lambda for a lazy list of feed sections. For each index Compose passes in, it reads
 * that section from items, finds its position in collections, and places a content builder for its
 * subtype inside feedCollectionContainerContent at the configured width fraction. The Carousel,
 * PopularInOrgItem, PopularInIndustry, MergedPopularInYour and UnexpectedReads branches also take
 * a horizontal ScrollState. That state is looked up by the section's key in the shared
 * scrollStates map and created on first use. The header, title, content and footer callbacks are
 * passed on unchanged, while onEmpty and feedState reach only the AddJobTitle branch.
 */
package app.feed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.trace.Helpers;

import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class FeedCollectionsList implements Function4 {
    /**
     * The list the lazy list indexes into; the index given to invoke must lie within its bounds or
     * get throws.
     */
    public final List<FeedSection> items;
    /**
     * Searched with indexOf for every rendered section; the resulting position is handed to each
     * content builder as its index.
     */
    public final List<FeedSection> collections;
    /**
     * Passed as the fraction argument of fillMaxWidth in every branch, so 1.0 spans the full
     * available width and 0.5 takes half of it.
     */
    public final float spacing;
    /**
     * Mutable map that is written during composition: a key with no entry gets a freshly
     * remembered ScrollState put into it, so the map has to outlive recompositions for cached
     * positions to persist.
     */
    public final Map<String, ScrollState> scrollStates;
    /**
     * expandedKeys, sectionKey and columnCount are forwarded to every branch except AddJobTitle.
     */
    public final Set<String> expandedKeys;
    public final String sectionKey;
    public final int columnCount;
    /**
     * The four callbacks are forwarded untouched, but each content class takes them in its own
     * parameter order, so check the receiving constructor when adding or reordering one.
     */
    public final Function4 headerContent;
    public final Function2 titleContent;
    public final Function3 contentBuilder;
    public final Function2 footerContent;
    /**
     * onEmpty and feedState are read only by the AddJobTitle branch.
     */
    public final Function0<Unit> onEmpty;
    public final JobTitleUiState feedState;

    /**
     * Stores each argument reference as given; nothing is copied or validated here.
     */
    public FeedCollectionsList(List<FeedSection> list, List<FeedSection> list2, float f, Map<String, ScrollState> map, Set<String> set, String str, int i, Function4 function4, Function2 function2, Function3 function3, Function2 function22, Function0<Unit> function0, JobTitleUiState jobTitleUiState) {
        this.items = list;
        this.collections = list2;
        this.spacing = f;
        this.scrollStates = map;
        this.expandedKeys = set;
        this.sectionKey = str;
        this.columnCount = i;
        this.headerContent = function4;
        this.titleContent = function2;
        this.contentBuilder = function3;
        this.footerContent = function22;
        this.onEmpty = function0;
        this.feedState = jobTitleUiState;
    }

    /**
     * Untyped Function4 entry point: it unboxes the index and the flags and delegates to the typed
     * overload, and the Number casts throw if other types arrive.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Renders one list item. It first works out which arguments changed and may skip, then
     * dispatches on the section's runtime type, and closes its groups and trace on every path that
     * does not throw.
     */
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer2, int i2) {
        int i3;
        // When the caller has not already settled the scope's change state (bits under mask 6
        // clear), the composer is asked: 4 marks the scope changed, 2 marks it unchanged.
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer2.changed(lazyItemScope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        // Same treatment for the index under mask 48: 32 when changed, 16 when unchanged, so an
        // unchanged scope and index add 2 | 16 = 18 to the caller's bits.
        if ((i2 & 48) == 0) {
            i3 |= composer2.changed(i) ? 32 : 16;
        }
        // The body is skipped only when the masked flags show nothing changed and the composer
        // allows skipping; the low bit of i3 is passed through so a forced recomposition still
        // runs it.
        if (!composer2.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composer2.skipToGroupEnd();
            return;
        }

        // A trace section is opened only while tracing is active, and the matching check at the
        // end of the method closes it.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // Throws IndexOutOfBoundsException for an index outside items, so the item count given to
        // the lazy list must come from this same list.
        FeedSection feedSectionComponent1 = this.items.get(i);
        // Outer replace group around whichever branch runs, so that when one slot changes from one
        // section type to another, its contents are replaced rather than misaligned.
        composer2.startReplaceGroup(-714943358);
        // Linear search by equals; it yields -1 when the section is not in collections and the
        // first position when it appears more than once.
        int indexOf = this.collections.indexOf(feedSectionComponent1);
        // Subtypes are tested in a fixed order, and each branch opens a replace group with its own
        // key so that different section types are kept apart in the slot table.
        if (feedSectionComponent1 instanceof StandOutStory) {
            composer2.startReplaceGroup(-715110697);
            // StandOutStory takes no ScrollState; only the shared callbacks, keys, column count
            // and index reach its content.
            Modifier modifierFillMaxWidth$default = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
            Function4 function4 = this.headerContent;
            Function2 function2 = this.titleContent;
            Function3 function3 = this.contentBuilder;
            int i4 = this.columnCount;
            String str = this.sectionKey;
            Set<String> set = this.expandedKeys;
            Function2 function22 = this.footerContent;

            // rememberComposableLambda keeps one lambda object at this call site across
            // recompositions and updates the block it wraps, so the container keeps receiving the
            // same object while the captured values change. Note that StandOutCollectionContent
            // takes titleContent right after headerContent and footerContent last.
            FeedScreenKt.feedCollectionContainerContent(
                    modifierFillMaxWidth$default,
                    ComposableLambdaKt.rememberComposableLambda(
                            569151503,
                            true,
                            new StandOutCollectionContent(
                                    (StandOutStory) feedSectionComponent1,
                                    set,
                                    str,
                                    i4,
                                    function4,
                                    function2,
                                    function3,
                                    indexOf,
                                    function22
                            ),
                            composer2,
                            54
                    ),
                    composer2,
                    384,
                    2
            );
            composer2.endReplaceGroup();
        } else {
            // Scroll states are cached per collection key so horizontal positions survive recomposition.
            Map<String, ScrollState> map = this.scrollStates;
            if (feedSectionComponent1 instanceof Carousel) {
                composer2.startReplaceGroup(-714109924);
                // Inner group around the lookup: rememberScrollState is called only on a cache
                // miss, so this group contains the slot that appears on the first composition and
                // is absent afterwards.
                composer2.startReplaceGroup(-2101245782);
                Carousel carousel = (Carousel) feedSectionComponent1;
                String key = carousel.key;
                // A hit reuses the state already in the map; on a miss rememberScrollState starts
                // a new state at scroll offset 0.
                ScrollState cached = map.get(key);
                if (cached == null) {
                    cached = ScrollKt.rememberScrollState(0, composer2, 0, 1);
                    // Storing the new state means later compositions, and any other section
                    // carrying the same key, reuse it instead of creating another one.
                    map.put(key, cached);
                }
                composer2.endReplaceGroup();
                Modifier modifierFillMaxWidth$default2 = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
                // FeedCarouselCollectionContent takes sectionKey before expandedKeys and receives
                // no footerContent, unlike the other scrolling branches.
                FeedScreenKt.feedCollectionContainerContent(
                        modifierFillMaxWidth$default2,
                        ComposableLambdaKt.rememberComposableLambda(
                                970569208,
                                true,
                                new FeedCarouselCollectionContent(
                                        carousel,
                                        this.sectionKey,
                                        this.expandedKeys,
                                        cached,
                                        this.columnCount,
                                        this.headerContent,
                                        indexOf,
                                        this.contentBuilder,
                                        this.titleContent
                                ),
                                composer2,
                                54
                        ),
                        composer2,
                        384,
                        2
                );
                composer2.endReplaceGroup();
            } else if (feedSectionComponent1 instanceof PopularInOrgItem) {
                // PopularInOrgItem follows the same lookup-or-create flow, keyed by this section's
                // own key.
                composer2.startReplaceGroup(-712360098);
                composer2.startReplaceGroup(-2101188726);
                PopularInOrgItem popularInOrgItem = (PopularInOrgItem) feedSectionComponent1;
                String key = popularInOrgItem.key;
                ScrollState cached = map.get(key);
                if (cached == null) {
                    cached = ScrollKt.rememberScrollState(0, composer2, 0, 1);
                    map.put(key, cached);
                }
                composer2.endReplaceGroup();
                Modifier modifierFillMaxWidth$default3 = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
                // Argument order is item, expandedKeys, sectionKey, header, title, columnCount,
                // content builder, scroll state, index, footer; the PopularInIndustry,
                // MergedPopularInYour and UnexpectedReads branches use the same order.
                FeedScreenKt.feedCollectionContainerContent(modifierFillMaxWidth$default3, ComposableLambdaKt.rememberComposableLambda(-295307177, true, new PopularInOrgCollectionContent(popularInOrgItem, this.expandedKeys, this.sectionKey, this.headerContent, this.titleContent, this.columnCount, this.contentBuilder, cached, indexOf, this.footerContent), composer2, 54), composer2, 384, 2);
                composer2.endReplaceGroup();
            } else if (feedSectionComponent1 instanceof PopularInIndustry) {
                // Same flow for PopularInIndustry; its group keys differ from the other branches
                // so Compose keeps their slots apart.
                composer2.startReplaceGroup(-711191367);
                composer2.startReplaceGroup(-2101151030);
                PopularInIndustry popularInIndustry = (PopularInIndustry) feedSectionComponent1;
                String key = popularInIndustry.key;
                ScrollState cached = map.get(key);
                if (cached == null) {
                    cached = ScrollKt.rememberScrollState(0, composer2, 0, 1);
                    map.put(key, cached);
                }
                composer2.endReplaceGroup();
                Modifier modifierFillMaxWidth$default3 = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
                FeedScreenKt.feedCollectionContainerContent(modifierFillMaxWidth$default3, ComposableLambdaKt.rememberComposableLambda(-1561183562, true, new PopularInIndustryCollectionContent(popularInIndustry, this.expandedKeys, this.sectionKey, this.headerContent, this.titleContent, this.columnCount, this.contentBuilder, cached, indexOf, this.footerContent), composer2, 54), composer2, 384, 2);
                composer2.endReplaceGroup();
            } else if (feedSectionComponent1 instanceof MergedPopularInYour) {
                // MergedPopularInYour: same cached ScrollState flow, looked up under the merged
                // section's key.
                composer2.startReplaceGroup(-710015785);
                composer2.startReplaceGroup(-2101113110);
                MergedPopularInYour mergedPopularInYour = (MergedPopularInYour) feedSectionComponent1;
                String key = mergedPopularInYour.key;
                ScrollState cached = map.get(key);
                if (cached == null) {
                    cached = ScrollKt.rememberScrollState(0, composer2, 0, 1);
                    map.put(key, cached);
                }
                composer2.endReplaceGroup();
                Modifier modifierFillMaxWidth$default3 = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
                Function3 function37 = this.contentBuilder;
                Function2 function27 = this.footerContent;
                Function4 function45 = this.headerContent;

                FeedScreenKt.feedCollectionContainerContent(
                        modifierFillMaxWidth$default3,
                        ComposableLambdaKt.rememberComposableLambda(
                                1467907349,
                                true,
                                new MergedPopularInYourCollectionContent(
                                        mergedPopularInYour,
                                        this.expandedKeys,
                                        this.sectionKey,
                                        function45,
                                        this.titleContent,
                                        this.columnCount,
                                        function37,
                                        cached,
                                        indexOf,
                                        function27
                                ),
                                composer2,
                                54
                        ),
                        composer2,
                        384,
                        2
                );
                composer2.endReplaceGroup();
            } else if (feedSectionComponent1 instanceof RecommendedItem) {
                // RecommendedItem takes no ScrollState; its content receives the item, keys,
                // columnCount, the four callbacks and the index.
                composer2.startReplaceGroup(-708851642);
                Modifier modifierFillMaxWidth$default4 = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
                Function4 function46 = this.headerContent;
                Function3 function38 = this.contentBuilder;
                Function2 function310 = this.titleContent;
                Function2 function29 = this.footerContent;
                FeedScreenKt.feedCollectionContainerContent(
                        modifierFillMaxWidth$default4,
                        ComposableLambdaKt.rememberComposableLambda(
                                202030964,
                                true,
                                new RecommendedCollectionContent(
                                        (RecommendedItem) feedSectionComponent1,
                                        this.expandedKeys,
                                        this.sectionKey,
                                        this.columnCount,
                                        function46,
                                        function310,
                                        function38,
                                        indexOf,
                                        function29
                                ),
                                composer2,
                                54
                        ),
                        composer2,
                        384,
                        2
                );
                composer2.endReplaceGroup();
            } else if (feedSectionComponent1 instanceof UnexpectedReads) {
                // UnexpectedReads also caches a horizontal ScrollState under its key before
                // building its content.
                composer2.startReplaceGroup(-707846932);
                composer2.startReplaceGroup(-2101043126);
                UnexpectedReads unexpectedReads = (UnexpectedReads) feedSectionComponent1;
                String key = unexpectedReads.key;
                ScrollState cached = map.get(key);
                if (cached == null) {
                    cached = ScrollKt.rememberScrollState(0, composer2, 0, 1);
                    map.put(key, cached);
                }
                composer2.endReplaceGroup();
                Modifier modifierFillMaxWidth$default3 = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
                FeedScreenKt.feedCollectionContainerContent(modifierFillMaxWidth$default3, ComposableLambdaKt.rememberComposableLambda(-1063845421, true, new UnexpectedReadsCollectionContent(unexpectedReads, this.expandedKeys, this.sectionKey, this.headerContent, this.titleContent, this.columnCount, this.contentBuilder, cached, indexOf, this.footerContent), composer2, 54), composer2, 384, 2);
                composer2.endReplaceGroup();
            } else if (feedSectionComponent1 instanceof MostRead) {
                // MostRead, like RecommendedItem, has no scroll state and takes the same argument
                // order.
                composer2.startReplaceGroup(-706706039);
                Modifier modifierFillMaxWidth$default4 = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
                Function4 function48 = this.headerContent;
                Function3 function311 = this.contentBuilder;
                Function2 function313 = this.titleContent;
                Function2 function216 = this.footerContent;
                FeedScreenKt.feedCollectionContainerContent(
                        modifierFillMaxWidth$default4,
                        ComposableLambdaKt.rememberComposableLambda(
                                1965245490,
                                true,
                                new MostReadCollectionContent(
                                        (MostRead) feedSectionComponent1,
                                        this.expandedKeys,
                                        this.sectionKey,
                                        this.columnCount,
                                        function48,
                                        function313,
                                        function311,
                                        indexOf,
                                        function216
                                ),
                                composer2,
                                54
                        ),
                        composer2,
                        384,
                        2
                );
                composer2.endReplaceGroup();
            } else {
                // Any section type not matched above makes this branch throw the exception built
                // by Helpers.emptyGroup, so a new FeedSection subclass needs its own branch here.
                if (!(feedSectionComponent1 instanceof AddJobTitle)) {
                    throw Helpers.emptyGroup(composer2, -2101270997);
                }
                composer2.startReplaceGroup(-705709141);
                Modifier modifierFillMaxWidth$default5 = SizeKt.fillMaxWidth(Modifier.Companion, this.spacing);
                Function0<Unit> function05 = this.onEmpty;
                // Only this branch forwards onEmpty and feedState, and it passes none of the
                // header, title, content or footer callbacks; its trailing int arguments also
                // differ from the other branches.
                FeedScreenKt.feedCollectionContainerContent(
                        modifierFillMaxWidth$default5,
                        ComposableLambdaKt.rememberComposableLambda(
                                699369105,
                                true,
                                new JobTitleCollectionContent(
                                        (AddJobTitle) feedSectionComponent1,
                                        function05,
                                        this.feedState
                                ),
                                composer2,
                                54
                        ),
                        composer2,
                        432,
                        0
                );
                composer2.endReplaceGroup();
            }
        }
        // Closes the outer replace group and must run on every path that does not throw.
        composer2.endReplaceGroup();
        // Closes the trace section opened at the top, again only while tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
