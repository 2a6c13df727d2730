/*
 * Renders one entry of a lazy list on the For You screen, choosing the layout by the runtime type
 * of the item at the row index. An onboarding collection renders nothing. A collection of the
 * user's topics renders a column with a clickable header and a teaser carousel. A suggested-topics
 * collection renders a recommended-topics card driven by the bulk-follow handler and the display
 * state's enabled flag, and any other type throws. The header and teaser callbacks are built from
 * the my-topics handler, the topics list and the collection, and stay remembered until one of
 * those changes. Carousel scroll states live in the scrollStates map keyed by collection title.
 */
package foryou.topics.compose;

import androidx.compose.foundation.e3;
import androidx.compose.foundation.j3;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.foundation.layout.r0_2;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import ui.collection.containers.CarouselCollectionTeaserItemsKt;

import clicks.PaddedCardClickAdapter;

import app.ui.collection.CollectionHeaderKt;
import app.ui.collection.HeaderAlignment;

import com.google.android.gms.internal.measurement.a4_2;

import errors.ComposeErrors;

import app.foryou2.ForYouBulkFollowTopicsHandler;
import foryou.ForYouDisplayState;
import app.foryou2.ForYouMyTopicsHandler;

import app.identity.Identifiable;
import app.identity.OnboardingTopicsUICollection;
import app.identity.SuggestedTopicsUICollection;
import app.identity.YourTopicsUICollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.LazyItemScope;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import app.collection.teaser.DefaultCarouselCollectionTeaser;

import app.theme.Dimens;
import app.theme.ThemeAccessor;

public final class AllTopicsItemContent implements Function4 {

    /**
     * Rows by lazy list position; each element must be one of the three handled Identifiable types
     * or composition throws.
     */
    public final List items;
    /**
     * Mutable map from collection title to scroll state, filled here on first use; two collections
     * with the same title share one state.
     */
    public final Map scrollStates;
    public final ForYouBulkFollowTopicsHandler actions;
    public final ForYouDisplayState state;
    public final ForYouMyTopicsHandler topicCallbacks;
    /**
     * Passed with the handler and the collection into both the header click adapter and the teaser
     * callback.
     */
    public final List topics;

    public AllTopicsItemContent(List list, Map map, ForYouBulkFollowTopicsHandler forYouBulkFollowTopicsHandler, ForYouDisplayState forYouDisplayState, ForYouMyTopicsHandler forYouMyTopicsHandler, List list2) {
        this.items = list;
        this.scrollStates = map;
        this.actions = forYouBulkFollowTopicsHandler;
        this.state = forYouDisplayState;
        this.topicCallbacks = forYouMyTopicsHandler;
        this.topics = list2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxes the index and change flags from Number so this object can serve as a Function4
        // item lambda.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int i, Composer composer, int i2) {
        int i3 = i2;
        // Unknown change bits are resolved by asking the composer: 4 or 2 for the item scope, 32
        // or 16 for the index.
        if ((i2 & 6) == 0) {
            i3 |= composer.changed(items) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // Flags masked with 147 equal 146 only when both arguments are unchanged with bit 128 set;
        // in that case the body may be skipped and the previous output kept.
        if (!composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // Outer group around the type switch; each branch opens its own group with a distinct key,
        // so an item that changes type gets its content replaced, not reused from another branch.
        composer.startReplaceGroup(255381784);
        Identifiable identifiable = (Identifiable) this.items.get(i);
        if (identifiable instanceof OnboardingTopicsUICollection) {
            composer.startReplaceGroup(255344831);
            composer.endReplaceGroup();
        } else if (identifiable instanceof YourTopicsUICollection) {
            composer.startReplaceGroup(255581640);
            YourTopicsUICollection yourTopicsUICollection = (YourTopicsUICollection) identifiable;
            DefaultCarouselCollectionTeaser defaultCarouselCollectionTeaser = yourTopicsUICollection.getCollectionTeaser();
            composer.startReplaceGroup(255681646);
            String str = yourTopicsUICollection.title;
            Map map = this.scrollStates;
            composer.startReplaceGroup(1116626448);
            // One scroll state per collection title, kept across recompositions.
            Object obj5 = map.get(str);
            // On a miss, the value from rememberScrollState is stored under the title, so later
            // rows and recompositions with that title read it from the map.
            if (obj5 == null) {
                obj5 = e3.rememberScrollState(0, composer, 0, 1);
                map.put(str, obj5);
            }
            j3 j3Var = (j3) obj5;
            composer.endReplaceGroup();
            Modifier modifier2 = Modifier.Companion;
            MeasurePolicy columnMeasurePolicy = r0_2.columnMeasurePolicy(x_2.d, Alignment.defaultHorizontal, composer, 0);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = a4_2.H(composer, modifier2);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.factory;
            // invalidApplier throws when no applier is attached, before any node is created.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused and the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // Updater.set writes a value only on insert or when it differs from the one last
            // stored for this node.
            Updater.set_impl_2(updater, columnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(updater, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcileCompositeKeyHash);
            Updater.set_impl_2(updater, modifier3, ComposeNodeSetters.setModifier);
            Modifier c = m3_2.c(modifier2, ThemeAccessor.INSTANCE.getDimen(composer, 0).horizontalPadding.getValue(), 0.0f, 2);
            HeaderAlignment Standard = HeaderAlignment.Standard;
            ForYouMyTopicsHandler forYouMyTopicsHandler = this.topicCallbacks;
            // The header adapter is rebuilt only when the handler instance, the item or the topics
            // list changes; otherwise the header keeps the same Function0.
            boolean changed = composer.changedInstance(forYouMyTopicsHandler) | composer.changed(identifiable);
            List list = this.topics;
            boolean changedInstance = changed | composer.changedInstance(list);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                // The adapter wraps the handler, the collection and the topics list and is the
                // click action handed to CollectionHeader.
                rememberedValue2 = new PaddedCardClickAdapter(5, forYouMyTopicsHandler, yourTopicsUICollection, list);
                composer.updateRememberedValue(rememberedValue2);
            }
            CollectionHeaderKt.CollectionHeader_EputwDU(yourTopicsUICollection.title, true, c, null, (Function0) rememberedValue2, false, true, false, Standard, null, null, null, composer, 102236208, 0, 3752);
            // Read from the theme again, so the carousel uses the same horizontal padding as the
            // header.
            float carouselPadding = ThemeAccessor.INSTANCE.getDimen(composer, 0).horizontalPadding.getValue();
            // Same three inputs as the header adapter; a change in any of them rebuilds the teaser
            // callback.
            boolean changedInstance2 = composer.changedInstance(forYouMyTopicsHandler) | composer.changedInstance(list) | composer.changed(identifiable);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ArticleTeaserIndexInvoker(forYouMyTopicsHandler, list, yourTopicsUICollection);
                composer.updateRememberedValue(rememberedValue3);
            }
            // Carousel state comes from the handler: active audio track id and state, saved
            // article ids and the teaser and audio click callbacks, plus the per-title state from
            // the map.
            CarouselCollectionTeaserItemsKt.CarouselCollectionTeaserItems_EeR_3n4(carouselPadding, defaultCarouselCollectionTeaser, forYouMyTopicsHandler.activeAudioTrackId, forYouMyTopicsHandler.savedArticleIds, j3Var, forYouMyTopicsHandler.activeAudioTrackState, forYouMyTopicsHandler.onTeaserClick, forYouMyTopicsHandler.onAudioClick, (Function2) rememberedValue3, null, composer, 0, 512);
            // Closes the column node opened by startReusableNode; the two group ends after it
            // close the groups this branch opened.
            composer.endNode();
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        } else if (identifiable instanceof SuggestedTopicsUICollection) {
            composer.startReplaceGroup(258000074);
            ArrayList arrayList = ((SuggestedTopicsUICollection) identifiable).forYouTopicUiModels;
            // Each render reads the shared display state's enabled flag and hands it to the card.
            boolean z = this.state.enabled;
            ForYouRecommendedTopicsCardKt.ForYouRecommendedTopicsCard(arrayList, this.actions, z, m3_2.d(Modifier.Companion, ThemeAccessor.INSTANCE.getDimen(composer, 0).horizontalPadding.getValue(), Dimens.sectionSpacing, ThemeAccessor.INSTANCE.getDimen(composer, 0).horizontalPadding.getValue(), 0.0f, 8), composer, 0, 0);
            composer.endReplaceGroup();
        } else {
            // Any item type outside the three above throws, so a new Identifiable type shown in
            // this list needs its own branch.
            throw ComposeErrors.unexpectedBranch(composer, 1116616779);
        }
        // Closes the outer group; reached only when no branch threw.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
