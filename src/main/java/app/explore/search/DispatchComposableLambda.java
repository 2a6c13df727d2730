/*
 * Restarts one of thirteen preview or card composables for a captured ArticleTeaser. The kind
 * chosen at construction selects the target, and invoke forwards the captured item and flags
 * together with the supplied Composer, returning whatever the target returns. Any kind outside 0
 * to 11 falls to the slimCardPreview branch, so an unexpected value still renders that preview
 * instead of failing.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;

import app.content.feed.ArticleTeaser;
import app.ui.collection.CollectionItemKt;

import kotlin.jvm.functions.Function2;

import ui.collection.containers.DefaultCarouselCollectionItems;
import ui.compose.card.ArticleCardMinimalKt;
import ui.compose.card.ArticleCardSplitKt;
import ui.compose.card.ArticleCardSplitTopKt;
import ui.compose.card.ArticleCardStackedKt;
import ui.compose.card.ArticleTeaserCardKt;

public final class DispatchComposableLambda implements Function2 {
    // Selects which composable is restarted with the captured item
    private final int kind;
    /**
     * The teaser handed to every target, whatever the kind.
     */
    public final ArticleTeaser $item;
    /**
     * Flag word passed as the last argument of each target; invoke never alters it.
     */
    public final int $contentFlags;

    /**
     * Parameter order differs from field order: kind arrives last, after the item and flags.
     */
    public DispatchComposableLambda(final ArticleTeaser $item, final int $contentFlags, final int kind) {
        this.kind = kind;
        this.$item = $item;
        this.$contentFlags = $contentFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        final ArticleTeaser item = this.$item;
        final int contentFlags = this.$contentFlags;
        // Example: kind 9 reaches articleTeaserCardContent, kind 11 regularPreview, and kind 12 or
        // -1 the default branch.
        switch (kind) {
            case 0: {
                return ArticleCardWithSnippetKt.ArticleCardHeaderPreview$lambda$1(item, composer, contentFlags);
            }
            case 1: {
                return ArticleCardWithSnippetKt.ArticleCardWithSnippetPreview$lambda$1(item, composer, contentFlags);
            }
            case 2: {
                return ArticleCardMinimalKt.ArticleCardMinimalPreview$lambda$1(item, composer, contentFlags);
            }
            case 3: {
                return ArticleCardSplitKt.ArticleCardSplitLeadPreview$lambda$1(item, composer, contentFlags);
            }
            case 4: {
                return ArticleCardSplitKt.ArticleCardSplitPreview$lambda$1(item, composer, contentFlags);
            }
            case 5: {
                return ArticleCardSplitTopKt.ArticleCardSplitTopLargePreview$lambda$0(item, composer, contentFlags);
            }
            case 6: {
                return ArticleCardSplitTopKt.ArticleCardSplitTopPreview$lambda$0(item, composer, contentFlags);
            }
            case 7: {
                return ArticleCardStackedKt.previewArticleCardStacked$lambda$3(item, composer, contentFlags);
            }
            case 8: {
                return ArticleCardStackedKt.previewArticleCardStackedLead$lambda$1(item, composer, contentFlags);
            }
            case 9: {
                return ArticleTeaserCardKt.articleTeaserCardContent(item, composer, contentFlags);
            }
            case 10: {
                return DefaultCarouselCollectionItems.invoke$lambda$1(item, composer, contentFlags);
            }
            case 11: {
                return CollectionItemKt.regularPreview$lambda$0(item, composer, contentFlags);
            }
            default: {
                return CollectionItemKt.slimCardPreview$lambda$0(item, composer, contentFlags);
            }
        }
    }
}
