/*
 * Draws one entry of an indexed lazy list of discover cards. The four-argument invoke unboxes the
 * scope, index, composer and flags and calls the typed invoke. That method fills in change bits,
 * lets the composer skip when nothing changed, then fetches the article at the index. It renders
 * CollectionCardDiscover with the shared width, collection, content lambda and a modifier built by
 * PaddingKt.c from modifier and width.
 */
package ui.collection.containers;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.DiscoverRailCollectionTeaser;
import app.ui3.CollectionCardDiscoverKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Function4<item scope, Integer, Composer, Integer, Unit>

public final class DiscoverCollectionItem implements Function4 {

    public final List items;              // articles
    public final float width;
    public final DiscoverRailCollectionTeaser collection;
    public final Function3 cardContent;
    public final Modifier modifier;

    public DiscoverCollectionItem(List items, float width, DiscoverRailCollectionTeaser collection, Function3 cardContent, Modifier modifier) {
        this.items = items;
        this.width = width;
        this.collection = collection;
        this.cardContent = cardContent;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        invoke((hl.n_2) arg1, ((Number) arg2).intValue(), (Composer) arg3, ((Number) arg4).intValue());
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
        // When the caller left the scope's bits (mask 6) at 0, meaning unknown, they are filled
        // here: 4 if the scope changed, 2 if it did not.
        if ((i2 & 6) == 0) {
            if (composer.changed(lazyItemScope)) {
                i2 |= 4;
            } else {
                i2 |= 2;
            }
        }

        // The index gets the same treatment in mask 48: 32 if changed, 16 if not.
        if ((i2 & 48) == 0) {
            if (composer.changed(i)) {
                i2 |= 32;
            } else {
                i2 |= 16;
            }
        }

        // 146 is 2 + 16 + 128 with bit 0 clear, meaning unchanged and not forced. For example, a
        // changed index sets 32 instead of 16, the test is true and the body runs.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }

            // Get article: items.get(i) as CollectionArticle
            CollectionArticle article = (CollectionArticle) items.get(i);


            // Wrap with width and padding

            composer.startReplaceGroup(-2135869663);
            // i2 & 112 keeps only the index's change bits, which sit in the same place because i
            // is also the card's second argument; the width's bits are left 0.
            CollectionCardDiscoverKt.CollectionCardDiscover_Q1bl1hc(
                    width, i, collection, article,
                    cardContent,
                    PaddingKt.c(modifier, width, 0.0f, 2),
                    composer, (i2 & 112), 0);
            composer.endReplaceGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
