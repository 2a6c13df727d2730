/*
 * Dispatches to one of thirty composables, mostly previews, picked by kind. Kinds 0 to 28 each map
 * to one target, and any other kind runs the TextScale_7 preview. Branches come in two styles.
 * Some pass flags raw to a wrapper and return its result. The others call the composable directly
 * with updateChangedFlags(flags | 1) and return Unit.a. Every branch first casts p2 to Integer,
 * which throws ClassCastException for any other type, and casts p1 to Composer.
 */
package tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.layout5.BodyItemsKt;
import app.onboarding.compose3.InsiderOnboardingAcquisitionShellKt;
import app.podcast.detail.PodcastDetailComponents;
import app.podcast.detail.PodcastFeaturedCardKt;
import app.dialog.LiskovAlertDialogKt;
import app.player.compact.UnifiedPodcastsScreenKt;
import auth.debug.AuthDebugScreenKt;
import feature.topic.compose.FollowTopicBottomSheetKt;
import feature.topic.compose.TopicScreenKt;
import paywall.PaywallScreenKt;
import typescale.preview.TypeScalePreviews2;

public final class PreviewLambda implements Function2 {
    public final int kind;
    public final int flags;

    /**
     * The constructor takes flags before kind, the reverse of the field order.
     */
    public PreviewLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // No bounds check is made, so a negative kind or one above 28 still reaches the default
        // branch.
        switch (this.kind) {
            // Kinds 0 and 1 forward raw flags to the two tab screen preview entries and return
            // what those entries return.
            case 0:
                ((Integer) p2).intValue();
                return CustomTabsKt.tabScreenPreviewEntry((Composer) p1, this.flags);
            case 1:
                ((Integer) p2).intValue();
                return CustomTabsKt.tabScreen2PreviewEntry((Composer) p1, this.flags);
            case 2:
                ((Integer) p2).intValue();
                // Kind 2 draws the tab bottom divider itself and forces bit 0, so flags 0 becomes
                // 1.
                LiskovScrollableTabRowKt.DefaultTabBottomDivider((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 3:
                ((Integer) p2).intValue();
                // Kind 3 draws the season tab row preview, using the same forced-bit pattern.
                LiskovSeasonTabRowKt.LiskovSeasonTabRowPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 4:
                ((Integer) p2).intValue();
                // Kind 4 uses the same forced-bit pattern for the first onboarding shell step.
                InsiderOnboardingAcquisitionShellKt.PreviewOnboardingShellStep1((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 5:
                ((Integer) p2).intValue();
                // Kinds 5 to 7 are the paywall loading, generic error and connection error
                // wrappers, which get raw flags and return their own result.
                return PaywallScreenKt.loadingScreenPreview((Composer) p1, this.flags);
            case 6:
                ((Integer) p2).intValue();
                return PaywallScreenKt.genericErrorPreview((Composer) p1, this.flags);
            case 7:
                ((Integer) p2).intValue();
                return PaywallScreenKt.connectionErrorPreview((Composer) p1, this.flags);
            case 8:
                ((Integer) p2).intValue();
                // Kind 8 calls IgnoreResult directly with the forced bit and returns Unit.a.
                BodyItemsKt.IgnoreResult((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 9:
                ((Integer) p2).intValue();
                // Kind 9 forwards raw flags to the podcast featured card wrapper.
                return PodcastFeaturedCardKt.showPodcastFeaturedCardPreview((Composer) p1, this.flags);
            case 10:
                ((Integer) p2).intValue();
                // Kind 10 calls the podcast season tabs preview directly, with bit 0 forced.
                PodcastDetailComponents.PodcastWithSeasonTabsContentScreenPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 11:
                ((Integer) p2).intValue();
                // Kind 11 forwards raw flags to the auth debug screen wrapper.
                return AuthDebugScreenKt.invokeAuthDebugScreenPreview((Composer) p1, this.flags);
            case 12:
                ((Integer) p2).intValue();
                // Kinds 12 to 17 are the six alert dialog preview wrappers, differing only in
                // button count, direction and icon, and each gets raw flags.
                return LiskovAlertDialogKt.callAlertDialogTwoVerticalButtonsPreview((Composer) p1, this.flags);
            case 13:
                ((Integer) p2).intValue();
                return LiskovAlertDialogKt.callAlertDialogThreeHorizontalButtonsPreview((Composer) p1, this.flags);
            case 14:
                ((Integer) p2).intValue();
                return LiskovAlertDialogKt.callAlertDialogTwoVerticalButtonsAndIconPreview((Composer) p1, this.flags);
            case 15:
                ((Integer) p2).intValue();
                return LiskovAlertDialogKt.callAlertDialogTwoHorizontalButtonsPreview((Composer) p1, this.flags);
            case 16:
                ((Integer) p2).intValue();
                return LiskovAlertDialogKt.callAlertDialogSingleButtonPreview((Composer) p1, this.flags);
            case 17:
                ((Integer) p2).intValue();
                return LiskovAlertDialogKt.callAlertDialogThreeVerticalButtonsPreview((Composer) p1, this.flags);
            case 18:
                ((Integer) p2).intValue();
                // Kind 18 forwards raw flags to the unified podcasts full feed wrapper.
                return UnifiedPodcastsScreenKt.UnifiedPodcastsScreenFullFeedPreviewRecompose((Composer) p1, this.flags);
            case 19:
                ((Integer) p2).intValue();
                // Kinds 19 and 20 are the bottom sheet and topic loading previews, called directly
                // with the forced bit.
                FollowTopicBottomSheetKt.GenericBottomSheetPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 20:
                ((Integer) p2).intValue();
                TopicScreenKt.TopicScreenLoadingPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 21:
                ((Integer) p2).intValue();
                // Kinds 21 to 28 are TextScale previews in non-numeric order (12, 8, 1, 2, 13, 4,
                // 11, 9), so check this table before adding or moving one.
                TypeScalePreviews2.ComponentText_TextScale_12_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 22:
                ((Integer) p2).intValue();
                TypeScalePreviews2.ComponentText_TextScale_8_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 23:
                ((Integer) p2).intValue();
                TypeScalePreviews2.ComponentText_TextScale_1_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 24:
                ((Integer) p2).intValue();
                TypeScalePreviews2.ComponentText_TextScale_2_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 25:
                ((Integer) p2).intValue();
                TypeScalePreviews2.ComponentText_TextScale_13_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 26:
                ((Integer) p2).intValue();
                TypeScalePreviews2.ComponentText_TextScale_4_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 27:
                ((Integer) p2).intValue();
                TypeScalePreviews2.ComponentText_TextScale_11_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            case 28:
                ((Integer) p2).intValue();
                TypeScalePreviews2.ComponentText_TextScale_9_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
            // Every kind not listed, not only 29, lands here and runs the TextScale_7 preview.
            default:
                ((Integer) p2).intValue();
                TypeScalePreviews2.ComponentText_TextScale_7_Preview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.a;
        }
    }
}
