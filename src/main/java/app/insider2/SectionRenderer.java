/*
 * Renders one entry of a lazy indexed list by reading the item at the given index as an
 * InsiderSectionUiModel and drawing it with ShowSection. The untyped invoke unboxes its arguments
 * and forwards them to the typed one. Title and row callbacks are built per item and cached in the
 * composition, so they are rebuilt only when their inputs change.
 */
package app.insider2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import app.insider.ui.EventUiModel;
import app.insider.ui.InsiderSectionUiModel;
import feature.insider.ui.ShowSectionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SectionRenderer implements Function4 {
    public final boolean expanded;
    public final ArrayList items;
    public final Function3 titleContent;

    public SectionRenderer(ArrayList arrayList, boolean z, Function3 function3, Function3 function32, Function4 function4, EventUiModel eventUiModel) {
        this.items = arrayList;
        this.expanded = z;
        this.headerContent = function3;
        this.titleContent = function32;
        this.rowContent = function4;
        this.state = eventUiModel;
    }

    public final Function3 headerContent;
    public final Function4 rowContent;
    public final EventUiModel state;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope lazyItemScope, int intValue, Composer composer, int intValue2) {
        int i;
        // When intValue2 & 6 is zero, the scope flag is computed here, 4 if composer.changed
        // reports a change and 2 otherwise. The index flag is computed the same way under mask 48,
        // adding 32 or 16.
        if ((intValue2 & 6) == 0) {
            i = (composer.changed(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            i |= composer.changed(intValue) ? 32 : 16;
        }
        // Worked case: intValue2 = 0 with both checks unchanged gives i = 2 | 16 = 18, and 18 &
        // 147 = 18, not 146, so shouldExecute receives true and the body is not skipped.
        if (!composer.shouldExecute((i & 147) != 146, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // ArrayList.get throws IndexOutOfBoundsException if the list holds no item at this
            // index.
            InsiderSectionUiModel section = (InsiderSectionUiModel) this.items.get(intValue);
            composer.startReplaceGroup(-1388730326);
            // For i & 112, a value of exactly 32 forces a rebuild, 16 or 48 never does, and any
            // other value lets composer.changed decide. For example, 16 ^ 48 = 32 is not above 32
            // and 16 & 48 = 16.
            boolean changed = composer.changed(this.titleContent) | ((((i & 112) ^ 48) > 32 && composer.changed(intValue)) || (i & 48) == 32);
            // rememberedValue reads composition slots in call order, so the two remember steps
            // must keep this order and run on every pass through this group.
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new ArticleFragment(this.titleContent, intValue, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function2 titleAction = (Function2) rememberedValue;
            boolean changed2 = composer.changed(this.rowContent) | composer.changed(section) | composer.changed(this.state) | ((((i & 112) ^ 48) > 32 && composer.changed(intValue)) || (i & 48) == 32);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue2 = new ConvivaConnector(this.rowContent, section, this.state, intValue);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The index flags (i & 112) are forwarded to ShowSection together with a fixed flag
            // constant, and the Modifier fills the full available width.
            ShowSectionKt.ShowSection(section, intValue, this.expanded, this.headerContent, titleAction, (Function1) rememberedValue2, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), composer, 1572864 | (i & 112), 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
