/*
 * Renders one row of an indexed lazy list of SectionModel items, each drawn at full width by
 * SectionContent.ShowSection. invoke works out which inputs changed and lets Compose skip the row
 * when allowed. Otherwise it builds two callbacks, remembered in the composition so they are
 * rebuilt only when what they capture changes. The boxed four-argument invoke just unboxes and
 * calls the typed one.
 */
package cymedex;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import lazylist.LazyItemScope;

import insider.show.SectionContent;

import sections.ChapterEvent;
import sections.SectionModel;

import androidx.compose.ui.Modifier;

public final class BookinfoBodyItemContent implements Function4 {
    /**
     * Indexed directly by the row index, so the index must be within bounds or get throws.
     */
    public final ArrayList items;
    public final boolean footerContent;
    public final Function3 headerContent;
    public final Function3 sectionAction;
    public final Function4 itemContent;
    public final ChapterEvent chapterEvent;

    public BookinfoBodyItemContent(ArrayList list, boolean z, Function3 function3, Function3 function32, Function4 function4, ChapterEvent chapterEvent) {
        this.items = list;
        this.footerContent = z;
        this.headerContent = function3;
        this.sectionAction = function32;
        this.itemContent = function4;
        this.chapterEvent = chapterEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller's mask leaves the itemScope bits (mask 6) empty, composer.changed
        // decides: 4 if changed, 2 if not. The index bits (0x30) work the same way with 32 and 16.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        boolean indexFallback = false;
        // Worked example: changed 0 with itemScope and index unchanged gives dirty 2 | 16 = 18.
        // Since 18 & 0x93 is 18, not 146, the row runs; only when the masked value equals 146 may
        // Compose skip it.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            SectionModel section = (SectionModel) items.get(index);
            composer.startReplaceGroup(-1388730326);
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Function3 sectionAction = this.sectionAction;
            boolean actionChanged = composer.changed(sectionAction);
            int indexBits = dirty & 0x70;
            int indexBitsFlipped = indexBits ^ 0x30;
            // Index bits equal to 32 count as changed and 16 as unchanged. Any other value falls
            // back to asking the composer; for example, bits 0 flip to 48, which is above 32.
            boolean actionInvalid = actionChanged | (indexBitsFlipped > 32 && composer.changed(index) || (dirty & 0x30) == 32);
            Object rememberedAction = composer.rememberedValue();
            if (actionInvalid || rememberedAction == Composer.Companion.getEmpty()) {
                // ActionInvoker captures sectionAction and index, with 0 as given, and is stored
                // so later passes reuse it.
                rememberedAction = new ActionInvoker(sectionAction, index, 0);
                composer.updateRememberedValue(rememberedAction);
            }
            Function2 onAction = (Function2) rememberedAction;
            Function4 itemContent = this.itemContent;
            boolean contentChanged = composer.changed(itemContent) | composer.changed(section);
            ChapterEvent chapterEvent = this.chapterEvent;
            // The handler depends on more inputs: a change to itemContent, the section,
            // chapterEvent or the index builds a new SectionEventHandler.
            boolean handlerInvalid = contentChanged | composer.changed(chapterEvent) | (indexBitsFlipped > 32 && composer.changed(index) || (dirty & 0x30) == 32 ? true : indexFallback);
            Object rememberedHandler = composer.rememberedValue();
            if (handlerInvalid || rememberedHandler == Composer.Companion.getEmpty()) {
                rememberedHandler = new SectionEventHandler(itemContent, section, chapterEvent, index);
                composer.updateRememberedValue(rememberedHandler);
            }
            Function1 onEvent = (Function1) rememberedHandler;
            // The row's index change bits are passed on to ShowSection, combined with a fixed
            // 0x180000.
            SectionContent.ShowSection(section, index, footerContent, headerContent, onAction, onEvent, modifier, composer, 0x180000 | indexBits, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Reached when shouldExecute returns false: the previous output is kept and neither
        // callback is rebuilt.
        composer.skipToGroupEnd();
    }
}
