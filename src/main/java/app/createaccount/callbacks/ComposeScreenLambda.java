/*
 * Bundles two objects and two ints so one class can stand in for many different restartable
 * composable calls, with variant choosing which call invoke makes. Compose calls invoke with a
 * composer; the second argument is never read, and invoke casts the stored objects to whatever
 * types the chosen call needs. For most variants firstInt carries the changed flags and secondInt
 * the defaults mask. The item providers and the home tab events handler instead use firstInt as an
 * ordinary argument and secondInt as the flags. The four constructors differ only in parameter
 * order, and two of them fix the variant.
 */
package app.createaccount.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ads.AdPage;
import ads.compose.AdPageComposables;
import app.debug.iaps.AuthDebugIapsScreenKt;
import app.debug.iaps.AuthDebugIapsUiState;
import app.paywall.debug.PaywallDebugScreenKt;
import app.paywall.debug.PaywallDebugViewModel;
import banners.HomeBanner;
import buttons.ButtonComposables;
import cards.CardContent;
import cards.CardSlot;
import cards.compose.CardComposables;
import consent.ConsentState;
import consent.notification.NotificationConsentScreens;
import content.ButtonContent;
import feature.foryou.topics.ForYouTopicsRoutes;
import flow.SharedFlowSource;
import app.pipeline2.MidaVexViewModel;
import midavex.compose.MidaVexScreenKt;
import gifting.GiftingViewModel;
import gifting.SubscriptionGiftingScreenKt;
import app.home2.HomeTabEventsHandlerKt;
import home.banner.HomeScreenBannerKt;
import insider.createaccount.compose.InsiderCreateAccountContentKt;
import lazygrid.GridItemProvider;
import lazylist.ListItemProvider;
import lazylist.ListScrollState;
import lazystaggered.StaggeredGridItemProvider;
import navigation.RouteNavigator;
import newsletters.NewslettersCrossEntitlementViewModel;
import newsletters.compose.NewslettersComposables;
import paywall.compose.PaywallBenefitKt;
import paywall.upgrade.PaywallUpgradeScreenKt;
import paywall.upgrade.PaywallUpgradeState;
import app.playback4.PlaybackProgress;
import player.PlayerMediaInfo;
import player.PlayerMediaInfoPanelKt;
import solvetia.compose.SolvetiaOnboardingContentKt;
import app.viewmodel.SolvetiaEngagementScreenKt;
import app.viewmodel.SolvetiaEngagementViewModel;
import solvetia.engagement.SolvetiaOnboardingUiState;
import settings.privacy.PrivacyDeleteAccountState;
import settings.privacy.PrivacyOptionsState;
import settings.privacy.compose.PrivacyDeleteAccountScreenRouteKt;
import settings.privacy.compose.PrivacyOptionsScreenKt;
import speakers.Speaker;
import speakers.compose.SpeakerCardKt;
import spec.ButtonContentSpec;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.Modifier;
import versionupdate.VersionUpdateScreenKt;
import versionupdate.VersionUpdateState;
import video.ui.VideoPlaybackDurationInfoKt;
import watchnext.WatchNextScreenKt;
import watchnext.WatchNextViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Captured arguments for one of several composable calls, chosen by {@code variant}. */
public final class ComposeScreenLambda implements Function2 {
    /**
     * Fixed at construction; values outside 0 to 28 all reach the default branch.
     */
    public final int variant;
    /**
     * For the direct composable calls this holds the changed flags. For variants 14, 15, 18 and 19
     * it is an ordinary argument passed before the composer.
     */
    public final int firstInt;
    /**
     * Typed Object so one field fits every variant. A wrong type shows up only as a
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    /**
     * The defaults mask for most direct calls, but the changed flags for variants 14, 15, 18 and
     * 19.
     */
    public final int secondInt;

    /**
     * Always builds variant 21, the newsletters call, which takes firstInt first, then the list,
     * then the view model.
     */
    public ComposeScreenLambda(int firstInt, List first, NewslettersCrossEntitlementViewModel second, int secondInt) {
        this.variant = 21;
        this.firstInt = firstInt;
        this.first = first;
        this.second = second;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Most cases follow this shape: set the force bit with | 1 so the restarted call
                // doesn't skip, let updateChangedFlags adjust the flags, and pass secondInt
                // through untouched. For example, firstInt 4 is sent as updateChangedFlags(5).
                InsiderCreateAccountScreenKt.InsiderCreateAccountScreen((InsiderCreateAccountViewModel) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 1:
                AuthDebugIapsScreenKt.AuthDebugIapsScreen((AuthDebugIapsUiState) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 2:
                ForYouTopicsRoutes.ForYouTopicsFragmentScreenRoute((RouteNavigator) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 3:
                InsiderCreateAccountContentKt.InsiderCreateAccountContent((CaptionIconButtonPreviews) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 4:
                PaywallBenefitKt.PaywallBenefit((AnnotatedString) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 5:
                // The recompose helpers receive both ints raw, so any flag handling happens inside
                // them; this variant also reads second before first.
                return ButtonComposables.recomposeButtonContent((Modifier) this.second, (ButtonContent) this.first, (Composer) obj, this.firstInt, this.secondInt);
            case 6:
                return ButtonComposables.recomposeButtonSpec((ButtonContentSpec) this.first, (Modifier) this.second, (Composer) obj, this.firstInt, this.secondInt);
            case 7:
                PaywallDebugScreenKt.PaywallDebugScreen((PaywallDebugViewModel) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 8:
                // The ad page, card and consent variants likewise hand both ints raw to their
                // recompose helpers.
                return AdPageComposables.recomposeAdPage((AdPage) this.first, (Modifier) this.second, (Composer) obj, this.firstInt, this.secondInt);
            case 9:
                MidaVexScreenKt.MidaVexScreen((MidaVexViewModel) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 10:
                VersionUpdateScreenKt.VersionUpdateScreen((VersionUpdateState) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 11:
                VideoPlaybackDurationInfoKt.VideoPlaybackDurationInfo((PlaybackProgress) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 12:
                WatchNextScreenKt.WatchNextScreen((WatchNextViewModel) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 13:
                PaywallUpgradeScreenKt.PaywallUpgradeScreen((PaywallUpgradeState) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 14:
                ((ListItemProvider) this.first).Item(this.firstInt, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 15:
                ((GridItemProvider) this.first).Item(this.firstInt, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 16:
                // Here second is a button spec, not a modifier.
                return CardComposables.recomposeCard((CardContent) this.first, (ButtonContentSpec) this.second, (Composer) obj, this.firstInt, this.secondInt);
            case 17:
                // Here second is cast to a Function2 and passed as a composable slot, with
                // firstInt placed between the card slot and that slot.
                return CardComposables.recomposeCardSlot((CardSlot) this.first, this.firstInt, (Function2) this.second, (Composer) obj, this.secondInt);
            case 18:
                // Uses second as a scroll state and firstInt as an ordinary argument; only
                // secondInt gets the force bit.
                HomeTabEventsHandlerKt.HomeTabEventsHandler((SharedFlowSource) this.first, (ListScrollState) this.second, this.firstInt, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 19:
                ((StaggeredGridItemProvider) this.first).Item(this.firstInt, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 20:
                PlayerMediaInfoPanelKt.PlayerMediaInfoPanel((PlayerMediaInfo) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 21:
                // Every int reaches the helper raw, matching the constructor that fixes variant
                // 21.
                return NewslettersComposables.recomposeNewsletters(this.firstInt, (List) this.first, (NewslettersCrossEntitlementViewModel) this.second, (Composer) obj, this.secondInt);
            case 22:
                SpeakerCardKt.SpeakerCard((Speaker) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 23:
                SubscriptionGiftingScreenKt.SubscriptionGiftingScreen((GiftingViewModel) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 24:
                SolvetiaOnboardingContentKt.SolvetiaOnboardingContent((SolvetiaOnboardingUiState) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 25:
                return NotificationConsentScreens.recomposeConsent((ConsentState) this.first, (Modifier) this.second, (Composer) obj, this.firstInt, this.secondInt);
            case 26:
                HomeScreenBannerKt.HomeScreenBanner((HomeBanner) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 27:
                SolvetiaEngagementScreenKt.SolvetiaEngagementScreen((SolvetiaEngagementViewModel) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 28:
                PrivacyDeleteAccountScreenRouteKt.PrivacyDeleteAccountScreenRoute((PrivacyDeleteAccountState) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            default:
                // Any variant not matched above, including negatives and values past 28, renders
                // the privacy options route.
                PrivacyOptionsScreenKt.PrivacyOptionsScreenRoute((PrivacyOptionsState) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor that takes the variant explicitly, for callers holding an object, then
     * an int, then another object.
     */
    public ComposeScreenLambda(Object first, int firstInt, Object second, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.firstInt = firstInt;
        this.second = second;
        this.secondInt = secondInt;
    }

    /**
     * Sets the same fields in a different parameter order; nothing checks that the variant matches
     * the stored types.
     */
    public ComposeScreenLambda(Object first, Object second, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Always builds variant 5, the button content call, taking the modifier first to match that
     * helper's argument order.
     */
    public ComposeScreenLambda(Modifier second, ButtonContent first, int firstInt, int secondInt) {
        this.variant = 5;
        this.second = second;
        this.first = first;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
