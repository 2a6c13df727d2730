/*
 * Packs the arguments of one of about thirty composable calls into a single Function2, so Compose
 * can call it again later with a Composer and an Integer. A constructor stores two value slots, a
 * modifier slot, two int flags and a case number. invoke then switches on that number, casts each
 * slot to the type its target expects and makes the call. The slot a value lands in depends on
 * which constructor overload is chosen, so the creating code and the case in invoke must agree on
 * both the constructor and the number.
 */
package app.collections;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.AccountEntitlementStatus;
import app.ads.LiskovAdViewModel;
import app.dralaria.WeeklyInterstitialDemoKt;
import app.article.state.BaseTopicState;
import app.chapters.ChapterEvent;
import app.continuelistening.SeriesShowUiModel;
import ds0.SolviRenStatusDebugScreenKt;
import ds0.SolviRenStatusDebugState;
import ds0.SolviRenStatusDebugViewModel;
import app.dispatch5.ArticleBodyAdapter;
import app.dispatch5.ArticleData;
import app.explore.navigation.ClearIconState;
import app.explore.search.SearchFeedbackKt;
import app.flow.tasks.WelredorDemoUiState;
import app.games.ui.ErrorState;
import app.model.article.DividerOrientation;
import app.model.article.ItemDividerStyle;
import app.navigation3.NavigationBarViewModel;
import app.paywall.debug.PaywallDebug;
import app.paywall.debug.PaywallDebugUiState;
import paywall.debug.compose.PaywallDebugAccountOptionsKt;
import paywall.debug.compose.PaywallDebugComposeKt;
import app.paywall.lambdas.PaywallEditorState;
import app.paywall.model.PaywallMarketingCardModel;
import app.paywall.model.PaywallProduct;
import app.pricing.EntitlementPricing;
import app.settings.elrifen.ElriFenDebugScreenKt;
import app.settings.elrifen.ElriFenDebugUiState;
import app.settings.elrifen.ElriFenDebugViewModel;
import app.ui.button.ButtonContentSpec;
import app.ui.collection.CollectionItemDividerKt;
import app.ui.filter.FilterContentKt;
import app.ui.filter.FilterState;
import app.ui.lambda.ComposableWrapperV2;
import app.ui.lambda.ContextMenuData;
import androidx.compose.ui.Modifier;
import app.ui.player.PlayerErrorState;
import app.ui.player.ShareState;
import app.video.ui.VerticalVideoPlayerErrorKt;
import app.video.ui.VerticalVideoPlayerErrorState;
import app.video.ui.VerticalVideoPlayerScreenKt;
import watchnext.WatchNextScreenKt;
import app.podcasts.feed.FeaturedSeriesComponents;

import feature.games.compose.GameErrorKt;
import feature.games.compose.GameTopAppBarKt;
import feature.topic.compose.FollowTopicBottomSheetKt;
import feature.topic.compose.TopicScreenKt;

import midavex.compose.MidaVexScreenKt;

import hl.w0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import paywall.compose.MarketingCardColors;
import paywall.compose.PaywallBenefitsKt;
import paywall.compose.PaywallHeadlineKt;
import paywall.compose.PaywallMarketingCardKt;

import welredor.WelredorDemoScreenKt;

import showcase.ui.PaywallEditorDebugContentKt;

import videohome.VideoHomeScreenKt;
import videohome.VideoHomeViewModel;

import java.util.List;

public final class RouteComposableLambda implements Function2 {

    /**
     * Case number read by invoke; 0 to 28 each pick a specific call, and any other value,
     * negatives included, falls to the video home route in the default branch.
     */
    public final int switching_field;
    /**
     * First value slot, cast differently per case: often the Function0 callback, otherwise the
     * content item such as a paywall product or a filter state.
     */
    public final Object primary;
    /**
     * Second value slot, cast per case to a state object, a view model, a callback or, in case 1,
     * a String.
     */
    public final Object secondary;
    /**
     * Usually the Modifier passed to the target, but the five-argument constructor stores a
     * Function1 here, which case 1 casts back to Function1.
     */
    public final Object modifier;
    /**
     * Holds the Compose changed flags for most cases; in case 1 it carries an int that is passed
     * through as a plain argument instead.
     */
    public final int changed;
    /**
     * Holds the Compose defaults bitmask for most cases; in case 1 it holds the changed flags, and
     * no defaults value is passed.
     */
    public final int defaults;

    /**
     * Stores the arguments in call order, the first into primary and the second into secondary.
     * The Function0 overload below is more specific, so a call whose second argument is statically
     * a Function0 binds there instead and gets its slots swapped.
     */
    public RouteComposableLambda(Object obj, Object obj2, Modifier modifier2, int i, int i2, int i3) {
        this.switching_field = i3;
        this.primary = obj;
        this.secondary = obj2;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Runs the stored call with the Composer in obj. Most cases unbox obj2 only as a cast check
     * and then discard it. They pass changed, with its low bit set, through updateChangedFlags,
     * pass defaults unchanged, and return Unit. If a slot holds a type other than the one the case
     * expects, the cast throws ClassCastException at call time, not at construction.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on changed before updateChangedFlags, which Compose treats as
                // forcing the restarted call to run. For example, changed 6 becomes 7, and a value
                // that is already odd, such as 7, stays 7.
                AllTopicsRouteKt.AllTopicsRoute((Function0) this.primary, (Modifier) this.modifier, (AllTopicsViewModel) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Case 1 swaps the roles of the two ints: defaults supplies the changed flags, and
                // changed is sent as an ordinary int argument ahead of the callback, matching how
                // the five-argument constructor fills these fields.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaults | 1);
                // No defaults argument is passed here, so this target receives only the flags
                // computed on the line above.
                FollowTopicBottomSheetKt.NeedToCrossEntitleBottomSheet_IGQyR3I((Function1) this.modifier, this.changed, (Function0) this.primary, (String) this.secondary, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TopicScreenKt.TopicError((BaseTopicState) this.secondary, (Function0) this.primary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WelredorDemoScreenKt.WelredorDemoScreen((Function0) this.primary, (Modifier) this.modifier, (WelredorDemoUiState) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 4 and 5 both read the ContextMenuData from primary, but they differ in
                // argument order and in whether secondary is a Function3 or a Function1.
                ComposableWrapperV2.ContextMenuColumn((ContextMenuData) this.primary, (Modifier) this.modifier, (Function3) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposableWrapperV2.ContextMenuColumnBuilder((Modifier) this.modifier, (ContextMenuData) this.primary, (Function1) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaywallBenefitsKt.PaywallBenefits((PaywallProduct) this.primary, (Modifier) this.modifier, (Function1) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                // Unlike the Unit cases, this case and cases 9, 13 and 21 leave obj2 unread, pass
                // changed and defaults without setting bit 0, and return whatever the helper
                // returns.
                return PaywallHeadlineKt.renderPaywallHeadlineText((String) this.primary, (ButtonContentSpec) this.secondary, (Modifier) this.modifier, composer, this.changed, this.defaults);
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaywallMarketingCardKt.PaywallMarketingCard((PaywallMarketingCardModel) this.primary, (MarketingCardColors) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                // Secondary holds the show model and primary the callback, the slot order that
                // both Function0 constructors produce.
                return FeaturedSeriesComponents.callSeriesShowHeader((SeriesShowUiModel) this.secondary, (Function0) this.primary, (Modifier) this.modifier, composer, this.changed, this.defaults);
            }
            case 10: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ElriFenDebugScreenKt.ElriFenDebugScreen((ElriFenDebugUiState) this.secondary, (Function0) this.primary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Route variant of case 10: the view model takes the place of the UI state in
                // secondary, and the modifier is passed before the callback.
                ElriFenDebugScreenKt.ElriFenDebugScreenRoute((ElriFenDebugViewModel) this.secondary, (Modifier) this.modifier, (Function0) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The modifier is the first argument here, with primary holding the divider style
                // and secondary the orientation.
                CollectionItemDividerKt.CollectionItemDivider((Modifier) this.modifier, (ItemDividerStyle) this.primary, (DividerOrientation) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) obj;
                return PaywallDebug.showPaywallDebugScreen((PaywallDebugUiState) this.primary, (Function1) this.secondary, (Modifier) this.modifier, composer, this.changed, this.defaults);
            }
            case 14: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WeeklyInterstitialDemoKt.WeeklyInterstitialDemoScreen((Function0) this.primary, (Modifier) this.modifier, (LiskovAdViewModel) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ArticleData.SnackbarHost((ArticleBodyAdapter) this.primary, (Modifier) this.modifier, (Function3) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The w0 value in secondary is passed on unchanged; case 27 passes a value of the
                // same type.
                MidaVexScreenKt.MidaVexContent((List) this.primary, (w0) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaywallDebugAccountOptionsKt.PaywallDebugAccountOptions((AccountEntitlementStatus) this.primary, (Function1) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaywallDebugComposeKt.PaywallDebugSubscriptionOffers((EntitlementPricing) this.primary, (Function1) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 19 and 20 pass the modifier before the primary callback, whereas cases 2,
                // 22 and 25 pass the callback second and the modifier third.
                SolviRenStatusDebugScreenKt.SolviRenStatusDebugScreen((SolviRenStatusDebugState) this.secondary, (Modifier) this.modifier, (Function0) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SolviRenStatusDebugScreenKt.SolviRenStatusDebugScreenRoute((SolviRenStatusDebugViewModel) this.secondary, (Modifier) this.modifier, (Function0) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) obj;
                // Returns the helper's own result and passes changed exactly as stored, like cases
                // 7, 9 and 13.
                return FilterContentKt.renderFilter((FilterState) this.primary, (Function1) this.secondary, (Modifier) this.modifier, composer, this.changed, this.defaults);
            }
            case 22: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GameErrorKt.GameError((ErrorState) this.secondary, (Function0) this.primary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GameTopAppBarKt.GameTopAppBar((Function0) this.primary, (ShareState) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaywallEditorDebugContentKt.PaywallEditorDebugContent((PaywallEditorState) this.primary, (Function1) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                VerticalVideoPlayerErrorKt.VerticalVideoPlayerError((PlayerErrorState) this.secondary, (Function0) this.primary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                VerticalVideoPlayerScreenKt.VerticalVideoPlayerErrorDisplay((VerticalVideoPlayerErrorState) this.secondary, (Function0) this.primary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WatchNextScreenKt.WatchNextContent((ChapterEvent) this.primary, (w0) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SearchFeedbackKt.SearchFeedback((ClearIconState) this.primary, (Function1) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Reached for case number 29 and above and for any negative number, so a wrong number
            // renders the video home route instead of failing, as long as the slots cast.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                VideoHomeScreenKt.VideoHomeScreenRoute((VideoHomeViewModel) this.primary, (NavigationBarViewModel) this.secondary, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Binds when the second argument is statically a Function0: the callback goes into primary and
     * the first argument into secondary, the reverse of the first constructor. Cases such as 2, 9,
     * 10, 22, 25 and 26 read primary as Function0 and secondary as their state, which matches this
     * layout.
     */
    public RouteComposableLambda(Object obj, Function0 function0, Modifier modifier2, int i, int i2, int i3) {
        this.switching_field = i3;
        this.secondary = obj;
        this.primary = function0;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Stores the first argument in primary and the third in secondary, with the modifier in
     * between. If the third argument is statically a Function0, the call resolves to the next
     * overload instead and the callback lands in primary.
     */
    public RouteComposableLambda(Object obj, Modifier modifier2, Object obj2, int i, int i2, int i3) {
        this.switching_field = i3;
        this.primary = obj;
        this.modifier = modifier2;
        this.secondary = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Chosen when the third argument is statically a Function0: it goes into primary and the first
     * argument into secondary. Cases 11, 19 and 20 read this layout, with the view model or state
     * in secondary.
     */
    public RouteComposableLambda(Object obj, Modifier modifier2, Function0 function0, int i, int i2, int i3) {
        this.switching_field = i3;
        this.secondary = obj;
        this.modifier = modifier2;
        this.primary = function0;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The only constructor that fixes the case number, always 1, and the only one that puts a
     * Function1 in the modifier slot. Here i becomes changed and i2 becomes defaults, and case 1
     * then uses defaults as the flags.
     */
    public RouteComposableLambda(Function1 function1, int i, Function0 function0, String str, int i2) {
        this.switching_field = 1;
        this.modifier = function1;
        this.changed = i;
        this.primary = function0;
        this.secondary = str;
        this.defaults = i2;
    }

    /**
     * Takes the modifier first, then fills primary and secondary in order; the case number still
     * comes from the last argument.
     */
    public RouteComposableLambda(Modifier modifier2, Object obj, Object obj2, int i, int i2, int i3) {
        this.switching_field = i3;
        this.modifier = modifier2;
        this.primary = obj;
        this.secondary = obj2;
        this.changed = i;
        this.defaults = i2;
    }
}
