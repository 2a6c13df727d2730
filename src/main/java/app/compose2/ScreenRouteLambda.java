/*
 * Packs thirty different composable calls into one Function2 that takes a Composer, with caseIndex
 * choosing which call runs. Two captured Objects, content and extra, are cast to the types that
 * call expects. Two int masks are forwarded: in most branches scopeFlags gets its lowest bit set
 * and is passed through updateChangedFlags, but a few branches leave both masks as stored or treat
 * scopeFlags as a plain argument. The constructors only store values, so any type mismatch between
 * caseIndex and the captured objects shows up only when invoke runs.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ads.model.ButtonComposables;
import ads.weeklyinterstitial.WeeklyInterstitialDemoKt;

import app.about.AboutSettingsViewModel;
import app.ads2.RenderableAd;
import app.connectivity.ConnectivityViewModel;
import app.connectivity.ConnectivityViewModel2;
import app.connectivity.ConsentViewModel;
import app.consent.compose.NotificationConsentScreenKt;
import app.content.feed.ArticleEvent;
import app.content.feed.ArticleTeaser;
import app.lannerix.LanneRixPromoScreenKt;
import app.lannerix.LanneRixPromoViewModel;
import app.dispatch21.WidgetColors;
import app.embedded.view.EmbeddedBannerState;
import app.broadcast.Speaker;
import app.explore.search.ArticleCardWithSnippetKt;
import app.feed.ui.HintHolder;
import app.feed.ui.HomeTabListState;
import app.glance.WidgetModifier;
import app.home2.WatchNextScreenKt;
import app.home2.WatchNextViewModel;
import app.home3.HomeTabEvents;
import app.insider.calendar.HomeScreenBannerKt;
import app.insider.speaker.SpeakerCardKt;
import app.cymedex.state.CymeDexViewModel;
import app.lifecycle3.ForYouScreenKt;
import app.paywall.upgrade.PaywallUpgradeScreenKt;
import app.paywall.upgrade.PaywallUpgradeViewModel;
import app.player.ui.PlayerScreenKt;
import app.player.ui.PlayerTrackState;
import app.playback4.PlaybackProgress;
import app.viewmodel.SolviRenAccessUiState;
import app.solvetia.SolvetiaEngagementScreenKt;
import app.solvetia.SolvetiaViewModel;
import app.settings.gifting.SubscriptionGiftingScreenKt;
import app.settings.gifting.SubscriptionGiftingState;
import app.signin.compose.AuthTokenExchangeScreenKt;
import app.ui.foryou.ForYouViewModel;
import app.ui.scroll.DaoGroupHolder;
import app.ui.titles.HeaderDividerKt;
import app.video.VerticalVideoPlaybackControllerKt;
import androidx.compose.ui.Modifier;

import topics.ArticleTopicEvents;

import lazygrid.GridItemHolder;

import onboarding.OnboardingScreenState;

import solvetia.SolvetiaOnboardingContentKt;
import solvetia.lambdas.SolvetiaOnboardingScreenKt;
import solvetia.lambdas.SolvetiaOnboardingViewModel;

import settings.about.compose.AboutScreenRouteKt;
import settings.debug.DebugScreenRouteKt;
import settings.debug.DebugSettingsViewModel;
import settings.privacy.compose.PrivacyDeleteAccountScreenKt;
import settings.privacy.compose.PrivacyOptionsScreenKt;
import settings.privacy.compose.PrivacySettingScreenKt;

import signin.tokenexchange.TokenExchangeViewModel;

import ui.compose.card.EpisodeCardSplitKt;

import widget.compose.TwibWidgetDataLoadedKt;

import typography.TextScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Shared lambda that passes two captured values and the recomposition flags on to one of
 * several composables, chosen by caseIndex.
 */
public final class ScreenRouteLambda implements Function2 {
    /**
     * Values 0 to 28 have their own branch. Any other value, negatives included, falls to the
     * default LanneRixPromoScreen call. The third constructor always sets 10.
     */
    public final int caseIndex;
    /**
     * Held as Object, so its real type is checked only by the cast in the chosen branch. If it
     * does not match what that caseIndex expects, invoke throws ClassCastException rather than the
     * constructor.
     */
    public final Object content;
    /**
     * Usually cast to Modifier. Case 5 casts it to Function2, case 6 to HomeTabListState, case 10
     * to ForYouViewModel and case 24 to WidgetModifier, while cases 8, 9 and 13 pass it on without
     * any cast.
     */
    public final Object extra;
    /**
     * Forwarded as stored as the last mask in most branches. In cases 6, 8, 9 and 13 it is instead
     * the value that gets its lowest bit set and goes through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * In cases 5, 6, 8, 9, 10 and 13 this value is forwarded as an ordinary int argument placed
     * before the Composer, not as the mask that follows it.
     */
    public final int scopeFlags;

    /**
     * Differs from the next constructor only in where scopeFlags sits in the parameter list. Both
     * store the same five fields and take changedFlags and then caseIndex last.
     */
    public ScreenRouteLambda(Object content, Object extra, int scopeFlags, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.extra = extra;
        this.scopeFlags = scopeFlags;
        this.changedFlags = changedFlags;
    }

    public ScreenRouteLambda(Object content, int scopeFlags, Object extra, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.scopeFlags = scopeFlags;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Typed entry for case 10: it fixes the index and narrows content to a List and extra to a
     * ForYouViewModel, which matches the casts in that branch.
     */
    public ScreenRouteLambda(int scopeFlags, List content, ForYouViewModel extra, int changedFlags) {
        this.caseIndex = 10;
        this.scopeFlags = scopeFlags;
        this.content = content;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // firstArg is always cast to Composer, and secondArg is never read. Branches whose call
        // yields nothing return Unit.INSTANCE. Cases 1, 5, 10, 19, 24 and 25 return the target's
        // own result and pass both masks without updating them.
        switch (caseIndex) {
            case 0:
                // The lowest bit of scopeFlags is set before updateChangedFlags, so a stored 6
                // becomes 7 first, while changedFlags goes through unchanged. Most void branches
                // below follow this same form.
                MidaVexScreenKt.MidaVexScreen((CymeDexViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 1:
                // Both masks are passed exactly as stored, and the target's return value is passed
                // back to the caller.
                return WeeklyInterstitialDemoKt.WeeklyAdPageWithFooter((ButtonComposables) content, (Modifier) extra, (Composer) firstArg, scopeFlags, changedFlags);
            case 2:
                VerticalVideoPlaybackControllerKt.VideoPlaybackDurationInfo((PlaybackProgress) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 3:
                PaywallUpgradeScreenKt.PaywallUpgradeScreen((PaywallUpgradeViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 4:
                WatchNextScreenKt.WatchNextScreen((WatchNextViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 5:
                // scopeFlags is an ordinary second argument between the ArticleEvent and the
                // Function2 held in extra, and changedFlags is the only mask.
                return ArticleCardWithSnippetKt.ArticleCardWithSnippetContentCompact((ArticleEvent) content, scopeFlags, (Function2) extra, (Composer) firstArg, changedFlags);
            case 6:
                // The mask roles are swapped here: scopeFlags is passed as a value before the
                // Composer, and changedFlags is the one that gets the lowest bit and
                // updateChangedFlags.
                HomeTabEvents.HomeTabEventsHandler((ArticleTopicEvents) content, (HomeTabListState) extra, scopeFlags, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                PlayerScreenKt.PlayerMediaInfoPanel((PlayerTrackState) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            // The holder's own Item method receives scopeFlags as its first int and extra with no
            // cast, so extra can be whatever that method accepts. changedFlags is the updated
            // mask, and cases 9 and 13 use the same form.
            case 8:
                ((HintHolder) content).Item(scopeFlags, extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                ((GridItemHolder) content).Item(scopeFlags, extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                // No mask update here: scopeFlags leads as a plain int and changedFlags is passed
                // as stored. The cast types match the third constructor.
                return ForYouScreenKt.ForYouScreenContent(scopeFlags, (List) content, (ForYouViewModel) extra, (Composer) firstArg, changedFlags);
            case 11:
                SpeakerCardKt.SpeakerCard((Speaker) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 12:
                SubscriptionGiftingScreenKt.SubscriptionGiftingScreen((SubscriptionGiftingState) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 13:
                ((DaoGroupHolder) content).Item(scopeFlags, extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                SolvetiaOnboardingContentKt.SolvetiaOnboardingContent((SolviRenAccessUiState) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 15:
                SolvetiaEngagementScreenKt.SolvetiaEngagementScreen((SolvetiaViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 16:
                PrivacyDeleteAccountScreenKt.PrivacyDeleteAccountScreenRoute((ConnectivityViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 17:
                PrivacyOptionsScreenKt.PrivacyOptionsScreenRoute((ConnectivityViewModel2) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 18:
                PrivacySettingScreenKt.PrivacySettingScreenRoute((ConsentViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 19:
                // Returns the target's result and forwards both masks unchanged, like cases 1, 24
                // and 25.
                return NotificationConsentScreenKt.NotificationOnboardingScreen2((OnboardingScreenState) content, (Modifier) extra, (Composer) firstArg, scopeFlags, changedFlags);
            case 20:
                HomeScreenBannerKt.HomeScreenBanner((EmbeddedBannerState) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 21:
                SolvetiaOnboardingScreenKt.SolvetiaOnboardingScreen((SolvetiaOnboardingViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 22:
                AboutScreenRouteKt.AboutScreenRoute((AboutSettingsViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            // Calls Render on the captured object itself, so content must be a RenderableAd; only
            // the Modifier, the Composer and the two masks are passed.
            case 23:
                ((RenderableAd) content).Render((Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 24:
                return TwibWidgetDataLoadedKt.RecomposeWidgetPaused((WidgetColors) content, (WidgetModifier) extra, (Composer) firstArg, scopeFlags, changedFlags);
            case 25:
                return EpisodeCardSplitKt.HighlightedContent((ArticleTeaser) content, (Modifier) extra, (Composer) firstArg, scopeFlags, changedFlags);
            case 26:
                AuthTokenExchangeScreenKt.AuthTokenExchangeRoute((TokenExchangeViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 27:
                DebugScreenRouteKt.DebugScreenRoute((DebugSettingsViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            case 28:
                HeaderDividerKt.HeaderDivider((TextScale) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
            // Catch-all branch: any caseIndex not listed, such as 29 or -1, arrives here and needs
            // content to be a LanneRixPromoViewModel, or the cast throws.
            default:
                LanneRixPromoScreenKt.LanneRixPromoScreen((LanneRixPromoViewModel) content, (Modifier) extra, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(scopeFlags | 1), changedFlags);
                return Unit.INSTANCE;
        }
    }
}
