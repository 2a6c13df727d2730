/*
 * A two-argument callback that takes a Composer and an Integer of flags and runs one preview
 * composable chosen by classId, which is fixed at construction. Cases 0 to 28 each select one
 * target, and every other value falls through to the login-prompt preview. Six cases call their
 * composable directly with adjusted flags and return Unit; the rest pass the raw changed value to
 * a helper and return that helper's result. The flags argument is read only to unbox it and never
 * affects which preview runs.
 */
package typescale.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import paywall.compose.PaywallBenefitKt;
import paywall.compose.PaywallHeadlineKt;
import paywall.compose.PaywallLeadInTextKt;
import paywall.compose.PaywallMarketingCardKt;
import paywall.compose.PaywallRestoreSubscriptionKt;
import paywall.compose.PaywallTextViewKt;
import paywall.compose.PaywallTopBarKt;
import app.podcasts.components.PodcastsFeedSkeletonKt;
import app.elrifen.debug.ElriFenDebugScreenHost;
import ui.collection.containers.EditionCollectionCoverKt;
import ui.collection.containers.PodcastEpisodeCarouselTeaserItems;
import foryou.topics.compose.AllTopicsComponents;
import foryou.topics.compose.FollowingTopicsContentKt;
import foryou.topics.compose.ForYouRecommendedTopicsCardKt;
import foryou.topics.compose.ForYouTopicsScreenKt;
import insider.createaccount.compose.InsiderCreateAccountLoginPromptKt;

public final class PreviewRecomposeLambda implements Function2 {
   public final int $classId;
   public final int $$changed;

   public PreviewRecomposeLambda(int changed, int classId) {
      this.$classId = classId;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      // Both casts run before the switch, so a first argument that is not a Composer, or a second
      // that is not an Integer, throws ClassCastException in every case, even where flags goes
      // unused.
      Composer composer = (Composer)composerArg;
      Integer flags = (Integer)flagsArg;
      switch (this.$classId) {
         case 0:
            // Unboxing here throws NullPointerException when flags is null; the cases that hand
            // off to helpers never unbox it, so a null flags value gets through there.
            flags.intValue();
            // changed | 1 sets bit 0 before updateChangedFlags adjusts the value. A changed of 0
            // becomes 1 and 6 becomes 7, while a value that already has bit 0 set, such as 5,
            // stays 5.
            CastIconButtons.ComponentText_TextScale_6_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
         case 1:
            flags.intValue();
            CastIconButtons.ComponentText_TextScale_3_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
         case 2:
            flags.intValue();
            CastIconButtons.ComponentText_TextScale_14_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
         case 3:
            flags.intValue();
            CastIconButtons.ComponentText_TextScale_10_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
         case 4:
            flags.intValue();
            CastIconButtons.ComponentText_TextScale_5_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
         case 5:
            // In this and the other helper cases the raw changed value goes to the helper
            // unmodified and its return value comes back as is, so this class makes no flag
            // adjustment here.
            return PaywallBenefitKt.invokePaywallBenefitPreview(composer, this.$$changed);
         case 6:
            return PaywallHeadlineKt.invokePaywallHeadlinePreview(composer, this.$$changed);
         case 7:
            return PaywallLeadInTextKt.updatePaywallLeadInTextPreview(composer, this.$$changed);
         case 8:
            return PaywallMarketingCardKt.updatePaywallMarketingCardPreview(composer, this.$$changed);
         case 9:
            return PaywallRestoreSubscriptionKt.renderPreview(composer, this.$$changed);
         case 10:
            return PaywallTextViewKt.rerunPaywallTextViewPreview(composer, this.$$changed);
         case 11:
            return PaywallTopBarKt.rerunPaywallTopBarPreview(composer, this.$$changed);
         case 12:
            return PodcastsFeedSkeletonKt.updateQuickLinksSkeleton(composer, this.$$changed);
         case 13:
            return PodcastsFeedSkeletonKt.updateShowCardSkeleton(composer, this.$$changed);
         case 14:
            return PodcastsFeedSkeletonKt.updateCompactEpisodeCardSkeleton(composer, this.$$changed);
         case 15:
            return PodcastsFeedSkeletonKt.updateCompactCarouselSkeleton(composer, this.$$changed);
         case 16:
            return PodcastsFeedSkeletonKt.updatePodcastsFeedSkeletonPreview(composer, this.$$changed);
         case 17:
            return ElriFenDebugScreenHost.previewUpdate(composer, this.$$changed);
         case 18:
            return EditionCollectionCoverKt.callLandscapeMediumPreview(composer, this.$$changed);
         case 19:
            return EditionCollectionCoverKt.callLandscapeExpandedPreview(composer, this.$$changed);
         case 20:
            return EditionCollectionCoverKt.callPortraitPreview(composer, this.$$changed);
         case 21:
            return PodcastEpisodeCarouselTeaserItems.invokeInsiderSponsorshipSlotPreview(composer, this.$$changed);
         case 22:
            return PodcastEpisodeCarouselTeaserItems.invokeBorderedSponsorshipSlotPreview(composer, this.$$changed);
         case 23:
            flags.intValue();
            // Case 23 is the only direct call outside 0 to 4, and it uses the same bit-0
            // adjustment.
            AllTopicsComponents.AllTopicsCollectionContainerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
         case 24:
            return FollowingTopicsContentKt.invokeFollowingTopicEmptyContentPreview(composer, this.$$changed);
         case 25:
            return FollowingTopicsContentKt.invokeFollowingTopicContentPreview(composer, this.$$changed);
         case 26:
            return FollowingTopicsContentKt.invokeFollowingTopicItemPreview(composer, this.$$changed);
         case 27:
            return ForYouRecommendedTopicsCardKt.ForYouRecommendedTopicsCardPreviewRecompose(composer, this.$$changed);
         case 28:
            return ForYouTopicsScreenKt.showErrorScreenPreview(composer, this.$$changed);
         // The default branch covers classId 29 and above and any negative value, so an
         // out-of-range id shows the login-prompt preview instead of failing.
         default:
            return InsiderCreateAccountLoginPromptKt.rerunLoginPromptPreview(composer, this.$$changed);
      }
   }
}
