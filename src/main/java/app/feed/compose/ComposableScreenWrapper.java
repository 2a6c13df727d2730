/*
 * Rebuilds one of five screen-level composable calls as a Function2 taking a Composer and a
 * changed Integer. The kind picks the target: 0 to 3 are explicit cases, and any other value falls
 * to the default branch. Six untyped slots and one typed Modifier are filled by constructors that
 * each fix a kind, and invoke() casts the slots back to the target's parameter types. Kind 0
 * forwards the live changed value and returns its helper's result. Every other kind ignores that
 * value, passes updateChangedFlags of the stored changedFlags with the lowest bit set, and returns
 * Unit.
 */
package app.feed.compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import calvera.BridaTraScreenRouteKt;
import app.buttons.ButtonContentSpec;
import app.chips.OutlineFilterChips;
import app.compose.ActionHandler;
import androidx.compose.ui.Modifier;
import app.continueplaying.ContinuePlayingItemList;
import app.continuelistening.PodcastsFeedViewModel;
import app.entitlement.EntitlementPricing;
import flow.SharedFlowSource;
import app.iap.IapEntitlementResult;
import app.lists.LazyListState;
import app.loading.LoadingState;
import app.model.article.ArticleCardType;
import app.paywall.PaymentTerm;
import app.teaser.ArticleCardTitles;
import app.values.ColorValue;
import paywall.debug.compose.PaywallDebugIapOptionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenWrapper implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;
    /**
     * Typed separately from the other slots because every kind passes it through as its modifier.
     */
    public final Modifier modifier;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * For kind 0 this is an ordinary argument to routeLambda. For the other kinds it goes through
     * updateChangedFlags after its lowest bit is set.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Fixes kind 2. The first String goes into third and the second into first. Case 2 reads third
     * before first, so a call with ("a", "b") reaches ArticleCardTitle as ("a", "b").
     */
    public ComposableScreenWrapper(String str, String str2, ArticleCardType articleCardType,
                                   Modifier modifier2, ColorValue colorValue, LoadingState loadingState, ButtonContentSpec buttonContentSpec,
                                   int i, int i2) {
        this.kind = 2;
        this.third = str;
        this.first = str2;
        this.second = articleCardType;
        this.modifier = modifier2;
        this.fourth = colorValue;
        this.fifth = loadingState;
        this.sixth = buttonContentSpec;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Unboxed for every kind, but only kind 0 uses it.
        int changedValue = ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                // The only branch that returns a helper result. It passes both stored flag words
                // as plain arguments and the live changed value last.
                return UnifiedPodcastsScreenKt.routeLambda(this.modifier, (SharedFlowSource) this.first, (PodcastsFeedViewModel) this.second, (String) this.third, this.changedFlags, this.defaultFlags, (ActionHandler) this.fourth, (LazyListState) this.fifth, (State) this.sixth, composer2, changedValue);
            case 1:
                PaywallDebugIapOptionsKt.PaywallDebugIapOptions((IapEntitlementResult) this.first, (EntitlementPricing) this.second, (PaymentTerm) this.third, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.sixth, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                ArticleCardTitles.ArticleCardTitle_lZTUmFU((String) this.third, (String) this.first, (ArticleCardType) this.second, this.modifier, (ColorValue) this.fourth, (LoadingState) this.fifth, (ButtonContentSpec) this.sixth, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                // Slot order here is first, third, second, modifier, fifth, fourth, sixth. This
                // follows where the kind 3 constructor placed each value.
                OutlineFilterChips.OutlineFilterChipGroup((ContinuePlayingItemList) this.first, (String) this.third, (Function1) this.second, this.modifier, (LazyListState) this.fifth, (o3_2) this.fourth, (Function1) this.sixth, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                // Runs for kind 4 and any unlisted kind. The String from third is passed last,
                // just before the composer.
                BridaTraScreenRouteKt.BridaTraScreenContent((List) this.first, (Function2) this.second, (Function1) this.fourth, (Function0) this.fifth, (Function0) this.sixth, this.modifier, (String) this.third, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 0. The State is stored in sixth, and both flag words are kept for routeLambda.
     */
    public ComposableScreenWrapper(Modifier modifier2, SharedFlowSource sharedFlowSource, PodcastsFeedViewModel podcastsFeedViewModel, String str, int i, int i2, ActionHandler actionHandler, LazyListState lazyListState, State state) {
        this.kind = 0;
        this.modifier = modifier2;
        this.first = sharedFlowSource;
        this.second = podcastsFeedViewModel;
        this.third = str;
        this.changedFlags = i;
        this.defaultFlags = i2;
        this.fourth = actionHandler;
        this.fifth = lazyListState;
        this.sixth = state;
    }

    /**
     * Fixes kind 4. The String goes into third so that the default branch can pass it after the
     * modifier.
     */
    public ComposableScreenWrapper(List list, Function2 function2, Function1 function1,
                                   Function0 function0, Function0 function02, Modifier modifier2,
                                   String str, int i, int i2) {
        this.kind = 4;
        this.first = list;
        this.second = function2;
        this.fourth = function1;
        this.fifth = function0;
        this.sixth = function02;
        this.modifier = modifier2;
        this.third = str;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 3. The padding values go into fourth and the second Function1 into sixth.
     */
    public ComposableScreenWrapper(ContinuePlayingItemList items, String str,
                                   Function1 function1, Modifier modifier2, LazyListState lazyListState,
                                   o3_2 paddingValues, Function1 function12, int i, int i2) {
        this.kind = 3;
        this.first = items;
        this.third = str;
        this.second = function1;
        this.modifier = modifier2;
        this.fifth = lazyListState;
        this.fourth = paddingValues;
        this.sixth = function12;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 1, filling first to sixth in the order PaywallDebugIapOptions takes them.
     */
    public ComposableScreenWrapper(IapEntitlementResult iapEntitlementResult,
                                   EntitlementPricing entitlementPricing, PaymentTerm paymentTerm,
                                   Function1 function1, Function1 function12, Function1 function13,
                                   Modifier modifier2, int i, int i2) {
        this.kind = 1;
        this.first = iapEntitlementResult;
        this.second = entitlementPricing;
        this.third = paymentTerm;
        this.fourth = function1;
        this.fifth = function12;
        this.sixth = function13;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
