/*
 * Draws one entry of an indexed lazy list of top-stories sub-groups. The entry's main article is a
 * regular card when its index is below 4 and a slim card otherwise. If the sub-group has related
 * articles, each one follows as a slim card typed RELATED_ARTICLE_ITEM. All cards share the same
 * width, collection, tags, label, count, callbacks and a modifier built with PaddingKt.c from
 * modifier and width. Nested replace groups with distinct keys keep the composer's slots apart for
 * each branch.
 */
package ui.collection.containers;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionSubGroup;
import app.collection.teaser.TopStoriesCollectionTeaser;
import app.content.feed.ArticleTeaser;
import app.entitlement.ui.ItemType;
import app.ui3.CollectionCardRegularKt;
import app.ui3.CollectionCardSlimKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Function4<item scope, Integer, Composer, Integer, Unit>

public final class MixedCollectionItems implements Function4 {

    public final List items;
    public final float width;
    public final TopStoriesCollectionTeaser collection;
    public final Set tags;
    public final String label;
    public final int count;
    public final Function3 itemContent;
    public final Function1 onClick;
    public final Function2 onAction;
    public final Modifier modifier;

    public MixedCollectionItems(List items, float width, TopStoriesCollectionTeaser collection,
                                Set tags, String label, int count,
                                Function3 itemContent, Function1 onClick, Function2 onAction, Modifier modifier) {
        this.items = items;
        this.width = width;
        this.collection = collection;
        this.tags = tags;
        this.label = label;
        this.count = count;
        this.itemContent = itemContent;
        this.onClick = onClick;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        invoke((hl.n_2) o1, ((Number) o2).intValue(), (Composer) o3, ((Number) o4).intValue());
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unused")
    @Composable
    @FunctionKeyMeta(
            key = 2039820996,
            startOffset = 10658,
            endOffset = 10700
    )
    public final void invoke(hl.n_2 lazyItemScope, int i, Composer composer, int i2) {
        // Scope bits (mask 6) and index bits (mask 48) are filled only when the caller left them
        // 0, with the larger value meaning changed.
        if ((i2 & 6) == 0) {
            i2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }

        if ((i2 & 48) == 0) {
            i2 |= composer.changed(i) ? 32 : 16;
        }

        // The composer skips only when bit 0 is clear and the masked flags equal 146, that is,
        // nothing changed and the call is not forced.
        if (!composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }

        // items must hold CollectionSubGroup values and i must be a valid index, or the cast or
        // the lookup throws.
        CollectionSubGroup subGroup = (CollectionSubGroup) items.get(i);
        composer.startReplaceGroup(-1463567596); // switch depending on index

        TopStoriesCollectionTeaser collection = this.collection;
        Modifier modifier = this.modifier;
        // Entries 0 to 3 get the regular card and entry 4 onward the slim one. Each branch opens
        // its own group key, so an entry moving across the boundary gets fresh slots instead of
        // reusing the other card's.
        if (i < 4) {
            composer.startReplaceGroup(-1463560994); // regular card

            // Wrap with width and padding

            CollectionCardRegularKt.CollectionCardRegular_EeR_3n4(
                    width, collection, subGroup.collectionArticle, tags, label, count,
                    itemContent, onClick, onAction,
                    PaddingKt.c(modifier, width, 0.0f, 2),
                    composer, 0, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1462971529); // slim card

            CollectionArticle collectionArticle = subGroup.collectionArticle;
            // This local shadows the width field with the same value, so the slim call uses the
            // same width as the regular one.
            float width = this.width;
            Modifier paddingModifier = PaddingKt.c(modifier, width, 0.0f, 2);
            CollectionCardSlimKt.CollectionCardSlim_EeR_3n4(
                    width, collection, collectionArticle, tags, label, count,
                    itemContent, onClick, onAction,
                    paddingModifier,
                    composer, 0, 0);
            composer.endReplaceGroup();
        }

        List relatedArticles = subGroup.relatedArticles;
        // A null list still opens and closes an empty group with a key of its own, so the null and
        // non-null cases keep separate slots; an empty non-null list opens the other group and
        // draws nothing.
        if (relatedArticles == null) {
            composer.startReplaceGroup(-1462337518);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1462337517);
            Iterator it = relatedArticles.iterator();

            while (it.hasNext()) {
                ArticleTeaser article = (ArticleTeaser) it.next();

                // Each related teaser gets a new CollectionArticle typed RELATED_ARTICLE_ITEM on
                // every composition and is drawn in list order after the main card.
                CollectionArticle collectionArticle2 = new CollectionArticle(article, ItemType.RELATED_ARTICLE_ITEM);

                // Always use slim card for related articles
                // Wrap with width and padding

                CollectionCardSlimKt.CollectionCardSlim_EeR_3n4(
                        width, collection, collectionArticle2, tags, label, count,
                        itemContent, onClick, onAction,
                        PaddingKt.c(modifier, width, 0.0f, 2),
                        composer, 0, 0);
            }
            composer.endReplaceGroup();
        }

        // Closes the outer group opened before the card branch, so each start in this method is
        // matched before tracing ends.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
