/*
 * Supplies item content for lazy lists as a three-argument function. invoke receives the
 * LazyItemScope, the Composer and an Integer changed word, then forwards them together with stored
 * values to one of two item builders. variant is 0 from the first constructor, which feeds the
 * menu-state item, and 1 from the second, which feeds the paywall product card. Any value other
 * than 0 reaches the paywall branch, and each branch returns its callee's result.
 */
package app.explore.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.paywall4.PaywallEntitlement;
import explore.BaseState;
import paywall.PaywallScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposableAdapter3 implements Function3 {
    public final int variant;
    public final Object kind;
    public final Object changed1;
    /**
     * changed and changed1 change roles by variant: a select callback and a click callback in
     * variant 0, an int state and a state map in variant 1.
     */
    public final Object changed;
    public final int kind2;
    public final float kind1;

    public ComposableAdapter3(BaseState kind, Function0 changed1, Function1 changed, int kind2, float kind1) {
        this.variant = 0;
        this.kind = kind;
        this.changed1 = changed1;
        this.changed = changed;
        this.kind2 = kind2;
        this.kind1 = kind1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0: {
                BaseState baseState = (BaseState) this.kind;
                Function0 onClick = (Function0) this.changed1;
                Function1 onSelect = (Function1) this.changed;
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                // p3 is unboxed, so a null changed word throws NullPointerException.
                int changed = (Integer) p3;
                return ExploreScreenKt.menuStatesItemContent(baseState, onClick, onSelect, this.kind2, this.kind1, lazyItemScope, composer, changed);
            }
            default: {
                PaywallEntitlement paywallEntitlement = (PaywallEntitlement) this.kind;
                SnapshotStateMap stateMap = (SnapshotStateMap) this.changed1;
                MutableIntState intState = (MutableIntState) this.changed;
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // kind2 and kind1 go before the state objects here, while in variant 0 they follow
                // the callbacks.
                return PaywallScreenKt.productCardsItem(paywallEntitlement, this.kind2, this.kind1, stateMap, intState, lazyItemScope, composer, changed);
            }
        }
    }

    public ComposableAdapter3(PaywallEntitlement kind, int kind2, float kind1, SnapshotStateMap changed1, MutableIntState changed) {
        this.variant = 1;
        this.kind = kind;
        this.kind2 = kind2;
        this.kind1 = kind1;
        this.changed1 = changed1;
        this.changed = changed;
    }
}
