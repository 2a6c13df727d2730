/*
 * Item lambda for an indexed lazy list of top-story groups. For index n it takes the nth
 * CollectionSubGroup, draws its main article as a card, then draws a slim card for each of the
 * group's related articles. Every card shares the card width, teaser config, selected ids, title,
 * limit, the three callbacks and a modifier built from $modifier and $cardWidth. The four-argument
 * invoke unboxes and delegates to the typed invoke, which merges change flags and may skip the
 * body entirely.
 */
package app.collection.ui;

import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Set;

import app.model.article.Article;
import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionSubGroup;
import app.collection.teaser.TopStoriesCollectionTeaser;
import clicksource.ArticleClickSource;
import lazylist.LazyItemScope;
import androidx.compose.ui.Modifier;
import obralin.CollectionCardRegularKt;
import obralin.CollectionCardSlimKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class IndexedCollectionCardsWithRelated implements Function4 {
    public final float $cardWidth;
    public final TopStoriesCollectionTeaser $config;
    public final Function3 $onCardClick;
    public final Function1 $onSelect;
    public final Function2 $onAction;
    public final Modifier $modifier;
    public final List<CollectionSubGroup> $items;
    public final Set $selectedIds;
    public final String $title;
    public final int $limit;

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope lazyItemScope, int n, Composer composer, int n2) {
        int n3 = n2;
        // Change flags are merged here. Unset scope bits (mask 6) become 4 if the composer reports
        // a change, else 2. Unset index bits (0x30) become 32 or 16 in the same way.
        if ((n2 & 6) == 0) {
            boolean bl = composer.changed(lazyItemScope);
            n3 = n2 | (bl ? 4 : 2);
        }
        if ((n2 & 0x30) == 0) {
            boolean bl = composer.changed(n);
            n3 |= bl ? 32 : 16;
        }
        // The body runs unless the masked flags equal 146, a value that needs both arguments
        // reported unchanged. The else branch keeps the earlier output with skipToGroupEnd.
        if (composer.shouldExecute((n3 & 0x93) != 146, n3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, n3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // n must be below $items.size(), or get throws.
            CollectionSubGroup collectionSubGroup = this.$items.get(n);
            // This outer group wraps both the main card and the related cards and is closed near
            // the end. Each branch below opens its own group with a distinct key, so the regular
            // and slim layouts stay separate across the n == 4 boundary: index 3 gets the regular
            // card and index 4 the slim one.
            composer.startReplaceGroup(-1463567596);
            // The first four groups use the regular card, the rest the slim one
            if (n < 4) {
                composer.startReplaceGroup(-1463560994);
                CollectionArticle collectionArticle = collectionSubGroup.collectionArticle;
                Modifier modifier = m3_2.c(this.$modifier, this.$cardWidth, 0.0F, 2);
                CollectionCardRegularKt.CollectionCardRegular_jFuDa88(this.$cardWidth, this.$config, collectionArticle, this.$selectedIds, this.$title, this.$limit, this.$onCardClick, this.$onSelect, this.$onAction, modifier, false, composer, 0, 0, 1024);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1462971529);
                CollectionArticle collectionArticle = collectionSubGroup.collectionArticle;
                Modifier modifier = m3_2.c(this.$modifier, this.$cardWidth, 0.0F, 2);
                CollectionCardSlimKt.CollectionCardSlim_jFuDa88(this.$cardWidth, this.$config, collectionArticle, this.$selectedIds, this.$title, this.$limit, this.$onCardClick, this.$onSelect, this.$onAction, modifier, false, composer, 0, 0, 1024);
                composer.endReplaceGroup();
            }
            // relatedArticles may be null. In that case an empty group is still opened and closed,
            // keyed one apart from the non-null branch, so the group sequence keeps the same
            // shape.
            List<Article> list = collectionSubGroup.relatedArticles;
            if (list == null) {
                composer.startReplaceGroup(-1462337518);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1462337517);
                // Each related article is wrapped in a new CollectionArticle tagged
                // RELATED_ARTICLE_ITEM and is always drawn slim, whatever n is. An empty list
                // yields the group with no cards in it.
                for (Article article : list) {
                    Article article2 = article;
                    CollectionArticle collectionArticle = new CollectionArticle(article2, ArticleClickSource.RELATED_ARTICLE_ITEM);
                    Modifier modifier = m3_2.c(this.$modifier, this.$cardWidth, 0.0F, 2);
                    CollectionCardSlimKt.CollectionCardSlim_jFuDa88(this.$cardWidth, this.$config, collectionArticle, this.$selectedIds, this.$title, this.$limit, this.$onCardClick, this.$onSelect, this.$onAction, modifier, false, composer, 0, 0, 1024);
                }
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * The parameter named modifier2 is the Function2 stored in $onAction, and n is stored as
     * $limit.
     */
    public IndexedCollectionCardsWithRelated(List list, float cardWidth, TopStoriesCollectionTeaser config, Set selectedIds, String title, int n, Function3 onCardClick, Function1 onSelect, Function2 modifier2, Modifier modifier) {
        this.$items = list;
        this.$cardWidth = cardWidth;
        this.$config = config;
        this.$selectedIds = selectedIds;
        this.$title = title;
        this.$limit = n;
        this.$onCardClick = onCardClick;
        this.$onSelect = onSelect;
        this.$onAction = modifier2;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        this.invoke((LazyItemScope)object, ((Number)object2).intValue(), (Composer)object3, ((Number)object4).intValue());
        return Unit.INSTANCE;
    }
}
