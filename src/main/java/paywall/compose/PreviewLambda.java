/*
 * Wraps twenty-nine parameterless previews and debug screens in one Function2 of (Composer,
 * Integer), picked by a selector fixed at construction. Most branches pass the stored flags
 * straight to a callee and return its result. A few call the composable directly after adjusting
 * the flags and return Unit.INSTANCE themselves.
 */
package paywall.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.environment.EnvironmentScreenRouteKt;
import ds0.SolviRenStatusDebugScreenKt;
import app.paywall.debug.PaywallDebug;
import app.podcasts.feed.PodcastsFeedSkeletonKt;
import app.settings.elrifen.ElriFenDebugScreenKt;
import app.ui.button.LinkButtons;
import app.ui.collection.CollectionHeader;
import compose.preview.LiskovEmptyStateKt;
import midavex.compose.MidaVexScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import paywall.debug.compose.PaywallDebugAccountOptionsKt;
import paywall.debug.compose.PaywallDebugCheckboxKt;
import paywall.debug.compose.PaywallDebugComposeKt;
import paywall.debug.compose.PaywallDebugIapOptionsKt;
import tooltip.TooltipKt;
import ui.twib.TwibPodcastComponents;

public final class PreviewLambda implements Function2 {

    /**
     * The second argument is the selector and the first the flags: new PreviewLambda(0, 3) calls
     * PaywallRestoreSubscriptionKt.invokePreview(composer, 0).
     */
    public PreviewLambda(int i, int i2) {
        this.selector = i2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        // Both arguments are cast before the switch, so a wrong type fails for every selector. The
        // Integer is then only null-checked or unboxed, never used.
        Composer $composer = (Composer) obj;
        Integer it = (Integer) obj2;
        switch (i) {
            case 0:
                // getClass throws NullPointerException on a null Integer and otherwise does
                // nothing.
                it.getClass();
                // Selectors 0 to 5 cover the paywall headline, lead-in text, marketing card,
                // restore subscription, text view and top bar previews.
                return PaywallHeadlineKt.previewPaywallHeadline($composer, flags);
            case 1:
                it.getClass();
                return PaywallLeadInTextKt.previewPaywallLeadInText($composer, flags);
            case 2:
                it.getClass();
                return PaywallMarketingCardKt.previewWithChangedFlags($composer, flags);
            case 3:

                it.getClass();
                return PaywallRestoreSubscriptionKt.invokePreview($composer, flags);
            case 4:
                it.getClass();
                return PaywallTextViewKt.invokePaywallTextViewPreview($composer, flags);
            case 5:
                it.getClass();
                return PaywallTopBarKt.invokePaywallTopBarPreview($composer, flags);
            case 6:
                it.getClass();
                // Selectors 6 to 10 render the podcasts feed skeleton pieces and the full skeleton
                // preview.
                return PodcastsFeedSkeletonKt.renderQuickLinksSkeleton($composer, flags);
            case 7:
                it.getClass();
                return PodcastsFeedSkeletonKt.renderShowCardSkeleton($composer, flags);
            case 8:
                it.getClass();
                return PodcastsFeedSkeletonKt.renderCompactEpisodeCardSkeleton($composer, flags);
            case 9:
                it.getClass();
                return PodcastsFeedSkeletonKt.renderCompactCarouselSkeleton($composer, flags);
            case 10:
                it.getClass();
                return PodcastsFeedSkeletonKt.renderPodcastsFeedSkeletonPreview($composer, flags);
            case 11:
                it.getClass();
                return ElriFenDebugScreenKt.previewScreen($composer, flags);
            case 12:
                it.getClass();
                return CollectionHeader.rerunCollectionHeaderCentredPreview($composer, flags);
            case 13:
                it.getClass();
                return CollectionHeader.rerunCollectionHeaderCentredNoDividerPreview($composer, flags);
            case 14:
                it.getClass();
                return CollectionHeader.rerunCollectionHeaderStandardPreview($composer, flags);
            case 15:
                // Cases 15, 21, 22 and 28 set bit 0 of flags and pass the result through
                // updateChangedFlags; with flags 0, TooltipPreview receives updateChangedFlags(1).
                it.intValue();
                TooltipKt.TooltipPreview($composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 16:
                it.getClass();
                return PaywallDebug.showPaywallDebugScreenPreview($composer, flags);
            case 17:
                it.getClass();
                return EnvironmentScreenRouteKt.invokeEnvironmentSettingsPreview($composer, flags);
            case 18:
                it.getClass();
                return TwibPodcastComponents.recomposeInProgressStandardHeaderPreview($composer, flags);
            case 19:
                it.getClass();
                return TwibPodcastComponents.recomposeListenedPlayingCentredHeaderPreview($composer, flags);
            case 20:
                it.getClass();
                return TwibPodcastComponents.recomposeDefaultPreview($composer, flags);
            case 21:
                it.intValue();
                MidaVexScreenKt.MidaVexScreenPreview($composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 22:
                it.intValue();
                MidaVexScreenKt.PreviewMidaVexScreen($composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 23:
                // Selectors 23 to 27 show the paywall debug option previews and the free-article
                // status debug screen.
                it.getClass();
                return PaywallDebugAccountOptionsKt.previewWithChangedFlags($composer, flags);
            case 24:
                it.getClass();
                return PaywallDebugCheckboxKt.renderPaywallDebugCheckboxPreview($composer, flags);
            case 25:
                it.getClass();
                return PaywallDebugIapOptionsKt.renderPaywallDebugIapOptionsPreview($composer, flags);
            case 26:
                it.getClass();
                return PaywallDebugComposeKt.previewPaywallSubscriptionOptions($composer, flags);
            case 27:
                it.getClass();
                return SolviRenStatusDebugScreenKt.previewScreenContent($composer, flags);
            case 28:
                it.intValue();
                LinkButtons.LinkButtonPreview($composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            // Selector 29 and all values outside 0 to 28, including negatives, reach this branch.
            default:
                it.getClass();
                return LiskovEmptyStateKt.previewWithAction($composer, flags);
        }
    }

    /**
     * Fixed at construction; one instance always shows the same screen.
     */
    private final int selector;
    /**
     * Passed to the callee as is in most branches, and with bit 0 set in the four direct calls.
     */
    private final int flags;
}
