/*
 * Routes one composition call to one of 29 preview or content composables, passing the captured
 * list, the Composer and the integer received at invoke time. Mode chooses the target: cases 0 to
 * 27 each name one, and every other value reaches
 * PaywallProductCardsKt.paywallProductCardsPreviewContent. The class stores no flags of its own,
 * so the caller's integer reaches the target unchanged, unlike IndexedListContentLambda, which
 * substitutes a stored value. Mode numbers here differ from those in IndexedListContentLambda
 * (mode 0 is invokeUpgradeScreenPreviewContent here but invokeUpgradeScreenPreview there), so a
 * value from one class does not select the matching composable in the other.
 */
package app.paywall.upgrade;

import androidx.compose.runtime.Composer;

import app.lambdas.ForYouTopicsSelectionCardKt;
import app.lambdas.ForYouTopicsSelectionSectionKt;
import paywall.compose.PaywallBenefitsKt;
import paywall.compose.PaywallProductCardsKt;
import app.preference.compose.TorlaLiaScreenRouteKt;
import app.preference.compose.PreferenceCollectionsKt;
import feed.compose.AddJobTitleModalKt;
import feature.player.composables.ChaptersListOptionsModalSingletons;
import tabs.CustomTabsKt;
import tabs.LiskovSeasonTabRowKt;
import weekly.section_layouts.WeeklySectionDefaultProminenceKt;
import weekly.section_layouts.WeeklySectionHighProminenceKt;
import weekly.section_layouts.WeeklySectionLowProminenceKt;
import app.ui.section.ShowListSectionKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final int mode;
    public final List items;

    /**
     * Takes (list, mode) with no flags; for example, (items, 21) later renders
     * ShowListSectionKt.showRailCards.
     */
    public ListContentLambda(List list, int i) {
        this.mode = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer p = (Composer) obj;
        // The call's own Integer becomes the flags, so a null or non-Integer argument fails here
        // before any target runs.
        int i2 = ((Integer) obj2).intValue();
        // Elements are not checked against List<Object>; the same list goes to whichever target
        // the mode selects.
        List<Object> pickerItems = this.items;
        switch (i) {
            case 0:
                return PaywallUpgradeScreenKt.invokeUpgradeScreenPreviewContent(pickerItems, p, i2);
            case 1:
                return TorlaLiaScreenRouteKt.pagePreviewBody(pickerItems, p, i2);
            case 2:
                return PreferenceCollectionsKt.invokeBravoVelPreviewContent(pickerItems, p, i2);
            case 3:
                return PreferenceCollectionsKt.invokeAnonymousPreviewContent(pickerItems, p, i2);
            case 4:
                return ChaptersListOptionsModalSingletons.chaptersListOptionsContent(pickerItems, p, i2);
            case 5:
                return ChaptersListOptionsModalSingletons.chaptersListSurface(pickerItems, p, i2);
            case 6:
                return ForYouTopicsSelectionCardKt.previewContent(pickerItems, p, i2);
            case 7:
                return ForYouTopicsSelectionCardKt.loadingPreviewThemeContent(pickerItems, p, i2);
            case 8:
                return ForYouTopicsSelectionCardKt.loadingPreviewContent(pickerItems, p, i2);
            case 9:
                return ForYouTopicsSelectionCardKt.themedPreviewContent(pickerItems, p, i2);
            case 10:
                return ForYouTopicsSelectionSectionKt.ForYouTopicsSelectionSectionPreviewContent(pickerItems, p, i2);
            case 11:
                return WeeklySectionDefaultProminenceKt.WeeklySectionDefaultProminenceCompactPreviewContent(pickerItems, p, i2);
            case 12:
                return WeeklySectionDefaultProminenceKt.WeeklySectionDefaultProminenceMediumPreviewContent(pickerItems, p, i2);
            case 13:
                return WeeklySectionDefaultProminenceKt.WeeklySectionDefaultProminenceExpandedPreviewContent(pickerItems, p, i2);
            // As in IndexedListContentLambda, the high-prominence group breaks the default group's
            // Compact, Medium, Expanded order: 14 is Expanded, 15 Compact and 16 Medium, and the
            // low group repeats that with 17, 18 and 19.
            case 14:
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceExpandedPreviewContent(pickerItems, p, i2);
            case 15:
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceCompactPreviewContent(pickerItems, p, i2);
            case 16:
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceMediumPreviewContent(pickerItems, p, i2);
            case 17:
                return WeeklySectionLowProminenceKt.WeeklySectionLowProminenceExpandedPreviewContent(pickerItems, p, i2);
            case 18:
                return WeeklySectionLowProminenceKt.WeeklySectionLowProminenceCompactPreviewContent(pickerItems, p, i2);
            case 19:
                return WeeklySectionLowProminenceKt.WeeklySectionLowProminenceMediumPreviewContent(pickerItems, p, i2);
            case 20:
                return AddJobTitleModalKt.jobTitlePickerPreviewContent(pickerItems, p, i2);
            case 21:
                return ShowListSectionKt.showRailCards(pickerItems, p, i2);
            // Modes 22 to 25 are four CustomTabsKt targets, alternating between the TabScreen and
            // TabScreen2 variants.
            case 22:
                return CustomTabsKt.TabScreenPreviewContent(pickerItems, p, i2);
            case 23:
                return CustomTabsKt.TabScreen2PreviewContent(pickerItems, p, i2);
            case 24:
                return CustomTabsKt.TabScreenPreviewItemContent(pickerItems, p, i2);
            case 25:
                return CustomTabsKt.TabScreen2PreviewItemContent(pickerItems, p, i2);
            case 26:
                return LiskovSeasonTabRowKt.seasonTabRowPreviewContent(pickerItems, p, i2);
            case 27:
                return PaywallBenefitsKt.invokePaywallBenefitsPreviewLambda(pickerItems, p, i2);
            // Any mode outside 0 to 27, including negative ones, lands here.
            default:
                return PaywallProductCardsKt.paywallProductCardsPreviewContent(pickerItems, p, i2);
        }
    }
}
