/*
 * Adapts one of twenty-one list-driven composables to a Kotlin Function2 of (Composer, Integer).
 * The constructor stores a list, a flags int and a selector. invoke picks the target by selector,
 * passes it the list, the composer and the flags, and returns the target's result unchanged.
 */
package paywall.compose;

import androidx.compose.runtime.Composer;

import app.coroutines3.ProgressContent;
import app.podcasts.ui.PodcastScreenKt;
import app.podcasts.ui2.PodcastDetailScreen;
import app.torlalia.compose2.TorlaLiaScreenRouteKt;
import app.torlalia.compose2.PreferenceCollectionsKt;
import app.sections.FeaturedVideoComponents;
import app.sections.ListItemComponents;
import app.sections.ListSectionComponents;
import mn0.ForYouTopicsCards;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {

    /**
     * The selector is the last argument: new ListContentLambda(items, 0, 7) stores selector 7 and
     * flags 0, so invoke calls ForYouTopicsCards.cardsContent(items, composer, 0). The list is not
     * checked for element type here.
     */
    public ListContentLambda(List<?> list, int i, int i2) {
        this.selector = i2;
        this.items = list;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        List list = this.items;
        // The stored flags reach every target as they are; nothing in this class sets bit 0 or
        // calls updateChangedFlags.
        int extraFlags = this.flags;
        // Selectors 0 to 2 reach paywall benefits, product card and tab row content. Selectors 3
        // to 8 cover progress, preference-centre and for-you cards, 9 to 17 cover section, item
        // and featured-video lists, and 18 and 19 cover podcast screens.
        switch (i) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return PaywallBenefitsKt.invokePaywallBenefitsPreview(list, $composer, extraFlags);

            case 1:
                Composer $composer_ = (Composer) obj;
                ((Integer) obj2).getClass();
                return PaywallProductCardsKt.previewWithChangedFlags(list, $composer_, extraFlags);
            case 2:
                Composer $composer_2 = (Composer) obj;
                ((Integer) obj2).getClass();

                return PaywallTabRowKt.previewPaywallTabRow(list, $composer_2, extraFlags);
            case 3:
                Composer $composer_3 = (Composer) obj;
                ((Integer) obj2).getClass();

                return ProgressContent.renderProgressItems(list, $composer_3, extraFlags);
            case 4:
                Composer $composer_4 = (Composer) obj;
                ((Integer) obj2).getClass();

                return TorlaLiaScreenRouteKt.previewPreferencePages(list, $composer_4, extraFlags);
            case 5:
                Composer $composer_5 = (Composer) obj;
                ((Integer) obj2).getClass();

                return PreferenceCollectionsKt.invokeBravoVelPreviewPage(list, $composer_5, extraFlags);
            case 6:
                Composer $composer_6 = (Composer) obj;
                ((Integer) obj2).getClass();

                return PreferenceCollectionsKt.invokeAnonymousPreviewPage(list, $composer_6, extraFlags);
            case 7:
                Composer $composer_7 = (Composer) obj;
                ((Integer) obj2).getClass();

                return ForYouTopicsCards.cardsContent(list, $composer_7, extraFlags);
            case 8:
                Composer $composer_8 = (Composer) obj;
                ((Integer) obj2).getClass();

                return ForYouTopicsCards.cardsPreview(list, $composer_8, extraFlags);
            case 9:
                Composer $composer_9 = (Composer) obj;
                ((Integer) obj2).getClass();

                return ListSectionComponents.renderSectionList(list, $composer_9, extraFlags);
            case 10:
                Composer $composer_10 = (Composer) obj;
                ((Integer) obj2).getClass();

                return ListSectionComponents.renderSectionListPreview(list, $composer_10, extraFlags);
            case 11:
                Composer $composer_11 = (Composer) obj;
                ((Integer) obj2).getClass();

                return ListSectionComponents.renderSectionListItems(list, $composer_11, extraFlags);
            case 12:
                Composer $composer_12 = (Composer) obj;
                ((Integer) obj2).getClass();
                return ListItemComponents.renderItemList(list, $composer_12, extraFlags);
            case 13:
                Composer $composer_13 = (Composer) obj;
                ((Integer) obj2).getClass();

                return ListItemComponents.renderItemListPreview(list, $composer_13, extraFlags);
            case 14:
                Composer $composer_14 = (Composer) obj;
                ((Integer) obj2).getClass();

                return ListItemComponents.renderItemListContent(list, $composer_14, extraFlags);
            case 15:
                Composer $composer_15 = (Composer) obj;
                ((Integer) obj2).getClass();

                return FeaturedVideoComponents.renderPreviewList(list, $composer_15, extraFlags);
            case 16:
                Composer $composer_16 = (Composer) obj;
                ((Integer) obj2).getClass();

                return FeaturedVideoComponents.renderPreviewListContent(list, $composer_16, extraFlags);
            case 17:
                Composer $composer_17 = (Composer) obj;
                ((Integer) obj2).getClass();

                return FeaturedVideoComponents.renderPreviewListItems(list, $composer_17, extraFlags);
            case 18:
                Composer $composer_18 = (Composer) obj;
                ((Integer) obj2).getClass();

                return PodcastScreenKt.podcastScreenRoutePreviewWrapper(list, $composer_18, extraFlags);
            case 19:
                Composer $composer_19 = (Composer) obj;
                ((Integer) obj2).getClass();

                return PodcastDetailScreen.detailContent(list, $composer_19, extraFlags);
            // Selector 20 and every value outside 0 to 19, including negatives, end here.
            default:
                Composer $composer_20 = (Composer) obj;
                ((Integer) obj2).getClass();
                return PodcastDetailScreen.detailPreviewContent(list, $composer_20, extraFlags);
        }

    }

    /**
     * Fixed at construction, so one instance always renders the same target.
     */
    private final int selector;
    /**
     * The field keeps the reference passed to the constructor, and every call hands that same list
     * to the target.
     */
    private final List items;
    /**
     * Passed as the last argument to whichever target is chosen.
     */
    private final int flags;
}
