/*
 * Composes one cell of an indexed lazy grid of collection articles. Each call records whether the
 * item scope and index changed and reads the article at that index. It then wraps
 * EditionCollectionItemContent for that article in a remembered composable lambda. It lays that
 * out through CollectionItem_Y1_gO_k with the collection's type, whether the index has reached
 * count, and an AdSlotSize built from the theme's item spacing.
 */
package app.collection.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.bugs2.AdSlotSize;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;

import app.ui.collection.CollectionItemKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.ui.theme.AppTheme;

import types.CollectionType;

public final class IndexedCollectionItem implements Function4 {
    public final List items;
    public final float spacing;
    public final CollectionTeaser section;
    public final int count;
    public final Set ids;
    public final Function3 itemContent;
    public final Function1 onClick;
    public final Function2 onMore;
    /**
     * Fixed at construction and handed to every card, unlike the per-call grid index that invoke
     * receives.
     */
    public final int index;

    public IndexedCollectionItem(List items, float spacing, CollectionTeaser collectionTeaser, int count, Set set,
            Function3 function3, Function1 function1, Function2 function2, int i) {
        this.items = items;
        this.spacing = spacing;
        this.section = collectionTeaser;
        this.count = count;
        this.ids = set;
        this.itemContent = function3;
        this.onClick = function1;
        this.onMore = function2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((il.v_2) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 25958, key = -1942245546, startOffset = 25916)
    public final void invoke(il.v_2 LazyGridItemScope, int index, Composer composer, int compositeKeyHash) {
        int i;
        // When the caller has not set bits for the scope (mask 6), ask the composer: 4 if the
        // scope changed, 2 if not.
        if ((compositeKeyHash & 6) == 0) {
            i = compositeKeyHash | (composer.changed(LazyGridItemScope) ? 4 : 2);
        } else {
            i = compositeKeyHash;
        }
        // Same for the index under mask 48: 32 if changed, 16 if unchanged.
        if ((compositeKeyHash & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        // Mask 147 is 128 + 16 + 2 + 1, so the body is skipped only when the result is 146. That
        // means scope unchanged (2), index unchanged (16), bit 128 set and the force bit clear.
        // Any changed parameter gives another value, and the body runs.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1942245546, i, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
            }
            // The grid must pass an index inside items, or get throws.
            final CollectionArticle it = (CollectionArticle) this.items.get(index);
            // Opens a group that endReplaceGroup closes below; the two calls must stay paired.
            composer.startReplaceGroup(-1649559989);
            ComposableLambda cv_Y1_gOk = ComposableLambdaKt.rememberComposableLambda(
                    2071916700,
                    true,
                    new EditionCollectionItemContent(it, this.ids, this.itemContent, this.section, this.onClick, this.onMore, this.index),
                    composer,
                    54
            );
            CollectionType type = this.section.getType();
            // True for every index at or past count. With count 3, indices 0 to 2 get false and
            // index 3 onward gets true.
            boolean isFinal = index >= this.count;
            float e = AppTheme.INSTANCE.getDimen(composer, 0).spacing.getItemSpacing();
            AdSlotSize adSlotSize = new AdSlotSize(e);
            CollectionItemKt.CollectionItem_Y1_gO_k(
                    this.spacing,
                    (Function2) cv_Y1_gOk,
                    null,
                    type,
                    null,
                    isFinal,
                    adSlotSize,
                    composer,
                    48,
                    20);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
