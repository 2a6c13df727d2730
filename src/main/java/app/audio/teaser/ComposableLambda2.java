/*
 * Packs the arguments of one of five Compose UI calls into one object, so the call can run later
 * as a two-argument function that takes a Composer and an int. A constructor records which call
 * the object stands for in variant and puts its arguments into six untyped slots plus modifier,
 * changed and defaults. invoke casts the slots back to the types that variant's constructor stored
 * and calls the matching composable with the composer it receives. Four branches rebuild the flag
 * mask from the stored changed value and return Unit; the variant 3 branch forwards the raw values
 * and returns whatever its callee returns.
 */
package app.audio.teaser;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import java.util.List;

import app.collections2.EpisodeList;
import app.content.feed.ArticleTheme;
import app.brush.RubricActions;
import app.typography.TypeScaleBase;
import androidx.compose.foundation.lazy.LazyListState;
import app.lambdas2.ContentFetcher;
import app.paywall4.PaymentTerm;
import app.podcasts.feed.PodcastsFeedViewModel;
import app.player.compact.UnifiedPodcastsScreenKt;
import app.glance.chip.OutlineFilterChipKt;
import bridatra.BridaTraScreenKt;
import app.compose5.PaywallDebugIapOptionsKt;
import androidx.compose.ui.Modifier;
import app.ui.color.Color2;
import app.article.topics.ArticleTopicEvents;
import paywall.iap.IapSubscriptionStatus;
import paywall.entitlement.PaywallSubscriptionOffersState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A tagged union: the variant field decides how the shared slot fields are read, so adding a call
 * shape means a new constructor, a new variant number and a new switch branch that agree on slot
 * order.
 */
public final class ComposableLambda2 implements Function2 {

    /**
     * Fixed by the constructor used (0 to 4) and read only by invoke to choose a branch.
     */
    public final int variant;

    public final Modifier modifier;

    /**
     * The six Object slots hold different types per variant, and each constructor and its branch
     * in invoke must agree on them; a mismatch fails with ClassCastException at invoke time, not
     * at construction.
     */
    public final Object thirdArg;

    public final Object firstArg;

    public final Object secondArg;

    public final Object fourthArg;

    public final Object fifthArg;

    public final Object sixthArg;

    /**
     * Flag mask taken from the original caller; most branches set its lowest bit and pass it
     * through the runtime's updateChangedFlags before use.
     */
    public final int changed;

    /**
     * Passed unchanged to every callee alongside the changed mask.
     */
    public final int defaults;

    /**
     * Variant 0: the two strings go to firstArg and secondArg, theme, colour, actions and type
     * scale fill the later slots.
     */
    public ComposableLambda2(String firstText, String secondText, ArticleTheme articleTheme, Modifier modifier, Color2 color, RubricActions rubricActions, TypeScaleBase typeScale, int changed, int defaults) {
        this.variant = 0;
        this.firstArg = firstText;
        this.secondArg = secondText;
        this.thirdArg = articleTheme;
        this.modifier = modifier;
        this.fourthArg = color;
        this.fifthArg = rubricActions;
        this.sixthArg = typeScale;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1: the trailing String parameter lands in firstArg and the list in secondArg, so
     * slot order does not follow parameter order.
     */
    public ComposableLambda2(List items, Function2 content, Function1 onItem, Function0 firstAction, Function0 secondAction, Modifier modifier, String text, int changed, int defaults) {
        this.variant = 1;
        this.secondArg = items;
        this.thirdArg = content;
        this.fourthArg = onItem;
        this.fifthArg = firstAction;
        this.sixthArg = secondAction;
        this.modifier = modifier;
        this.firstArg = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2: the text goes to firstArg, the episode list to secondArg, and the layout value of
     * type o3_2 to fifthArg.
     */
    public ComposableLambda2(EpisodeList episodeList, String text, Function1 firstCallback, Modifier modifier, LazyListState lazyListState, o3_2 layoutValue, Function1 secondCallback, int changed, int defaults) {
        this.variant = 2;
        this.secondArg = episodeList;
        this.firstArg = text;
        this.thirdArg = firstCallback;
        this.modifier = modifier;
        this.fourthArg = lazyListState;
        this.fifthArg = layoutValue;
        this.sixthArg = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 3 takes changed and defaults in the middle of its parameter list rather than at the
     * end.
     */
    public ComposableLambda2(Modifier modifier, ArticleTopicEvents articleTopicEvents, PodcastsFeedViewModel podcastsFeedViewModel, String text, int changed, int defaults, ContentFetcher contentFetcher, LazyListState lazyListState, State state) {
        this.variant = 3;
        this.modifier = modifier;
        this.secondArg = articleTopicEvents;
        this.thirdArg = podcastsFeedViewModel;
        this.firstArg = text;
        this.changed = changed;
        this.defaults = defaults;
        this.fourthArg = contentFetcher;
        this.fifthArg = lazyListState;
        this.sixthArg = state;
    }

    /**
     * Variant 4 has no case label of its own and is served by the default branch of invoke.
     */
    public ComposableLambda2(IapSubscriptionStatus iapSubscriptionStatus, PaywallSubscriptionOffersState offersState, PaymentTerm paymentTerm, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Modifier modifier, int changed, int defaults) {
        this.variant = 4;
        this.firstArg = iapSubscriptionStatus;
        this.secondArg = offersState;
        this.thirdArg = paymentTerm;
        this.fourthArg = firstCallback;
        this.fifthArg = secondCallback;
        this.sixthArg = thirdCallback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Both arguments are cast before use, so a non-Composer first argument or a null or
     * non-Integer second argument throws instead of drawing anything.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                ArticleTheme articleTheme = (ArticleTheme) this.thirdArg;
                Color2 color2 = (Color2) this.fourthArg;
                RubricActions rubricActions = (RubricActions) this.fifthArg;
                TypeScaleBase typeScaleBase = (TypeScaleBase) this.sixthArg;
                ((Integer) changedArg).intValue();
                // OR-ing 1 sets bit 0 of the stored mask before the runtime adjusts it; for
                // example a stored changed of 6 becomes 7 before updateChangedFlags, and a stored
                // 7 stays 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleCardTitleKt.ArticleCardTitle_lZTUmFU(str, str2, articleTheme, this.modifier, color2, rubricActions, typeScaleBase, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                List list = (List) this.secondArg;
                Function2 function2 = (Function2) this.thirdArg;
                Function1 function1 = (Function1) this.fourthArg;
                Function0 function0 = (Function0) this.fifthArg;
                Function0 function02 = (Function0) this.sixthArg;
                String str3 = (String) this.firstArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BridaTraScreenKt.BridaTraScreenContent(list, function2, function1, function0, function02, this.modifier, str3, composer, iUpdateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            case 2:
                EpisodeList episodeList = (EpisodeList) this.secondArg;
                String str4 = (String) this.firstArg;
                Function1 function12 = (Function1) this.thirdArg;
                LazyListState lazyListState = (LazyListState) this.fourthArg;
                o3_2 layoutValue = (o3_2) this.fifthArg;
                Function1 function13 = (Function1) this.sixthArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OutlineFilterChipKt.OutlineFilterChipGroup(episodeList, str4, function12, this.modifier, lazyListState, layoutValue, function13, composer, iUpdateChangedFlags3, this.defaults);
                return Unit.INSTANCE;
            case 3:
                ArticleTopicEvents articleTopicEvents = (ArticleTopicEvents) this.secondArg;
                PodcastsFeedViewModel podcastsFeedViewModel = (PodcastsFeedViewModel) this.thirdArg;
                String str5 = (String) this.firstArg;
                ContentFetcher contentFetcher = (ContentFetcher) this.fourthArg;
                LazyListState lazyListState2 = (LazyListState) this.fifthArg;
                State state = (State) this.sixthArg;
                // Unlike the other branches, the incoming int is kept and passed on, and the
                // stored changed and defaults go through without the bit 0 step.
                int intValue = (Integer) changedArg;
                // The callee's result is returned directly instead of Unit.INSTANCE.
                return UnifiedPodcastsScreenKt.UnifiedPodcastsScreenRouteContent(this.modifier, articleTopicEvents, podcastsFeedViewModel, str5, this.changed, this.defaults, contentFetcher, lazyListState2, state, composer, intValue);
            // Reached only for variant 4, since no constructor sets any other value outside 0 to
            // 3.
            default:
                IapSubscriptionStatus iapSubscriptionStatus = (IapSubscriptionStatus) this.firstArg;
                PaywallSubscriptionOffersState paywallSubscriptionOffersState = (PaywallSubscriptionOffersState) this.secondArg;
                PaymentTerm paymentTerm = (PaymentTerm) this.thirdArg;
                Function1 function14 = (Function1) this.fourthArg;
                Function1 function15 = (Function1) this.fifthArg;
                Function1 function16 = (Function1) this.sixthArg;
                ((Integer) changedArg).intValue();
                // Same mask rebuild as the other Unit-returning branches: the incoming int is
                // ignored and this.changed with bit 0 set is used.
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaywallDebugIapOptionsKt.PaywallDebugIapOptions(iapSubscriptionStatus, paywallSubscriptionOffersState, paymentTerm, function14, function15, function16, this.modifier, composer, iUpdateChangedFlags4, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
