/*
 * Draws one cell of an indexed lazy grid of article cards. It fills change bits for the grid scope
 * and index and lets the composer skip an unchanged cell. It then takes the article at the index
 * and wraps an ArticleCardContent in a remembered composable lambda. That lambda goes to
 * CollectionItem with the collection's type, a slim flag and the theme's item spacing. Cells at or
 * past regularCount are drawn slim.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Set;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;
import app.entitlement.ui.CollectionType;
import app.theme.ThemeAccessor;
import app.ui.collection.CollectionItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Function4<grid item scope, Integer, Composer, Integer, Unit>

public final class GridCollectionItems implements Function4 {
    public final List items;
    public final float width;
    public final CollectionTeaser collection;
    public final int regularCount;                   // number of regular-sized cards
    public final Set tags;
    public final Function3 itemContent;
    public final Function1 onClick;
    public final Function2 onAction;
    public final int flags;

    public GridCollectionItems(List items, float width, CollectionTeaser collection,
                               int regularCount, Set tags, Function3 itemContent,
                               Function1 onClick, Function2 onAction, int flags) {
        this.items = items;
        this.width = width;
        this.collection = collection;
        this.regularCount = regularCount;
        this.tags = tags;
        this.itemContent = itemContent;
        this.onClick = onClick;
        this.onAction = onAction;
        this.flags = flags;
    }

    @SuppressWarnings("unused")
    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        invoke((il.v_2) o1, ((Number) o2).intValue(), (Composer) o3, ((Number) o4).intValue());
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unused")
    @Composable
    @FunctionKeyMeta(
            key = -1942245546,
            startOffset = 25916,
            endOffset = 25958
    )
    public final void invoke(il.v_2 lazyGridItemScope, int i, Composer composer, int i2) {
        // Scope bits (mask 6) are filled only when the caller left them 0: 4 if changed, 2 if not;
        // the index bits in mask 48 follow the same rule with 32 and 16.
        if ((i2 & 6) == 0) {
            i2 |= composer.changed(lazyGridItemScope) ? 4 : 2;
        }

        if ((i2 & 48) == 0) {
            i2 |= composer.changed(i) ? 32 : 16;
        }

        // The composer may skip only when the masked flags equal 146, that is, scope and index
        // both unchanged and no forced bit.
        if (!composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1942245546, i2, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
        }

        // items must hold CollectionArticle values and i must be in range, or the cast or the
        // lookup throws.
        CollectionArticle item = (CollectionArticle) items.get(i);
        // The group brackets the remembered lambda and the CollectionItem call and is closed
        // below. The lambda key 2071916700 matches the one ArticleCardContent declares in its
        // FunctionKeyMeta.
        composer.startReplaceGroup(-1649559989);

        // Card content
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(
                2071916700, true,
                new ArticleCardContent(item, tags, itemContent, collection, onClick, onAction, flags),
                composer, 54);

        // Create the CollectionItem wrapper
        CollectionType collectionType = collection.getType();
        // With regularCount = 3, cells 0 to 2 are regular and cell 3 onward is slim; regularCount
        // 0 makes every cell slim.
        boolean isSlim = i >= regularCount;

        // The default mask 20 sets bits 2 and 4, the positions of the two null arguments, so those
        // take their defaults; 48 fills the change bits of the second argument, the content
        // lambda.
        CollectionItemKt.CollectionItem_Y1_gO_k(
                width, (Function2) content,
                null,
                collectionType,
                null,
                isSlim,
                new oo.h_2(ThemeAccessor.INSTANCE.getDimen(composer, 0).spacing.getItemSpacing()),
                composer, 48, 20);

        composer.endReplaceGroup();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
