/*
 * Item lambda for an indexed lazy list of discover cards. For index n it takes the nth
 * CollectionArticle from $items and renders CollectionCardDiscover with the shared card width,
 * DiscoverRailCollectionTeaser, click callback and a modifier built from $modifier and $cardWidth.
 * The generic four-argument invoke unboxes its arguments and calls the typed one. The typed invoke
 * first merges change flags from the composer and may skip the whole body.
 */
package app.collection.ui;

import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.DiscoverRailCollectionTeaser;
import lazylist.LazyItemScope;
import androidx.compose.ui.Modifier;
import obralin.CollectionCardDiscoverKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class IndexedCollectionCards implements Function4 {
    public final float $cardWidth;
    public final DiscoverRailCollectionTeaser $config;
    public final Function3 $onCardClick;
    public final Modifier $modifier;
    public final List<CollectionArticle> $items;

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope lazyItemScope, int n, Composer composer, int n2) {
        int n3 = n2;
        // If the caller left the scope's flag bits (mask 6) unset, the composer is asked instead:
        // 4 means changed and 2 means same.
        if ((n2 & 6) == 0) {
            boolean bl = composer.changed(lazyItemScope);
            n3 = n2 | (bl ? 4 : 2);
        }
        // The index gets the same treatment in bits 0x30: 32 means changed and 16 means same.
        if ((n2 & 0x30) == 0) {
            boolean bl = composer.changed(n);
            n3 |= bl ? 32 : 16;
        }
        // The body runs unless the masked flags equal 146 (2 + 16 + 128 with bit 0 clear), which
        // requires both arguments to be reported unchanged. Otherwise the earlier output is kept
        // through skipToGroupEnd.
        if (composer.shouldExecute((n3 & 0x93) != 146, n3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, n3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // n must stay below $items.size(), or get throws IndexOutOfBoundsException.
            CollectionArticle collectionArticle = this.$items.get(n);
            composer.startReplaceGroup(-2135869663);
            Modifier modifier = m3_2.c(this.$modifier, this.$cardWidth, 0.0F, 2);
            // n3 & 0x70 forwards the index's change bits as they are. This lines up because the
            // index is the second parameter both here and in CollectionCardDiscover.
            CollectionCardDiscoverKt.CollectionCardDiscover_Q1bl1hc(this.$cardWidth, n, this.$config, collectionArticle, this.$onCardClick, modifier, composer, n3 & 0x70, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    public IndexedCollectionCards(List list, float f2, DiscoverRailCollectionTeaser discoverRailCollectionTeaser, Function3 function3, Modifier modifier) {
        this.$items = list;
        this.$cardWidth = f2;
        this.$config = discoverRailCollectionTeaser;
        this.$onCardClick = function3;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        invoke((LazyItemScope)object, ((Number)object2).intValue(), (Composer)object3, ((Number)object4).intValue());
        return Unit.INSTANCE;
    }
}
