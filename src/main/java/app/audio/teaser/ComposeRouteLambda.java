/*
 * Packs the arguments of one composable call into a Function2 object and, when invoked with a
 * Composer, makes that call again. caseId chooses among twenty-four numbered branches plus a
 * default. Each branch casts firstArg, secondArg and thirdArg to the types its target needs and
 * reorders them into the target's parameter order. Most branches pass one flag int, with its
 * lowest bit set, through RecomposeScopeImplKt.updateChangedFlags and then return Unit.INSTANCE.
 * Branches 0, 2, 12, 14, 17 and the default instead pass both ints unchanged and return whatever
 * the target returns. Four constructors fill the same final fields, and two of them fix caseId.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ads.banner.list.AdViewModel;
import ads.banner.list.BannerListScreenKt;
import airship.debug.AirshipDebugScreenKt;
import bridatra.CalveRaScreenKt;
import bridatra.BridaTraScreenKt;
import app.article.ads.ArticleAdViewModel;
import app.article.metadata.ArticleMetadataState;
import app.elrifen.debug.ElriFenDebugScreenHost;
import app.elrifen.debug.ElriFenDebugUiState;
import app.elrifen.debug.ElriFenDebugViewModel;
import app.compose5.PaywallDebugAccountOptionsKt;
import app.compose5.PaywallDebugSubscriptionOffersKt;
import app.config.types.Failure;
import app.content.feed.CollectionItemState;
import app.content.feed.CollectionItemStyle;
import app.solviren.ui.SolviRenAccessState;
import app.solviren.ui.SolviRenAccessViewModel;
import app.solviren.ui.SolviRenStatusDebugScreenKt;
import app.paywall4.PaywallEntitlementProduct;
import app.paywall4.PaywallMarketingCardContent;
import app.paywall5.PaywallDebugScreenKt;
import app.paywall5.PaywallDebugUiState;
import app.welredor.view.WelredorDemoScreenKt;
import app.podcasts.components.PodcastsFeedFeaturedSeriesKt;
import app.podcasts.feed.SeriesShowUiModel;
import androidx.compose.ui.text.AnnotatedString;
import app.textscale.TextScale;
import app.topic2.TopicEventState;
import app.typography.TypeScaleBase;
import app.ui.collection.CollectionDividers;
import app.ui.titles.ArticleMetadataKt;
import app.version.ui.TopicsRouteState;
import app.version.ui.VersionUpdateScreenKt;
import auth.debug.AuthDebugScreenKt;
import auth.debug.AuthDebugUiState;
import demo.articleads.view.ArticleAdDemoScreenKt;
import feature.topic.compose.FollowTopicBottomSheetKt;
import feature.topic.compose.TopicScreenKt;
import forYou.topics.AllTopicsRouteKt;
import forYou.topics.AllTopicsViewModel;
import androidx.compose.ui.Modifier;
import paywall.account.PaywallAccountOptionsState;
import paywall.compose.PaywallBenefitsKt;
import paywall.compose.PaywallHeadlineKt;
import paywall.compose.PaywallMarketingCardColors;
import paywall.compose.PaywallMarketingCardKt;
import paywall.entitlement.PaywallSubscriptionOffersState;
import welredor.demo.WelredorDemoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for several composables; caseId selects which one is invoked.
 */
public final class ComposeRouteLambda implements Function2 {

    /**
     * These are positional slots, not fixed roles: depending on caseId, firstArg holds a state
     * object, a view model, a String, an AnnotatedString or a callback, and the branch casts it to
     * match.
     */
    public final Object firstArg;
    /**
     * Usually a callback or a second state value, but in branches 3, 7, 10 and 18 it holds the
     * view model, which the target takes as its third argument.
     */
    public final Object secondArg;
    /**
     * Declared Object although both six-argument constructors accept only a Modifier here; the
     * constructor fixed to branch 8 stores a String instead.
     */
    public final Object thirdArg;

    /**
     * Handed to the target's changed parameter in every branch except 8, where it is forwarded as
     * the plain int second argument of NeedToCrossEntitleBottomSheet_IGQyR3I.
     */
    public final int changedFlags;
    /**
     * Goes unchanged to the target's last int parameter, except in branch 8, where it is the value
     * that gets bit 0 set and becomes the changed mask.
     */
    public final int defaultFlags;

    /**
     * Assigned only in the constructors and final, so one instance always replays the same branch;
     * any value outside 0 to 23 falls to the default branch.
     */
    public final int caseId;

    /**
     * Leaves caseId to the caller and checks no types, so a stored value that does not fit the
     * chosen branch fails only later, as a ClassCastException inside invoke.
     */
    public ComposeRouteLambda(Object firstArg, Object secondArg, Modifier thirdArg, int changedFlags, int defaultFlags, int caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Every branch treats o as the Composer; the result is either Unit.INSTANCE or the target's
     * own return value.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.caseId) {
            case 0:
                EpisodeToolbarState episodeToolbarState = (EpisodeToolbarState) this.firstArg;
                EpisodeToolbarColors episodeToolbarColors = (EpisodeToolbarColors) this.secondArg;
                // Both flag ints pass through exactly as stored, and the target's return value
                // becomes invoke's result, so this branch sets no flag bits itself.
                return EpisodeToolbarKt.callEpisodeToolbarMetadata(episodeToolbarState, episodeToolbarColors, (Modifier) this.thirdArg, (Composer) o, this.changedFlags, this.defaultFlags);
            case 1:
                ArticleMetadataState articleMetadataState = (ArticleMetadataState) this.firstArg;
                TextScale textScale = (TextScale) this.secondArg;
                modifier.Modifier modifier2 = (modifier.Modifier) this.thirdArg;
                ((Integer) o2).intValue();
                int i2 = this.changedFlags;
                int defaultsChanged = this.defaultFlags;
                // ORing 1 sets bit 0 before updateChangedFlags, so a stored changedFlags of 6 is
                // handed over as 7; defaultFlags goes through untouched.
                ArticleMetadataKt.ArticleMetadata(articleMetadataState, textScale, modifier2, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), defaultsChanged);
                // The target returns nothing usable here, so the branch returns Unit.INSTANCE to
                // satisfy the Object result of Function2.invoke.
                return Unit.INSTANCE;
            case 2:
                AnnotatedString annotatedText = (AnnotatedString) this.firstArg;
                AnnotatedString annotatedText2 = (AnnotatedString) this.secondArg;
                return AirshipDebugScreenKt.invokeAirshipDataRow(annotatedText, annotatedText2, (Modifier) this.thirdArg, (Composer) o, this.changedFlags, this.defaultFlags);
            case 3:
                ArticleAdViewModel articleAdViewModel = (ArticleAdViewModel) this.secondArg;
                // The call order differs from the slots: the Function0 from firstArg comes first,
                // the Modifier from thirdArg second and the view model from secondArg third.
                // Branches 7, 10 and 18 use the same layout.
                ArticleAdDemoScreenKt.ArticleAdDemoScreen((Function0) this.firstArg, (modifier.Modifier) this.thirdArg, articleAdViewModel, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                AnnotatedString annotatedText3 = (AnnotatedString) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                ((Integer) o2).intValue();
                CalveRaScreenKt.CalveRaScreen(annotatedText3, function0, (modifier.Modifier) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 5:
                Failure failure = (Failure) this.firstArg;
                Function1 function1 = (Function1) this.secondArg;
                ((Integer) o2).intValue();
                BridaTraScreenKt.CalveRaItem(failure, function1, (modifier.Modifier) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 6:
                AuthDebugUiState authDebugUiState = (AuthDebugUiState) this.firstArg;
                Function0 function02 = (Function0) this.secondArg;
                ((Integer) o2).intValue();
                AuthDebugScreenKt.AuthDebugScreen(authDebugUiState, function02, (modifier.Modifier) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 7:
                AdViewModel adViewModel = (AdViewModel) this.secondArg;
                BannerListScreenKt.BannerListScreen((Function0) this.firstArg, (modifier.Modifier) this.thirdArg, adViewModel, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 8:
                int i3 = this.defaultFlags;
                // The two ints swap roles here. changedFlags is passed as the second positional
                // argument, defaultFlags with bit 0 set becomes the only flag mask, and thirdArg
                // is cast to String rather than a Modifier.
                FollowTopicBottomSheetKt.NeedToCrossEntitleBottomSheet_IGQyR3I((Function1) this.firstArg, this.changedFlags, (Function0) this.secondArg, (String) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            case 9:
                TopicEventState topicEventState = (TopicEventState) this.firstArg;
                Function0 function03 = (Function0) this.secondArg;
                ((Integer) o2).intValue();
                TopicScreenKt.TopicError(topicEventState, function03, (modifier.Modifier) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 10:
                AllTopicsViewModel allTopicsViewModel = (AllTopicsViewModel) this.secondArg;
                AllTopicsRouteKt.AllTopicsRoute((Function0) this.firstArg, (modifier.Modifier) this.thirdArg, allTopicsViewModel, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 11:
                PaywallEntitlementProduct paywallEntitlementProduct = (PaywallEntitlementProduct) this.firstArg;
                // The Modifier from thirdArg is placed before the Function1 from secondArg,
                // following the PaywallBenefits parameter order rather than the slot order.
                PaywallBenefitsKt.PaywallBenefits(paywallEntitlementProduct, (modifier.Modifier) this.thirdArg, (Function1) this.secondArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 12:
                String str = (String) this.firstArg;
                TypeScaleBase typeScaleBase = (TypeScaleBase) this.secondArg;
                // Like branches 0, 2, 14, 17 and the default, this branch returns the helper's
                // result and forwards both ints without setting any bit.
                return PaywallHeadlineKt.invokePaywallHeadlineText(str, typeScaleBase, (Modifier) this.thirdArg, (Composer) o, this.changedFlags, this.defaultFlags);
            case 13:
                PaywallMarketingCardContent paywallMarketingCardContent = (PaywallMarketingCardContent) this.firstArg;
                PaywallMarketingCardColors paywallMarketingCardColors = (PaywallMarketingCardColors) this.secondArg;
                PaywallMarketingCardKt.PaywallMarketingCard(paywallMarketingCardContent, paywallMarketingCardColors, (modifier.Modifier) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 14:
                SeriesShowUiModel seriesShowUiModel = (SeriesShowUiModel) this.firstArg;
                Function0 function04 = (Function0) this.secondArg;
                return PodcastsFeedFeaturedSeriesKt.SeriesShowHeaderWithFlags(seriesShowUiModel, function04, (Modifier) this.thirdArg, (Composer) o, this.changedFlags, this.defaultFlags);
            case 15:
                ElriFenDebugUiState elriFenDebugUiState = (ElriFenDebugUiState) this.firstArg;
                Function0 function05 = (Function0) this.secondArg;
                ((Integer) o2).intValue();
                ElriFenDebugScreenHost.ElriFenDebugScreen(elriFenDebugUiState, function05, (modifier.Modifier) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 16:
                ElriFenDebugViewModel elriFenDebugViewModel = (ElriFenDebugViewModel) this.firstArg;
                // Branches 16, 22 and 23 pass the Modifier second and the callback from secondArg
                // third, unlike most branches, where the callback precedes the Modifier.
                ElriFenDebugScreenHost.ElriFenDebugScreenRoute(elriFenDebugViewModel, (Modifier) this.thirdArg, (Function0) this.secondArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 17:
                PaywallDebugUiState paywallDebugUiState = (PaywallDebugUiState) this.firstArg;
                return PaywallDebugScreenKt.renderPaywallDebugScreen(paywallDebugUiState, (Function1) this.secondArg, (Modifier) this.thirdArg, (Composer) o, this.changedFlags, this.defaultFlags);
            case 18:
                WelredorDemoViewModel welredorDemoViewModel = (WelredorDemoViewModel) this.secondArg;
                WelredorDemoScreenKt.WelredorDemoScreen((Function0) this.firstArg, (modifier.Modifier) this.thirdArg, welredorDemoViewModel, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 19:
                CollectionItemState collectionItemState = (CollectionItemState) this.firstArg;
                CollectionItemStyle collectionItemStyle = (CollectionItemStyle) this.secondArg;
                // This is the only branch that passes the Modifier first, matching the constructor
                // fixed to case 19.
                CollectionDividers.CollectionItemDivider((modifier.Modifier) this.thirdArg, collectionItemState, collectionItemStyle, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 20:
                PaywallAccountOptionsState paywallAccountOptionsState = (PaywallAccountOptionsState) this.firstArg;
                Function1 function12 = (Function1) this.secondArg;
                ((Integer) o2).intValue();
                PaywallDebugAccountOptionsKt.PaywallDebugAccountOptions(paywallAccountOptionsState, function12, (modifier.Modifier) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 21:
                PaywallSubscriptionOffersState paywallSubscriptionOffersState = (PaywallSubscriptionOffersState) this.firstArg;
                Function1 function13 = (Function1) this.secondArg;
                ((Integer) o2).intValue();
                PaywallDebugSubscriptionOffersKt.PaywallDebugSubscriptionOffers(paywallSubscriptionOffersState, function13, (modifier.Modifier) this.thirdArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 22:
                SolviRenAccessState solviRenAccessState = (SolviRenAccessState) this.firstArg;
                Function0 function06 = (Function0) this.secondArg;
                ((Integer) o2).intValue();
                SolviRenStatusDebugScreenKt.SolviRenStatusDebugScreen(solviRenAccessState, (Modifier) this.thirdArg, function06, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 23:
                SolviRenAccessViewModel solviRenAccessViewModel = (SolviRenAccessViewModel) this.firstArg;
                SolviRenStatusDebugScreenKt.SolviRenStatusDebugScreenRoute(solviRenAccessViewModel, (Modifier) this.thirdArg, (Function0) this.secondArg, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Catches every caseId other than 0 to 23, including negative values, and returns
            // VersionUpdateScreenRestart's result with both ints unchanged.
            default:
                TopicsRouteState topicsRouteState = (TopicsRouteState) this.firstArg;
                return VersionUpdateScreenKt.VersionUpdateScreenRestart(topicsRouteState, (Function1) this.secondArg, (Modifier) this.thirdArg, (Composer) o, this.changedFlags, this.defaultFlags);
        }
    }

    /**
     * Fills the same fields as the first constructor but takes the Modifier as its second
     * parameter. Java picks between the two by which argument has the static type Modifier. A call
     * with Modifier-typed values in both middle positions is rejected as ambiguous.
     */
    public ComposeRouteLambda(Object firstArg, Modifier thirdArg, Object secondArg, int changedFlags, int defaultFlags, int caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to case 8. thirdArg holds a String here, the only constructor that doesn't put a
     * Modifier there.
     */
    public ComposeRouteLambda(Function1 firstArg, int changedFlags, Function0 secondArg, String thirdArg, int defaultFlags) {
        this.caseId = 8;
        this.firstArg = firstArg;
        // Receives the int that branch 8 forwards as an ordinary argument, so here it is not a
        // flag mask.
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to case 19, with parameters in CollectionItemDivider order, Modifier first.
     */
    public ComposeRouteLambda(Modifier thirdArg, CollectionItemState firstArg, CollectionItemStyle secondArg, int changedFlags, int defaultFlags) {
        this.caseId = 19;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
