/*
 * Stores every argument of one of two composable calls so the call can be replayed later as a
 * Function2 taking the composer and a flag value. Kind 0 replays
 * CarouselCollectionTeaserItems_jFuDa88 and any other kind replays ef_2.Slider. Each constructor
 * fixes the kind, and the Object fields mean different things per kind, so invoke casts them back
 * according to it. The flag value handed to invoke is unboxed and dropped, and the stored masks
 * are used instead.
 */
package app.collection.ui;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.teaser.DefaultCarouselCollectionTeaser;

import java.util.Set;

import app.compose.ef_2;
import app.compose.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CollectionSliderContent implements Function2 {
    /**
     * Only the constructors set it: 0 for the carousel one and 1 for the slider one. invoke treats
     * every non-zero value as the slider.
     */
    public final int kind;
    public final float spacing;
    public final Function1 onChange;
    public final rm.t modifier;
    public final boolean enabled;
    /**
     * state, label, selection, layout and content carry a carousel teaser, title, set, scroll
     * state and content lambda for kind 0. For the slider they carry a Function0, colours,
     * interaction source, Function3 and range.
     */
    public final Object state;
    public final Object label;
    public final Object selection;
    public final int count;
    public final Function3 itemContent;
    public final Object layout;
    public final Object content;
    /**
     * These are the two stored change masks. defaults is forwarded unchanged as the last argument
     * of either call.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaults;

    /**
     * Slider constructor. Its parameter order is the order in which ef_2.Slider takes the values.
     */
    public CollectionSliderContent(float spacing, Function1 onChange, rm.t modifier, boolean enabled, Function0 state,
            nd_2 label, el.o_2 selection, int count, Function3 itemContent, Function3 layout, tf1.h_2 content,
            int changedFlags, int changedFlags2, int defaults) {
        this.kind = 1;
        this.spacing = spacing;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.label = label;
        this.selection = selection;
        this.count = count;
        this.itemContent = itemContent;
        this.layout = layout;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    DefaultCarouselCollectionTeaser teaser = (DefaultCarouselCollectionTeaser) this.state;
                    String str = (String) this.label;
                    Set set = (Set) this.selection;
                    j3 scrollState = (j3) this.layout;
                    Function2 function2 = (Function2) this.content;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // OR-ing 1 sets the lowest bit of the first mask before updateChangedFlags;
                    // shouldExecute reads that bit as a force flag, so the replayed call runs
                    // instead of skipping. For example, a stored 6 becomes 7. The second mask only
                    // passes through updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                    CarouselCollectionTeaser.CarouselCollectionTeaserItems_jFuDa88(this.spacing, teaser, str, set,
                            scrollState, this.count, this.itemContent, this.onChange, function2, this.modifier,
                            this.enabled, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 function0 = (Function0) this.state;
                    nd_2 colors = (nd_2) this.label;
                    el.o_2 interactionSource = (el.o_2) this.selection;
                    Function3 function3 = (Function3) this.layout;
                    tf1.h_2 range = (tf1.h_2) this.content;
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Same mask handling as the carousel branch.
                    int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                    ef_2.Slider(this.spacing, this.onChange, this.modifier, this.enabled, function0, colors,
                            interactionSource, this.count, this.itemContent, function3, range, composer2,
                            updateChangedFlags3, updateChangedFlags4, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Carousel constructor, kind 0. Its parameter order mirrors
     * CarouselCollectionTeaserItems_jFuDa88, not the field order.
     */
    public CollectionSliderContent(float spacing, DefaultCarouselCollectionTeaser state, String label, Set selection,
            j3 layout, int count, Function3 itemContent, Function1 onChange, Function2 content, rm.t modifier,
            boolean enabled, int changedFlags, int changedFlags2, int defaults) {
        this.kind = 0;
        this.spacing = spacing;
        this.state = state;
        this.label = label;
        this.selection = selection;
        this.layout = layout;
        this.count = count;
        this.itemContent = itemContent;
        this.onChange = onChange;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaults = defaults;
    }
}
