/*
 * Draws preview content as a Function2 of Composer and flags. One captured list is handed, with
 * the composer and flags, to the preview function chosen by kind. Kinds 0 to 27 each name their
 * own target, and every other value falls through to CustomTabs.compactTabsPreview. An
 * out-of-range kind therefore draws that tab preview instead of failing. Each call returns
 * whatever the target returns.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;

import mn0.ForYouTopicsCards;
import mn0.ForYouTopicsSelectionSectionKt;
import feed.compose.AddJobTitleModalKt;
import paywall.compose.PaywallBenefitsKt;
import paywall.compose.PaywallProductCardsKt;
import paywall.compose.PaywallTabRowKt;
import app.torlalia.compose2.TorlaLiaScreenRouteKt;
import app.torlalia.compose2.PreferenceCollectionsKt;
import app.previews.PreviewDialogs;
import app.previews.PreviewItems;
import app.previews.PreviewSections;
import app.coroutines3.ProgressContent;
import section.ShowListSectionKt;
import ui.tabs.CustomTabs;
import player.composables.ChapterPreviews;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    // Selects which lambda body runs.
    public final int kind;
    /**
     * Passed as is to every target. Its element type must suit the chosen preview; nothing here
     * checks it.
     */
    public final List items;

    /**
     * Takes the list first and the kind second, and does not validate kind.
     */
    public ListContentLambda(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // The flags are unboxed before the switch, so a null flags argument fails for every kind.
        int i = (Integer) obj1;
        switch (this.kind) {
            case 0:
                // Kind 0 is the only target in this package, reached through QueueListContent.
                return QueueListContent.topicsCardPreview(this.items, (Composer) obj, i);
            case 1:
                return PaywallBenefitsKt.invokePaywallBenefitsPreviewContent(this.items, (Composer) obj, i);
            case 2:
                return PaywallProductCardsKt.previewLambda(this.items, (Composer) obj, i);
            case 3:
                return PaywallTabRowKt.paywallTabRowPreviewContent(this.items, (Composer) obj, i);
            case 4:
                return ProgressContent.progressPreview(this.items, (Composer) obj, i);
            case 5:
                return TorlaLiaScreenRouteKt.previewPreferencePagesContent(this.items, (Composer) obj, i);
            case 6:
                return PreferenceCollectionsKt.invokePreviewLambda(this.items, (Composer) obj, i);
            case 7:
                return PreferenceCollectionsKt.invokeAnonymousPreviewLambda(this.items, (Composer) obj, i);
            case 8:
                return ChapterPreviews.chaptersPreview(this.items, (Composer) obj, i);
            case 9:
                return ChapterPreviews.chapterRowPreview(this.items, (Composer) obj, i);
            case 10:
                // Kinds 10 to 13 cover four ForYouTopicsCards variants, and kind 14 the selection
                // section.
                return ForYouTopicsCards.topicsPreview(this.items, (Composer) obj, i);
            case 11:
                return ForYouTopicsCards.selectedTopicsPreview(this.items, (Composer) obj, i);
            case 12:
                return ForYouTopicsCards.compactTopicsPreview(this.items, (Composer) obj, i);
            case 13:
                return ForYouTopicsCards.emptyTopicsPreview(this.items, (Composer) obj, i);
            case 14:
                return ForYouTopicsSelectionSectionKt.showPreviewWithTopics(this.items, (Composer) obj, i);
            case 15:
                // Kinds 15 to 23 come in groups of three per preview class: full, compact, then
                // empty.
                return PreviewSections.sectionsPreview(this.items, (Composer) obj, i);
            case 16:
                return PreviewSections.compactSectionsPreview(this.items, (Composer) obj, i);
            case 17:
                return PreviewSections.emptySectionsPreview(this.items, (Composer) obj, i);
            case 18:
                return PreviewItems.itemsPreview(this.items, (Composer) obj, i);
            case 19:
                return PreviewItems.compactItemsPreview(this.items, (Composer) obj, i);
            case 20:
                return PreviewItems.emptyItemsPreview(this.items, (Composer) obj, i);
            case 21:
                return PreviewDialogs.dialogPreview(this.items, (Composer) obj, i);
            case 22:
                return PreviewDialogs.compactDialogPreview(this.items, (Composer) obj, i);
            case 23:
                return PreviewDialogs.emptyDialogPreview(this.items, (Composer) obj, i);
            case 24:
                return AddJobTitleModalKt.modalPreview(this.items, (Composer) obj, i);
            case 25:
                return ShowListSectionKt.showListPreview(this.items, (Composer) obj, i);
            case 26:
                // Kinds 26, 27 and the default all draw CustomTabs previews, so every kind above
                // 27 behaves like the compact one.
                return CustomTabs.tabsPreview(this.items, (Composer) obj, i);
            case 27:
                return CustomTabs.selectedTabsPreview(this.items, (Composer) obj, i);
            default:
                return CustomTabs.compactTabsPreview(this.items, (Composer) obj, i);
        }
    }
}
