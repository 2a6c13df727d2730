/*
 * Renders one row of a lazy chapters list: it takes the chapter at the given index from items and
 * draws it with ChaptersListKt.ChapterRowDefault. The untyped invoke unboxes the Function4
 * arguments and delegates to the Composable overload, which first updates the change bits and may
 * skip the whole row. The row's action is a remembered InvokeWithArgument, rebuilt only when the
 * logger function or the chapter instance changes.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.event.Chapter;

import lazylist.LazyItemScope;

import java.util.List;

import immutable.ContinuePlayingItemList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import state.SearchQueryState;

// Item content of the chapters list
public final class ChaptersListItemContent implements Function4 {
	public final List<Chapter> items;
	
	public final ContinuePlayingItemList rows;
	
    public final ChaptersListColors colors;
	
	public final boolean showSelection;
	
    public final SearchQueryState selectionBinding;
	
	public final Function1<Chapter, Unit> generalLoggerBinding;
	
	public ChaptersListItemContent(List<Chapter> items,ContinuePlayingItemList rows, ChaptersListColors colors, boolean showSelection, SearchQueryState selectionBinding, Function1<Chapter, Unit> generalLoggerBinding) {
		this.items = items;
		this.rows = rows;
		this.colors = colors;
		this.showSelection = showSelection;
		this.selectionBinding = selectionBinding;
		this.generalLoggerBinding = generalLoggerBinding;
	}
	
	
	@Override
	public Object invoke(Object scope, Object index, Object composer, Object changed) {
		invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
		return Unit.INSTANCE;
	}
	
	@Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
	public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
		// Bits 0x6 hold the change state of scope and bits 0x30 that of index. When these bits are
		// unset, the composer is asked, and 4 or 32 marks a change while 2 or 16 marks none.
		if ((changed & 6) == 0) {
			changed |= composer.changed(scope) ? 4 : 2;
		}

		if ((changed & 0x30) == 0) {
			changed |= composer.changed(index) ? 32 : 16;
		}

		// With scope and index unchanged (2 and 16), bit 0x80 set and bit 0 clear, the masked
		// value is 146, so shouldExecute is allowed to skip the row.
		if (!composer.shouldExecute((changed & 0x93) != 146, changed & 1)) {
			composer.skipToGroupEnd();
			return;
		}
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(2039820996, changed, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
		}
		// index must be below items.size(), or get throws.
		final Chapter item = (Chapter) items.get(index);
		composer.startReplaceGroup(-997994864);
		// Positions are 1-based, so index 0 becomes 1. The total comes from rows, not from items.
		final int currentPosition = index + 1;
		final int totalRows = rows.size();
		// Only active chapters get the selection binding, and only when showSelection is on; all
		// other chapters receive null.
		final SearchQueryState row = this.showSelection && item.active ? this.selectionBinding : null;
		Object generalLogger = this.generalLoggerBinding;
		// The non-short-circuit | runs both composer checks on every pass, so each value is
		// compared and recorded every time.
		boolean changedInstance = composer.changed(generalLogger) | composer.changedInstance(item);
		Object rememberedValue = composer.rememberedValue();
	
		Function0 function0;
		if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
			function0 = new InvokeWithArgument((Function1) generalLogger, item,0);
			composer.updateRememberedValue(function0);
		} else {
			function0 = (Function0) rememberedValue;
		}
		Function0 generalLoggerBinding = function0;
		
		
	
		ChaptersListKt.ChapterRowDefault(item, currentPosition, totalRows, this.colors, row, generalLoggerBinding, composer);
		composer.endReplaceGroup();
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}
}
