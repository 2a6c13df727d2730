/*
 * Routes one composition call to one of 21 preview composables spread across paywall, preference,
 * topic, weekly-section and podcast screens. Each target receives the captured list, the Composer
 * and a flags value fixed at construction. Mode picks the target: cases 0 to 19 name one each, and
 * all other values fall to PaywallTabRowKt.showPreview. The integer passed at invoke time is only
 * null-checked, so every call reuses the stored flags.
 */
package app.paywall.upgrade;

import androidx.compose.runtime.Composer;

import paywall.compose.PaywallBenefitsKt;
import paywall.compose.PaywallProductCardsKt;
import paywall.compose.PaywallTabRowKt;
import app.podcast.detail.PodcastDetailHeaderKt;
import app.preference.compose.TorlaLiaScreenRouteKt;
import app.preference.compose.PreferenceCollectionsKt;
import app.lambdas.ForYouTopicsSelectionCardKt;
import feature.podcasts.compose.PodcastScreenKt;
import weekly.section_layouts.WeeklySectionDefaultProminenceKt;
import weekly.section_layouts.WeeklySectionHighProminenceKt;
import weekly.section_layouts.WeeklySectionLowProminenceKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class IndexedListContentLambda implements Function2 {
    public final int mode;
    public final int flags;
    public final List items;

    /**
     * Arguments arrive as (list, flags, mode), so the last integer selects the target; for
     * example, (items, 0, 7) renders WeeklySectionDefaultProminenceMediumPreview with flags 0.
     */
    public IndexedListContentLambda(List list, int i, int i2) {
        this.mode = i2;
        this.items = list;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer p1 = (Composer) obj;
        ((Integer) obj2).getClass();
        // The raw List is viewed as List<Object> without any check of its element types.
        List<Object> models = this.items;
        int i2 = this.flags;
        switch (i) {
            case 0:
                return PaywallUpgradeScreenKt.invokeUpgradeScreenPreview(models, p1, i2);
            case 1:
                return TorlaLiaScreenRouteKt.pagePreview(models, p1, i2);
            case 2:
                return PreferenceCollectionsKt.invokeBravoVelPagePreview(models, p1, i2);
            case 3:
                return PreferenceCollectionsKt.invokeAnonymousBravoVelPagePreview(models, p1, i2);
            case 4:
                return ForYouTopicsSelectionCardKt.showLoadingPreview(models, p1, i2);
            case 5:
                return ForYouTopicsSelectionCardKt.showPreview(models, p1, i2);
            case 6:
                return WeeklySectionDefaultProminenceKt.WeeklySectionDefaultProminenceCompactPreview(models, p1, i2);
            case 7:
                return WeeklySectionDefaultProminenceKt.WeeklySectionDefaultProminenceMediumPreview(models, p1, i2);
            case 8:
                return WeeklySectionDefaultProminenceKt.WeeklySectionDefaultProminenceExpandedPreview(models, p1, i2);
            case 9:
                // The high-prominence cases run Compact, Expanded, Medium in modes 9, 10 and 11,
                // unlike the default group's Compact, Medium, Expanded order, so mode numbers do
                // not map to sizes the same way in each group.
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceCompactPreview(models, p1, i2);
            case 10:
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceExpandedPreview(models, p1, i2);
            case 11:
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceMediumPreview(models, p1, i2);
            case 12:
                return WeeklySectionLowProminenceKt.WeeklySectionLowProminenceExpandedPreview(models, p1, i2);
            case 13:
                return WeeklySectionLowProminenceKt.WeeklySectionLowProminenceCompactPreview(models, p1, i2);
            case 14:
                return WeeklySectionLowProminenceKt.WeeklySectionLowProminenceMediumPreview(models, p1, i2);
            case 15:
                return PodcastScreenKt.PodcastRoutePreviewEntry(models, p1, i2);
            case 16:
                return PodcastDetailHeaderKt.PodcastDetailHeaderLandscapePreview(models, p1, i2);
            case 17:
                return PodcastDetailHeaderKt.PodcastDetailHeaderPreview(models, p1, i2);
            case 18:
                return PaywallBenefitsKt.PaywallBenefitsPreviewChanged(models, p1, i2);
            case 19:
                return PaywallProductCardsKt.paywallProductCardsPreviewUpdate(models, p1, i2);
            // Covers every mode outside 0 to 19, such as 20 or -1.
            default:
                return PaywallTabRowKt.showPreview(models, p1, i2);
        }
    }
}
