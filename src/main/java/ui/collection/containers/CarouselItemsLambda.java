/*
 * Renders one entry of a lazy indexed list of collection sub-groups: a card for the group's main
 * article, followed by a slim card for each related article. The four-argument invoke unboxes its
 * arguments and calls the typed invoke. That method records which inputs changed and skips the
 * body when the composer reports nothing to do. Otherwise it picks the card style by index and
 * wraps each part in its own replace group.
 */
package ui.collection.containers;

import androidx.compose.foundation.layout.PaddingModifiers;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionSubGroup;
import app.collection.teaser.CollectionTeaser;
import app.content.feed.ArticleTeaser;
import app.entitlement.ui.ItemType;
import app.feed.ui.ListItemScope;
import app.ui3.CollectionCardRegularKt;
import app.ui3.CollectionCardSlimKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import androidx.compose.ui.Modifier;

// Synthetic lambda from Composable/action site.
public final class CarouselItemsLambda implements Function4 {
    public final List items;
    public final float width;
    public final CollectionTeaser teaser;
    public final Set ids;
    public final String key;
    /**
     * Passed unchanged to every card this item draws, including the related ones.
     */
    public final int layoutFlags;
    public final Function3 content;
    public final Function1 onItemClick;
    public final Function2 onSelect;
    public final Modifier modifier;

    public CarouselItemsLambda(List items, float width, CollectionTeaser teaser, Set ids, String key, int layoutFlags, Function3 content, Function1 onItemClick, Function2 onSelect, Modifier modifier) {
        this.items = items;
        this.width = width;
        this.teaser = teaser;
        this.ids = ids;
        this.key = key;
        this.layoutFlags = layoutFlags;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // scope must be a ListItemScope and composer a Composer, while index and changed may be
        // any Number. Any other type throws ClassCastException.
        invoke((ListItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(ListItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 2 and 4 (mask 6) describe the scope. When both are clear, composer.changed(scope)
        // decides between 4 (changed) and 2 (same). Otherwise the caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }

        // Bits 16 and 32 (mask 48) do the same for index, added on top of what is already in
        // dirty.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }

        // When (dirty & 147) equals 146, bits 2, 16 and 128 are set and bit 1 is clear.
        // shouldExecute is then told no input changed and may return false, which sends control to
        // skipToGroupEnd.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }

            // index must lie inside items, or List.get throws IndexOutOfBoundsException.
            CollectionSubGroup group = (CollectionSubGroup) this.items.get(index);
            // Each branch below opens a different fixed key, so the composer can tell regular from
            // slim cards, and present from absent related lists, across recompositions.
            composer.startReplaceGroup(-1136435474);
            Modifier baseModifier = this.modifier;
            // The first three entries use the regular card, the rest the slim one.
            if (index < 3) {
                composer.startReplaceGroup(-1136432716);
                CollectionArticle article = group.collectionArticle;
                float cardWidth = this.width;
                // The main card's modifier builds on the captured modifier. The slim branch
                // applies the same width call.
                Modifier cardModifier = PaddingModifiers.withWidth(baseModifier, cardWidth, 0.0F, 2);
                CollectionCardRegularKt.CollectionCardRegular_EeR_3n4(cardWidth, this.teaser, article, this.ids, this.key, this.layoutFlags, this.content, this.onItemClick, this.onSelect, cardModifier, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1135843251);
                CollectionArticle article = group.collectionArticle;
                float cardWidth = this.width;
                Modifier cardModifier = PaddingModifiers.withWidth(baseModifier, cardWidth, 0.0F, 2);
                CollectionCardSlimKt.CollectionCardSlim_EeR_3n4(cardWidth, this.teaser, article, this.ids, this.key, this.layoutFlags, this.content, this.onItemClick, this.onSelect, cardModifier, composer, 0, 0);
                composer.endReplaceGroup();
            }

            // Example: index 2 with two related teasers gives one regular card, then two slim
            // cards, all at the captured width.
            List related = group.relatedArticles;
            // An empty group is still opened and closed when there is no related list, so the
            // group structure keeps the same shape.
            if (related == null) {
                composer.startReplaceGroup(-1135209240);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1135209239);
                // The unchecked cast expects ArticleTeaser elements. Any other element throws
                // ClassCastException inside the loop.
                for (ArticleTeaser relatedTeaser : (List<ArticleTeaser>) related) {
                    // Each related teaser gets a new CollectionArticle tagged RELATED_ARTICLE_ITEM
                    // on every composition, so its card sees the related type, not the group's.
                    CollectionArticle relatedArticle = new CollectionArticle(relatedTeaser, ItemType.RELATED_ARTICLE_ITEM);
                    // Related cards start from Modifier.Companion, so they do not inherit the
                    // captured modifier.
                    Modifier cardModifier = PaddingModifiers.withWidth(Modifier.Companion, this.width, 0.0F, 2);
                    CollectionCardSlimKt.CollectionCardSlim_EeR_3n4(this.width, this.teaser, relatedArticle, this.ids, this.key, this.layoutFlags, this.content, this.onItemClick, this.onSelect, cardModifier, composer, 0, 0);
                }

                composer.endReplaceGroup();
            }

            // Closes the outer group opened before the branch. Every start call must pair with an
            // end call, or the composer's group structure breaks.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }

        // Keeps the previously composed content for this item as it was.
        composer.skipToGroupEnd();
    }
}
