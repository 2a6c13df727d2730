/*
 * Packs eighteen different composable calls behind one Function2, invoked with a Composer and an
 * Integer of changed flags. The constructor fixes which call runs (variant), the one argument it
 * needs (captured) and the flags to forward. invoke casts captured to that branch's type and
 * delegates. Most branches only null-check the runtime Integer and pass the stored flags to a
 * helper whose result is returned. Branches 3, 6, 13 and 14 instead call a composable directly
 * with the force bit added and return Unit.
 */
package app.signin.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.h_2;

import com.priraro.liskov.feature.podcasts.PodcastsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import animation.ProgressState;
import app.collection.teaser.DefaultCollectionTeaser;
import ui.collection.containers.DefaultCarouselCollectionItems;
import ui.debug.iaps.AuthDebugIapsScreenKt;
import ui.debug.iaps.AuthDebugIapsUiState;
import app.dialog.AlertDialogViewModel;
import app.dialog.DialogButton;
import app.dialog.LiskovAlertDialogKt;
import app.dialog.SingleButtonDialog;
import app.dialog.ThreeHorizontalButtonsDialog;
import app.dialog.ThreeVerticalButtonsDialog;
import app.dialog.TwoHorizontalButtonsDialog;
import app.dialog.TwoVerticalButtonsDialog;
import paywall.PaywallScreenKt;
import paywall.SuccessState;
import app.paywall4.PaywallType;
import paywall.compose.PaywallBottomBarKt;
import feature.podcasts.compose.PodcastsTabHostKt;
import tokenexchange.ArticleFragment;
import signin.tokenexchange.EpisodeRowState;
import app.topic2.TopicEventState;
import feature.topic.compose.TopicScreenKt;
import app.version.ui.TopicsRouteState;
import app.version.ui.VersionUpdateScreenKt;

public final class ComposableLambdaAdapter implements Function2 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 16 falls through to the version-update
     * preview.
     */
    public final int variant;
    /**
     * The sole argument for the chosen branch. Its runtime type must match that branch's cast, or
     * invoke throws ClassCastException.
     */
    public final Object captured;
    /**
     * Flags captured at construction and forwarded in place of the runtime ones, except in
     * branches 2 and 16, which pass both.
     */
    public final int flags;

    /**
     * Parameter order is captured, flags, variant, unlike the field order.
     */
    public ComposableLambdaAdapter(Object obj, int flags, int variant) {
        this.variant = variant;
        this.captured = obj;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch unboxes or calls getClass on obj2, so a null Integer throws
        // NullPointerException before any composable runs.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return AuthTokenExchangeErrorDialogKt.dialogPreviewContent((ArticleFragment) this.captured, composer, this.flags);
            case 1:
                EpisodeRowState episodeRowState = (EpisodeRowState) this.captured;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return AuthTokenExchangeScreenKt.showPreview(episodeRowState, composer2, this.flags);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                PodcastsFragment podcastsFragment = (PodcastsFragment) this.captured;
                // This branch passes both the stored flags and the runtime changed value to the
                // fragment's content function.
                return PodcastsFragment.unifiedPodcastsContent(podcastsFragment, this.flags, composer3, intValue);
            case 3:
                h_2 newLifecycle = (h_2) this.captured;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // updateChangedFlags(flags | 1) sets the force bit so the restarted composable
                // executes instead of skipping.
                PodcastsTabHostKt.PodcastsScreenLifecycleEffect(newLifecycle, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                SuccessState uiState = (SuccessState) this.captured;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                return PaywallScreenKt.renderSuccessPreview(uiState, composer5, this.flags);
            case 5:
                TwoVerticalButtonsDialog content = (TwoVerticalButtonsDialog) this.captured;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                return LiskovAlertDialogKt.callCustomTwoVerticalButtonsForDialog(content, composer6, this.flags);
            case 6:
                AlertDialogViewModel viewState = (AlertDialogViewModel) this.captured;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same forced restart pattern as branch 3, here for the alert dialog route.
                LiskovAlertDialogKt.LiskovAlertDialogRoute(viewState, composer7, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                SingleButtonDialog content2 = (SingleButtonDialog) this.captured;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                return LiskovAlertDialogKt.callCustomSingleButtonForDialog(content2, composer8, this.flags);
            case 8:
                DialogButton content3 = (DialogButton) this.captured;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                return LiskovAlertDialogKt.callDialogButtons(content3, composer9, this.flags);
            case 9:
                ThreeHorizontalButtonsDialog content4 = (ThreeHorizontalButtonsDialog) this.captured;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                return LiskovAlertDialogKt.callCustomThreeHorizontalButtonsForDialog(content4, composer10, this.flags);
            case 10:
                ThreeVerticalButtonsDialog content5 = (ThreeVerticalButtonsDialog) this.captured;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                return LiskovAlertDialogKt.callCustomThreeVerticalButtonsForDialog(content5, composer11, this.flags);
            case 11:
                TwoHorizontalButtonsDialog content6 = (TwoHorizontalButtonsDialog) this.captured;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                return LiskovAlertDialogKt.callCustomTwoHorizontalButtonsForDialog(content6, composer12, this.flags);
            case 12:
                AuthDebugIapsUiState uiState2 = (AuthDebugIapsUiState) this.captured;
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                return AuthDebugIapsScreenKt.renderPreview(uiState2, composer13, this.flags);
            case 13:
                TopicEventState uiState3 = (TopicEventState) this.captured;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                TopicScreenKt.TopicScreenErrorPreview(uiState3, composer14, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                ProgressState progressState = (ProgressState) this.captured;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Runs a method on the captured ProgressState instance instead of a static helper,
                // still with the force bit set.
                progressState.run$animation_core(composer15, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                PaywallType content7 = (PaywallType) this.captured;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).getClass();
                return PaywallBottomBarKt.invokePaywallBottomBarPreview(content7, composer16, this.flags);
            case 16:
                DefaultCollectionTeaser teaser = (DefaultCollectionTeaser) this.captured;
                int flags = this.flags;
                Composer composer17 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Like branch 2, this passes both the stored and the runtime flags along with the
                // captured teaser.
                return DefaultCarouselCollectionItems.invokeItemDividerLambda(teaser, flags, composer17, intValue2);
            default:
                // Reached for variant 17 and for any other value not listed above.
                TopicsRouteState uiState4 = (TopicsRouteState) this.captured;
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).getClass();
                return VersionUpdateScreenKt.VersionUpdateScreenPreviewRestart(uiState4, composer18, this.flags);
        }
    }
}
