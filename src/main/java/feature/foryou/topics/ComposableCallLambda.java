/*
 * Holds the arguments of one of five unrelated composable calls and replays that call when invoked
 * with a Composer. Each constructor fixes classId itself, from 0 through 4, and stores its
 * parameters in the shared Object slots and primitive fields, so the slot names only fit the
 * ForYouCollections call. invoke casts each slot back to the type its constructor took and
 * forwards it, along with the recomputed changed mask and the stored defaults. A constructor and
 * its case must change together, because casting a slot to a different type than the one stored
 * throws ClassCastException when invoke runs.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.foryou2.BulkFollowHandler;
import app.foryou2.CollectionSelection;
import app.foryou2.ForYouCollectionState;

import java.util.List;

import app.compose.ck_2;
import app.compose.ef_2;
import app.compose.jf_2;
import app.compose.n2_2;
import app.compose.nd_2;
import app.compose.s2;
import app.compose.yj_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tooltip.TextSettingsTooltipKt;

public final class ComposableCallLambda implements Function2 {
    // Selects which composable invoke calls; the Object slots hold that call's arguments.
    public final int classId;
    public final Object availableTopics;
    public final Object selected;
    public final Object onAction;
    public final Object onFollowTopic;
    public final Object onEnqueue;
    public final boolean showSelectionBar;
    public final boolean isSelectionMode;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    /**
     * Builds the classId 0 form, whose arguments reach ForYouCollections in the same order they
     * are given here.
     */
    public ComposableCallLambda(List availableTopics, ForYouCollectionState selected, BulkFollowHandler onAction, CollectionSelection onFollowTopic, hl.w0 onEnqueue, boolean showSelectionBar, boolean isSelectionMode, rm.t modifier, int changed, int defaults) {
        this.classId = 0;
        this.availableTopics = availableTopics;
        this.selected = selected;
        this.onAction = onAction;
        this.onFollowTopic = onFollowTopic;
        this.onEnqueue = onEnqueue;
        this.showSelectionBar = showSelectionBar;
        this.isSelectionMode = isSelectionMode;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the classId 3 form for VerticalSlider; modifier is taken second and the two booleans
     * third and fourth, which is the order invoke passes them on.
     */
    public ComposableCallLambda(jf_2 availableTopics, rm.t modifier, boolean showSelectionBar, boolean isSelectionMode, nd_2 selected, el.o_2 onAction, Function3 onFollowTopic, Function3 onEnqueue, int changed, int defaults) {
        this.classId = 3;
        this.availableTopics = availableTopics;
        this.modifier = modifier;
        this.showSelectionBar = showSelectionBar;
        this.isSelectionMode = isSelectionMode;
        this.selected = selected;
        this.onAction = onAction;
        this.onFollowTopic = onFollowTopic;
        this.onEnqueue = onEnqueue;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the classId 2 form for Checkbox; the first boolean goes into showSelectionBar and the
     * Function1 into availableTopics, and case 2 reads them back in that order.
     */
    public ComposableCallLambda(boolean showSelectionBar, Function1 availableTopics, an.i_2 selected, an.i_2 onAction, rm.t modifier, boolean isSelectionMode, n2_2 onFollowTopic, el.o_2 onEnqueue, int changed, int defaults) {
        this.classId = 2;
        this.showSelectionBar = showSelectionBar;
        this.availableTopics = availableTopics;
        this.selected = selected;
        this.onAction = onAction;
        this.modifier = modifier;
        this.isSelectionMode = isSelectionMode;
        this.onFollowTopic = onFollowTopic;
        this.onEnqueue = onEnqueue;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the classId 1 form for TextSettingsTooltip; the three Function0 arguments fill
     * availableTopics, selected and onAction in that order.
     */
    public ComposableCallLambda(Function0 availableTopics, Function0 selected, Function0 onAction, boolean showSelectionBar, boolean isSelectionMode, rm.t modifier, ck_2 onFollowTopic, Function2 onEnqueue, int changed, int defaults) {
        this.classId = 1;
        this.availableTopics = availableTopics;
        this.selected = selected;
        this.onAction = onAction;
        this.showSelectionBar = showSelectionBar;
        this.isSelectionMode = isSelectionMode;
        this.modifier = modifier;
        this.onFollowTopic = onFollowTopic;
        this.onEnqueue = onEnqueue;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the classId 4 form for TooltipBox; here onFollowTopic holds a Function0 and selected
     * holds a Function3.
     */
    public ComposableCallLambda(so.e0_2 availableTopics, Function3 selected, ck_2 onAction, rm.t modifier, Function0 onFollowTopic, boolean showSelectionBar, boolean isSelectionMode, Function2 onEnqueue, int changed, int defaults) {
        this.classId = 4;
        this.availableTopics = availableTopics;
        this.selected = selected;
        this.onAction = onAction;
        this.modifier = modifier;
        this.onFollowTopic = onFollowTopic;
        this.showSelectionBar = showSelectionBar;
        this.isSelectionMode = isSelectionMode;
        this.onEnqueue = onEnqueue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each case reads the Composer from the first argument and ignores the second.
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Every case sets the low bit and runs it through updateChangedFlags in the
                    // same way, so all five targets receive the mask in one form.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ForYouCollectionsKt.ForYouCollections((List) availableTopics, (ForYouCollectionState) selected, (BulkFollowHandler) onAction, (CollectionSelection) onFollowTopic, (hl.w0) onEnqueue, showSelectionBar, isSelectionMode, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TextSettingsTooltipKt.TextSettingsTooltip((Function0) availableTopics, (Function0) selected, (Function0) onAction, showSelectionBar, isSelectionMode, modifier, (ck_2) onFollowTopic, (Function2) onEnqueue, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Argument order differs per target: here showSelectionBar comes first and
                    // isSelectionMode sits after modifier. Because both are booleans, swapping
                    // them would still compile but would hand each value to the wrong parameter.
                    s2.Checkbox(showSelectionBar, (Function1) availableTopics, (an.i_2) selected, (an.i_2) onAction, modifier, isSelectionMode, (n2_2) onFollowTopic, (el.o_2) onEnqueue, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ef_2.VerticalSlider((jf_2) availableTopics, modifier, showSelectionBar, isSelectionMode, (nd_2) selected, (el.o_2) onAction, (Function3) onFollowTopic, (Function3) onEnqueue, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            // Only classId 4 reaches this branch, since every constructor sets classId to a value
            // from 0 through 4 and the other four values have their own cases.
            default:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    yj_2.TooltipBox((so.e0_2) availableTopics, (Function3) selected, (ck_2) onAction, modifier, (Function0) onFollowTopic, showSelectionBar, isSelectionMode, (Function2) onEnqueue, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
