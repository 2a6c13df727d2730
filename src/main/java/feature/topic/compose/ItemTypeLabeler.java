/*
 * Maps a list position to a string for one of three kinds: a content type name for kind 0, or a
 * key joining an item's id with its position for the others. Positions arrive boxed as Integer and
 * are looked up in the captured items object.
 */
package feature.topic.compose;

import collection.teaser.AdItem;
import collection.teaser.CollectionGroup;
import collection.teaser.CollectionListItem;

import app.model.article.Article;
import app.model.article.FeaturedVideoData;

import kotlin.jvm.functions.Function1;

public final class ItemTypeLabeler implements Function1 {
    public final int kind;
    public final wu.a_2 items;

    public ItemTypeLabeler(wu.a_2 items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object indexArg) {
        switch (this.kind) {
            case 0:
                CollectionListItem collectionListItem = (CollectionListItem) this.items.d().get(((Integer) indexArg).intValue());
                boolean isArticle = collectionListItem instanceof CollectionGroup;
                // Group entries map to "article", AdItem entries to "ad", and any other entry to
                // "unknown".
                return isArticle ? "article" : collectionListItem instanceof AdItem ? "ad" : "unknown";
            case 1:
                int position = ((Integer) indexArg).intValue();
                FeaturedVideoData featuredVideoData = (FeaturedVideoData) this.items.b(position);
                // A null entry still yields a string because concatenation prints null, so
                // position 4 with no entry gives "null-4".
                return (featuredVideoData != null ? featuredVideoData.id : null) + "-" + position;
            default:
                int gridIndex = ((Integer) indexArg).intValue();
                Article article = (Article) this.items.b(gridIndex);
                // Position comes before the id here, joined by an underscore, so position 2 with
                // no article gives "2_null".
                return gridIndex + "_" + (article != null ? article.id : null);
        }
    }
}
