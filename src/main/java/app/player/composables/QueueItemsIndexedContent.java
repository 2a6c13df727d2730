/*
 * Draws one row of a lazily indexed queue list. For the given index it takes the item from items
 * and builds a modifier from the theme's row height and horizontal spacing. It remembers the
 * selection and click callbacks and renders PlayerQueueItem. After the row whose index equals
 * sourceList's last index, it adds a 60-unit vertical spacer.
 */
package app.player.composables;

import androidx.compose.foundation.layout.j4_2;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.player.ui2.ArticleDetailAdSlot;
import lazylist.ListItemScope;
import app.ui.theme.AppTheme;
import androidx.compose.ui.Modifier;
import app.builtins.DispatchFunction1;
import appender.ToStringAppender;
import continueplaying.ContinuePlayingItemList;

public final class QueueItemsIndexedContent implements Function4 {
    public final List items;
    public final ContinuePlayingItemList sourceList;
    public final String queueName;
    public final Function1 onItemClick;
    public final boolean isEditable;

    public QueueItemsIndexedContent(ContinuePlayingItemList list, ContinuePlayingItemList continuePlayingItemList, String str, Function1 function1, boolean z2) {
        this.items = list;
        this.sourceList = continuePlayingItemList;
        this.queueName = str;
        this.onItemClick = function1;
        this.isEditable = z2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((ListItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(ListItemScope lazyItemScope, int i2, Composer composer, int i3) {
        // Fills in change bits the caller left unknown: 2 or 4 for the scope and 16 or 32 for the
        // index, depending on composer.changed. For example, i3 = 0 with an unchanged scope and a
        // new index gives i4 = 2 | 32 = 34.
        int i4;
        if ((i3 & 6) == 0) {
            i4 = (composer.changed(lazyItemScope) ? 4 : 2) | i3;
        } else {
            i4 = i3;
        }
        if ((i3 & 48) == 0) {
            i4 |= composer.changed(i2) ? 32 : 16;
        }
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i4, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            ArticleDetailAdSlot item = (ArticleDetailAdSlot) this.items.get(i2);
            // Keeps the scope and index change bits. Shifting right by 3 and masking with 14 moves
            // the index bits into the first slot of PlayerQueueItem's second changed mask, which
            // matches i2 being its eleventh argument; i4 = 34 forwards (34 >> 3) & 14 = 4.
            int i5 = i4 & 126;
            composer.startReplaceGroup(-957429322);
            // Compares against sourceList, not items. getLastIndex is -1 for an empty list, so no
            // index matches and no spacer is added.
            boolean isLast = i2 == CollectionsKt.getLastIndex(this.sourceList);
            AppTheme theme = AppTheme.INSTANCE;
            float rowHeight = theme.getDimen(composer, 0).size.rowHeight();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifier = m3_2.c(j4_2.f(modifierCompanion, 0.0f, rowHeight, 1), theme.getDimen(composer, 0).spacing.horizontal(), 0.0f, 2);
            // Remembered on the first composition only, so every recomposition hands
            // PlayerQueueItem the same IgnoreBooleanFunction instance.
            Object onSelectionChange = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (onSelectionChange == companion.getEmpty()) {
                onSelectionChange = IgnoreBooleanFunction.INSTANCE;
                composer.updateRememberedValue(onSelectionChange);
            }
            // Rebuilt whenever onItemClick changes, so the wrapper never dispatches to a stale
            // callback; otherwise the remembered instance is reused.
            boolean changed = composer.changed(this.onItemClick);
            Object onClick = composer.rememberedValue();
            if (changed || onClick == companion.getEmpty()) {
                onClick = new DispatchFunction1(this.onItemClick, 15);
                composer.updateRememberedValue(onClick);
            }
            PlayerQueueItemKt.PlayerQueueItem(item, this.queueName, !isLast, this.onItemClick, (Function1) onSelectionChange, modifier, null, (Function1) onClick, true, this.isEditable, i2, false, null, null, composer, 100687872, (i5 >> 3) & 14, 14400);
            // Each branch opens a group under its own key, so the slot table can tell a row with
            // the spacer from one without it when isLast flips.
            if (isLast) {
                composer.startReplaceGroup(-956528866);
                ToStringAppender.verticalSpacer(modifierCompanion, 60, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-956466401);
                composer.endReplaceGroup();
            }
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
