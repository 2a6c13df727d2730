/*
 * Binds a default collection teaser, its carousel type, width and callbacks to a two-argument
 * function. Each call invokes DefaultCarouselCollectionItems.invokeCarouselItemsLambda with the
 * call's Composer and unboxed Integer.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.collection.teaser.DefaultCollectionTeaser;

import com.priraro.liskov.core.model.home.CarouselCollectionType;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Synthetic lambda from Composable/action site.
public final class CollectionLambda2B implements Function2 {
    public final DefaultCollectionTeaser collection;
    public final Function3 content;
    public final float width;
    public final Set ids;
    public final String key;
    public final int index;
    public final CarouselCollectionType carouselType;
    public final boolean highlighted;
    /**
     * header has the same Function3 type as content. The two sit in different constructor
     * positions, so swapping them compiles but changes what is drawn.
     */
    public final Function3 header;
    public final Function1 onItemClick;
    public final Function2 onAction;

    public CollectionLambda2B(DefaultCollectionTeaser collection, Function3 content, float width, Set ids, String key, int index, CarouselCollectionType carouselType, boolean highlighted, Function3 header, Function1 onItemClick, Function2 onAction) {
        this.collection = collection;
        this.content = content;
        this.width = width;
        this.ids = ids;
        this.key = key;
        this.index = index;
        this.carouselType = carouselType;
        this.highlighted = highlighted;
        this.header = header;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg2 must be a non-null Integer, or the cast or unboxing throws. It is passed last,
        // after the Composer.
        return DefaultCarouselCollectionItems.invokeCarouselItemsLambda(this.collection, this.content, this.width, this.ids, this.key, this.index, this.carouselType, this.highlighted, this.header, this.onItemClick, this.onAction, (Composer) arg1, ((Integer) arg2).intValue());
    }
}
