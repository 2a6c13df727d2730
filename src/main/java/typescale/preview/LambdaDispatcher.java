/*
 * Routes a composable call to one of 30 static functions, chosen by an int fixed at construction,
 * so one Function2 class can serve as many composable bodies. invoke casts its two arguments to a
 * Composer and an Integer, switches on type and returns whatever the chosen target returns. The
 * targets include this package's holders, the TypeScalePreviews render methods,
 * ComposableRegistry, paywall singleton holders and TypographyPreviewF.
 */
package typescale.preview;

import androidx.compose.runtime.Composer;

import insider.createaccount.ComposableRegistry;
import kotlin.jvm.functions.Function2;
import paywall.compose.PaywallBenefitSingletonsKt;
import paywall.compose.PaywallHeadlineSingletonsKt;
import paywall.compose.PaywallLeadInTextSingletonsKt;
import paywall.compose.PaywallMarketingCardSingletonsKt;
import paywall.compose.PaywallRestoreSubscriptionSingletonsKt;
import paywall.compose.TypographyPreviewF;

public final class LambdaDispatcher implements Function2 {

    /**
     * Selector read by invoke. It is final, so a given instance always dispatches to the same
     * target.
     */
    public final int type;

    public LambdaDispatcher(int type) {
        this.type = type;
    }

    /**
     * These are unchecked casts. A p1 that is not a Composer, or a non-null p2 that is not an
     * Integer, throws ClassCastException before any target runs.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        final int n = this.type;
        final Composer composer = (Composer) p1;
        final Integer n2 = (Integer) p2;
        // Cases 0 to 28 map one-to-one to targets. Any other value, negatives included, reaches
        // the default: type 29 and type -1 both call TypographyPreviewF.content.
        switch (n) {
            case 0:
                return DaoGroupHolder.content(composer, n2);
            case 1:
                return ButtonComposables.content(composer, n2);
            case 2:
                return PlaybackCaption.content(composer, n2);
            case 3:
                return ItemsSource.content(composer, n2);
            case 4:
                return HintHolder.content(composer, n2);
            case 5:
                return PaywallDebugState.content(composer, n2);
            case 6:
                return LiskovThemeTokens.content(composer, n2);
            case 7:
                return FeatureFlags.content(composer, n2);
            // Cases 8 to 21 call TypeScalePreviews render methods out of suffix order. Case 8
            // takes suffix 25, cases 9 to 16 take 242 through 430, and cases 17 to 21 take 61
            // through 207.
            case 8:
                return TypeScalePreviews.renderPreviewLine25(composer, n2);
            case 9:
                return TypeScalePreviews.renderPreviewLine242(composer, n2);
            case 10:
                return TypeScalePreviews.renderPreviewLine271(composer, n2);
            case 11:
                return TypeScalePreviews.renderPreviewLine300(composer, n2);
            case 12:
                return TypeScalePreviews.renderPreviewLine329(composer, n2);
            case 13:
                return TypeScalePreviews.renderPreviewLine358(composer, n2);
            case 14:
                return TypeScalePreviews.renderPreviewLine382(composer, n2);
            case 15:
                return TypeScalePreviews.renderPreviewLine406(composer, n2);
            case 16:
                return TypeScalePreviews.renderPreviewLine430(composer, n2);
            case 17:
                return TypeScalePreviews.renderPreviewLine61(composer, n2);
            case 18:
                return TypeScalePreviews.renderPreviewLine102(composer, n2);
            case 19:
                return TypeScalePreviews.renderPreviewLine137(composer, n2);
            case 20:
                return TypeScalePreviews.renderPreviewLine172(composer, n2);
            case 21:
                return TypeScalePreviews.renderPreviewLine207(composer, n2);
            // ComposableRegistry has two entries: 22 uses content and 23 uses secondaryContent.
            case 22:
                return ComposableRegistry.content(composer, n2);
            case 23:
                return ComposableRegistry.secondaryContent(composer, n2);
            case 24:
                return PaywallBenefitSingletonsKt.content(composer, n2);
            case 25:
                return PaywallHeadlineSingletonsKt.content(composer, n2);
            case 26:
                return PaywallLeadInTextSingletonsKt.content(composer, n2);
            case 27:
                return PaywallMarketingCardSingletonsKt.content(composer, n2);
            case 28:
                return PaywallRestoreSubscriptionSingletonsKt.content(composer, n2);
            default:
                return TypographyPreviewF.content(composer, n2);
        }
    }
}
