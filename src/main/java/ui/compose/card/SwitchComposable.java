/*
 * Routes a captured ArticleTeaser to one of thirteen preview composables, selected by variant, and
 * returns that composable's result. Each target gets the teaser, the Composer and the second
 * argument as an int. Variants 0 to 11 each pick one target, and every other value falls to
 * CollectionItemKt.slimCardPreviewLambda.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import app.content.feed.ArticleTeaser;
import app.ui.collection.CollectionItemKt;
import ui.collection.containers.DefaultCarouselCollectionItems;

import kotlin.jvm.functions.Function2;

public final class SwitchComposable implements Function2 {
    public final int variant;
    public final ArticleTeaser teaser;

    public SwitchComposable(ArticleTeaser articleTeaser, int i) {
        // The variant comes from the caller; nothing limits it to 0 through 12.
        this.variant = i;
        this.teaser = articleTeaser;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxed once before the switch, so a null or non-Integer argument fails whatever the
        // variant.
        int intValue = ((Integer) obj2).intValue();
        ArticleTeaser articleTeaser = this.teaser;
        // Cases 1 and 2 go to the split card (lead, then regular), 3 and 4 to split-top (large,
        // then regular), and 5 and 6 to stacked (regular, then lead).
        switch (this.variant) {
            case 0:
                return ArticleCardMinimalKt.invokeDiscoveryCardPreviewLambda(articleTeaser, composer, intValue);
            case 1:
                return ArticleCardSplitKt.ArticleCardSplitLeadPreviewLambda(articleTeaser, composer, intValue);
            case 2:
                return ArticleCardSplitKt.ArticleCardSplitPreviewLambda(articleTeaser, composer, intValue);
            case 3:
                return ArticleCardSplitTopKt.ArticleCardSplitTopLargePreviewContent(articleTeaser, composer, intValue);
            case 4:
                return ArticleCardSplitTopKt.ArticleCardSplitTopPreviewContent(articleTeaser, composer, intValue);
            case 5:
                return ArticleCardStackedKt.ArticleCardStackedPreviewContent(articleTeaser, composer, intValue);
            case 6:
                return ArticleCardStackedKt.ArticleCardStackedLeadPreviewContent(articleTeaser, composer, intValue);
            case 7:
                return HeroCarouselCardKt.articleCard1PreviewContent(articleTeaser, composer, intValue);
            case 8:
                return DefaultCarouselCollectionItems.invokeCompactCarouselNoImagePreviewLambda(articleTeaser, composer, intValue);
            case 9:
                return CollectionItemKt.slimCardPreviewNestedLambda(articleTeaser, composer, intValue);
            case 10:
                return CollectionItemKt.regularPreviewLambda(articleTeaser, composer, intValue);
            case 11:
                return CollectionItemKt.regularPreviewNestedLambda(articleTeaser, composer, intValue);
            // Variant 12, and any value outside 0 to 11, ends up here.
            default:
                return CollectionItemKt.slimCardPreviewLambda(articleTeaser, composer, intValue);
        }
    }
}
