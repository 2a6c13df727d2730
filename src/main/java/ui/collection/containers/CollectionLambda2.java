/*
 * Captures everything needed to draw one stacked article card in a default carousel collection,
 * and replays it as a two-argument function. invoke casts its first argument to a Composer. It
 * forwards the captured values in constructor order, with the three flag ints after the Composer,
 * to DefaultCarouselCollectionItems.updateArticleCardStackedItem.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.collection.teaser.DefaultCollectionTeaser;
import app.content.feed.ArticleTeaser;
import app.entitlement.ui.ItemType;

import com.priraro.liskov.core.model.home.CarouselCollectionType;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class CollectionLambda2 implements Function2 {
    public final ArticleTeaser article;
    /**
     * article and itemType are kept as separate values and passed separately, not combined into
     * one object.
     */
    public final ItemType itemType;
    public final DefaultCollectionTeaser collection;
    public final Set ids;
    public final String key;
    public final int index;
    /**
     * carouselType and featured are forwarded as they are. This class makes no choice based on
     * them.
     */
    public final CarouselCollectionType carouselType;
    public final boolean featured;
    public final Function3 content;
    public final Function1 onItemClick;
    public final Function2 onAction;
    public final Modifier modifier;
    /**
     * The flag ints are fixed at construction, so every replay passes the same values whatever the
     * current composition.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public CollectionLambda2(ArticleTeaser article, ItemType itemType, DefaultCollectionTeaser collection, Set ids, String key, int index, CarouselCollectionType carouselType, boolean featured, Function3 content, Function1 onItemClick, Function2 onAction, Modifier modifier, int changedFlags, int changedFlags2, int defaultFlags) {
        this.article = article;
        this.itemType = itemType;
        this.collection = collection;
        this.ids = ids;
        this.key = key;
        this.index = index;
        this.carouselType = carouselType;
        this.featured = featured;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // A first argument that is not a Composer throws ClassCastException before the card is
        // drawn.
        return DefaultCarouselCollectionItems.updateArticleCardStackedItem(this.article, this.itemType, this.collection, this.ids, this.key, this.index, this.carouselType, this.featured, this.content, this.onItemClick, this.onAction, this.modifier, (Composer) arg1, this.changedFlags, this.changedFlags2, this.defaultFlags);
    }
}
