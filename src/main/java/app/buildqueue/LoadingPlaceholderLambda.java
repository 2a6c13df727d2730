/*
 * Redraws one of many loading, shimmer and placeholder composables when invoked with a Composer,
 * picking the target by type and reusing the captured modifier and flags. Cases come in two
 * shapes: direct cases recompute the changed flags, call the composable and return Unit. Helper
 * cases pass the raw changed and defaults values to a function in the target's own file and return
 * whatever that function returns.
 */
package app.buildqueue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.about.AboutScreenRouteKt;
import ads.article.demo.ArticleAdDemoKt;
import auth.debug.AuthDebugScreenKt;
import cards.FeaturedVideoCards;
import ui.compose.card.VideoCards;
import consent.notification.NotificationConsentScreens;
import lannerix.LanneRixComposables;
import app.insider.event.EventCards;
import app.insider.event.EventDetailScreenRouteKt2;
import insider.InsiderComposables;
import app.ui.loading.LoadingIndicatorPreviews;
import magazine.MagazineArticleModalLoadingKt;
import ads.nativead.compose.SponsorshipLogoPlaceholderKt;
import newsletters.NewsletterComposables;
import player.PlayerChapterComposables;
import app.podcasts.ui.PodcastShimmerKt;
import settings.privacy.compose.PrivacyDeleteAccountScreenRouteKt;
import app.settings.compose.SettingsScreenKt;
import ui.tabs.CustomTabs;
import ui.tabs.HeaderSectionKt;
import tokenexchange.AuthTokenExchangeComposables;
import webview.WebViewComposables;
import weekly.WeeklyLoadingComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

// Restart lambda for loading and placeholder composables; type selects the composable.
public final class LoadingPlaceholderLambda implements Function2 {
    /**
     * Values 0 to 28 each pick a case below; every other value, negatives included, runs the auth
     * data header from the default branch.
     */
    public final int type;
    /**
     * Modifier applied by whichever composable is chosen, passed on unchanged.
     */
    public final Modifier modifier;
    /**
     * Change flags of the original call; direct cases OR in bit 0 before normalizing them, helper
     * cases receive them untouched.
     */
    public final int changed;
    /**
     * Default-parameter bitmask, forwarded unchanged by every case.
     */
    public final int defaults;

    public LoadingPlaceholderLambda(Modifier modifier2, int changed, int defaults, int type) {
        this.type = type;
        this.modifier = modifier2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int type = this.type;
        Modifier modifier2 = this.modifier;
        int changed = this.changed;
        int defaults = this.defaults;
        Composer composer = (Composer) first;
        switch (type) {
            case 0:
                // Helper case: flag handling is left to the build queue screen function, and its
                // return value is passed straight back.
                return BuildQueueScreenKt.buildQueueLoadingLambda(modifier2, composer, changed, defaults);
            case 1: {
                // For example, changed 6 becomes 7 here before updateChangedFlags normalizes it;
                // the same pattern repeats in every direct case.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LoadingIndicatorPreviews.MediumLoadingIndicator(modifier2, composer, updateChangedFlags, defaults);
                // Direct cases return Unit themselves because the composable is called only as a
                // statement.
                return Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LoadingIndicatorPreviews.SmallLoadingIndicator(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 3:
                // Magazine modal loading uses a helper, so the raw flags go through unchanged.
                return MagazineArticleModalLoadingKt.loadingPlaceholderLambda(modifier2, composer, changed, defaults);
            case 4: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WebViewComposables.GeneralWebViewLoading(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 5:
                // Cases 5 and 6 also use helpers, for the notification consent preview and the
                // delete-account screen.
                return NotificationConsentScreens.previewMessageLambda(modifier2, composer, changed, defaults);
            case 6:
                return PrivacyDeleteAccountScreenRouteKt.addFromStandardLambda(modifier2, composer, changed, defaults);
            case 7: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Cases 7 to 9 draw weekly loading states directly, while case 10 from the same
                // file goes through its helper.
                WeeklyLoadingComposables.WeeklyArticlesShimmer(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 8: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WeeklyLoadingComposables.EditionCoverPortraitLoading(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 9: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WeeklyLoadingComposables.WeeklyArticleSectionLoading(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 10:
                return WeeklyLoadingComposables.weeklyArticlePlaceholderLambda(modifier2, composer, changed, defaults);
            case 11: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SponsorshipLogoPlaceholderKt.SponsorshipLogoPlaceholder(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 12: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PlayerChapterComposables.PlayerLoading(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 13:
                // Event card, event detail and insider placeholders, cases 13 to 15, are all
                // helper cases returning the helper's result.
                return EventCards.eventCardPlaceholderLambda(modifier2, composer, changed, defaults);
            case 14:
                return EventDetailScreenRouteKt2.eventDetailPlaceholderLambda(modifier2, composer, changed, defaults);
            case 15:
                return InsiderComposables.insiderPlaceholderLambda(modifier2, composer, changed, defaults);
            case 16:
                // About screen loading state, also handled by its helper.
                return AboutScreenRouteKt.loadingStateLambda(modifier2, composer, changed, defaults);
            case 17: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Featured video appears twice: case 17 calls the loading composable directly, and
                // case 18 uses the same file's placeholder helper.
                FeaturedVideoCards.FeaturedVideoLoading(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 18:
                return FeaturedVideoCards.featuredVideoPlaceholderLambda(modifier2, composer, changed, defaults);
            case 19:
                // Video cards reverse that split: the helper is case 19 and the direct loading
                // card is case 20.
                return VideoCards.videoPlaceholderLambda(modifier2, composer, changed, defaults);
            case 20: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VideoCards.VideoLoadingCard(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 21:
                // Settings item divider, drawn through its helper.
                return SettingsScreenKt.renderSettingsItemDividerLambda(modifier2, composer, changed, defaults);
            case 22: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AuthTokenExchangeComposables.AuthTokenExchangeLoading(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 23:
                // Article header demo is a helper case; its result is returned as is.
                return ArticleAdDemoKt.dummyArticleHeaderWithUpdateLambda(modifier2, composer, changed, defaults);
            case 24: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Cases 24 to 28 are all direct calls; the cross-entitlement content, tab shimmer,
                // tab divider, podcast shimmer and newsletter screen each get freshly normalized
                // flags.
                LanneRixComposables.LanneRixContent(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 25: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CustomTabs.TabShimmer(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 26: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HeaderSectionKt.DefaultTabDivider(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 27: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PodcastShimmerKt.PodcastShimmer(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 28: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NewsletterComposables.ChooseNewslettersScreen(modifier2, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            }
            default:
                // Reached for any value outside 0 to 28, so an unexpected type still draws the
                // auth data header instead of failing.
                return AuthDebugScreenKt.invokeAuthDataHeader(modifier2, composer, changed, defaults);
        }
    }
}
