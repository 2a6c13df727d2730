/*
 * Draws one entry of a lazy list of takeover collection sub-groups, with every card slim. For
 * entry i it renders the sub-group's main article, then, if related articles exist, each of them
 * as a slim card typed RELATED_ARTICLE_ITEM. All cards share the same width, collection, tags,
 * label, count, callbacks and a modifier from PaddingKt.c on modifier and width. Change bits for
 * scope and index let the composer skip an unchanged entry, and nested replace groups keep the
 * null and non-null related cases in separate slots.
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
import app.collection.teaser.TakeoverCollectionTeaser;
import app.content.feed.ArticleTeaser;
import app.entitlement.ui.ItemType;
import app.ui3.CollectionCardSlimKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Function4<item scope, Integer, Composer, Integer, Unit>

public final class SlimCollectionItems implements Function4 {

    public final List items;
    public final float width;
    public final TakeoverCollectionTeaser collection;
    public final Set tags;
    public final String label;
    public final int count;
    public final Function3 itemContent;
    public final Function1 onClick;
    public final Function2 onAction;
    public final Modifier modifier;

    public SlimCollectionItems(List items, float width, TakeoverCollectionTeaser collection, Set tags,
                               String label, int count, Function3 itemContent,
                               Function1 onClick, Function2 onAction, Modifier modifier) {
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
            key = 802480018,
            startOffset = 8824,
            endOffset = 8862
    )
    public final void invoke(hl.n_2 lazyItemScope, int i, Composer composer, int i2) {
        // Scope bits (mask 6) and index bits (mask 48) are filled only when the caller left them
        // 0: 4 or 32 if changed, 2 or 16 if not.
        if ((i2 & 6) == 0) {
            i2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }

        if ((i2 & 48) == 0) {
            i2 |= composer.changed(i) ? 32 : 16;
        }

        // With bit 0 clear and both fields unchanged, the masked flags equal 146 and the composer
        // may skip; a changed scope sets 4 instead of 2, so the body runs.
        if (!composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, i2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }

        // items must hold CollectionSubGroup values and i must be in range, or the cast or the
        // lookup throws.
        CollectionSubGroup subGroup = (CollectionSubGroup) items.get(i);
        // Outer group for the whole entry, closed after the related cards; the main card is always
        // drawn, even when related articles are absent.
        composer.startReplaceGroup(-1069119259);

        // Render main card
        CollectionArticle collectionArticle = subGroup.collectionArticle;
        CollectionCardSlimKt.CollectionCardSlim_EeR_3n4(
                width, collection, collectionArticle, tags, label, count,
                itemContent, onClick, onAction,
                PaddingKt.c(modifier, width, 0.0f, 2),
                composer, 0, 0);

        // Render related articles (if present)
        List relatedArticles = subGroup.relatedArticles;
        // A null list opens and closes an empty group with its own key; an empty non-null list
        // opens the other group and draws no related card.
        if (relatedArticles == null) {
            composer.startReplaceGroup(-1068571491);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1068571490);
            Iterator iterator = relatedArticles.iterator();
            while (iterator.hasNext()) {
                ArticleTeaser article = (ArticleTeaser) iterator.next();

                // A fresh CollectionArticle is built for each related teaser on every composition,
                // and the cards follow list order.
                CollectionArticle collectionArticle2 = new CollectionArticle(article, ItemType.RELATED_ARTICLE_ITEM);

                // Wrap with width and padding

                CollectionCardSlimKt.CollectionCardSlim_EeR_3n4(
                        width, collection, collectionArticle2, tags, label, count,
                        itemContent, onClick, onAction,
                        PaddingKt.c(modifier, width, 0.0f, 2),
                        composer, 0, 0);
            }
            composer.endReplaceGroup();
        }

        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
