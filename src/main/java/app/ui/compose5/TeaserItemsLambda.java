/*
 * Captures the arguments of one teaser container or card call in untyped fields, so that any of
 * seven composables can be called again on recomposition. Each constructor places its arguments in
 * the shared fields in the layout that its kinds read back. invoke then casts item, stateHolder,
 * collection and payload to the types that kind expects. Kinds 0 to 4 and the default rebuild the
 * changed mask and return Unit, while kind 5 passes the stored mask as is and returns whatever
 * collectionLead returns. A non-null value of the wrong type in a field raises ClassCastException
 * in invoke.
 */
package app.ui.compose5;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collection.teaser.CollectionTeaser;
import app.collection.teaser.DefaultCarouselCollectionTeaser;
import app.collection.teaser.TagCollectionTeaser;
import app.collection.teaser.TopicsYouFollowCollectionTeaser;
import app.collections2.EpisodeList;
import app.collections2.EpisodeTeaserList;
import app.task2.DownloadState2;
import episodes.ContinuePlayingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import ui.collection.containers.CarouselCollectionTeaserItemsKt;
import ui.collection.containers.PodcastMixedEpisodeCarouselCompactKt;
import ui.collection.containers.TagCarouselCollectionTeaserItemsKt;
import ui.collection.containers.CollectionContainers;
import ui.collection.containers.TopicsYouFollowCollectionTeaserItemsKt;
import ui.collection.containers.PlaybackCaption;

// Recomposition lambda shared by several composables; kind selects the one that is called again.
public final class TeaserItemsLambda implements Function2 {
    public final int kind;
    public final float dimension;
    /**
     * item, stateHolder, collection and payload are typed Object because their contents differ per
     * kind; the constructor chosen decides what each one holds.
     */
    public final Object item;
    public final Object stateHolder;
    public final String title;
    public final int position;
    public final Function1 onItemClick;
    public final Object collection;
    public final Object payload;
    public final Function2 onEvent;
    public final Modifier modifier;
    /**
     * changed and defaults are the masks of the first call. Every branch passes defaults on
     * untouched.
     */
    public final int changed;
    public final int defaults;

    /**
     * Fills the layout that kinds 2 and 3 read back: item as an EpisodeList, stateHolder as j3 and
     * collection as a Function1. Kind 2 casts payload to Map and kind 3 casts it to
     * EpisodeTeaserList.
     */
    public TeaserItemsLambda(float dimension, EpisodeList item, j3 stateHolder, String title, int position, Function1 onItemClick, Function1 collection, Map payload, Function2 onEvent, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.dimension = dimension;
        this.item = item;
        this.stateHolder = stateHolder;
        this.title = title;
        this.position = position;
        this.onItemClick = onItemClick;
        this.collection = collection;
        this.payload = payload;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fills the layout of kinds 1 and 4 and the default: item is cast there to the matching teaser
     * type, collection to Set, stateHolder to j3 and payload to Function3.
     */
    public TeaserItemsLambda(float dimension, Object item, String title, Set collection, j3 stateHolder, int position, Function3 payload, Function1 onItemClick, Function2 onEvent, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.dimension = dimension;
        this.item = item;
        this.title = title;
        this.collection = collection;
        this.stateHolder = stateHolder;
        this.position = position;
        this.payload = payload;
        this.onItemClick = onItemClick;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always sets kind 5. Here collection holds a List and stateHolder a Set, unlike the j3
     * stateHolder of the other container layouts, and payload holds a Function3.
     */
    public TeaserItemsLambda(float dimension, CollectionTeaser item, List collection, Set stateHolder, String title, int position, Function3 payload, Function1 onItemClick, Function2 onEvent, Modifier modifier, int changed, int defaults) {
        this.kind = 5;
        this.dimension = dimension;
        this.item = item;
        this.collection = collection;
        this.stateHolder = stateHolder;
        this.title = title;
        this.position = position;
        this.payload = payload;
        this.onItemClick = onItemClick;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always sets kind 0 for the continue playing card. stateHolder holds a Function0, payload a
     * DownloadState2, collection a Function1, and dimension the float that the card takes after
     * the download state.
     */
    public TeaserItemsLambda(String title, int position, ContinuePlayingItem item, Function2 onEvent, Function1 onItemClick, Function0 stateHolder, Modifier modifier, DownloadState2 payload, float dimension, Function1 collection, int changed, int defaults) {
        this.kind = 0;
        this.title = title;
        this.position = position;
        this.item = item;
        this.onEvent = onEvent;
        this.onItemClick = onItemClick;
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.payload = payload;
        this.dimension = dimension;
        this.collection = collection;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0: {
                // The incoming flags are cast and unboxed but never used; each branch works from
                // the stored changed field instead.
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                // changed | 1 sets bit 0 before updateChangedFlags, so a stored 4 becomes 5. Every
                // branch except kind 5 repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The arguments go out in the same order in which the fourth constructor took
                // them.
                ContinuePlayingItemCardKt.ContinuePlayingItemCard(this.title, this.position, (ContinuePlayingItem) this.item, this.onEvent, this.onItemClick, (Function0) this.stateHolder, this.modifier, (DownloadState2) this.payload, this.dimension, (Function1) this.collection, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CarouselCollectionTeaserItemsKt.CarouselCollectionTeaserItems_EeR_3n4(this.dimension, (DefaultCarouselCollectionTeaser) this.item, this.title, (Set) this.collection, (j3) this.stateHolder, this.position, (Function3) this.payload, this.onItemClick, this.onEvent, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 2 passes payload as a Map in the slot where kind 3 passes an
                // EpisodeTeaserList; the other arguments line up the same way.
                PlaybackCaption.PodcastEpisodeCarouselCompactTeaserItems_EeR_3n4(this.dimension, (EpisodeList) this.item, (j3) this.stateHolder, this.title, this.position, this.onItemClick, (Function1) this.collection, (Map) this.payload, this.onEvent, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PodcastMixedEpisodeCarouselCompactKt.PodcastMixedEpisodeCarouselCompactTeaserItems_EeR_3n4(this.dimension, (EpisodeList) this.item, (j3) this.stateHolder, this.title, this.position, this.onItemClick, (Function1) this.collection, (EpisodeTeaserList) this.payload, this.onEvent, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TagCarouselCollectionTeaserItemsKt.TagCarouselCollectionTeaserItems_EeR_3n4(this.dimension, (TagCollectionTeaser) this.item, this.title, (Set) this.collection, (j3) this.stateHolder, this.position, (Function3) this.payload, this.onItemClick, this.onEvent, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                // Kind 5 skips updateChangedFlags and hands over the stored changed value
                // unchanged. It also returns collectionLead's result instead of Unit.
                return CollectionContainers.collectionLead(this.dimension, (CollectionTeaser) this.item, (List) this.collection, (Set) this.stateHolder, this.title, this.position, (Function3) this.payload, this.onItemClick, this.onEvent, this.modifier, composer, this.changed, this.defaults);
            }
            // Kind 6 and any kind outside 0 to 5 reach the topics-you-follow items, which cast
            // item to TopicsYouFollowCollectionTeaser.
            default: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TopicsYouFollowCollectionTeaserItemsKt.TopicsYouFollowCollectionTeaserItems_EeR_3n4(this.dimension, (TopicsYouFollowCollectionTeaser) this.item, this.title, (Set) this.collection, (j3) this.stateHolder, this.position, (Function3) this.payload, this.onItemClick, this.onEvent, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
