/*
 * Re-runs one of three feed collection composables, or the onboarding acquisition shell, with
 * arguments captured at construction. The first constructor takes the caller's caseIndex and
 * FeedSection-based arguments for kinds 0 to 2. The second always sets kind 3 and stores
 * onboarding arguments, whose function shapes differ, in the same fields. invoke branches on kind,
 * casts the fields back, and hands the Composer and adjusted flags to the chosen composable.
 */
package feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.feed.FeedSection;
import app.feed.MostRead;
import app.feed.RecommendedItem;
import app.feed.StandOutStory;
import app.function.AnyFunction;
import app.onboarding.OnboardingState;
import app.onboarding.compose3.InsiderOnboardingAcquisitionShellKt;
import androidx.compose.ui.Modifier;

/**
 * Recomposition callback for the feed collection slots and the onboarding shell, chosen by {@code kind}.
 */
public final class CollectionSlot implements Function2 {
    /**
     * 0 selects MostReadCollection, 1 RecommendedCollection, 2 StandOutCollection; anything else
     * selects InsiderOnboardingAcquisitionShell.
     */
    public final int kind;
    public final int count;
    public final int index;
    public final Object model;
    /**
     * Holds a Set for kinds 0 to 2 and a Function0 for the onboarding form, so it is typed Object
     * and cast in each branch.
     */
    public final Object ids;
    /**
     * The one renderer typed Function2 in both shapes, so no branch needs to cast it.
     */
    public final Function2 headerRenderer;
    public final AnyFunction contentRenderer;
    public final AnyFunction footerRenderer;
    public final AnyFunction onAction;
    public final String title;
    public final Modifier navigator;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * The FeedSection must be the subtype the kind expects: a MostRead for 0, a RecommendedItem
     * for 1, a StandOutStory for 2. A mismatch fails with ClassCastException when invoke runs, not
     * here, and a caseIndex of 3 or more sends these arguments to the onboarding branch.
     */
    public CollectionSlot(FeedSection model, Set ids, String title, int count, Function3 contentRenderer, Function2 headerRenderer, Function3 footerRenderer, int index, Modifier navigator, Function1 onAction, int changedFlags, int changedFlags1, int caseIndex) {
        this.kind = caseIndex;
        this.model = model;
        this.ids = ids;
        this.title = title;
        this.count = count;
        this.contentRenderer = contentRenderer;
        this.headerRenderer = headerRenderer;
        this.footerRenderer = footerRenderer;
        this.index = index;
        this.navigator = navigator;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Parameters follow InsiderOnboardingAcquisitionShell's order, with count and index first, and
     * kind is fixed at 3.
     */
    public CollectionSlot(int count, int index, OnboardingState model, Function0 ids, Function2 headerRenderer, Function2 contentRenderer, Function2 footerRenderer, Function2 onAction, String title, Modifier navigator, int changedFlags, int changedFlags1) {
        this.kind = 3;
        this.count = count;
        this.index = index;
        this.model = model;
        this.ids = ids;
        this.headerRenderer = headerRenderer;
        this.contentRenderer = contentRenderer;
        this.footerRenderer = footerRenderer;
        this.onAction = onAction;
        this.title = title;
        this.navigator = navigator;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer; obj2 is unboxed and ignored in every branch.
        switch (this.kind) {
            case 0:
                {
                    // Each collection branch casts ids to Set and both renderers to Function3,
                    // matching the first constructor.
                    MostRead model = (MostRead) this.model;
                    Set ids = (Set) this.ids;
                    Function3 contentRenderer = (Function3) this.contentRenderer;
                    Function3 footerRenderer = (Function3) this.footerRenderer;
                    Function1 onAction = (Function1) this.onAction;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Only the first flag word goes through updateChangedFlags, after bit 0 is set
                    // (a stored 4 becomes 5); changedFlags1 reaches the composable exactly as
                    // stored, unlike CollectionSection, which adjusts both words.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    MostReadCollectionKt.MostReadCollection(model, ids, title, count, contentRenderer, headerRenderer, footerRenderer, index, navigator, onAction, composer, updateChangedFlags, changedFlags1);
                    return Unit.a;
                }
            case 1:
                {
                    RecommendedItem model = (RecommendedItem) this.model;
                    Set ids = (Set) this.ids;
                    Function3 contentRenderer = (Function3) this.contentRenderer;
                    Function3 footerRenderer = (Function3) this.footerRenderer;
                    Function1 onAction = (Function1) this.onAction;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    RecommendedCollectionKt.RecommendedCollection(model, ids, title, count, contentRenderer, headerRenderer, footerRenderer, index, navigator, onAction, composer, updateChangedFlags, changedFlags1);
                    return Unit.a;
                }
            case 2:
                {
                    StandOutStory model = (StandOutStory) this.model;
                    Set ids = (Set) this.ids;
                    Function3 contentRenderer = (Function3) this.contentRenderer;
                    Function3 footerRenderer = (Function3) this.footerRenderer;
                    Function1 onAction = (Function1) this.onAction;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    StandOutCollectionKt.StandOutCollection(model, ids, title, count, contentRenderer, headerRenderer, footerRenderer, index, navigator, onAction, composer, updateChangedFlags, changedFlags1);
                    return Unit.a;
                }
            default:
                {
                    // The onboarding branch casts ids to Function0 and contentRenderer,
                    // footerRenderer and onAction to Function2, matching the second constructor.
                    OnboardingState model = (OnboardingState) this.model;
                    Function0 ids = (Function0) this.ids;
                    Function2 contentRenderer = (Function2) this.contentRenderer;
                    Function2 footerRenderer = (Function2) this.footerRenderer;
                    Function2 onAction = (Function2) this.onAction;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    InsiderOnboardingAcquisitionShellKt.InsiderOnboardingAcquisitionShell(count, index, model, ids, headerRenderer, contentRenderer, footerRenderer, onAction, title, navigator, composer, updateChangedFlags, changedFlags1);
                    return Unit.a;
                }
        }
    }
}
