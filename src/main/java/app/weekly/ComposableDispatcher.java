/*
 * Turns one stored modifier, a pair of Compose flag words and a numeric selector into a reusable
 * two-argument callback that draws one of twenty-nine composables. Each invoke reads the Composer
 * from its first argument and switches on the selector. Some branches hand the stored flags
 * unchanged to a helper and return that helper's result. Other branches set the low bit of the
 * changed flags, pass them through the runtime's updateChangedFlags, call the composable directly
 * and return Unit.
 */
package app.weekly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.state.StateLoadingKt;
import app.consent.compose.NotificationConsentScreenKt;
import app.newsletters.compose.ChooseNewslettersScreenKt;
import app.podcasts.components.PodcastsFeedSkeletonKt;
import app.settings.compose.SettingsScreenKt;
import app.signin.compose.AuthTokenExchangeComposables;
import app.player.compact.UnifiedPodcastsScreenKt;
import auth.debug.AuthDebugScreenKt;
import lannerix.LanneRixContentKt;
import demo.articleads.view.ArticleAdDemoScreenKt;
import feature.podcasts.compose.PodcastShimmerKt;
import feature.topic.compose.TopicContentKt;
import feature.topic.compose.TopicScreenKt;
import foryou.topics.compose.FollowingTopicsContentKt;
import foryou.topics.compose.ForYouCollectionsKt;
import insider.event.EventCards;
import insider.event.EventDetailScreenKt;
import insider.event.InsiderBrirarixStatusKt;
import androidx.compose.ui.Modifier;
import player.unified.component.PlayerMediaKt;
import settings.about.compose.AboutScreenRouteKt;
import tabs.CustomTabsKt;
import tabs.LiskovScrollableTabRowKt;
import ui.compose.card.FeaturedVideoCardKt;
import ui.compose.card.VideoTeaserCardKt;

/**
 * Holds all state in four final fields set once in the constructor, so every call to invoke on one
 * instance draws the same target with the same modifier and flags.
 */
public final class ComposableDispatcher implements Function2 {
    /**
     * Picks the branch in invoke: 0 through 27 each name one target, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int classId;
    /**
     * Passed unchanged as the first argument to whichever target the selector picks.
     */
    public final Modifier modifier;
    /**
     * Compose changed-flags word; some branches forward it as stored, others set bit 0 and
     * normalise it first.
     */
    public final int changedFlags;
    /**
     * Compose default-parameter bit mask, forwarded unchanged by every branch.
     */
    public final int defaultFlags;

    /**
     * The selector comes last in the parameter list but is the first field assigned; callers must
     * keep this argument order or the selector and flags get swapped.
     */
    public ComposableDispatcher(Modifier modifier, int changedFlags, int defaultFlags, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Implements Function2 so the runtime can call this object with a Composer and a second
     * argument that no branch reads.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Assigned only in the branches that call a composable directly; the helper branches never
        // touch it.
        int changed;
        // The first argument must be a Composer, or this cast throws ClassCastException before any
        // branch runs.
        Composer composer = (Composer) obj;
        switch (this.classId) {
            case 0:
                // Helper branches like this one return whatever the helper returns and pass
                // changedFlags as stored, with no bit set or normalisation here.
                return WeeklyScreenLoadingKt.EditionCoverTextInfoActionLoadingEntry(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 1:
                return NotificationConsentScreenKt.callNotificationText(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 2:
                // Setting bit 0 before normalising is safe to repeat: stored flags of 6 become 7,
                // and stored flags of 7 stay 7, so only the low bit can change.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlayerMediaKt.PlayerLoading(this.modifier, composer, changed, this.defaultFlags);
                // Direct branches return Unit.INSTANCE because the composable's own result is
                // dropped and Function2 must still return an object.
                return Unit.INSTANCE;
            case 3:
                return StateLoadingKt.invokeStateLoadingContent(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 4:
                return EventCards.eventCardPreviewContent(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 5:
                return EventDetailScreenKt.LoadingStateWrapper(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 6:
                return InsiderBrirarixStatusKt.invokeInsiderBrirarixStatusFinished(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 7:
                return AboutScreenRouteKt.LoadingStateEntry(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 8:
                return SettingsScreenKt.settingsItemDividerContent(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 9:
                // Same pattern as the player branch, with the same flags and modifier, so only the
                // target composable differs between these direct branches.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeaturedVideoCardKt.FeaturedVideoLoading(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 10:
                return FeaturedVideoCardKt.updateFeaturedVideoImageFallback(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 11:
                return VideoTeaserCardKt.renderVideoTeaserImageFallback(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 12:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VideoTeaserCardKt.VideoLoadingCard(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 13:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AuthTokenExchangeComposables.AuthTokenExchangeLoading(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 14:
                return ArticleAdDemoScreenKt.invokeDummyArticleHeader(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 15:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LanneRixContentKt.LanneRixContent(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 16:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PodcastShimmerKt.PodcastShimmer(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 17:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CustomTabsKt.TabShimmer(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 18:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LiskovScrollableTabRowKt.DefaultTabDivider(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 19:
                return AuthDebugScreenKt.invokeAuthDataHeader(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 20:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChooseNewslettersScreenKt.ChooseNewslettersScreen(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 21:
                // Two helpers from the same class sit under neighbouring selectors 21 and 22, so
                // they are told apart only by the number stored at construction.
                return UnifiedPodcastsScreenKt.PodcastsFeedEmptyRecompose(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 22:
                return UnifiedPodcastsScreenKt.PodcastsFeedEmptyContentRecompose(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 23:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TopicContentKt.LoadMoreLoading(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 24:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TopicScreenKt.LoadingState(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 25:
                // Selectors 25 and 26 both go to the same skeleton class, and both forward the
                // flags without change.
                return PodcastsFeedSkeletonKt.updateToolbarSkeleton(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 26:
                return PodcastsFeedSkeletonKt.updateQuickLinkTileSkeleton(this.modifier, composer, this.changedFlags, this.defaultFlags);
            case 27:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FollowingTopicsContentKt.FollowingTopicEmptyContent(this.modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            // Catches every selector outside 0 to 27, so a wrong or out-of-range number draws the
            // loading footer instead of throwing.
            default:
                return ForYouCollectionsKt.loadingFooterContent(this.modifier, composer, this.changedFlags, this.defaultFlags);
        }
    }
}
