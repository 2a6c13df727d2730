/*
 * Restarts preview composables after recomposition. Each preview registers new
 * PreviewLambda(changed, kind) as its restart scope, and the runtime later calls invoke with a
 * Composer. The constructor stores the caller's changed flags and a kind index, and invoke
 * switches on kind to call the matching preview again with that Composer. Kinds 0–13 re-enter the
 * type-scale previews in TypeScalePreviews, in an order unrelated to scale number; higher kinds
 * route to previews in other packages. Both fields are final, so one instance always re-invokes
 * the same target with the same flags.
 */
package app.ui.typescale;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.ui.EditionCollectionCoverKt;
import app.collection.ui.PodcastEpisodeCarouselTeaserItemsKt2;

import app.feed.compose.UnifiedPodcastsScreenKt;

import feature.foryou.topics.AllTopicsComponents;
import feature.foryou.topics.FollowingTopicsComposables;
import feature.foryou.topics.ForYouTopicsScreenKt;
import foryou.TopicsComposablesKt;

import feature.topic.compose.FollowTopicBottomSheetKt;
import feature.topic.compose.TopicScreenKt;

import insider.createaccount.compose.InsiderCreateAccountLoginPromptKt;

import paywall.compose.PaywallBenefitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda shared by several preview composables; {@code kind} selects which one to re-invoke. */
public final class PreviewLambda implements Function2 {
    /**
     * Flags captured from the preview's original call. The typed branches OR in bit 0 before
     * passing them on, while the delegating branches forward them unchanged.
     */
    public final int changed;
    /**
     * Picks the switch branch in invoke. Values come from the call sites; for example,
     * ComponentText_TextScale_1_Preview passes 2.
     */
    public final int kind;

    /**
     * Both arguments are cast without checks, so a non-Composer first argument or a non-Integer
     * second argument throws ClassCastException before any branch runs.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // The kind-to-preview mapping does not follow scale order: 0 is scale 12, 2 is scale 1 and
        // 11 is scale 14.
        switch (kind) {
            case 0:
                // Unboxing throws NullPointerException if the second argument is null; the
                // resulting number plays no part in the call below.
                num.intValue();
                // Example: a preview first called with changed = 0 is restarted with 0 | 1 = 1,
                // which passes through updateChangedFlags before reaching the preview.
                TypeScalePreviews.ComponentText_TextScale_12_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_8_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_1_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_2_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_13_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_4_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_11_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_9_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_7_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_6_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_3_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_14_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_10_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                TypeScalePreviews.ComponentText_TextScale_5_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                // Delegating branches such as this one do no unboxing and set no bit 0. They hand
                // this.changed straight to a helper and return whatever it returns.
                return UnifiedPodcastsScreenKt.showFullFeedPreview(composer, this.changed);
            case 15:
                num.intValue();
                // Topic-screen previews share the type-scale restart pattern: set bit 0, call the
                // preview, then return Unit.
                FollowTopicBottomSheetKt.GenericBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                TopicScreenKt.TopicScreenLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                // Kinds 17 to 21 each forward to a single helper in the collection UI package,
                // passing the stored flags as they are.
                return EditionCollectionCoverKt.landscapeMediumPreview(composer, this.changed);
            case 18:
                return EditionCollectionCoverKt.landscapeExpandedPreview(composer, this.changed);
            case 19:
                return EditionCollectionCoverKt.portraitPreview(composer, this.changed);
            case 20:
                return PodcastEpisodeCarouselTeaserItemsKt2.insiderSponsorshipSlotPreview(composer, this.changed);
            case 21:
                return PodcastEpisodeCarouselTeaserItemsKt2.borderedSponsorshipSlotPreview(composer, this.changed);
            case 22:
                num.intValue();
                AllTopicsComponents.AllTopicsCollectionContainerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                return FollowingTopicsComposables.renderFollowingTopicEmptyContentPreview(composer, this.changed);
            case 24:
                return FollowingTopicsComposables.renderFollowingTopicContentPreview(composer, this.changed);
            case 25:
                return FollowingTopicsComposables.renderFollowingTopicItemPreview(composer, this.changed);
            case 26:
                return TopicsComposablesKt.topicsPreview(composer, this.changed);
            case 27:
                return ForYouTopicsScreenKt.errorScreenPreview(composer, this.changed);
            case 28:
                return InsiderCreateAccountLoginPromptKt.previewWithFlags(composer, this.changed);
            // Every kind without its own case, including negative values and anything above 28,
            // falls through to the paywall benefit helper instead of failing.
            default:
                return PaywallBenefitKt.benefitPreviewContent(composer, this.changed);
        }
    }

    /**
     * The argument order is changed first and kind second, the reverse of the field declarations.
     * Call sites such as new PreviewLambda(changed, 2) depend on this order.
     */
    public PreviewLambda(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }
}
