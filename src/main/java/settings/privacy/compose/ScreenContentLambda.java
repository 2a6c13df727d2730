/*
 * Holds a composable's captured arguments: a state object, a modifier-like object, the changed
 * flags and the defaults mask. It replays that call when invoked with a Composer as p1; p2 is
 * never read. Kind selects one of seventeen targets: 0–15 and the default. Most branches call the
 * composable with updateChangedFlags(changed | 1) and return Unit. Cases 4, 5, 7, 15 and the
 * default instead hand the stored changed value to a helper and return whatever that helper
 * returns.
 */
package settings.privacy.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.about.AboutScreenRouteKt;

import app.debug.EventSink;

import ads.article.demo.ArticleAdDemoKt;

import app.model.article.Article;

import auth.debug.AuthDebugScreenKt;
import auth.debug.AuthDebugUiState;

import banners.BannerListMenuItemViewKt;

import lannerix.promo.LanneRixPromoScreenKt;
import lannerix.promo.LanneRixPromoViewModel;

import debug.CollectionItemKeyLambda;
import app.debug.screen.DebugScreenRouteKt;

import app.dialog.AlertDialogState2;
import app.dialog.LiskovAlertDialogKt;

import entitlements.Entitlements;

import ui.compose.card.EpisodeCardSplitKt;

import app.article.header.EpisodeHeaderComponentsKt;
import app.article.header.HeaderDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.menu.MenuItem2;

import androidx.compose.ui.Modifier;

import paywall.PaywallScreenKt;
import paywall.PaywallViewModel;

import podcast.FeaturedPodcast;

import providers.ComponentProvider;

import solvetia.DaoHolderE;
import solvetia.onboarding.SolvetiaOnboardingScreens;

import scale.TextScale;

import app.signin.state.LoginViewModel;

import feature.lannerix.header.HeaderSponsorshipData;

import tokenexchange.AuthTokenExchangeRouteKt;

import app.widget.twib.GlanceColorScheme;

import app.coroutines5.PrivacySettingsViewModel;

import webads.WebViewAdController;

import twib.widget.TwibWidgetKt;

public final class ScreenContentLambda implements Function2 {
    /**
     * Case 16, and any value outside 0–15, reaches the default branch.
     */
    public final int kind;
    /**
     * Its cast type depends on kind. A state that does not match the chosen branch throws
     * ClassCastException when invoked.
     */
    public final Object state;
    /**
     * Cast to Modifier in every branch except case 5, where it is a ComponentProvider.
     */
    public final Object modifier;
    public final int changed;
    public final int defaults;

    public ScreenContentLambda(Object state, Object modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Object state = this.state;
        int defaults = this.defaults;
        Object modifier = this.modifier;
        int changed = this.changed;
        // kind selects which composable is restarted with the captured arguments
        switch (this.kind) {
            case 0:
                // changed | 1 sets the lowest bit before updateChangedFlags: changed = 4 becomes
                // 5, while changed = 5 stays 5.
                PrivacySettingScreenRouteKt.PrivacySettingScreenRoute((PrivacySettingsViewModel) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 1:
                SolvetiaOnboardingScreens.SolvetiaOnboardingScreen((DaoHolderE) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 2:
                ((WebViewAdController) state).Render((Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 3:
                AboutScreenRouteKt.AboutScreenRoute((EventSink) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 4:
                // No bit is added in this shape; the helper gets changed exactly as stored, and
                // its return value is passed straight back.
                return EpisodeCardSplitKt.invokeEpisodeCardHeader((Article) state, (Modifier) modifier, (Composer) p1, changed, defaults);
            case 5:
                // The modifier slot is cast to ComponentProvider here, so this kind must be built
                // with a ComponentProvider in that position.
                return TwibWidgetKt.showSeparator((GlanceColorScheme) state, (ComponentProvider) modifier, (Composer) p1, changed, defaults);
            case 6:
                AuthTokenExchangeRouteKt.AuthTokenExchangeRoute((LoginViewModel) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 7:
                return ArticleAdDemoKt.dummyBannerAdItemWithUpdate((FeaturedPodcast) state, (Modifier) modifier, (Composer) p1, changed, defaults);
            case 8:
                EpisodeHeaderComponentsKt.EpisodeHeaderSponsorship((HeaderSponsorshipData) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 9:
                HeaderDividerKt.HeaderDivider((TextScale) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 10:
                LanneRixPromoScreenKt.LanneRixPromoScreen((LanneRixPromoViewModel) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 11:
                DebugScreenRouteKt.DebugScreenRoute((CollectionItemKeyLambda) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 12:
                BannerListMenuItemViewKt.BannerListMenuItemView((MenuItem2) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 13:
                LiskovAlertDialogKt.LiskovAlertDialog((AlertDialogState2) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 14:
                PaywallScreenKt.PaywallScreen((PaywallViewModel) state, (Modifier) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 15:
                return AuthDebugScreenKt.invokeAuthTable((AuthDebugUiState) state, (Modifier) modifier, (Composer) p1, changed, defaults);
            // Any kind not listed above, including a wrong one, lands here and casts state to
            // Entitlements.
            default:
                return AuthDebugScreenKt.invokeEntitlementsData((Entitlements) state, (Modifier) modifier, (Composer) p1, changed, defaults);
        }
    }
}
