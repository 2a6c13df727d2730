/*
 * Captures every argument of one of two collection-rendering composable calls so the call can be
 * replayed as a two-argument function taking a Composer and an int. The first constructor sets
 * branch 0 and stores a hero carousel state and teaser. The second sets branch 1 and stores a
 * collection teaser and a list in the same state and teaser slots. invoke casts these slots back
 * and forwards all stored values, plus the received Composer, to CollectionsListBuilder or
 * TopStoriesCollection.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.ui.TopStoriesCollection;

import app.collection.teaser.CollectionTeaser;
import app.collection.teaser.HeroCarouselCollectionTeaser;
import collection.teaser.HeroCarouselState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import modifiers.ItemModifier;

public final class ComposableLambda2 implements Function2 {
    public final int branch;
    public final int index;
    public final float weight;
    /**
     * state and teaser are shared slots whose types depend on branch; invoke casts them back to
     * what the matching constructor stored.
     */
    public final Object state;
    public final Object teaser;
    public final String label;
    public final Set keys;
    public final int width;
    public final Function3 header;
    public final Function1 onSelect;
    public final Function2 onAction;
    public final ItemModifier modifier;
    /**
     * changed, changed1 and defaults are stored masks handed on to the callee; in branch 0 the
     * first two pass through updateChangedFlags first.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                {
                    HeroCarouselState heroCarouselState = (HeroCarouselState) this.state;
                    HeroCarouselCollectionTeaser heroCarouselCollectionTeaser = (HeroCarouselCollectionTeaser) this.teaser;
                    // Unboxing throws NullPointerException on a null int argument; its value is
                    // otherwise ignored, as in branch 1.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Only the first mask gets its lowest bit set before updateChangedFlags; the
                    // second is normalized as is.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                    CollectionsListBuilder.HeroCarouselCollectionItems_q5r4x4c(index, this.weight, heroCarouselState, heroCarouselCollectionTeaser, label, keys, width, header, onSelect, onAction, modifier, composer,
                            updateChangedFlags, updateChangedFlags2, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CollectionTeaser collectionTeaser = (CollectionTeaser) this.state;
                    List list = (List) this.teaser;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Unlike branch 0, the masks go through raw, and keys precede label in the
                    // argument list.
                    return TopStoriesCollection.collectionLeadItems(index, this.weight, collectionTeaser, list, keys, label, width, header, onSelect, onAction, modifier, composer, changed, changed1, defaults);
                }
        }
    }

    /**
     * Hero carousel form: label is stored before keys, matching the order in which its callee
     * receives them.
     */
    public ComposableLambda2(int i, float f, HeroCarouselState heroCarouselState, HeroCarouselCollectionTeaser heroCarouselCollectionTeaser, String str, Set set, int i2, Function3 function3, Function1 function1, Function2 function2, ItemModifier itemModifier, int i3, int i4, int i5) {
        this.branch = 0;
        this.index = i;
        this.weight = f;
        this.state = heroCarouselState;
        this.teaser = heroCarouselCollectionTeaser;
        this.label = str;
        this.keys = set;
        this.width = i2;
        this.header = function3;
        this.onSelect = function1;
        this.onAction = function2;
        this.modifier = itemModifier;
        this.changed = i3;
        this.changed1 = i4;
        this.defaults = i5;
    }

    /**
     * Top stories form: keys precede label here, again matching its callee's parameter order.
     */
    public ComposableLambda2(int i, float f, CollectionTeaser collectionTeaser, List list, Set set, String str, int i2, Function3 function3, Function1 function1, Function2 function2, ItemModifier itemModifier, int i3, int i4, int i5) {
        this.branch = 1;
        this.index = i;
        this.weight = f;
        this.state = collectionTeaser;
        this.teaser = list;
        this.keys = set;
        this.label = str;
        this.width = i2;
        this.header = function3;
        this.onSelect = function1;
        this.onAction = function2;
        this.modifier = itemModifier;
        this.changed = i3;
        this.changed1 = i4;
        this.defaults = i5;
    }
}
